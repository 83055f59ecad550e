// Stand-in for AndEngine GLES1's Engine: no renderer; an update thread that, while started, runs
// queued runnables (touches among them), the engine's update handlers and the current scene.
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final Queue<Runnable> mRunnables = new ConcurrentLinkedQueue<Runnable>();
	protected Scene mScene;
	private volatile boolean mRunning;
	private long mLastTick;
	private Thread mUpdateThread;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public synchronized void start() {
		if (!this.mRunning) {
			this.mLastTick = System.nanoTime();
			this.mRunning = true;
		}
		// Unlike AndEngine, whose Engine constructor starts the update thread, the thread is made
		// and started here on the first start() call, so no updates run before start().
		if (this.mUpdateThread == null) {
			this.mUpdateThread = new Thread("UpdateThread") {
				@Override
				public void run() {
					try {
						while (!isInterrupted()) {
							if (Engine.this.mRunning) {
								Engine.this.onUpdate(System.nanoTime() - Engine.this.mLastTick);
							} else {
								Thread.sleep(10);
							}
						}
					} catch (final InterruptedException e) {
						// The activity is gone.
					}
				}
			};
			this.mUpdateThread.setDaemon(true);
			this.mUpdateThread.start();
		}
	}

	public void stop() {
		this.mRunning = false;
	}

	public synchronized void interruptUpdateThread() {
		this.mRunning = false;
		if (this.mUpdateThread != null) {
			this.mUpdateThread.interrupt();
		}
	}

	protected void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		this.mLastTick += pNanosecondsElapsed;
		final float secondsElapsed = pNanosecondsElapsed / 1e9f;
		for (int i = this.mRunnables.size(); i > 0; i--) {
			this.mRunnables.poll().run();
		}
		for (final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.onUpdate(secondsElapsed);
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	public void onLoadComplete(final Scene pScene) {
		this.setScene(pScene);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	/** Maps a touch from view pixels to camera coordinates and hands it to the scene. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (!this.mRunning) {
			return false;
		}
		final Camera camera = this.getCamera();
		final float scaleX = pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(),
				camera.getMinX() + pMotionEvent.getX() * scaleX, camera.getMinY() + pMotionEvent.getY() * scaleY);
		final Runnable delivery = new Runnable() {
			@Override
			public void run() {
				final Scene scene = Engine.this.mScene;
				if (scene != null) {
					scene.onSceneTouchEvent(touchEvent);
				}
			}
		};
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			this.runOnUpdateThread(delivery);
		} else {
			delivery.run();
		}
		return true;
	}
}
