/*
 * Links the close event of a picture back to the FrameMenu step that opened it.
 */
package app.script;

import app.core.Game;
import app.menu.MenuListener;

final class MenuCallback implements MenuListener {
  final FrameMenu owner;

  MenuCallback(FrameMenu frameMenu) {
    owner = frameMenu;
  }

  @Override
  public final void onShow() {
  }

  @Override
  public final void onClose() {
    // The node is marked finished before updateScript runs, so the script already sees it as done
    // when it advances.
    Game.instance.unlock();
    owner.finished = true;
    ScriptManager.getInstance().updateScript();
  }
}
