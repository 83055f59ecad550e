// Stand-in for AndEngine GLES1's RectangularShape: a shape with a width and a height.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	protected void updateVertexBuffer() {
		this.onUpdateVertexBuffer();
	}

	/**
	 * Empty here, unlike AndEngine, which writes the width and height into the vertex buffer.
	 */
	protected void onUpdateVertexBuffer() {
	}
}
