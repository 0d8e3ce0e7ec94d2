// Stand-in for the cocos2d-android engine (not served by any registry here): holds the running
// actions of every node; the director steps those of the running scene once a frame.
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCActionManager {
	private static final CCActionManager shared = new CCActionManager();
	private final Map<CCNode, List<CCAction>> actions = new IdentityHashMap<>();

	public static CCActionManager sharedManager() {
		return shared;
	}

	public void addAction(CCAction action, CCNode target) {
		action.start(target);
		actions.computeIfAbsent(target, k -> new ArrayList<>()).add(action);
	}

	public void removeAllActions() {
		actions.clear();
	}

	public void removeAllActionsFromTarget(CCNode target) {
		actions.remove(target);
	}

	/** One frame of the node's actions; a finished action is removed. */
	public void update(CCNode target, float dt) {
		List<CCAction> list = actions.get(target);
		if (list == null)
			return;
		for (CCAction action : new ArrayList<>(list)) {
			if (actions.get(target) != list || !list.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				list.remove(action);
		}
	}
}
