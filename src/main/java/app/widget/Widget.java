package app.widget;

import app.graphics.Graphics;
import app.graphics.Image;

/**
 * A menu element read by MenuData. Coordinates are absolute design pixels; images are stretched to
 * the widget's rectangle.
 */
public class Widget implements Cloneable {
	public int x;
	public int y;
	public int width;
	public int height;
	public int id;
	public int parentId;
	/** 0 for a form's widgets, 1 for a dialog's. */
	public int layer;
	/** The menu id of the panel the widget was read with. */
	public int formType;
	public boolean visible = true;
	public boolean pressed;
	public boolean enabled = true;
	public Image normalImage;
	public Image focusedImage;
	public Image pressedImage;
	public Image disabledImage;
	public Image selectedImage;
	public Image iconImage;

	public void paint(Graphics g) {
	}

	public final boolean contains(int px, int py) {
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	/** The disabled or pressed image when the widget is in that state and has one. */
	protected final Image stateImage() {
		if (!enabled && disabledImage != null) {
			return disabledImage;
		}
		return pressed && pressedImage != null ? pressedImage : normalImage;
	}

	protected final void drawImage(Graphics g, Image img) {
		if (img != null && width > 0 && height > 0) {
			g.drawScaledImage(img, 0, x, y, (float) width / img.getWidth(), (float) height / img.getHeight());
		}
	}

	public Widget copy() {
		try {
			return (Widget) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
