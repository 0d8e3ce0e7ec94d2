package org.brironor.classes;

import java.time.Duration;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Solletor.Sports.PingPong3D.IcecreamDriver;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the game as Android would (IcecreamDriver created, started, resumed and shown) and acts
 * as its user: touches on the GL view, time passing on the main looper.
 */
public abstract class GameHarness {
	protected ActivityController<IcecreamDriver> controller;
	protected IcecreamDriver activity;

	@Before
	public void startGame() {
		Global.fSound = true;
		// Robolectric's MediaPlayer plays a raw resource only once it is told the resource's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(IcecreamDriver.class).create().start().resume().visible();
		activity = controller.get();
		idle(0.5);
	}

	protected void idle(double seconds) {
		ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	protected View glView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The layer the running scene holds. */
	protected CCNode layer() {
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A touch event at a point in the 1024 x 768 canvas (y up), as the GL view gets it. */
	protected void touch(int action, float x, float y) {
		float h = CCDirector.sharedDirector().winSize().height;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * Global.g_fScaleX, h - y * Global.g_fScaleY, 0);
		glView().dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1);
	}

	static String describe(CCNode node, String indent) {
		StringBuilder s = new StringBuilder(indent + node + "\n");
		for (CCNode child : node.getChildren())
			s.append(describe(child, indent + "  "));
		return s.toString();
	}
}
