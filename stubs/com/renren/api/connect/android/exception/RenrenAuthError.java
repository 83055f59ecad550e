// Stand-in for the Renren Connect SDK's RenrenAuthError.
package com.renren.api.connect.android.exception;

public class RenrenAuthError extends RuntimeException {
}
