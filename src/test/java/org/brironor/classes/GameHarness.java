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
		// Sound is on, so tests can see the music that Start plays.
		Global.fSound = true;
		// Robolectric's MediaPlayer plays a raw resource only once it is told the resource's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(IcecreamDriver.class).create().start().resume().visible();
		activity = controller.get();
		// Half a second lets the first scene run before any test touches it.
		idle(0.5);
	}

	protected void idle(double seconds) {
		// Frames run only as the main looper's clock is moved on.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	protected View glView() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The layer the running scene holds. */
	protected CCNode layer() {
		// The layer is taken to be the scene's first child.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	/** A touch event at a point in the 1024 x 768 canvas (y up), as the GL view gets it. */
	protected void touch(int action, float x, float y) {
		float h = CCDirector.sharedDirector().winSize().height;
		long now = SystemClock.uptimeMillis();
		// Canvas y counts up and Android y counts down from the top. With height 768 and scale 1,
		// y 220 becomes 548.
		MotionEvent e = MotionEvent.obtain(now, now, action, x * Global.g_fScaleX, h - y * Global.g_fScaleY, 0);
		glView().dispatchTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The idle lets a scene change from the tap take effect before the caller looks.
		idle(0.1);
	}

	/** Starts play on a level from the menu: Start, then Beginner, Normal or Pro. */
	protected PlayLayer play(int level) {
		tap(512, 220);
		// Level buttons are 150 apart: 534, 384 and 234.
		tap(731, 534 - 150 * level);
		return (PlayLayer) layer();
	}

	/**
	 * Drags the racket up through the ball, as a player does to hit it: the touch starts on the
	 * racket where it is, then two moves bring the racket's box from below the ball onto it.
	 */
	protected void swing(PlayLayer play) {
		float x = play.mball.pBallPoint.x / Global.g_fScaleX;
		float y = play.mball.pBallPoint.y / Global.g_fScaleY;
		// Example: a ball at x 760 gives a touch at 710.
		float tx = x - (x - 512) * 0.2f; // the racket leans out from the centre of the screen
		touch(MotionEvent.ACTION_DOWN, play.spUserRacket.getPosition().x / Global.g_fScaleX, play.spUserRacket.getPosition().y / Global.g_fScaleY);
		touch(MotionEvent.ACTION_MOVE, tx, y - 90);
		touch(MotionEvent.ACTION_MOVE, tx, y - 40);
		touch(MotionEvent.ACTION_UP, tx, y - 40);
	}

	/** Lets frames pass one by one until the condition holds; false if it never does. */
	protected boolean frameUntil(java.util.function.BooleanSupplier condition, double seconds) {
		// Each step is one frame at 30 per second, so 2 seconds gives up to 60 checks.
		for (int f = 0; f < seconds * 30; f++) {
			if (condition.getAsBoolean())
				return true;
			idle(1 / 30.0);
		}
		return condition.getAsBoolean();
	}

	static String describe(CCNode node, String indent) {
		StringBuilder s = new StringBuilder(indent + node + "\n");
		for (CCNode child : node.getChildren())
			s.append(describe(child, indent + "  "));
		return s.toString();
	}
}
