/*
 * SpriteVector is a display-object list whose Sprite overloads and getSprite give typed access;
 * every overload passes straight to the base list.
 */
package engine.display;

public class SpriteVector extends DisplayObjectVector {
	@Override
	public void insert(int index, DisplayObject e) {
		super.insert(index, e);
	}

	@Override
	public void set(int index, DisplayObject e) {
		super.set(index, e);
	}

	@Override
	public void append(DisplayObject e) {
		super.append(e);
	}

	public void insert(int index, Sprite e) {
		super.insert(index, e);
	}

	public void set(int index, Sprite e) {
		super.set(index, e);
	}

	public void append(Sprite e) {
		super.append(e);
	}

	/**
	 * The cast means an element added through a DisplayObject overload that is not a Sprite fails
	 * here with ClassCastException.
	 */
	public Sprite getSprite(int index) {
		return (Sprite)super.get(index);
	}
}
