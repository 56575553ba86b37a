// Stand-in for the cocos2d-android engine: repeats an action until it is stopped.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCRepeat;

public class CCRepeatForever extends CCRepeat {
	private CCRepeatForever(CCAction action) {
		// Finishes after Integer.MAX_VALUE runs, whereas cocos2d's CCRepeatForever never finishes.
		super(action, Integer.MAX_VALUE);
	}

	public static CCRepeatForever action(CCAction action) {
		return new CCRepeatForever(action);
	}
}
