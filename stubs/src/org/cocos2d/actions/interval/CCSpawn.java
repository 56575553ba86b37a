// Stand-in for the cocos2d-android engine: runs actions at the same time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCAction {
	private final CCAction[] actions;

	private CCSpawn(CCAction[] actions) {
		super(0);
		this.actions = actions;
	}

	public static CCSpawn actions(CCAction... actions) {
		return new CCSpawn(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		for (CCAction action : actions)
			action.start(node);
	}

	@Override
	public boolean isDone() {
		for (CCAction action : actions)
			if (!action.isDone())
				return false;
		return true;
	}

	@Override
	public void step(float dt) {
		for (CCAction action : actions)
			if (!action.isDone())
				action.step(dt);
	}
}
