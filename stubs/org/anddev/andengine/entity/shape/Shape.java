// Stand-in for AndEngine GLES1's Shape: a sized entity that can be a touch area.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements Scene.ITouchArea {
	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	public abstract float getWidth();

	public abstract float getHeight();

	public float getWidthScaled() {
		return this.getWidth() * this.getScaleX();
	}

	public float getHeightScaled() {
		return this.getHeight() * this.getScaleY();
	}

	/**
	 * Fixed at the middle here, while AndEngine lets the rotation and scale centres be set
	 * separately.
	 */
	@Override
	protected float getCenterX() {
		return this.getWidth() * 0.5f;
	}

	@Override
	protected float getCenterY() {
		return this.getHeight() * 0.5f;
	}

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(this.getCenterX(), this.getCenterY());
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
