// Stand-in for the cocos2d-android engine: fades a sprite's opacity from where it is to full.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCAction {
	private final int to;
	private int from;

	protected CCFadeIn(float duration, int to) {
		super(duration);
		this.to = to;
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration, 255);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		// Starts from the current opacity, whereas cocos2d's CCFadeIn always goes from 0 to 255.
		from = ((CCSprite) node).getOpacity();
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity(Math.round(from + (to - from) * t));
	}
}
