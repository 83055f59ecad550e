// Stand-in for the Renren Connect SDK's RenrenError.
package com.renren.api.connect.android.exception;

public class RenrenError extends RuntimeException {
}
