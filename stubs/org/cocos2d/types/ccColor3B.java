// Stand-in for the cocos2d-android engine (not served by any registry here): an RGB colour,
// which nothing draws.
package org.cocos2d.types;

public class ccColor3B {
	/**
	 * Has no r, g, b fields here, unlike cocos2d's ccColor3B.
	 */
	public static final ccColor3B ccBLACK = new ccColor3B();
}
