// Stand-in for the Renren Connect SDK's RequestListener.
package com.renren.api.connect.android;

import com.renren.api.connect.android.exception.RenrenError;

public interface RequestListener {
	void onComplete(String response);

	void onRenrenError(RenrenError renrenError);

	void onFault(Throwable fault);
}
