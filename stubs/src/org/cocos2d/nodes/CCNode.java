// Stand-in for the cocos2d-android engine: the node tree, with scheduled selectors and running
// actions that CCDirector advances each frame while the node is in the running scene. Draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected final List<CCNode> children = new ArrayList<>();
	private final List<CCAction> actions = new ArrayList<>();
	// selector name to {interval, time since its last call}
	private final LinkedHashMap<String, float[]> selectors = new LinkedHashMap<>();
	private CCNode parent;
	private CGSize contentSize = CGSize.make(0, 0);
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private int tag;

	/** Calls target's public method of that name, with arg when type is not null. */
	public static void invoke(Object target, String name, Class<?> type, Object arg) {
		try {
			Method m = type == null ? target.getClass().getMethod(name) : target.getClass().getMethod(name, type);
			m.invoke(target, type == null ? new Object[0] : new Object[] { arg });
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no public method " + name + " in " + target.getClass());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(name, e.getCause() != null ? e.getCause() : e);
		}
	}

	/** z orders the drawing, and nothing is drawn. */
	public void addChild(CCNode node, int z) {
		// z is ignored and children stay in insertion order, whereas cocos2d keeps children sorted
		// by z.
		addChild(node);
	}

	public void addChild(CCNode node) {
		node.parent = this;
		children.add(node);
	}

	public CCNode getParent() {
		return parent;
	}

	/** This node and all below it, parents first. */
	public List<CCNode> allNodes(List<CCNode> out) {
		out.add(this);
		for (CCNode child : children)
			child.allNodes(out);
		return out;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorPoint(CGPoint p) {
		setAnchorPoint(p.x, p.y);
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	public void setContentSize(CGSize size) {
		contentSize = size;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	/** The node's rectangle in its parent's space. */
	public CGRect getBoundingBox() {
		float w = contentSize.width * scaleX, h = contentSize.height * scaleY;
		return CGRect.make(x - anchorX * w, y - anchorY * h, w, h);
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAction(CCAction action) {
		actions.remove(action);
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		selectors.put(selector, new float[] { interval, 0 });
	}

	public void unschedule(String selector) {
		selectors.remove(selector);
	}

	public void unscheduleAllSelectors() {
		selectors.clear();
	}

	/**
	 * Only recurses to the children, whereas cocos2d's onExit also pauses the node's selectors and
	 * actions.
	 */
	public void onExit() {
		for (CCNode child : children)
			child.onExit();
	}

	/** One frame: the due selectors, then the running actions. */
	void tick(float dt) {
		for (String name : new ArrayList<>(selectors.keySet())) {
			float[] s = selectors.get(name);
			if (s != null && (s[1] += dt) >= s[0]) {
				s[1] -= s[0];
				// Passes the frame's dt and keeps the overshoot. cocos2d passes the time since the
				// last call and resets it to zero.
				invoke(this, name, float.class, dt);
			}
		}
		for (CCAction action : new ArrayList<>(actions)) {
			if (actions.contains(action)) {
				action.step(dt);
				if (action.isDone())
					actions.remove(action);
			}
		}
	}
}
