// Stand-in for the cocos2d-android engine (not served by any registry here): calls a public
// method with no arguments, by name, on its target.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCCallFunc extends CCAction {
	private final Object receiver;
	private final String selector;
	private boolean done;

	private CCCallFunc(Object receiver, String selector) {
		this.receiver = receiver;
		this.selector = selector;
	}

	public static CCCallFunc action(Object receiver, String selector) {
		return new CCCallFunc(receiver, selector);
	}

	@Override
	public void step(float dt) {
		if (done)
			return;
		done = true;
		try {
			receiver.getClass().getMethod(selector).invoke(receiver);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
