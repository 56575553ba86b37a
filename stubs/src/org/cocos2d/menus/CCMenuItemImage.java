// Stand-in for the cocos2d-android engine: a menu item of a normal and a pressed image.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(String normalImage, String selectedImage, Object target, String selector) {
		super(target, selector);
		CCSprite normal = CCSprite.sprite(normalImage);
		CCSprite selected = CCSprite.sprite(selectedImage);
		// Stays hidden even while pressed, whereas cocos2d shows the selected image while the item
		// is pressed.
		selected.setVisible(false);
		addChild(normal, 0);
		addChild(selected, 0);
		setContentSize(normal.getContentSize());
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, selectedImage, target, selector);
	}
}
