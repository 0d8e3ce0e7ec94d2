// Stand-in for the cocos2d-android engine (not served by any registry here): an image node,
// as large as its texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCTexture2D texture;

	public static CCSprite sprite(String path) {
		CCSprite s = new CCSprite();
		s.setTexture(CCTextureCache.sharedTextureCache().addImage(path));
		return s;
	}

	public void setTexture(CCTexture2D tex) {
		texture = tex;
		contentSize = CGSize.make(tex.getWidth(), tex.getHeight());
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	@Override
	public String toString() {
		return super.toString() + " " + texture.getName();
	}
}
