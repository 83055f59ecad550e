/*
 * Plays three short sound effects through one SoundPool, each only while GameConfig reports sound
 * on. The constructor loads all three raw resources, and each play call checks the flag at that
 * moment, so toggling sound affects the next effect played.
 */
package com.beldara.basket.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.beldara.basket.R;

public final class SoundPlayer {
	// Fields ---------------------------------------

	private int cheersSoundId;
	private int slamDunkSoundId;
	private int beatBasketSoundId;

	private SoundPool soundPool;
	private Context context;
	private GameConfig config;

	// Methods --------------------------------------

	private void playSound(int soundId) {
		if (soundPool != null) {
			AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Scales playback by the music stream's current volume; for example, level 6 of 15
			// gives 0.4 on both channels.
			float volume = streamVolumeCurrent / streamVolumeMax;

			// Priority 1, no loop, normal rate.
			soundPool.play(soundId, volume, volume, 1, 0, 1f);
		}
	}

	public final void playCheers() {
		if(config.isSoundOn()) {
			this.playSound(cheersSoundId);
		}
	}

	public final void playSlamDunk() {
		if(config.isSoundOn()) {
			this.playSound(slamDunkSoundId);
		}
	}

	public final void playBeatBasket() {
		if(config.isSoundOn()) {
			this.playSound(beatBasketSoundId);
		}
	}

	// Constructors ---------------------------------

	public SoundPlayer(Context context, GameConfig config) {
		this.context = context;
		this.config = config;
		
		// At most four effects can sound at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		cheersSoundId = soundPool.load(this.context, R.raw.cheers, 1);
		slamDunkSoundId = soundPool.load(this.context, R.raw.slamdunk, 1);
		beatBasketSoundId = soundPool.load(this.context, R.raw.beat_basket, 1);
	}
}
