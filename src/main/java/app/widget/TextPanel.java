package app.widget;

import app.graphics.Graphics;
import app.graphics.Image;
import app.menu.TextBox;

/**
 * A text area: wrapped, coloured text over a background and an optional picture, scrolled up by
 * scrollY pixels.
 */
public final class TextPanel extends Widget {
	/** Pixel sizes of FormConst's FONT_* values. */
	private static final int[] FONT_SIZES = { 20, 18, 16, 24, 28, 32 };
	public String text = "";
	public int textColor;
	/** Bit 1 centres horizontally, bit 2 vertically. */
	public int textAlign;
	public int lineSpacing;
	public int fontSize;
	/** 1 keeps each line unwrapped. */
	public int wrapMode;
	public int scrollStep;
	/** The height of the visible text, set with the text. */
	public int scrollOffset;
	public Image backgroundImage;
	public Image upArrowImage;
	public Image downArrowImage;
	public Image scrollTrackImage;
	public Image scrollThumbImage;
	private Image image;
	private int scrollY;
	private final TextBox box = new TextBox();

	public void setText(Object value) {
		text = String.valueOf(value);
		scrollOffset = height;
	}

	public void setImage(Image img) {
		image = img;
	}

	public int getScrollY() {
		return scrollY;
	}

	public void setScrollY(int y) {
		scrollY = y;
	}

	public int getLineHeight() {
		return FONT_SIZES[fontSize] + lineSpacing;
	}

	@Override
	public void paint(Graphics g) {
		drawImage(g, backgroundImage);
		drawImage(g, image);
		g.clip(x, y, width, height);
		g.setFontSize(FONT_SIZES[fontSize]);
		g.setColor(textColor);
		box.lineSpacing = lineSpacing;
		box.setText(text, wrapMode == 1 ? 0 : width);
		box.draw(g, x, y - scrollY, width, height, textAlign);
		g.unclip();
		g.reset();
	}
}
