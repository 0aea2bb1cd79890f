/*
 * Abstract paged list screen: a subclass supplies titles through loadTitles and receives
 * selections through openItem. init resizes the grid to the title count. For each grid row it
 * hides every button, shows those whose global index page*5+n falls inside titles, and writes
 * truncated titles into them. handleAction turns the page-relative index from the grid into that
 * same global index before calling openItem.
 */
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
    /**
     * Filled by loadTitles during init; entry k appears on page k/5 at button k%5.
     */
    public String titles[];
    public boolean hintsOn = false;


    private void setPage(int page) {
        this.page = page;
    }

    /**
     * Fills one page cell. The first pass clears every Sprite's text and shows only the ImageNodes
     * that have a question. The second pass writes the titles. The nth ImageNode or Sprite in
     * child order maps to title page*5+n, so on page 2 the third Sprite gets title 12.
     */
    private void fillPage(MenuButton pagePanel, int page) {
        // Only TextButton children are counted, so other widgets in the cell do not shift which
        // title a button gets.
        ArrayList<Widget> levelCells = pagePanel.getChildren();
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
                // With 12 titles on page 2, buttons 0 and 1 become visible for titles 10 and 11,
                // and the rest stay hidden and blank.
                if ((page * ITEMS_PER_PAGE) + btnIdx < titles.length) {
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
                if (qIndex < titles.length) {
                    String text = titles[qIndex];

                    // Titles of 12 or more characters become their first 10 plus an ellipsis, 11
                    // characters shown; an 11-character title is kept whole.
                    if (titles[qIndex].length() > 11) {
                        text = titles[qIndex].substring(0, 10) + "…";
                    }
                    t.textAlign = 3;
                    t.setText(text);
                }

                textIdx++;
            }
        }
    }

    private void fillGrid() {
        // Applies the fillPage steps to every row of cells, treating row i as page i; only column
        // 0 of each row is read.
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
                    if ((i * ITEMS_PER_PAGE) + btnIdx < titles.length) {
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
                    if (qIndex < titles.length) {
                        String text = titles[qIndex];

                        if (titles[qIndex].length() > 11) {
                            text = titles[qIndex].substring(0, 10) + "…";
                        }
                        t.textAlign = 3;
                        t.setText(text);
                    }

                    textIdx++;
                }
            }

        }
    }

    /**
     * Called once at the start of each init; an empty array passes the null check, and then no
     * button is shown.
     */
    public abstract void loadTitles();

    @Override
    public final void init(WidgetContainer layout) {
        // Fetched before loadTitles, so grid is assigned even when init returns early.
        grid = (ButtonList) layout.findWidget(3);

        // Subclasses must set titles here. If it stays null, init returns before the grid is
        // resized or its page is set.
        loadTitles();

        if (titles == null) {
            return;
        }
        // Needs titles set, since the total count comes from titles.length; 5 is the per-page
        // count that handleAction multiplies by.
        grid.resize(titles.length, ITEMS_PER_PAGE);

        // Each pass writes identical content, because the result depends only on titles and the
        // cell children, not on i.
        for (int i = 0; i < titles.length; i++) {
            MenuButton levelCells[][] = grid.cells;

            // Row index doubles as page number, so row 2 covers titles 10 to 14.
            for (int row = 0; row < levelCells.length; row++) {
                ArrayList<Widget> items = levelCells[row][0].getChildren();

                int btnIdx = 0;
                for (int j = 0; j < items.size(); j++) {
                    Widget n = items.get(j);
                    if (n instanceof TextButton) {
                        TextButton t = (TextButton) n;
                        t.setText("");
                    }

                    if (n instanceof TextButton) {
                        // Every button is hidden and cleared first, so buttons past the end of
                        // titles end up hidden and blank.
                        n.visible = false;
                    }

                    if (n instanceof TextButton) {
                        if ((row * ITEMS_PER_PAGE) + btnIdx < titles.length) {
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

                        int qIndex = (row * ITEMS_PER_PAGE) + textIdx;
                        if (qIndex < titles.length) {
                            String text = titles[qIndex];

                            // A 15-character title shows as its first 10 characters plus "…".
                            if (titles[qIndex].length() > 11) {
                                text = titles[qIndex].substring(0, 10) + "…";
                            }
                            t.textAlign = 3;
                            t.setText(text);
                        }

                        textIdx++;
                    }
                }

            }
        }

        // Runs after the cells are filled; page is 0 unless setPage changed it.
        grid.setCurrentPage(page);
    }

    @Override
    public final void update() {
    }

    /**
     * action receives the raw action, and index receives the global item index.
     */
    public abstract void openItem(int action, int index);

    @Override
    public final void handleAction(int action, int index) {
        // Global index = current page * 5 + index within the page, so page 3, index 2 gives
        // item 17.
        openItem(action, grid.getCurrentPage() * ITEMS_PER_PAGE + index);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void release() {
    }
}
