/*
 * Abstract base for script nodes: it holds the owning NodeScript, the node's NodeConfig and a
 * finished flag, and by default draws nothing of its own and answers touches with 1.
 */
package app.script;

import app.core.TouchEvent;
import app.graphics.Graphics;

public abstract class BaseNode {

    public BaseNode(NodeScript script, NodeConfig cfg) {
    	// finished starts true, so a subclass must clear it in its constructor or
    	// NodeScript.buildNodes drops the node.
    	finished = true;
        owner = script;
        config = cfg;
    }

    public abstract void draw(Graphics g);

    // Reads a static int constant by name, 0 if it cannot be read.
    public static int getConstant(Class c, String name) {
        int i = 0;
        try {
            // Works only for a static int field; a missing name or any other error is printed and
            // yields 0.
            i = c.getDeclaredField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    private static int toInt(String s) {
        return Integer.parseInt(s);
    }

    public int handleTouch(TouchEvent event) {
        // A result of 1 lets NodeScript.dispatchTouch go on to the next node.
        return 1;
    }

    public NodeScript owner;
    public NodeConfig config;
    public boolean finished;

}
