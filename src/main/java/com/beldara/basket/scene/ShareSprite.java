/*
 * Plain sprite that, on release, offers the app's share text through the system chooser and then
 * reports a "sns_share" event through MobclickAgent. It has no hit test and no pressed tile,
 * unlike the menu's tiled buttons, and every touch is consumed.
 */
package com.beldara.basket.scene;

import android.content.Intent;

import com.beldara.basket.R;
import com.mobclick.android.MobclickAgent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Share sprite, share app on SNS
 */
public final class ShareSprite extends Sprite {
	private MenuScene menu;

	public ShareSprite(MenuScene menu, float pX, float pY,
			TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.menu = menu;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.anddev.andengine.entity.shape.Shape#onAreaTouched(org.anddev.andengine
	 * .input.touch.TouchEvent, float, float)
	 */
	@Override
	public final boolean onAreaTouched(TouchEvent event, float arg1, float arg2) {
		if (event.getAction() == TouchEvent.ACTION_UP) {
			// share the app
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			// plain text
			shareIntent.setType("text/plain");
			// body
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					this.menu.activity.getString(R.string.sns_share));

			// Wrapping the intent in a chooser makes the user pick the target app each time and
			// gives the picker a title.
			Intent intent = Intent.createChooser(shareIntent,
					this.menu.activity.getString(R.string.sns_share_title));
			this.menu.activity.startActivity(intent);

			// report the share event
			MobclickAgent.onEvent(this.menu.activity, "sns_share");
		}
		return true;
	}
}
