/*
 * Level selection screen for 50 levels, 25 per page. init refreshes the rank image and the coin
 * panel, then finds the grid and numbers every level cell, giving levels below the unlocked stage
 * an image. Selecting a cell turns page and in-page index into a global level: an unlocked one is
 * stored as the current stage before navigating on, and a locked one shows a toast. The page of
 * the last selection is kept in currentPage for the next init.
 */
package app.game.quiz;

import app.core.Game;
import app.menu.MenuScreen;
import app.widget.ButtonList;
import app.widget.MenuButton;
import app.widget.TextButton;
import app.widget.TextPanel;
import app.widget.Widget;
import app.widget.WidgetContainer;
import app.service.ImageCache;
import app.service.Tools;
import java.util.ArrayList;

public final class LevelMapScene extends MenuScreen {
	public static int pendingLevel;

	private ButtonList missionGrid;
	/**
	 * Cells per page; twice this is the total level count used in resize and fillLevel.
	 */
	private int levelCount=25;
	public static int passedCount = 0;
	public static int levelStars[] = new int[3];
	public static final int STAR_SLOTS = 3;
	private int currentPage;

	private void setupGrid(WidgetContainer container) {
		for (int i1 = 0; i1 < container.getChildren().size(); i1++) {
			if (container.getChildren().get(i1) instanceof ButtonList) {
				missionGrid = (ButtonList) container.getChildren().get(i1);
			}
		}

		// The loop keeps the last ButtonList among the children; 50 and 25 are the total and
		// per-page counts that handleAction's index math relies on.
		missionGrid.resize(2*levelCount, levelCount);
		missionGrid.setCurrentPage(currentPage);

		MenuButton missionCells[][] = missionGrid.cells;

		for (int i = 0; i < missionCells.length; i++) {
			ArrayList<Widget> missionGroups = missionCells[i][0].getChildren();

			System.out.println("currentMission~~~" + Game.instance.saveData.getUnlockedStage());

			for (int j = 0; j < levelCount; j++) {
				Widget g = missionGroups.get(j);

				if (g instanceof MenuButton) {
					fillLevel((MenuButton) g, i, j);
				}
			}
		}
	}

	private void fillPage(MenuButton container, int level) {
		ArrayList<Widget> missionGroups = container.getChildren();

		System.out.println("currentMission~~~" + Game.instance.saveData.getUnlockedStage());

		for (int i = 0; i < levelCount; i++) {
			Widget g = missionGroups.get(i);

			if (g instanceof MenuButton) {
				fillLevel((MenuButton) g, level, i);
			}
		}
	}

	private void fillLevel(MenuButton widget, int level, int index) {
		ArrayList<Widget> children = widget.getChildren();
		// Page 1, index 3 gives mission 28, labelled "29"; missions 0 to 8 get a leading zero, so
		// mission 8 shows "09" and mission 9 shows "10".
		int mission = levelCount * level + index;

		if (mission < 2*levelCount) {

			for (int i = 0; i < children.size(); i++) {
				Widget c = children.get(i);
				if (c instanceof TextPanel) {
					if (mission < 9) {
						((TextPanel) c).setText("0" + (mission + 1));
					} else {
						((TextPanel) c).setText((mission + 1) + "");
					}
				}

				if (c instanceof TextButton) {
					if (mission < Game.instance.saveData.getUnlockedStage()) {
						((TextButton) c).setImage(ImageCache.getInstance().load("/g/img/g25.png"));
					}
				}
			}
		}
	}

	@Override
	public final void init(WidgetContainer state) {
		levelStars = Tools.pickRandomIndices(5, STAR_SLOTS);

		TextPanel levelImage = (TextPanel) state.findWidget(20);
		TextPanel levelText = (TextPanel) state.findWidget(22);

		TextPanel coinLabel = (TextPanel) state.findWidget(40);
		coinLabel.setText(Game.instance.saveData.getCoinBalance());

		GameUtil.showLevelImage(levelImage, levelText, 0);

		setupGrid(state);
	}

	@Override
	public final void update() {
	}

	@Override
	public final void handleAction(int action, int index) {
		// Runs before the switch for every action, so action 6 also reaches
		// Game.instance.navigate(-1) there, in addition to parent.navigate(-1) below.
		GameUtil.onCommand(action);
		switch (action) {
		case 7:
			parent.navigate(-2);
			break;

		case 6:
			parent.navigate(-1);
			break;

		case 2:
			parent.navigate(-9);
			break;
		case 5:
			// Saved so the next init reopens the grid on this page.
			currentPage = missionGrid.getCurrentPage();

			// 关卡的全局序号 = 页码 * 每页数量 + 页内下标
			if (currentPage * levelCount + index < Game.instance.saveData.getUnlockedStage()) {
				pendingLevel = 3;
				
				Game.instance.saveData.setCurrentStage(currentPage * levelCount + index);
				
				parent.navigate(-7);
			} else {
				if (currentPage * levelCount + index >= Game.instance.saveData.getUnlockedStage()) {
					Game.instance.showToast("请先完成前面的关卡");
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
