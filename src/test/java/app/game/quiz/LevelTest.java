/*
 * Drives the quiz levels by tapping as a player does, and checks map paging and locking, round
 * counters, scoring, hints, pause and saved progress. The static helpers all read the shared
 * Game.instance. answer() recovers the blanked line by matching widget 45's text against every
 * lesson page and keeps the matched page in poem. The one-argument choose() calls answer(), so it
 * only works while a round scene is current. seenGuides() runs before each test, so no guide takes
 * the first taps.
 */
package app.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.GameTest;
import app.core.Game;
import app.graphics.Image;
import app.lessons.LessonRepository;
import app.model.Page;
import app.model.SaveData;
import app.service.ImageCache;
import app.widget.ButtonList;
import app.widget.TextButton;
import app.widget.TextPanel;
import app.widget.WidgetContainer;

/**
 * Plays levels as a player does, tapping the layouts of tools/make_assets.py: start (400, 210),
 * the map's level j (200 + j % 5 * 100, 108 + j / 5 * 64), choice k (295 + k % 2 * 210,
 * 305 + k / 2 * 65), hint (700, 95), pause (700, 165), back (700, 435), the pause's resume, map
 * and shop (400, 185|255|325), the prompt's and -6's left (260|300, 315) and right (540|500, 315).
 * Its static helpers serve RulesTest too.
 */
public class LevelTest extends GameTest {
	/** The poem of the round answer() read last. */
	static Page poem;

	static SaveData save() {
		return Game.instance.saveData;
	}

	static WidgetContainer scene() {
		return Game.instance.getCurrentScene();
	}

	/**
	 * Gives 0 when no dialog is open, which stays distinct from the dialog ids seen here (-6, -8,
	 * -10).
	 */
	static int dialog() {
		return Game.instance.dialog == null ? 0 : Game.instance.dialog.parentId;
	}

	static String text(int id) {
		return ((TextPanel) scene().findWidget(id)).text;
	}

	static Image img(String name) {
		return ImageCache.getInstance().load("/g/img/" + name + ".png");
	}

	/** The picture of the prompt -8: its title (1) or its left button (9). */
	static Image prompt(int id) {
		return ((TextButton) Game.instance.dialog.findWidget(id)).normalImage;
	}

	/** The player has seen the guides. */
	@Before
	public void seenGuides() {
		skipGuides();
	}

	/** Starts the game and opens the map. */
	void map() {
		start();
		tap(400, 210);
	}

	/** Unlocks the stages below stage as passing them does. */
	static void unlockTo(int stage) {
		// Each pass sets the current stage one below the unlocked one and then unlocks the next,
		// so unlockTo(27) ends with unlocked 27 and current 25, as RulesTest checks.
		while (save().getUnlockedStage() < stage) {
			save().setCurrentStage(save().getUnlockedStage() - 1);
			save().unlockNextStage();
		}
	}

	/** The blanked line: the a/s.p poem whose lines, that one left empty, make widget 45's text. */
	static String answer() {
		String shown = text(45);
		// The -1 limit keeps trailing empty strings, so "x##z#" splits into x, "", z, "" and blank
		// is 1.
		int blank = Arrays.asList(shown.split("#", -1)).indexOf("");
		LessonRepository r = LessonRepository.getInstance();
		// Page ids run from 1 to getPageCount() inclusive.
		for (int id = 1; id <= r.getPageCount(); id++) {
			String[] lines = GameUtil.markPunctuation(r.getPage(id).text).split("#");
			// A page with too few lines cannot be the source, so it is skipped rather than indexed
			// out of range.
			if (blank < lines.length) {
				String line = lines[blank];
				lines[blank] = "";
				if (String.join("#", lines).equals(shown)) {
					poem = r.getPage(id);
					// The line's last character is dropped, so a six-character line yields its
					// first five, which is the form the choice buttons are compared against.
					return line.substring(0, line.length() - 1);
				}
			}
		}
		// No page matched, so the shown text goes into the failure message.
		throw new AssertionError(shown);
	}

	/** Taps the choice that shows line a (right) or another one. */
	static String choose(String a, boolean right) {
		// The loop has no upper bound and ends only by tapping a matching choice widget (ids 14,
		// 15 and on).
		for (int k = 0;; k++) {
			// With right false, this taps the first choice whose text differs from a.
			if (((TextButton) scene().findWidget(14 + k)).text.equals(a) == right) {
				// Choices sit in a two-column grid, so k = 3 taps (295 + 210, 305 + 65) = (505,
				// 370).
				tap(295 + k % 2 * 210, 305 + k / 2 * 65);
				return a;
			}
		}
	}

	static String choose(boolean right) {
		return choose(answer(), right);
	}

	@Test
	public void theMapShowsFiftyLevelsOnTwoPagesAndOpensOnlyTheOpenOnes() {
		start();
		unlockTo(3);
		save().setCoinBalance(70);
		tap(400, 210);
		assertEquals(-3, scene().parentId);
		assertEquals("70", text(40));
		ButtonList list = (ButtonList) scene().findWidget(10);
		assertEquals(2, list.cells.length);
		for (int n = 0; n < 50; n++) {
			// Level n + 1 lives on page n / 25 in cell n % 25, so level 27 (n = 26) is page 1,
			// cell 1.
			WidgetContainer cell = (WidgetContainer) list.cells[n / 25][0].getChildren().get(n % 25);
			assertEquals(String.format("%02d", n + 1), ((TextPanel) cell.getChildren().get(1)).text);
			assertEquals(n < 3, ((TextButton) cell.getChildren().get(0)).normalImage == img("g25"));
		}
		// (500, 108) is level 4 (j = 3), which is still locked after unlockTo(3).
		tap(500, 108);
		assertEquals("请先完成前面的关卡", ShadowToast.getTextOfLatestToast());
		assertEquals(-3, scene().parentId);
		// A 400 px left drag turns to page 1, and the right drag back is needed before (300, 108)
		// can hit level 2 on page 0.
		drag(600, 200, 240);
		assertEquals(1, list.getCurrentPage());
		drag(200, 600, 240);
		tap(300, 108);
		assertEquals(-7, scene().parentId);
		assertEquals("关卡2", text(29));
	}

	@Test
	public void aRightAnswerShowsGreenAndScoresAWrongOneCountsAMistakeAndStartsANewRound() {
		map();
		tap(200, 108);
		assertEquals("1/3", text(59));
		assertEquals("100", text(42));
		WidgetContainer round = scene();
		String a = choose(true);
		assertTrue(((TextPanel) round.findWidget(45)).text.contains("&0x00ff00&" + a));
		// The expected score is the matched page's points times ten.
		int score = poem.points * 10;
		assertEquals(score, save().getProgress());
		// The assignment inside the assertion moves round on to the new scene for the next
		// comparison.
		assertNotSame(round, round = scene());
		assertEquals("2/3", text(59));
		choose(false);
		assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
		assertEquals(1, GameState.mistakes);
		assertEquals(1, GameState.lives);
		assertEquals(score, save().getProgress());
		assertNotSame(round, scene());
		assertEquals("3/3", text(59));
		assertEquals(0, dialog());
	}

	@Test
	public void thePassedPromptOpensTheNextStageOrTheMap() {
		map();
		tap(200, 108);
		choose(true);
		choose(true);
		// Two right answers already pass, so the prompt opens before round 3.
		assertEquals(-8, dialog());
		assertSame(img("g49"), prompt(1));
		assertSame(img("g50"), prompt(9));
		// On a passed prompt the left button goes to the next stage, and the right one at 211
		// returns to the map.
		tap(260, 315);
		assertEquals(0, dialog());
		assertEquals("关卡2", text(29));
		assertEquals("1/3", text(59));
		assertEquals(2, save().getUnlockedStage());
		choose(true);
		choose(true);
		tap(540, 315);
		assertEquals(-3, scene().parentId);
		assertEquals(3, save().getUnlockedStage());
	}

	@Test
	public void theFailedPromptRetriesOrReturnsToTheMap() {
		map();
		tap(200, 108);
		choose(false);
		choose(false);
		assertSame(img("g46"), prompt(1));
		assertSame(img("g47"), prompt(9));
		// On a failed prompt the left button replays the same stage from round 1, and the stage
		// stays locked.
		tap(260, 315);
		assertEquals(0, dialog());
		assertEquals(-7, scene().parentId);
		assertEquals("1/3", text(59));
		choose(false);
		choose(false);
		tap(540, 315);
		assertEquals(-3, scene().parentId);
		assertEquals(1, save().getUnlockedStage());
	}

	@Test
	public void theHintSpendsTenCoinsToShowTheLineInRed() {
		map();
		tap(200, 108);
		WidgetContainer round = scene();
		String a = answer();
		tap(700, 95);
		assertEquals(-6, dialog());
		assertTrue(((TextPanel) Game.instance.dialog.findWidget(1)).text.contains("10个金币"));
		// (300, 315) is the hint dialog's left button, which spends coins, while 254 taps its
		// right one and nothing is spent.
		tap(300, 315);
		assertEquals(0, dialog());
		assertEquals(90, save().getCoinBalance());
		assertEquals("90", text(42));
		assertTrue(text(45).contains("&0xFF0000&" + a));
		// The hint keeps the same round and adds no score.
		assertSame(round, scene());
		assertEquals(0, save().getProgress());
		choose(a, true);
		assertEquals("2/3", text(59));
		tap(700, 95);
		tap(500, 315);
		assertEquals(0, dialog());
		assertEquals(90, save().getCoinBalance());
	}

	@Test
	public void pauseStopsTheCountdownAndLeavesForTheMapOrTheShop() {
		map();
		tap(200, 108);
		choose(true);
		tap(700, 165);
		assertEquals(-10, dialog());
		String left = text(46);
		// The countdown in widget 46 must not move while the pause dialog is open, but it must
		// move again after resume.
		idle(5);
		assertEquals(left, text(46));
		tap(400, 185);
		assertEquals(0, dialog());
		idle(3);
		assertNotEquals(left, text(46));
		tap(700, 165);
		// The pause's map button drops the level, so re-entering starts at round 1.
		tap(400, 255);
		assertEquals(-3, scene().parentId);
		tap(200, 108);
		assertEquals("1/3", text(59));
		tap(700, 165);
		tap(400, 325);
		assertEquals(-1, scene().parentId);
		// (400, 430) closes the shop back to the map.
		tap(400, 430);
		tap(200, 108);
		choose(true);
		// The back button also drops the round in progress.
		tap(700, 435);
		assertEquals(-3, scene().parentId);
		tap(200, 108);
		assertEquals("1/3", text(59));
	}

	@Test
	public void progressSurvivesARestart() {
		map();
		tap(200, 108);
		choose(true);
		String a = answer();
		tap(700, 95);
		// Round 2 is answered with a hint (10 coins), and the prompt's left button then starts
		// stage 2, which unlocks it.
		tap(300, 315);
		choose(a, true);
		tap(260, 315);
		int score = save().getProgress();
		assertTrue(score > 0);
		// After restart() the unlocked stage, current stage, score and 90 coins must all read back
		// unchanged.
		restart();
		assertEquals(2, save().getUnlockedStage());
		assertEquals(1, save().getCurrentStage());
		assertEquals(score, save().getProgress());
		assertEquals(90, save().getCoinBalance());
		tap(400, 210);
		tap(300, 108);
		assertEquals("关卡2", text(29));
	}
}
