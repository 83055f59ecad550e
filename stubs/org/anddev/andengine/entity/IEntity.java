// Stand-in for AndEngine GLES1's IEntity: a node of the scene graph.
package org.anddev.andengine.entity;

public interface IEntity {
	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	IEntity getChild(int pIndex);

	int getChildCount();

	IEntity getParent();

	void setParent(IEntity pEntity);

	boolean isVisible();

	void onUpdate(float pSecondsElapsed);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
