package app.game.quiz;

import app.gfx.Picture;
import app.menu.MenuScreen;
import app.ui.Callback;
import app.ui.ImageNode;
import app.ui.Layout;
import app.ui.Sprite;
import app.service.ImageCache;

/**
 * 显示两张图片的场景。
 */
public final class HeaderScene extends MenuScreen {
	/**
	 * The image names are set before init and loaded from "/g/img/<name>.png".
	 */
	public static String frontImage;
	public static String backImage;
	public static Callback target;

	@Override
	public final void init(Layout layout) {
		Picture front = ImageCache.getInstance().load("/g/img/" + frontImage + ".png");
		ImageNode img2 = (ImageNode) layout.get(1);
		// Cleared to null before the new picture is assigned.
		img2.setImage((Picture) null);
		img2.setImage(front);

		Picture back = ImageCache.getInstance().load("/g/img/" + backImage + ".png");
		Sprite text = (Sprite) layout.get(9);
		text.setImage((Picture) null);
		text.setImage(back);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void handleAction(int action, int index) {
		// Actions are dropped while no target is set.
		if (target != null) {
			target.accept(action);
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void release() {
	}
}
