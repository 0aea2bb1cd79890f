package app.widget;

import app.graphics.Graphics;
import app.graphics.Image;
import app.menu.TextBox;

/**
 * Images with a word over them, placed at the text offset and aligned like a TextPanel's.
 */
public final class TextButton extends Widget {
	public String text = "";
	public int textColor;
	public int focusedTextColor;
	public int textOffsetX;
	public int textOffsetY;
	public int textAlign;
	private final TextBox box = new TextBox();

	public void setText(Object value) {
		text = String.valueOf(value);
	}

	public void setImage(Image img) {
		normalImage = img;
	}

	@Override
	public void paint(Graphics g) {
		drawImage(g, stateImage());
		drawImage(g, iconImage);
		g.setColor(pressed ? focusedTextColor : textColor);
		box.setText(text, 0);
		box.draw(g, x + textOffsetX, y + textOffsetY, width, height, textAlign);
		g.reset();
	}
}
