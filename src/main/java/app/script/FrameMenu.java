/*
 * Runs one script step chosen by config.type: 7 locks the game and highlights a fixed screen
 * region, 0 navigates to a menu, and 5 locks the game and shows a picture until it is closed.
 * Types 7 and 5 set bounds. draw then paints an animated glow at the centre of a frame built
 * around that region. Type 0 leaves bounds null, so nothing is drawn. For type 5 a MenuCallback is
 * handed to the picture, and its onClose unlocks the game and finishes this node.
 */
package app.script;

import android.graphics.Rect;

import com.welralia.CompConsts;

import app.core.Game;
import app.core.ScreenSize;
import app.graphics.Graphics;
import app.graphics.Image;
import app.service.ImageCache;

public final class FrameMenu extends BaseNode {
  FadingDot glow;
  private int state;
  private int frameIndex;
  private Rect bounds;
  private Image[] cornerFrames;
  private Image[] centerFrames;

  public FrameMenu(NodeScript script, NodeConfig config) {
    super(script, config);
    // Default state; only type 0 replaces it, with the result of menuConstant.
    state = 2;
    glow = new FadingDot();
    switch (config.type) {
    case 7:
      // The parsed value is discarded; the call still throws NumberFormatException if params[0] is
      // not numeric.
      Integer.parseInt(config.params[0]);
      Game.instance.lock();
      finished = false;
      bounds = new Rect(729, 8, 784, 69);
      break;
    case 0:
      state = menuConstant(config.params[0]);
      Game.instance.navigate(state);
      break;
    case 5:
      int index = Integer.parseInt(config.params[0]);
      Game.instance.lock();

      MenuCallback callback = new MenuCallback(this);
      // The @ prefix makes Tools.openAsset strip two characters from this path.
      String path = "@/menu/main/" + index + ".png";
      Game.instance.showPicture(path, callback);
      finished = false;
      bounds = new Rect(368, 309, 468, 364);
    }

    // Both arrays hold three images and are loaded for every type, with file suffixes 7, 8 and 9
    // for i = 0 to 2.
    cornerFrames = new Image[3];
    centerFrames = new Image[3];

    for (int i = 0; i < 3; i++) {
      cornerFrames[i] = ImageCache.getInstance().load(
          "/g/img/frameCornerTp" + (i + 7) + ".png");

      centerFrames[i] = ImageCache.getInstance().load(
          "/g/img/frameCenterTp" + (i + 7) + ".png");
    }
  }

  // reads a static int constant of CompConsts by its field name
  private static int menuConstant(String value) {
    // Any failure, such as a name that is not a field or not an int, is printed and falls through
    // to 2, the same default the constructor uses.
    try {
      return CompConsts.class.getDeclaredField(value).getInt(null);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 2;
  }

  private void openMenu(int menu) {
    MenuCallback callback = new MenuCallback(this);
    String path = " @/menu/main/" + menu + ".png";
  }

  private void drawFrame(Graphics canvas, Rect bounds) {
    canvas.reset();
    // Each image serves three draws in a row: frameIndex runs from 0 to 8, so i = frameIndex / 3
    // gives 0, 0, 0, 1, 1, 1, 2, 2, 2.
    int i = frameIndex / 3;
    // The frame reaches half a corner image past each side of bounds. For bounds 368,309,468,364
    // and a 20x20 corner image this gives left 358, top 299 and a 120x75 frame, so the glow centre
    // is (418, 336).
    int left = bounds.left - cornerFrames[i].getWidth() / 2;
    int top = bounds.top - cornerFrames[i].getHeight() / 2;
    int frameWidth = bounds.width() + cornerFrames[i].getWidth();
    int frameHeight = bounds.height()
        + cornerFrames[i].getHeight();
    canvas.setColor(0);

    canvas.drawRect(0, 0, ScreenSize.width,
        ScreenSize.height);
    // Wraps at centerFrames.length * 3 = 9, so i stays inside both arrays.
    frameIndex = (frameIndex + 1)
        % (centerFrames.length * 3);

    glow.setX(left + frameWidth / 2);
    glow.setY(top + frameHeight / 2);
    glow.draw(canvas);
  }

  @Override
  public final void draw(Graphics canvas) {
    // Type 0 never sets bounds, so it draws nothing.
    if (bounds == null)
      return;
    drawFrame(canvas, bounds);
  }
}
