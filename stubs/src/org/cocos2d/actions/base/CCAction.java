// Stand-in for the cocos2d-android engine: an action that runs on a node for a duration; a node
// steps it each frame until it is done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	private final float duration;
	protected CCNode target;
	private float elapsed;
	private boolean stepped;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	public void start(CCNode node) {
		target = node;
		elapsed = 0;
		stepped = false;
	}

	public boolean isDone() {
		return stepped && elapsed >= duration;
	}

	public void step(float dt) {
		stepped = true;
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
	}

	/** t runs from 0 to 1 over the duration. */
	protected void update(float t) {
	}
}
