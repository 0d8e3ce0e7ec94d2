// Stand-in for the cocos2d-android engine (not served by any registry here): loads each image
// of the app's assets once, reading its size from the PNG header.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D tex = textures.get(path);
		if (tex == null) {
			try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
				DataInputStream data = new DataInputStream(in);
				data.skipBytes(16); // signature, IHDR length and type
				tex = new CCTexture2D(path, data.readInt(), data.readInt());
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + path, e);
			}
			textures.put(path, tex);
		}
		return tex;
	}
}
