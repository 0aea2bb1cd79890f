/*
 * Main menu screen: init starts the "one" guide script on the first visit and sets the sound
 * button's image from the stored sound state. handleAction maps actions 16 to 19 to navigation,
 * the intro screen, an empty message 1 to the activity handler, and the sound toggle.
 */
package app.game.quiz;

import app.core.Game;
import app.core.SoundManager;
import app.graphics.Image;
import app.menu.MenuScreen;
import app.script.GameState;
import app.script.ScriptManager;
import app.service.ImageCache;
import app.widget.TextButton;
import app.widget.WidgetContainer;
import com.hrpwy.HRPWYActivity;

public final class MainMenu extends MenuScreen {

    private TextButton soundButton;
    /**
     * Mirrors the SoundManager state; init overwrites it each time the menu opens.
     */
    private boolean soundOn = true;
    public static boolean skipIntro = true;

    /**
     * Resolves a short name to a cached image at "/g/img/<name>.png".
     */
    private static Image loadImage(String name) {
        return ImageCache.getInstance().load("/g/img/" + name + ".png");
    }

    @Override
    public void init(WidgetContainer screen) {
        // startScriptOnce records the key, so later inits do not restart the guide.
        ScriptManager.getInstance().startScriptOnce("one", GameState.MAIN_GUIDE);

        soundButton = (TextButton) screen.findWidget(14);
        soundOn = SoundManager.getInstance().getSoundState();
        soundButton.setImage(null);
        // g45 marks sound on and g44 marks sound off.
        if (soundOn) {
            soundButton.setImage(loadImage("g45"));
        } else {
            soundButton.setImage(loadImage("g44"));
        }
    }

    @Override
    public void update() {
    }

    @Override
    public void handleAction(int action, int index) {
        switch (action) {
            case 16 :
                Game.instance.navigate(-3);
                break;
            case 17 :
                // The static flag is set before navigating to screen -4.
                InfoScene.showGameIntro = true;
                Game.instance.navigate(-4);
                break;
            case 18 :
            	HRPWYActivity.instance.handler.sendEmptyMessage(1);
            	break;
            case 19 :
                // The new state is stored first; turning sound on restarts the background loop,
                // and turning it off stops playback.
                soundOn = !soundOn;
                SoundManager.getInstance().setSoundState(soundOn);
                soundButton.setImage(null);
                if (soundOn) {
                    SoundManager.getInstance().playLoopSound("/sound/bg.mp3");
                    soundButton.setImage(loadImage("g45"));
                } else {
                    soundButton.setImage(loadImage("g44"));
                    SoundManager.getInstance().stopSound();
                }
                break;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }
}
