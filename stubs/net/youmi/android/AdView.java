// Stand-in for the Youmi ad SDK's AdView: the banner is a plain box in its background colour.
package net.youmi.android;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
	public AdView(final Context context, final int backgroundColor, final int textColor, final int alpha) {
		super(context);
		this.setBackgroundColor(backgroundColor);
	}
}
