/*
 * Keeps the player's progress as one Java-serialized object: stage unlock and selection, chapter
 * and poem indexes, score and coin balance. Of the public methods, only unlockNextStage changes
 * unlockedStage. It copies each new value into the game's stage menu so the two stay equal.
 */
package app.model;

import java.io.Serializable;

import app.core.Game;

public final class SaveData implements Serializable {
  /**
   * Java serialization checks this value when reading, so changing it makes existing save files
   * fail to load.
   */
  private static final long serialVersionUID = -431567139956059441L;
  // The fields keep the names the save file is read by: volume holds the coin balance, coins the
  // chosen poem's index and lives the chapter index.
  private int progress = 0;
  private int lives;
  private int coins;
  /**
   * Starts at 1, so a new save has the first stage open; unlockNextStage stops raising it at 50.
   */
  private int unlockedStage = 1;
  /**
   * Zero-based, so unlockNextStage compares it with unlockedStage - 1.
   */
  private int currentStage = 0;
  private int score;
  /**
   * Holds the coin balance, so a new save starts with 100 coins.
   */
  private int volume = 100;
  private int level;

  private void setLevel(int level) {
    this.level = level;
  }

  private int getLevel() {
    return level;
  }

  private void setUnlockedStage(
      int unlockedStage) {
    this.unlockedStage = unlockedStage;
  }

  private int getScore() {
    return score;
  }

  public final int getProgress() {
    return progress;
  }

  public final void setProgress(int progress) {
    this.progress = progress;
  }

  public final int getChapterIndex() {
    return lives;
  }

  public final void setChapterIndex(int lives) {
    this.lives = lives;
  }

  public final int getPoemIndex() {
    return coins;
  }

  public final void setPoemIndex(int coins) {
    this.coins = coins;
  }

  public final int getUnlockedStage() {
    return unlockedStage;
  }

  public final void setCurrentStage(
      int currentStage) {
    this.currentStage = currentStage;
  }

  public final int getCurrentStage() {
    return currentStage;
  }

  public final void setScore(int score) {
    this.score = score;
  }

  /**
   * Unlocks only when the current stage is the last unlocked one. With unlockedStage 3,
   * currentStage 2 raises it to 4, while currentStage 1 leaves it at 3; once it is 50 nothing more
   * opens.
   */
  public final void unlockNextStage() {
    if (currentStage
        == unlockedStage - 1
        && unlockedStage < 50) {
      unlockedStage++;
      System.out
          .println("current~~~" + unlockedStage);

      // Keeps the stage menu's copy equal to the saved value.
      Game.instance.stageMenu.unlockedStage = unlockedStage;
    }
  }

  public final void setCoinBalance(int volume) {
    this.volume = volume;
  }

  public final int getCoinBalance() {
    return volume;
  }
}
