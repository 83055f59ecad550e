/*
 * One table row made of three Text children, rank, name and score, all at the same y. setRowY
 * moves the three together and keeps their x positions, which is how ScoreListShape scrolls the
 * rows.
 */
package com.beldara.basket.social;

import com.beldara.basket.HighScore;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public final class ScoreRowEntity extends Entity {
	private HighScore entry;
	private Font nameFont;
	private Font scoreFont;
	private float y;
	private int rankX;
	private int nameX;
	private int scoreX;
	private int timeX;
	private int rank;
	private Text rankText;
	private Text nameText;
	private Text scoreText;

	public ScoreRowEntity(HighScore entry, Font nameFont, Font scoreFont, float y, int rankX, int nameX,
			int scoreX, int timeX, int rank) {
		this.entry = entry;
		this.nameFont = nameFont;
		this.scoreFont = scoreFont;
		this.y = y;
		this.rankX = rankX;
		this.nameX = nameX;
		this.scoreX = scoreX;
		this.timeX = timeX;
		this.rank = rank;

		// A name longer than 17 characters is cut to its first 17, so a 20-character name loses
		// its last 3.
		String name = entry.name.length() > 17 ? entry.name.substring(0, 17) : entry.name;
		this.nameText = new Text(nameX, y, nameFont, name, HorizontalAlign.LEFT);
		this.scoreText = new Text(this.scoreX, this.y, this.scoreFont, String.valueOf(entry.score),
				HorizontalAlign.LEFT);
		// The rank uses the name font, not the score font.
		this.rankText = new Text(this.rankX, this.y, this.nameFont, String.valueOf(this.rank),
				HorizontalAlign.LEFT);
		attachChild(this.rankText);
		attachChild(this.nameText);
		attachChild(this.scoreText);
	}

	public final void setRowY(float y) {
		this.y = y;
		this.rankText.setPosition(this.rankX, this.y);
		this.nameText.setPosition(this.nameX, this.y);
		this.scoreText.setPosition(this.scoreX, this.y);
	}
}
