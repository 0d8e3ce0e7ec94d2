// Stand-in for the cocos2d-android engine (not served by any registry here): a menu item that
// calls its target's selector(Object sender) when activated.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenuItem extends CCNode {
	private final Object receiver;
	private final String selector;
	private boolean isEnabled = true;

	protected CCMenuItem(Object receiver, String selector) {
		this.receiver = receiver;
		this.selector = selector;
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void activate() {
		if (!isEnabled || receiver == null)
			return;
		try {
			receiver.getClass().getMethod(selector, Object.class).invoke(receiver, this);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	/** Whether a screen point falls on the item where it shows. */
	boolean contains(CGPoint p) {
		CGPoint lo = convertToWorldSpace(0, 0);
		CGPoint hi = convertToWorldSpace(contentSize.width, contentSize.height);
		return p.x >= Math.min(lo.x, hi.x) && p.x <= Math.max(lo.x, hi.x)
				&& p.y >= Math.min(lo.y, hi.y) && p.y <= Math.max(lo.y, hi.y);
	}
}
