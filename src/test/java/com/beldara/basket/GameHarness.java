package com.beldara.basket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beldara.basket.data.GameConfig;
import com.beldara.basket.data.ScoreRepository;
import com.beldara.basket.data.SettingsManager;
import com.beldara.basket.social.FacebookSprite;
import com.beldara.basket.social.RenrenSprite;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import scoreserver.ScoreServer;

/**
 * Starts the game as the launcher does, with the score server stand-in on this machine, and
 * drives it with touches on its RenderSurfaceView.
 */
public abstract class GameHarness {
	protected static ScoreServer server;
	protected ActivityController<GoBasketActivity> controller;
	protected GoBasketActivity activity;

	@Before
	public void resetStatics() throws Exception {
		// The server is static, so it starts once and serves every test. Port 0 picks a free port,
		// and the property points the app's score client at it.
		if (server == null) {
			server = new ScoreServer().start(0);
			System.setProperty("gobasket.score.url", server.getUrl());
		}
		// The app keeps its database handles and sessions in statics; each test is a new install.
		clear(SettingsManager.class, "store");
		clear(ScoreRepository.class, "store");
		clear(FacebookSprite.class, "facebook");
		clear(FacebookSprite.class, "runner");
		clear(RenrenSprite.class, "renren");
		clear(RenrenSprite.class, "asyncRenren");
	}

	/**
	 * The field must be static: set(null, ...) on an instance field throws.
	 */
	private static void clear(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	@After
	public void finish() {
		if (controller != null) {
			// Pause, stop and destroy run in lifecycle order, so the activity's teardown runs as
			// on a device.
			controller.pause().stop().destroy();
		}
	}

	/** Launches the game and waits until the scene of the given type shows. */
	protected void launch(Class<? extends Scene> until) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() runs create, start and resume, as a launch from the launcher does.
		controller = Robolectric.buildActivity(GoBasketActivity.class, intent).setup();
		activity = controller.get();
		waitForScene(until);
	}

	protected Engine engine() {
		return activity.getEngine();
	}

	protected Scene scene() {
		return engine().getScene();
	}

	@SuppressWarnings("unchecked")
	protected <T extends Scene> T waitForScene(Class<T> type) {
		waitFor(() -> type.isInstance(scene()), 10000);
		return (T) scene();
	}

	/** Runs the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier condition, long timeoutMillis) {
		// Each pass idles the main looper, then checks. The 10 ms sleep lets the engine's threads
		// go on, and the assert fails once the time is up.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			SystemClock.sleep(10);
		}
	}

	/** Waits until the update thread has run all that is queued now, then the main looper. */
	protected void sync() {
		CountDownLatch done = new CountDownLatch(1);
		// The update thread runs its queue in order, so the count drops only after everything
		// queued before it has run.
		activity.runOnUpdateThread(done::countDown);
		waitFor(() -> done.getCount() == 0, 10000);
	}

	/** Presses a dialog's button and lets its handler run. */
	protected static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends a MotionEvent at camera coordinates to the RenderSurfaceView. */
	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.main_rendersurfaceview);
		// Camera coordinates are scaled to view pixels: a view 1600 wide over a camera 800 wide
		// gives 2, so camera x 100 is sent at 200.
		float scaleX = view.getWidth() / engine().getCamera().getWidth();
		float scaleY = view.getHeight() / engine().getCamera().getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * scaleX, y * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// Each event is handled before the next is sent, so a down is seen before its up.
		sync();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** The first entity of the given type in the scene's layers. */
	@SuppressWarnings("unchecked")
	protected <T> T find(Class<T> type) {
		Scene scene = scene();
		// Only the direct children of each layer are searched, layer 0 first; nested entities are
		// not found.
		for (int layer = 0; layer < scene.getChildCount(); layer++) {
			for (int i = 0; i < scene.getChild(layer).getChildCount(); i++) {
				if (type.isInstance(scene.getChild(layer).getChild(i))) {
					return (T) scene.getChild(layer).getChild(i);
				}
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " in " + scene);
	}

	/** Runs the code on the update thread and waits for it. */
	protected void onUpdateThread(Runnable code) {
		activity.runOnUpdateThread(code);
		sync();
	}

	protected GameConfig config() throws Exception {
		// The activity's config field is private and is read by reflection.
		Field field = GoBasketActivity.class.getDeclaredField("config");
		field.setAccessible(true);
		return (GameConfig) field.get(activity);
	}

	protected void tap(Shape shape) {
		float[] center = shape.getSceneCenterCoordinates();
		tap(center[0], center[1]);
	}
}
