// Stand-in for the cocos2d-android engine: an image from the app's assets; its size is the
// image's pixel size. Draws nothing.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private int opacity = 255;

	public static CCSprite sprite(String file) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Decodes only the bounds, so no pixels or texture are loaded, unlike the engine's sprite.
		bounds.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalStateException("missing image " + file, e);
		}
		CCSprite sprite = new CCSprite();
		sprite.setContentSize(CGSize.make(bounds.outWidth, bounds.outHeight));
		return sprite;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}
}
