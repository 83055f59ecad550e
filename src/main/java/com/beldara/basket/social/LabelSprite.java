/*
 * Sprite that shows the configured username as child text at offset (2, 2) and, on release, posts
 * UsernameDialogRunnable to the UI thread. Its label and config fields are protected so the
 * dialog's OK listener in this package can update both.
 */
package com.beldara.basket.social;

import com.beldara.basket.GoBasketActivity;
import com.beldara.basket.data.GameConfig;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Username label sprite
 */
public final class LabelSprite extends Sprite {

	protected ChangeableText label;
	protected GoBasketActivity activity;
	protected GameConfig data;

	public LabelSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion, final Font font,
			GoBasketActivity activity, GameConfig data) {
		super(pX, pY, pTextureRegion);
		this.activity = activity;
		this.data = data;
		// The text is read from the config once, at construction; it changes only when setText is
		// called on the label.
		this.label = new ChangeableText(2, 2, font, data.getUsername());
		this.attachChild(label);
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
		if (event.isActionUp()) {
			this.activity.runOnUiThread(new UsernameDialogRunnable(this));
		}
		return true;
	}
}
