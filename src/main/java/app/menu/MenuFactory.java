/*
 * Creates and keeps the screen controllers that drive loaded menus. openScreen picks a MenuScreen
 * subclass from the container's parentId code, -10 through -1, and splits code -2 further by
 * pageType. It sets the controller's Game, passes the container to init, and stores the controller
 * as the main or the secondary screen. The other public methods route actions and resets to those
 * two stored screens. Constructing a factory makes it the static instance.
 */
package app.menu;

import app.game.quiz.CallbackHolder;
import app.game.quiz.CoinShop;
import app.game.quiz.HeaderScene;
import app.game.quiz.InfoScene;
import app.game.quiz.LevelMapScene;
import app.game.quiz.MainMenu;
import app.game.quiz.MessageForm;
import app.game.quiz.PoemForm;
import app.game.quiz.SectionForm;
import app.game.quiz.SoundForm;
import app.game.quiz.WordPuzzleForm;
import app.core.Game;
import app.widget.MainPanel;
import app.widget.WidgetContainer;

public final class MenuFactory {
    /**
     * Read only for code -2: 0 gives SectionForm, 1 a PoemForm with PoemForm.unlocked false, and 2
     * one with it true. Set it before opening such a container.
     */
    public int pageType;
    public static MenuFactory instance;
    /**
     * The most recent screen built. openScreen clears it first, so an unmatched code leaves it
     * null.
     */
    private MenuScreen screen;
    public Game owner;
    private MenuScreen mainScreen;
    private MenuScreen secondaryScreen;

    public MenuFactory(Game owner) {
        this.owner = owner;
        // Each new factory replaces the static instance.
        instance = this;
    }

    /**
     * Uses the same code-to-class table as openScreen but only writes the screen field and stores
     * it in neither slot.
     */
    private void createScreen(int type) {
        switch (type) {
            case -10:
                this.screen = new CallbackHolder();
                return;
            case -9:
                this.screen = new MainMenu();
                return;
            case -8:
                this.screen = new HeaderScene();
                return;
            case -7:
                this.screen = new WordPuzzleForm();
                return;
            case -6:
                this.screen = new MessageForm();
                return;
            case -5:
                this.screen = new SoundForm();
                return;
            case -4:
                this.screen = new InfoScene();
                return;
            case -3:
                this.screen = new LevelMapScene();
                return;
            case -2:
                createPageScreen();
                return;
            case -1:
                this.screen = new CoinShop();
                return;
            default:
                return;
        }
    }

    /**
     * Index 0 selects the main screen, and every other index selects the secondary one.
     */
    private MenuScreen screenAt(int index) {
        return index == 0 ? this.mainScreen : this.secondaryScreen;
    }

    private void createPageScreen() {
        System.out.println("menuFactory~~~" + this.pageType);
        switch (this.pageType) {
            case 0:
                this.screen = new SectionForm();
                System.out.println("~~~~2222SectionForm");
                break;
            case 1:
                // unlocked is static, so it keeps this value for all PoemForm code until the next
                // assignment.
                PoemForm.unlocked = false;
                this.screen = new PoemForm();
                System.out.println("~~~~33333PoemForm");
                break;
            case 2:
                PoemForm.unlocked = true;
                this.screen = new PoemForm();
                System.out.println("~~~~44444POEM_READ");
                break;
        }
    }

    public final void clearMainScreen() {
        if (mainScreen != null) {
            mainScreen = null;
        }
    }

    public final void activateScreen(int index) {
        if (screenAt(index) != null) {
            screenAt(index);
        }
    }

    /**
     * Forwards an action and its parameter to the screen chosen by screenAt. The logged screen is
     * the latest one built, which may differ from the one that handled the action.
     */
    public final void execCustomAction(int index, int content, int param) {
        if (screenAt(index) != null) {
            screenAt(index).handleAction(content, param);
            System.out.println("111111CLASS::" + this.screen);
            System.out.println("CONTENT::" + content);
            System.out.println("INDEX::" + param);
        } else {
            System.out.println("MenuFactory.execCustomAction()null");
        }
    }

    /**
     * A MainPanel resets the main screen when one exists, other containers reset the secondary
     * screen, and a null container does nothing.
     */
    public final void resetScreen(WidgetContainer item) {
        if (item == null) {
            return;
        }
        if ((item instanceof MainPanel) && mainScreen != null) {
            mainScreen.reset();
        } else if (secondaryScreen != null) {
            secondaryScreen.reset();
        }
    }

    public final void openScreen(WidgetContainer item, int index) {
        // Cleared first, so that an unmatched code, or -2 with a pageType outside 0 to 2, builds
        // nothing and leaves both stored screens unchanged.
        screen = null;

        int ownerType = item.parentId;
        switch (ownerType) {
            case -10:
                screen = new CallbackHolder();
                break;
            case -9:
                screen = new MainMenu();
                break;
            case -8:
                screen = new HeaderScene();
                break;
            case -7:
                screen = new WordPuzzleForm();
                break;
            case -6:
                screen = new MessageForm();
                break;
            case -5:
                screen = new SoundForm();
                break;
            case -4:
                screen = new InfoScene();
                break;
            case -3:
                screen = new LevelMapScene();
                break;
            case -2:
                System.out.println("menuFactory~~~" + pageType);
                switch (pageType) {
                    case 0:
                        screen = new SectionForm();
                        System.out.println("~~~~2222SectionForm");
                        break;
                    case 1:
                        PoemForm.unlocked = false;
                        screen = new PoemForm();
                        System.out.println("~~~~33333PoemForm");
                        break;
                    case 2:
                        PoemForm.unlocked = true;
                        screen = new PoemForm();
                        System.out.println("~~~~44444POEM_READ");
                        break;
                    default:
                        break;
                }
                break;
            case -1:
                screen = new CoinShop();
                break;
            default:
                break;
        }

        if (screen != null) {
            // parent is set before init so the screen can reach the Game while it initialises from
            // the container.
            screen.parent = owner;
            screen.init(item);

            // Only index 1 fills the secondary slot; 0 and every other value replace the main
            // screen.
            if (index == 1) {
                secondaryScreen = screen;
            } else {
                mainScreen = screen;
            }
        }
    }

    public final void releaseCurrent() {
        if (screen != null) {
            MenuScreen tmp = screen;
        }
    }
}
