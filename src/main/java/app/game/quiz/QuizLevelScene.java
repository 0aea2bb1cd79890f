package app.game.quiz;

import app.menu.MenuScreen;
import app.widget.ButtonList;
import app.widget.MenuButton;
import app.widget.TextButton;
import app.widget.Widget;
import app.widget.WidgetContainer;
import java.util.ArrayList;

/**
 * 分页列表场景 — 每页最多显示 5 个条目。
 */
public abstract class QuizLevelScene extends MenuScreen {

    private ButtonList grid;
    private int page;
    /** 每页显示的按钮数量 */
    public static final int ITEMS_PER_PAGE = 5;
    public String questions[];
    public boolean hintsOn = false;


    private void setPage(int page) {
        this.page = page;
    }

    /**
     * Fills one page cell. The first pass clears every Sprite's text and shows only the ImageNodes
     * that have a question. The second pass writes the titles. The nth ImageNode or Sprite in
     * child order maps to question page*5+n, so on page 2 the third Sprite gets question 12.
     */
    private void fillPage(MenuButton page2, int page) {
        ArrayList<Widget> levelCells = page2.getChildren();
        int btnIdx = 0;
        for (int i = 0; i < levelCells.size(); i++) {
            Widget n = levelCells.get(i);
            if (n instanceof TextButton) {
                TextButton t = (TextButton) n;
                t.setText("");
            }

            if (n instanceof TextButton) {
                n.visible = false;
            }

            if (n instanceof TextButton) {
                if ((page * ITEMS_PER_PAGE) + btnIdx < questions.length) {
                    n.visible = true;
                }
                btnIdx++;
            }
        }

        int textIdx = 0;
        for (int i = 0; i < levelCells.size(); i++) {
            Widget n = levelCells.get(i);

            if (n instanceof TextButton) {
                TextButton t = (TextButton) n;
                int qIndex = (page * ITEMS_PER_PAGE) + textIdx;
                if (qIndex < questions.length) {
                    String text = questions[qIndex];

                    // Titles longer than 11 characters keep their first 10 plus "…", so a
                    // 15-character title shows as 11. An 11-character title is shown whole.
                    if (questions[qIndex].length() > 11) {
                        text = questions[qIndex].substring(0, 10) + "…";
                    }
                    t.textAlign = 3;
                    t.setText(text);
                }

                textIdx++;
            }
        }
    }

    /**
     * Same filling as fillPage, but applied to every grid row, with row i treated as page i.
     */
    private void fillGrid() {
        MenuButton levelCells[][] = grid.cells;

        for (int i = 0; i < levelCells.length; i++) {
            ArrayList<Widget> items = levelCells[i][0].getChildren();

            int btnIdx = 0;
            for (int j = 0; j < items.size(); j++) {
                Widget n = items.get(j);
                if (n instanceof TextButton) {
                    TextButton t = (TextButton) n;
                    t.setText("");
                }

                if (n instanceof TextButton) {
                    n.visible = false;
                }

                if (n instanceof TextButton) {
                    if ((i * ITEMS_PER_PAGE) + btnIdx < questions.length) {
                        n.visible = true;
                    }
                    btnIdx++;
                }
            }

            int textIdx = 0;
            for (int j = 0; j < items.size(); j++) {
                Widget n = items.get(j);

                if (n instanceof TextButton) {
                    TextButton t = (TextButton) n;

                    int qIndex = (i * ITEMS_PER_PAGE) + textIdx;
                    if (qIndex < questions.length) {
                        String text = questions[qIndex];

                        if (questions[qIndex].length() > 11) {
                            text = questions[qIndex].substring(0, 10) + "…";
                        }
                        t.textAlign = 3;
                        t.setText(text);
                    }

                    textIdx++;
                }
            }

        }
    }

    public abstract void loadQuestions();

    @Override
    public final void init(WidgetContainer layout) {
        // Layout slot 3 must be a Grid, or the cast throws.
        grid = (ButtonList) layout.findWidget(3);

        // Subclasses must set questions here. If it stays null, init returns before the grid is
        // resized or its page is set.
        loadQuestions();

        if (questions == null) {
            return;
        }
        grid.resize(questions.length, ITEMS_PER_PAGE);

        // Each pass writes identical content, because the result depends only on questions and the
        // cell children, not on i.
        for (int i = 0; i < questions.length; i++) {
            MenuButton levelCells[][] = grid.cells;

            for (int i3 = 0; i3 < levelCells.length; i3++) {
                ArrayList<Widget> items = levelCells[i3][0].getChildren();

                int btnIdx = 0;
                for (int j = 0; j < items.size(); j++) {
                    Widget n = items.get(j);
                    if (n instanceof TextButton) {
                        TextButton t = (TextButton) n;
                        t.setText("");
                    }

                    if (n instanceof TextButton) {
                        n.visible = false;
                    }

                    if (n instanceof TextButton) {
                        if ((i3 * ITEMS_PER_PAGE) + btnIdx < questions.length) {
                            n.visible = true;
                        }
                        btnIdx++;
                    }
                }

                int textIdx = 0;
                for (int j = 0; j < items.size(); j++) {
                    Widget n = items.get(j);

                    if (n instanceof TextButton) {
                        TextButton t = (TextButton) n;

                        int qIndex = (i3 * ITEMS_PER_PAGE) + textIdx;
                        if (qIndex < questions.length) {
                            String text = questions[qIndex];

                            if (questions[qIndex].length() > 11) {
                                text = questions[qIndex].substring(0, 10) + "…";
                            }
                            t.textAlign = 3;
                            t.setText(text);
                        }

                        textIdx++;
                    }
                }

            }
        }

        // page stays 0 because nothing in the shown code calls setPage.
        grid.setCurrentPage(page);
    }

    @Override
    public final void update() {
    }

    /**
     * order receives the raw action, and level receives the global question index.
     */
    public abstract void openLevel(int order, int level);

    @Override
    public final void handleAction(int action, int index) {
        // Global index = current page * 5 + index within the page, so page 3, index 2 gives
        // question 17.
        openLevel(action, grid.getCurrentPage() * ITEMS_PER_PAGE + index);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void release() {
    }
}
