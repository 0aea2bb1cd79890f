/*
 * Base for menu controllers: MenuFactory sets parent, calls init with the container, then forwards
 * actions and resets. Each instance fetches the lesson repository on construction.
 */
package app.menu;

import app.core.Game;
import app.lessons.LessonRepository;
import app.widget.WidgetContainer;

public abstract class MenuScreen {
    public Game parent;
    public LessonRepository lessons = LessonRepository.getInstance(); 

    private void setParent(Game g) {
        this.parent = g;
    }

    public abstract void init(WidgetContainer container);
    public abstract void update();

    public abstract void handleAction(int action, int index);

    public abstract void reset();
    public abstract void release();

}
