/*
 * Scrollable score table drawn as a rectangle at the configured content position. setScores turns
 * a list into ScoreRowEntity children placed stepY apart from scrollOffset, and touch drags change
 * scrollOffset and reposition every row. scrollOffset starts at headY and never goes past it
 * downward. Upward drags stop once the list bottom plus 40 would rise above the shape's lower
 * edge.
 */
package com.beldara.basket.social;

import com.badlogic.gdx.math.Vector2;
import com.beldara.basket.HighScore;
import com.beldara.basket.data.ScoreTableConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class ScoreListShape extends RectangularShape {
	private List items;
	private List rows = new ArrayList();
	private Vector2 touchPoint = new Vector2();
	private ScoreTableConfig config;
	private Font nameFont;
	private Font scoreFont;
	private float scrollOffset;
	private BaseGameActivity activity;

	public ScoreListShape(BaseGameActivity activity, List scores, ScoreTableConfig config, Font nameFont,
			Font scoreFont, int width, int height) {
		super(config.contentX, config.contentY, width, height, new RectangleVertexBuffer(GL11.GL_STATIC_DRAW));
		updateVertexBuffer();
		this.config = config;
		this.nameFont = nameFont;
		this.scoreFont = scoreFont;
		this.scrollOffset = this.config.headY;
		this.activity = activity;
		setScores(scores);
	}

	/**
	 * Synchronized so that concurrent calls cannot interleave clearing and rebuilding rows; a null
	 * list is treated as empty. Old rows are detached later on the update thread while new rows
	 * attach at once, so both sets can be children for a moment.
	 */
	public final synchronized void setScores(List scores) {
		if (scores == null)
			scores = new ArrayList();
		if ((this.rows != null) && (this.rows.size() > 0)) {
			int rowCount = this.rows.size();
			for (int i = 0; i < rowCount; i++) {
				activity.runOnUpdateThread(new DetachChildRunnable(this, (IEntity) this.rows.get(i)));
			}
		}
		this.rows.clear();
		// Sorts the caller's list in place and keeps a reference to it, not a copy.
		Collections.sort(scores);
		this.items = scores;
		// A new list always starts scrolled to the top.
		this.scrollOffset = this.config.headY;
		int i = 0;
		for (Iterator localIterator = this.items.iterator(); localIterator.hasNext();) {
			HighScore score = (HighScore) localIterator.next();
			// Row i sits at scrollOffset + i * stepY and shows rank i + 1, so with headY 50 and
			// stepY 30 the third row is at y 110 with rank 3.
			ScoreRowEntity row = new ScoreRowEntity(score, this.nameFont, this.scoreFont,
					this.scrollOffset + i * this.config.stepY, this.config.indexX, this.config.nameX,
					this.config.scoreX, this.config.timeX, i + 1);

			this.rows.add(row);
			attachChild(row);
			i++;
		}
	}

	public final boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		float[] scenePoint = convertLocalToSceneCoordinates(touchAreaLocalX, touchAreaLocalY);

		if (touchEvent.isActionDown()) {
			// A down event only records the start point. A move measures dy from the last accepted
			// point, which changes only when a move is applied.
			this.touchPoint.set(scenePoint[0], scenePoint[1]);
		} else if (touchEvent.isActionMove()) {
			float dy = scenePoint[1] - this.touchPoint.y;
			float newOffset = this.scrollOffset + dy;
			// Upward drags are accepted while rows * stepY + newOffset + 40 stays at least the
			// height; 10 rows with stepY 30 and height 200 allow offsets down to -140.
			if (dy < 0.0F
					&& (rows.size() * this.config.stepY + newOffset + 40.0F >= this.getHeight())) {
				this.scrollOffset = newOffset;
				this.touchPoint.set(scenePoint[0], scenePoint[1]);
				int i = 0;
				for (Iterator localIterator = this.rows.iterator(); localIterator.hasNext();) {
					ScoreRowEntity row = (ScoreRowEntity) localIterator.next();
					row.setRowY(this.scrollOffset + i * this.config.stepY);
					i++;
				}
			} else if (dy > 0.0F) {
				if (newOffset <= this.config.headY) {
					this.scrollOffset = newOffset;
					this.touchPoint.set(scenePoint[0], scenePoint[1]);
					int i = 0;
					for (Iterator localIterator = this.rows.iterator(); localIterator.hasNext();) {
						ScoreRowEntity row = (ScoreRowEntity) localIterator.next();
						row.setRowY(this.scrollOffset + i * this.config.stepY);
						i++;
					}
				} else if (this.scrollOffset < this.config.headY) {
					this.scrollOffset = this.config.headY;
					this.touchPoint.set(scenePoint[0], scenePoint[1]);
					int i = 0;
					for (Iterator localIterator = this.rows.iterator(); localIterator.hasNext();) {
						ScoreRowEntity row = (ScoreRowEntity) localIterator.next();
						row.setRowY(this.scrollOffset + i * this.config.stepY);
						i++;
					}
				}
			}
		}
		return true;
	}

	protected final void onUpdateVertexBuffer() {
	}
}
