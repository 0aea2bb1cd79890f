package app.widget;

import app.graphics.Graphics;
import app.graphics.Image;

/**
 * A bar filled to percent of its width, with a head image at the end of the fill and a frame.
 */
public final class ProgressWidget extends Widget {
	public Image backgroundImage;
	public Image fillImage;
	public Image headImage;
	public Image frameImage;
	public int percent;

	@Override
	public void paint(Graphics g) {
		drawImage(g, backgroundImage);
		int fill = width * percent / 100;
		g.clip(x, y, fill, height);
		drawImage(g, fillImage);
		g.unclip();
		g.drawImage(headImage, x + fill, y, 0);
		drawImage(g, frameImage);
	}
}
