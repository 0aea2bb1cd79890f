package app.widget;

import java.util.ArrayList;

import app.graphics.Graphics;

/**
 * A widget that holds others and paints them over its own image, in the order they were added.
 */
public class WidgetContainer extends Widget {
	/** -1 when pressing it does nothing; see Game for the encoding. */
	public int actionId = -1;
	private ArrayList<Widget> children = new ArrayList<Widget>();

	public void addChild(Widget w) {
		children.add(w);
	}

	public ArrayList<Widget> getChildren() {
		return children;
	}

	/** The first widget with this id, searched depth first. */
	public Widget findWidget(int wid) {
		for (Widget w : children) {
			if (w.id == wid) {
				return w;
			}
			if (w instanceof WidgetContainer) {
				Widget found = ((WidgetContainer) w).findWidget(wid);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Adds the visible buttons that have an action, in painting order, a list's shown page included. */
	public void collectButtons(ArrayList<MenuButton> out) {
		for (Widget w : children) {
			WidgetContainer c = w instanceof ButtonList ? ((ButtonList) w).getPageCell()
					: w instanceof WidgetContainer ? (WidgetContainer) w : null;
			if (c == null || !w.visible) {
				continue;
			}
			if (c instanceof MenuButton && c.actionId != -1) {
				out.add((MenuButton) c);
			}
			c.collectButtons(out);
		}
	}

	@Override
	public void paint(Graphics g) {
		drawImage(g, stateImage());
		drawImage(g, iconImage);
		for (Widget w : children) {
			if (w.visible) {
				w.paint(g);
			}
		}
	}

	@Override
	public Widget copy() {
		WidgetContainer c = (WidgetContainer) super.copy();
		c.children = new ArrayList<Widget>();
		for (Widget w : children) {
			c.children.add(w.copy());
		}
		return c;
	}
}
