// Stand-in for the cocos2d-android engine (not served by any registry here): runs one scene,
// ticks its frames on the main looper and hands it the GL view's touches. It draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	/** The activity, set by the GL view it makes. */
	public static Activity theApp;
	private static final CCDirector shared = new CCDirector();

	private View view;
	private CCScene runningScene;
	private double interval = 1 / 60.0;
	private boolean paused;
	private CCMenu touchedMenu;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::frame;

	public static CCDirector sharedDirector() {
		return shared;
	}

	public Activity getActivity() {
		return theApp;
	}

	public void attachInView(View v) {
		view = v;
	}

	/**
	 * Ignored here; the engine draws a frame-rate counter when this is set.
	 */
	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		interval = seconds;
	}

	/** The attached view's size once it is laid out, the display's before. */
	public CGSize winSize() {
		if (view != null && view.getWidth() > 0)
			return CGSize.make(view.getWidth(), view.getHeight());
		DisplayMetrics dm = new DisplayMetrics();
		theApp.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.make(p.x, winSize().height - p.y);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	/** The outgoing scene's nodes get onExit and are cleaned up; a transition hands over at once. */
	public void replaceScene(CCScene scene) {
		if (scene instanceof CCTransitionScene)
			scene = ((CCTransitionScene) scene).getInScene();
		CCScene old = runningScene;
		runningScene = scene;
		touchedMenu = null;
		if (old != null) {
			for (CCNode node : nodes(old))
				node.onExit();
			old.cleanup();
		}
		startFrames();
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(frame);
	}

	public void resume() {
		paused = false;
		startFrames();
	}

	public void end() {
		handler.removeCallbacks(frame);
		CCScene old = runningScene;
		runningScene = null;
		if (old != null) {
			for (CCNode node : nodes(old))
				node.onExit();
			old.cleanup();
		}
	}

	private void startFrames() {
		handler.removeCallbacks(frame);
		if (!paused && runningScene != null)
			handler.postDelayed(frame, Math.round(interval * 1000));
	}

	private void frame() {
		CCScene scene = runningScene;
		// Each frame counts as exactly one interval, however late it runs; the engine measures the
		// real time between frames.
		float dt = (float) interval;
		for (CCNode node : nodes(scene)) {
			if (runningScene != scene)
				break;
			node.tick(dt);
		}
		for (CCNode node : nodes(scene)) {
			if (runningScene != scene)
				break;
			CCActionManager.sharedManager().update(node, dt);
		}
		startFrames();
	}

	/** Touches from the GL view: a menu under the finger takes the touch, else the layers get it. */
	public void onTouch(MotionEvent event) {
		CCScene scene = runningScene;
		if (scene == null)
			return;
		int action = event.getActionMasked();
		CGPoint p = convertToGL(CGPoint.make(event.getX(), event.getY()));
		List<CCNode> nodes = nodes(scene);
		if (action == MotionEvent.ACTION_DOWN) {
			touchedMenu = null;
			for (int i = nodes.size() - 1; i >= 0; i--) {
				CCNode node = nodes.get(i);
				if (node instanceof CCMenu && node.isShown() && ((CCMenu) node).touchBegan(p)) {
					touchedMenu = (CCMenu) node;
					return;
				}
			}
		} else if (touchedMenu != null) {
			if (action == MotionEvent.ACTION_MOVE)
				touchedMenu.touchMoved(p);
			else if (action == MotionEvent.ACTION_UP) {
				CCMenu menu = touchedMenu;
				touchedMenu = null;
				menu.touchEnded(p);
			}
			return;
		}
		for (CCNode node : nodes) {
			if (runningScene != scene)
				break;
			if (!(node instanceof CCLayer) || !((CCLayer) node).isTouchEnabled())
				continue;
			CCLayer layer = (CCLayer) node;
			if (action == MotionEvent.ACTION_DOWN)
				layer.ccTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE)
				layer.ccTouchesMoved(event);
			else if (action == MotionEvent.ACTION_UP)
				layer.ccTouchesEnded(event);
		}
	}

	/** The node and all below it, back to front. */
	private static List<CCNode> nodes(CCNode root) {
		List<CCNode> list = new ArrayList<>();
		if (root != null) {
			list.add(root);
			for (CCNode child : new ArrayList<>(root.getChildren()))
				list.addAll(nodes(child));
		}
		return list;
	}
}
