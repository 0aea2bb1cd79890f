package app.menu;

import java.util.ArrayList;

import app.graphics.Graphics;
import com.welralia.FormConst;

/**
 * Lays text out in lines: '#' breaks a line, "&0xRRGGBB&" switches the colour from there on, and
 * a line wraps at the width unless the width is 0.
 */
public final class TextBox {
	public int lineSpacing;
	private String text = "";
	private int width;

	public void setText(String s, int width) {
		text = s;
		this.width = width;
	}

	private ArrayList<String> layout(Graphics g) {
		ArrayList<String> lines = new ArrayList<String>();
		StringBuilder line = new StringBuilder();
		int lineWidth = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int end = c == '&' ? text.indexOf('&', i + 1) : -1;
			if (end > i) {
				line.append(text, i, end + 1);
				i = end;
			} else if (c == '#') {
				lines.add(line.toString());
				line.setLength(0);
				lineWidth = 0;
			} else {
				int w = g.stringWidth(String.valueOf(c));
				if (width > 0 && lineWidth > 0 && lineWidth + w > width) {
					lines.add(line.toString());
					line.setLength(0);
					lineWidth = 0;
				}
				line.append(c);
				lineWidth += w;
			}
		}
		lines.add(line.toString());
		return lines;
	}

	public void draw(Graphics g, int x, int y) {
		draw(g, x, y, width, 0, 0);
	}

	/**
	 * Align bit 1 centres each line in w, bit 2 centres the lines in h; otherwise top left.
	 */
	public void draw(Graphics g, int x, int y, int w, int h, int align) {
		ArrayList<String> lines = layout(g);
		int lineHeight = g.getFontHeight() + lineSpacing;
		if ((align & 2) != 0) {
			y += (h - lines.size() * lineHeight + lineSpacing) / 2;
		}
		for (String line : lines) {
			String[] runs = line.split("&");
			int lx = x;
			if ((align & 1) != 0) {
				int lw = 0;
				for (int i = 0; i < runs.length; i += 2) {
					lw += g.stringWidth(runs[i]);
				}
				lx += (w - lw) / 2;
			}
			// Runs alternate between text and colour marks, since a mark is the text between two '&'.
			for (int i = 0; i < runs.length; i++) {
				if (i % 2 == 1) {
					g.setColor(FormConst.getColor(runs[i]));
				} else {
					g.drawString(runs[i], lx, y, 0);
					lx += g.stringWidth(runs[i]);
				}
			}
			y += lineHeight;
		}
	}
}
