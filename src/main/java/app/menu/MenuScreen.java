package app.menu;

import app.core.Game;
import app.game.quiz.GameUtil;
import app.lessons.LessonRepository;
import app.widget.WidgetContainer;

/**
 * Base for a screen driven by a menu container. MenuFactory sets parent before calling init.
 */
public abstract class MenuScreen {
    public Game parent;
    public LessonRepository background = LessonRepository.getInstance(); 

    private void setParent(Game g) {
        this.parent = g;
    }

    public abstract void init(WidgetContainer e);
    public abstract void update();

    public abstract void handleAction(int i, int i2);

    public abstract void reset();
    public abstract void release();

    public GameUtil animator = new GameUtil();

}
