/*
 * Draws a white circle at a position set by the caller, growing and fading over a ten-step cycle
 * and advancing one step per draw call.
 */
package app.script;

import app.graphics.Graphics;

public final class FadingDot {
  private static final int MAX_RADIUS = 80;
  private static final int BASE_RADIUS = 5;
  private static int steps = 10;
  private int step;
  private int x = 0;
  private int y = 0;

  private int getX() {
    return x;
  }

  private int getY() {
    return y;
  }

  public final void setX(int x) {
    this.x = x;
  }

  public final boolean draw(Graphics canvas) {
    // white with alpha fading out as the step grows
    canvas.setArgbColor(
        0xFFFFFF
            | ((steps - step) * 255 / steps << 24));
    // The radius works out to 5 + 4 * step, so 5 px at step 0 and 41 px at step 9.
    canvas.fillCircle(x, y, BASE_RADIUS + step * MAX_RADIUS / steps / 2);
    step++;
    // Goes back to step 0 after step 9, so the pulse repeats.
    if (step >= steps)
      step = 0;
    return false;
  }

  public final void setY(int y) {
    this.y = y;
  }
}
