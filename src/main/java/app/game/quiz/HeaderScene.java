/*
 * Menu screen that shows two images named by static fields and forwards its actions to a shared
 * listener. frontImage, backImage and target must be set before init runs.
 */
package app.game.quiz;

import app.graphics.Image;
import app.menu.MenuScreen;
import app.ui.Listener;
import app.widget.TextButton;
import app.widget.WidgetContainer;
import app.service.ImageCache;

/**
 * 显示两张图片的场景。
 */
public final class HeaderScene extends MenuScreen {
	public static String frontImage;
	public static String backImage;
	public static Listener target;

	@Override
	public final void init(WidgetContainer layout) {
		// Widget 1 takes the front image and widget 9 the back; each name maps to
		// /g/img/<name>.png.
		Image front = ImageCache.getInstance().load("/g/img/" + frontImage + ".png");
		TextButton frontButton = (TextButton) layout.findWidget(1);
		frontButton.setImage(null);
		frontButton.setImage(front);

		Image back = ImageCache.getInstance().load("/g/img/" + backImage + ".png");
		TextButton backButton = (TextButton) layout.findWidget(9);
		backButton.setImage(null);
		backButton.setImage(back);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void handleAction(int action, int index) {
		// With no target set, actions are dropped; the index argument is not forwarded.
		if (target != null) {
			target.onAction(action);
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void release() {
	}
}
