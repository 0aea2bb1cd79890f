package app.anim;

import app.graphics.Graphics;
import app.graphics.Image;

/**
 * A horizontal strip of equal frames drawn one a frame; it finishes after its last frame unless it
 * loops.
 */
public final class Animation {
	public boolean looping;
	public boolean finished;
	public int x;
	public int y;
	private final Image strip;
	private final int frames;
	private int frame;

	Animation(Image strip, int frames) {
		this.strip = strip;
		this.frames = Math.max(1, frames);
	}

	public void draw(Graphics g) {
		if (strip == null) {
			return;
		}
		int w = strip.getWidth() / frames;
		g.clip(x, y, w, strip.getHeight());
		g.drawImage(strip, x - frame * w, y, 0);
		g.unclip();
	}

	public void update() {
		if (++frame >= frames) {
			frame = looping ? 0 : frames - 1;
			finished = !looping;
		}
	}
}
