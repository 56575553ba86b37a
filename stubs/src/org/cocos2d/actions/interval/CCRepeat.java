// Stand-in for the cocos2d-android engine: runs an action a number of times in a row.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeat extends CCAction {
	private final CCAction other;
	private final int times;
	private int count;

	protected CCRepeat(CCAction action, int times) {
		super(0);
		other = action;
		this.times = times;
	}

	public static CCRepeat action(CCAction action, int times) {
		return new CCRepeat(action, times);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		count = 0;
		other.start(node);
	}

	@Override
	public boolean isDone() {
		return count >= times;
	}

	@Override
	public void step(float dt) {
		other.step(dt);
		if (other.isDone() && ++count < times)
			other.start(target);
	}
}
