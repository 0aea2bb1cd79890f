package app.widget;

import app.graphics.Graphics;
import app.graphics.Image;

/**
 * An animation strip: one frame of frameWidth pixels a paint, then the overlay.
 */
public final class MenuSprite extends Widget {
	public int frameCount;
	public int frameWidth;
	public int frameHeight;
	public Image image;
	public Image overlayImage;
	private int frame;

	@Override
	public void paint(Graphics g) {
		g.clip(x, y, frameWidth, frameHeight);
		g.drawImage(image, x - frame * frameWidth, y, 0);
		g.unclip();
		g.drawImage(overlayImage, x, y, 0);
		frame = (frame + 1) % Math.max(1, frameCount);
	}
}
