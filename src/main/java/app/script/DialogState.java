/*
 * Shows one script step as a message in one of two layouts, chosen by config.type. Type 3 centres
 * a dialog image on screen and draws the message over it in a TextBox. Type 4 blanks the screen
 * black and writes the message in white at its centre. Any other type loads nothing and draws
 * nothing. The constructor clears BaseNode's finished flag, and the first touch sets it again.
 */
package app.script;

import app.core.ScreenSize;
import app.core.TouchEvent;
import app.graphics.Graphics;
import app.graphics.Image;
import app.menu.TextBox;
import app.service.ImageCache;

public final class DialogState extends BaseNode {
  private static final int FLAG = 1;
  private int frameCounter = 0;
  private Image dialogImage;
  private Image backdrop;
  private int tickCounter = 0;
  private String title;
  private int duration;
  private String message;

  /**
   * Type 3 needs at least four params. params[0] is the title, params[2] must parse as an int or a
   * NumberFormatException is thrown, and params[3] is the message; params[1] is not read. Type 4
   * reads only params[0].
   */
  public DialogState(NodeScript script, NodeConfig config) {
    super(script, config);
    finished = false;
    switch (config.type) {
    case 3:
      title = this.config.params[0];
      duration = Integer.parseInt(this.config.params[2]);
      message = this.config.params[3];
      dialogImage = ImageCache.getInstance().load("/a/dialog.png");
      break;
    case 4:
      message = config.params[0];
      break;
    }
  }

  /**
   * Loads the same fields from the same params as the type-3 branch of the constructor.
   */
  private void loadAssets() {
    title = config.params[0];
    duration = Integer.parseInt(config.params[2]);
    message = config.params[3];
    dialogImage = ImageCache.getInstance().load("/a/dialog.png");
  }

  /**
   * Clears the whole screen to black, then draws s in white; 16777215 is 0xFFFFFF.
   */
  private static void drawText(Graphics canvas, String s) {
    canvas.setColor(0);

    canvas.fillRect(0, 0, ScreenSize.width,
        ScreenSize.height);

    canvas.setColor(16777215);

    System.out.println("text~~~"
        + (canvas.stringWidth(s) / 2));
    // x centres the text on the screen. y puts the baseline half a font height below the screen
    // middle.
    canvas.drawString(s, ScreenSize.width / 2
        - canvas.stringWidth(s)
        / 2,
        ScreenSize.height / 2
            + canvas.getFontHeight() / 2, 0);
  }

  /**
   * Centres dialogImage, then starts the text 70 px right of and 135 px below the image's top-left
   * corner. On an 800 px wide screen a 600 px image gives image x 100 and text x 170.
   */
  private void drawBubble(Graphics canvas, String s) {
    canvas.drawImage(dialogImage,
        ScreenSize.width / 2
            - dialogImage.getWidth() / 2,
        ScreenSize.height / 2
            - dialogImage.getHeight() / 2, 0);
    // text area offset inside the dialog image
    int textX = ScreenSize.width / 2
        - dialogImage.getWidth() / 2
        + 70;
    int textY = ScreenSize.height / 2
        - dialogImage.getHeight() / 2 + 135;
    // -1 is 0xFFFFFFFF, opaque white.
    canvas.setColor(-1);
    // A new TextBox is built on each call rather than kept in a field.
    TextBox bubble = new TextBox();
    bubble.setText(s, 0);
    bubble.lineSpacing = 5;
    bubble.draw(canvas, textX, textY);
  }

  @Override
  public final int handleTouch(TouchEvent event) {
    finished = true;
    return 2;
  }

  @Override
  public final void draw(Graphics canvas) {
    // Draws the same layouts as drawBubble and drawText, written inline, with message as the text;
    // types other than 3 and 4 draw nothing.
    switch (config.type) {
    case 3:
      canvas.drawImage(dialogImage,
          ScreenSize.width / 2
              - dialogImage.getWidth() / 2,
          ScreenSize.height / 2
              - dialogImage.getHeight() / 2, 0);
      // Uses the same 70 and 135 offsets as drawBubble, so the two must change together.
      int textX = ScreenSize.width / 2
          - dialogImage.getWidth() / 2 + 70;
      int textY = ScreenSize.height / 2
          - dialogImage.getHeight() / 2 + 135;
      canvas.setColor(-1);
      TextBox bubble = new TextBox();
      bubble.setText(message, 0);
      bubble.lineSpacing = 5;
      bubble.draw(canvas, textX, textY);
      break;
    case 4:
      // Type 4 never loads dialogImage, so this branch draws only text.
      canvas.setColor(0);

      canvas.fillRect(0, 0,
          ScreenSize.width,
          ScreenSize.height);

      canvas.setColor(16777215);

      System.out.println("text~~~"
          + (canvas.stringWidth(message) / 2));
      canvas.drawString(message, ScreenSize.width / 2
          - canvas.stringWidth(message)
          / 2,
          ScreenSize.height / 2
              + canvas.getFontHeight() / 2, 0);
    }
  }
}
