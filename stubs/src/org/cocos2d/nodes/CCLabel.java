// Stand-in for the cocos2d-android engine: a line of text in a font from the app's assets; its
// size is the measured text. Draws nothing.
package org.cocos2d.nodes;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final Paint paint = new Paint();
	private String text;

	public static CCLabel makeLabel(String text, String fontName, float size) {
		CCLabel label = new CCLabel();
		label.paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName + ".ttf"));
		label.paint.setTextSize(size);
		label.setString(text);
		return label;
	}

	public void setString(String text) {
		this.text = text;
		setContentSize(CGSize.make(paint.measureText(text), paint.getFontSpacing()));
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B c) {
		paint.setColor(Color.rgb(c.r, c.g, c.b));
	}
}
