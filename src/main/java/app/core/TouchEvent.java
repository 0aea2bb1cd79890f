package app.core;

/**
 * A touch in design pixels; the action codes are MotionEvent's (0 down, 1 up, 2 move).
 */
public final class TouchEvent {
	private final int action;
	private final int x;
	private final int y;

	public TouchEvent(int action, int x, int y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	public int getAction() {
		return action;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
