package app.script;

/**
 * Keys under which the guide scripts remember that they were shown.
 */
public final class GameState {
	public static final String MAIN_GUIDE = "main_guide";
	public static final String SECTION_GUIDE = "section_guide";

	static int toInt(String s) {
		return Integer.parseInt(s.trim());
	}
}
