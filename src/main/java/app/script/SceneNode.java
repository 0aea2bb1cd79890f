/*
 * Script node that draws nothing and never clears BaseNode's finished flag, so
 * NodeScript.buildNodes discards it right after construction.
 */
package app.script;

import app.anim.Animation;
import app.graphics.Graphics;

public final class SceneNode extends BaseNode {

    public SceneNode(NodeScript script, NodeConfig cfg) {
        super(script, cfg);
    }

    @Override
    public void draw(Graphics g) {
    }

    private Animation cache;
}
