// Stand-in for the cocos2d-android engine (not served by any registry here): runs its actions
// one after the other.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		actions[0].start(node);
	}

	@Override
	public void step(float dt) {
		actions[current].step(dt);
		// An action that is over hands on to the next at once; instant ones run in the same frame.
		while (actions[current].isDone() && current + 1 < actions.length) {
			actions[++current].start(target);
			actions[current].step(0);
		}
	}

	@Override
	public boolean isDone() {
		return current == actions.length - 1 && actions[current].isDone();
	}
}
