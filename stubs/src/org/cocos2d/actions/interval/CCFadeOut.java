// Stand-in for the cocos2d-android engine: fades a sprite's opacity from where it is to nothing.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCFadeIn {
	private CCFadeOut(float duration) {
		// Starts from the current opacity, whereas cocos2d's CCFadeOut always goes from 255 to 0.
		super(duration, 0);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}
}
