// Stand-in for the cocos2d-android engine (not served by any registry here): a node of the scene
// tree with position, scale, visibility, scheduled selectors and actions. It draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CGPoint position = CGPoint.make(0, 0);
	protected CGSize contentSize = CGSize.make(0, 0);
	/** Sprites, items and labels are placed by their centre; layers, scenes and menus by their corner. */
	protected boolean isRelativeAnchorPoint = true;
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true;
	private int zOrder;
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<>();
	/** selector name to {interval, time since it last ran} */
	private final Map<String, float[]> schedules = new LinkedHashMap<>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		child.zOrder = z;
		child.parent = this;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
			if (cleanup)
				child.cleanup();
		}
	}

	public void removeSelf() {
		if (parent != null)
			parent.removeChild(this, true);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	/**
	 * Does nothing and does not reach the children, unlike the engine; the director here calls it
	 * on every node itself.
	 */
	public void onExit() {
	}

	/** Stops the node's selectors and actions and those of its children. */
	public void cleanup() {
		unscheduleAllSelectors();
		stopAllActions();
		for (CCNode child : new ArrayList<>(children))
			child.cleanup();
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.make(x, y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	/** Nothing is drawn and touches ignore rotation, so it is not kept. */
	public void setRotation(float degrees) {
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	/** Whether the node and all that hold it are visible. */
	public boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	/** A point of this node's own space (origin at its lower-left corner) in screen space. */
	public CGPoint convertToWorldSpace(float x, float y) {
		float ax = isRelativeAnchorPoint ? contentSize.width / 2 : 0;
		float ay = isRelativeAnchorPoint ? contentSize.height / 2 : 0;
		float px = position.x + (x - ax) * scaleX;
		float py = position.y + (y - ay) * scaleY;
		return parent == null ? CGPoint.make(px, py) : parent.convertToWorldSpace(px, py);
	}

	public void runAction(CCAction action) {
		CCActionManager.sharedManager().addAction(action, this);
	}

	public void stopAllActions() {
		CCActionManager.sharedManager().removeAllActionsFromTarget(this);
	}

	/** Calls the public method {@code selector(float dt)} every {@code interval} seconds (0: every frame). */
	public void schedule(String selector, float interval) {
		schedules.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		schedules.remove(selector);
	}

	public void unscheduleAllSelectors() {
		schedules.clear();
	}

	/**
	 * Does nothing here; the engine stops the node's per-frame update selector.
	 */
	public void unscheduleUpdate() {
	}

	/**
	 * Does nothing here; the engine resumes the node's paused selectors and actions.
	 */
	public void resumeSchedulerAndActions() {
	}

	/** One frame of the node's scheduled selectors. */
	void tick(float dt) {
		for (String selector : new ArrayList<>(schedules.keySet())) {
			float[] s = schedules.get(selector);
			if (s == null)
				continue;
			s[1] += dt;
			if (s[1] + 1e-4f < s[0])
				continue;
			float elapsed = s[1];
			s[1] = 0;
			try {
				getClass().getMethod(selector, float.class).invoke(this, elapsed);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(selector, e);
			}
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " at " + position + (visible ? "" : " (hidden)");
	}
}
