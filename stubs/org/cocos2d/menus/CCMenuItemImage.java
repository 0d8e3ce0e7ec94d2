// Stand-in for the cocos2d-android engine (not served by any registry here): a menu item shown
// as an image, as large as its normal image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCMenuItemImage extends CCMenuItem {
	private final String normalImage;

	private CCMenuItemImage(String normal, Object receiver, String selector) {
		super(receiver, selector);
		normalImage = normal;
		CCTexture2D tex = CCTextureCache.sharedTextureCache().addImage(normal);
		contentSize = CGSize.make(tex.getWidth(), tex.getHeight());
	}

	public static CCMenuItemImage item(String normal, String selected) {
		return item(normal, selected, null, null);
	}

	public static CCMenuItemImage item(String normal, String selected, Object receiver, String selector) {
		// The selected image is only loaded here; the engine shows it while the item is pressed.
		CCTextureCache.sharedTextureCache().addImage(selected);
		return new CCMenuItemImage(normal, receiver, selector);
	}

	@Override
	public String toString() {
		return super.toString() + " " + normalImage;
	}
}
