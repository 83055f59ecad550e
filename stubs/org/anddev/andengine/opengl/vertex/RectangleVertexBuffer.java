// Stand-in for AndEngine GLES1's RectangleVertexBuffer: nothing is drawn.
package org.anddev.andengine.opengl.vertex;

public class RectangleVertexBuffer {
	/**
	 * Allocates nothing; AndEngine's buffer holds the rectangle's vertices.
	 */
	public RectangleVertexBuffer(final int pDrawType) {
	}
}
