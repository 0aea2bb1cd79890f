package app.ui;

/**
 * Receives the action code of a button pressed on a dialog whose screen forwards it.
 */
public abstract class Listener {
	public abstract void onAction(int action);
}
