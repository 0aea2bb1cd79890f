package app.game.quiz;

import app.core.GameContext;
import app.menu.MenuScreen;
import app.ui.Cell;
import app.ui.Display;
import app.ui.Grid;
import app.ui.ImageNode;
import app.ui.Layout;
import app.ui.LayoutGroup;
import app.ui.Node;
import app.service.ImageCache;
import app.util.RandomUtil;
import java.util.ArrayList;

public final class LevelMapScene extends MenuScreen {
	public static int pendingLevel;

	private Grid missionGrid;
	/**
	 * 25 entries per page. The grid is resized for 2*25 = 50 missions.
	 */
	private int levelCount=25;
	public static int passedCount = 0;
	public static int levelStars[] = new int[3];
	public static final int STAR_SLOTS = 3;
	private int currentPage;

	private void setupGrid(LayoutGroup select) {
		for (int i1 = 0; i1 < select.children.size(); i1++) {
			if (select.children.get(i1) instanceof Grid) {
				missionGrid = (Grid) select.children.get(i1);
			}
		}

		// A Grid must be among the children or this throws. If there are several, the last one
		// found is used.
		missionGrid.resize(2*levelCount, levelCount);
		missionGrid.setCurrentPage(currentPage);

		Cell missionCells[][] = missionGrid.cells;

		for (int i = 0; i < missionCells.length; i++) {
			ArrayList<Node> missionGroups = missionCells[i][0].getChildren();

			System.out.println("currentMission~~~" + GameContext.instance.progress.getCurrentLevel());

			// Each row cell must have at least levelCount children, or get(j) throws.
			for (int j = 0; j < levelCount; j++) {
				Node g = missionGroups.get(j);

				if (g instanceof Cell) {
					fillLevel((Cell) g, i, j);
				}
			}
		}
	}

	private void fillPage(Cell select, int level) {
		ArrayList<Node> missionGroups = select.getChildren();

		System.out.println("currentMission~~~" + GameContext.instance.progress.getCurrentLevel());

		for (int i = 0; i < levelCount; i++) {
			Node g = missionGroups.get(i);

			if (g instanceof Cell) {
				fillLevel((Cell) g, level, i);
			}
		}
	}

	private void fillLevel(Cell widget, int level, int index) {
		ArrayList<Node> children = widget.getChildren();
		// Global mission = 25 * page + index. For example, page 1, index 3 gives mission 28,
		// labelled "29".
		int mission = levelCount * level + index;

		if (mission < 2*levelCount) {

			for (int i = 0; i < children.size(); i++) {
				Node c = children.get(i);
				if (c instanceof Display) {
					// Missions 0–8 get a leading zero, giving "01" to "09".
					if (mission < 9) {
						((Display) c).setText((Object) ("0" + (mission + 1)));
					} else {
						((Display) c).setText((Object) ((mission + 1) + ""));
					}
				}

				if (c instanceof ImageNode) {
					// Only missions below the current level get this image. Other cells keep
					// whatever image they already had.
					if (mission < GameContext.instance.progress.getCurrentLevel()) {
						((ImageNode) c).setImage(ImageCache.getInstance().load("/g/img/g25.png"));
					}
				}
			}
		}
	}

	@Override
	public final void init(Layout state) {
		// Re-picked on every init.
		levelStars = RandomUtil.pickRandomIndices(5, STAR_SLOTS);

		Display img = (Display) state.get(20);
		Display text1 = (Display) state.get(22);

		Display tv_level_max = (Display) state.get(40);
		tv_level_max.setText(GameContext.instance.progress.getMaxLevel());

		GameUtil.showLevelImage(img, text1, 0);

		LayoutGroup group = (LayoutGroup) state;
		setupGrid(group);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void handleAction(int action, int index) {
		GameUtil.onCommand(action);
		switch (action) {
		case 7:
			navigator.switchTo(-2);
			break;

		case 6:
			navigator.switchTo(-1);
			break;

		case 2:
			navigator.switchTo(-9);
			break;
		case 5:
			currentPage = missionGrid.getCurrentPage();

			// 关卡的全局序号 = 页码 * 每页数量 + 页内下标
			if (currentPage * levelCount + index < GameContext.instance.progress.getCurrentLevel()) {
				// Only missions below the current level open. The picked mission then becomes the
				// current level.
				pendingLevel = 3;
				
				GameContext.instance.progress.setCurrentLevel(currentPage * levelCount + index);
				
				navigator.switchTo(-7);
			} else {
				if (currentPage * levelCount + index >= GameContext.instance.progress.getCurrentLevel()) {
					GameContext.instance.showMessage("请先完成前面的关卡");
				}
			}
			break;
		}
	}

	@Override
	public final void reset() {
	}

	@Override
	public final void release() {
	}
}
