package app.menu;

/**
 * Told when a picture shown over the menus opens and when the player closes it.
 */
public interface MenuListener {
	void onShow();

	void onClose();
}
