/*
 * Android activity that hosts the basketball game on AndEngine. The framework's load callbacks
 * build everything in order: onLoadEngine reads the layout config and sizes the camera,
 * onLoadResources creates the SoundPlayer from that config, and onLoadScene starts with a
 * SplashScene. Scenes register themselves as the KeyHandler, and key events and game pause or
 * resume are forwarded to whichever handler is current.
 */
package com.beldara.basket;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.beldara.basket.data.GameConfig;
import com.beldara.basket.data.SoundPlayer;
import com.beldara.basket.scene.BasketScene;
import com.beldara.basket.scene.SplashScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class GoBasketActivity extends BaseGameActivity {
	// Fields ---------------------------------------

	private GameConfig config;
	private int screenWidth;
	private int screenHeight;
	private String resourceDir;

	private SoundPlayer soundPlayer = null;

	private Camera camera;

	public final SoundPlayer getSoundPlayer() {
		return soundPlayer;
	}

	// must be set by scene, for callback key event
	private KeyHandler keyHandler;
	/**
	 * Whichever scene calls this last receives all key events; passing null returns keys to
	 * default handling.
	 */
	public final void setKeyHandler(KeyHandler keyHandler) {
		this.keyHandler = keyHandler;
	}
	
	// Methods ------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		com.mobclick.android.MobclickAgent.onError(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onGamePaused() {
		super.onGamePaused();
		// Pause and resume reach the handler only when it is a BasketScene; other scenes get no
		// notification.
		if (keyHandler instanceof BasketScene) {
			((BasketScene) keyHandler).onPause();
		}
	}
	
	@Override
	public void onGameResumed() {
		super.onGameResumed();
		if (keyHandler instanceof BasketScene) {
			((BasketScene) keyHandler).onResume();
		}
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// A handler that returns true consumes the key; otherwise, or with no handler set, the
		// activity's default handling runs.
		if (keyHandler != null) {
			if (keyHandler.onKeyDown(pKeyCode, pEvent)) {
				return true;
			}
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		// The handler's onKeyUp receives only the key code, not the event.
		if (keyHandler != null && keyHandler.onKeyUp(pKeyCode)) {
			return true;
		}
		return super.onKeyUp(pKeyCode, pEvent);
	}

	@Override
	public void onLoadComplete() {
		// Ignore
	}

	@Override
	public Engine onLoadEngine() {
		getResources().getDisplayMetrics();
		// The config is always read from this asset folder, giving the path 800x480/config.xml.
		resourceDir = "800x480/";
		
		config = new GameConfig(this, resourceDir +"config.xml");
		try {
			config.loadLayouts();
			screenWidth = config.getWidth();
			screenHeight = config.getHeight();
		} catch (Exception e) {
			Log.e("Test", "load resource failed", e);
		}
		
		camera = new Camera(0, 0, screenWidth, screenHeight);
		// Full-screen landscape, stretched to the display by FillResolutionPolicy.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE,
				new FillResolutionPolicy(), camera);
		engineOptions.setNeedsSound(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		// Touch events are delivered on the engine's update thread, the same thread BasketEngine
		// queues scene callbacks on.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

	
		return new BasketEngine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// Relies on onLoadEngine having already created config; getSoundPlayer returns null until
		// this runs.
		this.soundPlayer = new SoundPlayer(this, config);
	}
	
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());

		return new SplashScene(config, this);
	}
	
	@Override
	protected void onPause()
	{
	    super.onPause();
	    com.mobclick.android.MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
	    super.onResume();
	    com.mobclick.android.MobclickAgent.onResume(this);
	}

	@Override
	protected void onSetContentView() {
		setContentView(R.layout.main_layout);

		this.mRenderSurfaceView = (RenderSurfaceView)findViewById(R.id.main_rendersurfaceview);
		// GLSurfaceView requires the EGL config chooser to be set before setRenderer; false
		// requests a config without a depth buffer.
		this.mRenderSurfaceView.setEGLConfigChooser(false);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
	}
}
