package app.core;

/**
 * The design screen: every menu is laid out for it and the view scales it to its own size.
 */
public final class ScreenSize {
	public static final int width = 800;
	public static final int height = 480;
}
