package app.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.service.Tools;

/**
 * Drawing on a canvas with one paint. Colours given to setColor are 0xRRGGBB and opaque; text is
 * drawn in the game font with y at the top of the line.
 */
public final class Graphics {
	private final Canvas canvas;
	private final Paint paint = new Paint();

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
		reset();
	}

	public void reset() {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setTypeface(Tools.getFont());
		paint.setTextSize(20);
		paint.setColor(0xFF000000);
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void setArgbColor(int argb) {
		paint.setColor(argb);
	}

	public void setFontSize(int size) {
		paint.setTextSize(size);
	}

	public void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setStyle(Paint.Style.FILL);
	}

	public void fillCircle(int x, int y, int r) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(x, y, r, paint);
	}

	/** The anchor is always the top left corner. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img != null && !img.recycled) {
			canvas.drawBitmap(img.getBitmap(), x, y, null);
		}
	}

	public void drawScaledImage(Image img, int anchor, int x, int y, float sx, float sy) {
		if (img != null && !img.recycled) {
			canvas.save();
			canvas.translate(x, y);
			canvas.scale(sx, sy);
			canvas.drawBitmap(img.getBitmap(), 0, 0, null);
			canvas.restore();
		}
	}

	public void drawString(String s, int x, int y, int anchor) {
		canvas.drawText(s, x, y - paint.ascent(), paint);
	}

	public int stringWidth(String s) {
		return (int) paint.measureText(s);
	}

	public int getFontHeight() {
		return (int) paint.getTextSize();
	}

	/** Limits drawing to the rectangle until unclip. */
	public void clip(int x, int y, int w, int h) {
		canvas.save();
		canvas.clipRect(x, y, x + w, y + h);
	}

	public void unclip() {
		canvas.restore();
	}
}
