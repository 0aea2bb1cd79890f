package app.menu;

public final class ClickState {
	/** Set when a screen is left through its back button. */
	public static boolean clicked;
}
