/*
 * Node fields for a linked binary tree. Each node has an int key, a DisplayObject payload, left,
 * right and parent links, and a red flag. It has no behavior.
 */
package engine.display;

public class DisplayObjectListNode {

	public int key;
	public DisplayObject info;
	public DisplayObjectListNode left;
	public DisplayObjectListNode right;
	public DisplayObjectListNode parent;
	public boolean red;
}
