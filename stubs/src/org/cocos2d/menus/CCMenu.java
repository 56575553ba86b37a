// Stand-in for the cocos2d-android engine: holds menu items and taps the visible one under a touch.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCNode {
	private CCMenuItem pressed;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItem item : items)
			menu.addChild(item, 0);
		return menu;
	}

	/** p is in the window's GL space. */
	public void touch(int action, CGPoint p) {
		// Subtracts only positions, whereas cocos2d's hit test applies each node's full transform,
		// including scale.
		for (CCNode n = this; n != null; n = n.getParent())
			p = CGPoint.ccp(p.x - n.getPosition().x, p.y - n.getPosition().y);
		CCMenuItem hit = null;
		for (CCNode item : children)
			if (item.getVisible() && CGRect.containsPoint(item.getBoundingBox(), p))
				hit = (CCMenuItem) item;
		if (action == MotionEvent.ACTION_DOWN) {
			pressed = hit;
		} else if (action == MotionEvent.ACTION_UP) {
			if (hit != null && hit == pressed)
				hit.activate();
			pressed = null;
		}
	}
}
