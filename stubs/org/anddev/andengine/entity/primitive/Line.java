// Stand-in for AndEngine GLES1's Line: keeps its two end points.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

public class Line extends Entity {
	private float mX2;
	private float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.setPosition(pX1, pY1, pX2, pY2);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.setPosition(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	/**
	 * Empty here, so the width is dropped; AndEngine keeps it for drawing the line.
	 */
	public void setLineWidth(final float pLineWidth) {
	}
}
