/*
 * Lazily makes one shared loader that builds an Animation of the given frame count from the cached
 * image /g/img/<name>.png.
 */
package app.anim;

import app.service.ImageCache;

/**
 * Makes animations from the strips under /g/img/.
 */
public final class AnimationLoader {
	private static AnimationLoader instance;

	public static AnimationLoader getInstance() {
		if (instance == null) {
			instance = new AnimationLoader();
		}
		return instance;
	}

	public Animation load(String name, int frames) {
		return new Animation(ImageCache.getInstance().load("/g/img/" + name + ".png"), frames);
	}
}
