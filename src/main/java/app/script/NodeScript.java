/*
 * Runs a guide script as a sequence of rows. Each row is a list of NodeConfigs whose nodes stay
 * active together until all of them are finished; then the row is dropped and the next one is
 * built. Touches reach the nodes from last to first; draw paints the temp images, then the nodes,
 * then the persistent images. The script is finished once no rows remain.
 */
package app.script;

import app.anim.Animation;
import app.anim.AnimationLoader;
import app.core.TouchEvent;
import app.graphics.Graphics;
import app.menu.Painter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class NodeScript {

	/**
	 * The head row is the active one, and removeDoneNodes pops it.
	 */
	private ArrayList rawRows = new ArrayList();
	private ArrayList configs = new ArrayList();
	private ArrayList nodes = new ArrayList();
	public Painter view;
	/**
	 * Two name-keyed image maps: the temp images are drawn beneath the nodes and the persistent
	 * images above them.
	 */
	private HashMap persistentImages = new HashMap();
	private HashMap tempImages = new HashMap();

	public NodeScript(String scriptName) {
		rawRows = ScriptLoader.loadRows(scriptName);
		buildNodes();
	}

	private Animation loadImage(String name, boolean cacheImage) {
		HashMap imageCache;
		if (cacheImage) {
			imageCache = persistentImages;
		} else {
			imageCache = tempImages;
		}
		// Each name is loaded once per map and reused after that.
		if (!imageCache.containsKey(name)) {
			Animation image = AnimationLoader.getInstance().load(name, 2);
			imageCache.put(name, image);
		}
		return (Animation) imageCache.get(name);
	}

	private BaseNode createNode(NodeConfig cfg) {
		BaseNode node = null;
		// Types 0, 5 and 7 build FrameMenu, 1 builds FocusNode, 2 and 6 build SceneNode, and 3 and
		// 4 build DialogState; any other code returns null.
		switch (cfg.type) {
		case 0 :
		case 5 :
		case 7 :
			node = new FrameMenu(this, cfg);
			break;
		case 1 :
			node = new FocusNode(this, cfg);
			break;
		case 2 :
		case 6 :
			node = new SceneNode(this, cfg);
			break;
		case 3 :
		case 4 :
			node = new DialogState(this, cfg);
			break;
		}
		return node;
	}

	// Returns 0 when a node consumed the touch, 3 when the script has finished.
	public int dispatchTouch(TouchEvent event) {
		int result = 1;
		// Nodes are asked from last to first. A result of 0 returns at once and skips cleanup, 2
		// stops the loop, and 1 moves on. If B returns 1 and then A returns 0 for nodes [A, B],
		// the method returns 0.
		for (int i = nodes.size() - 1; i >= 0; i--) {
			BaseNode node = (BaseNode) nodes.get(i);
			result = node.handleTouch(event);
			if (result == 0) {
				return result;
			}
			if (result == 2) {
				break;
			}
		}
		// Finished nodes are removed after each touch that was not consumed, which may advance the
		// row.
		removeDoneNodes();
		if (isFinished()) {
			result = 3;
		}
		return result;
	}

	/**
	 * Returns the first FocusNode in the active row, or null if there is none.
	 */
	public FocusNode findFocusNode() {
		FocusNode node = null;
		for (int i = 0; i < nodes.size(); i++) {
			BaseNode n = (BaseNode) nodes.get(i);
			if (n instanceof FocusNode) {
				node = (FocusNode) n;
				break;
			}
		}
		return node;
	}

	private static void drawCache(Graphics g, HashMap cache) {
		Set s = cache.keySet();
		Iterator it = s.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			Animation image = (Animation) cache.get(key);
			// Finished one-shot animations are skipped; every other animation is drawn and then
			// advanced one step on each draw.
			if (!image.looping && image.finished) {
				continue;
			}
			image.draw(g);
			image.update();
		}
	}

	private void removeImage(String name) {
		persistentImages.remove(name);
		tempImages.remove(name);
	}

	public void draw(Graphics g) {
		drawCache(g, tempImages);
		for (int i = 0; i < nodes.size(); i++) {
			BaseNode node = (BaseNode) nodes.get(i);
			node.draw(g);
		}
		drawCache(g, persistentImages);
	}

	public boolean isFinished() {
		// Finished depends on rows, not on nodes: an empty active row is only skipped on the next
		// removeDoneNodes call.
		return rawRows.size() == 0;
	}

	public void removeDoneNodes() {
		// Done nodes are collected first and removed afterwards, so the list is not changed while
		// it is being iterated.
		ArrayList toRemove = new ArrayList();
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			BaseNode node = (BaseNode) it.next();
			if (node.finished) {
				toRemove.add(node);
			}
		}
		Iterator it2 = toRemove.iterator();
		while (it2.hasNext()) {
			BaseNode node = (BaseNode) it2.next();
			nodes.remove(node);
		}
		// move on to the next row once every node of the current one is done
		if ((nodes.size() == 0) && (rawRows.size() > 0)) {
			rawRows.remove(0);
			// If no row remains, nodes stay empty and isFinished becomes true.
			if (rawRows.size() != 0) {
				buildNodes();
			}
		}
	}

	private void buildNodes() {
		// configs points to the head row, and nodes is replaced with a new list.
		configs = (ArrayList) rawRows.get(0);
		nodes = new ArrayList();
		for (int i = 0; i < configs.size(); i++) {
			NodeConfig cfg = (NodeConfig) configs.get(i);
			BaseNode node = createNode(cfg);
			// A node that is already finished when built, such as SceneNode, is never added to the
			// row.
			if (!node.finished) {
				nodes.add(node);
			}
		}
	}

	private ScriptLoader loader = ScriptLoader.getInstance();

}
