// Stand-in for AndEngine GLES1's LimitedFPSEngine: caps the update ticks at a rate.
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final long mPreferredFrameLengthNanoseconds;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mPreferredFrameLengthNanoseconds = 1000000000L / pFramesPerSecond;
	}

	@Override
	protected void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		final long delta = this.mPreferredFrameLengthNanoseconds - pNanosecondsElapsed;
		if (delta <= 0) {
			super.onUpdate(pNanosecondsElapsed);
		} else {
			Thread.sleep(delta / 1000000L, (int) (delta % 1000000L));
			super.onUpdate(pNanosecondsElapsed + delta);
		}
	}
}
