package app.widget;

import app.graphics.Graphics;

/**
 * A paged list: its template panel is copied once per page, and the shown page is turned by
 * dragging across the list.
 */
public final class ButtonList extends Widget {
	public int direction;
	public int columns;
	public int rows;
	public int spacing;
	public int scrollOffset;
	public int selectedIndex;
	public MenuButton[][] cells = new MenuButton[0][1];
	private MenuButton template;
	private int currentPage;

	public void addButton(MenuButton b) {
		template = b;
	}

	/** Makes ceil(count / perPage) pages, at least one. */
	public void resize(int count, int perPage) {
		int pages = Math.max(1, (count + perPage - 1) / perPage);
		cells = new MenuButton[pages][1];
		for (int p = 0; p < pages; p++) {
			cells[p][0] = (MenuButton) template.copy();
		}
		setCurrentPage(currentPage);
	}

	public void setCurrentPage(int page) {
		currentPage = Math.max(0, Math.min(page, cells.length - 1));
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public MenuButton getPageCell() {
		return cells.length == 0 ? template : cells[currentPage][0];
	}

	@Override
	public void paint(Graphics g) {
		if (getPageCell() != null) {
			getPageCell().paint(g);
		}
	}
}
