package app.menu;

public final class ScreenState {
	/** Set once the info screen has handled an action. */
	public static boolean fromInfo;
}
