// Stand-in for the cocos2d-android engine: a menu item that calls target.selector(sender) when tapped.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	public void activate() {
		if (target != null)
			invoke(target, selector, Object.class, this);
	}
}
