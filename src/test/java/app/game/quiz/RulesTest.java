/*
 * Checks the rules a level rests on, starting from the main menu with the guides skipped: the
 * counts that pass or fail, the time limit, the hint's coin cost, which map cells open, and the
 * last stage. It uses LevelTest's static helpers on the shared game, so the start() in
 * seenGuides() must run first.
 */
package app.game.quiz;

import static app.game.quiz.LevelTest.answer;
import static app.game.quiz.LevelTest.choose;
import static app.game.quiz.LevelTest.dialog;
import static app.game.quiz.LevelTest.img;
import static app.game.quiz.LevelTest.prompt;
import static app.game.quiz.LevelTest.save;
import static app.game.quiz.LevelTest.scene;
import static app.game.quiz.LevelTest.text;
import static app.game.quiz.LevelTest.unlockTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.GameTest;

/** The rules a level rests on; taps as LevelTest describes. */
public class RulesTest extends GameTest {
	@Before
	public void seenGuides() {
		skipGuides();
		start();
	}

	@Test
	public void twoRightOfThreePassAndTheSecondMistakeFails() {
		tap(400, 210);
		// '+' is a right answer and '-' a wrong one: "+-+" and "-++" pass with image g49, "+--"
		// fails on its second mistake with g46, and the right button returns to the map each time.
		for (String play : new String[] { "+-+", "-++", "+--" }) {
			tap(200, 108);
			for (char c : play.toCharArray()) {
				assertEquals(0, dialog());
				choose(c == '+');
			}
			assertSame(img(play.endsWith("-") ? "g46" : "g49"), prompt(1));
			tap(540, 315);
		}
	}

	@Test
	public void runningOutOfTimeFailsTheLevelButNotAPassedOne() {
		tap(400, 210);
		tap(200, 108);
		idle(99);
		assertEquals(0, dialog());
		// There is no prompt at 99 s but a failed one by 106 s, so the time limit falls between
		// the two.
		idle(7);
		assertSame(img("g46"), prompt(1));
		tap(260, 315);
		choose(true);
		choose(true);
		// After a pass, 110 s more still leave the passed prompt showing.
		idle(110);
		assertSame(img("g49"), prompt(1));
	}

	@Test
	public void theHintNeedsTenCoins() {
		tap(400, 210);
		tap(200, 108);
		// 9 coins is one short of the hint's price.
		save().setCoinBalance(9);
		tap(700, 95);
		tap(300, 315);
		assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
		assertEquals(0, dialog());
		assertEquals(9, save().getCoinBalance());
		assertFalse(text(45).contains("&0xFF0000&"));
		save().setCoinBalance(10);
		String a = answer();
		tap(700, 95);
		tap(300, 315);
		assertEquals(0, save().getCoinBalance());
		assertTrue(text(45).contains("&0xFF0000&" + a));
	}

	@Test
	public void onlyLevelsBelowTheUnlockedStageOpenOnEitherPage() {
		unlockTo(27);
		tap(400, 210);
		drag(600, 200, 240);
		// Page 1's third cell is level 28 (j = 27 gives x = 200 + 2 * 100), which is beyond
		// unlocked 27.
		tap(400, 108);
		assertEquals("请先完成前面的关卡", ShadowToast.getTextOfLatestToast());
		assertEquals(-3, scene().parentId);
		assertEquals(25, save().getCurrentStage());
		// Level 27 opens and sets the current stage to 26 without changing the unlocked stage.
		tap(300, 108);
		assertEquals("关卡27", text(29));
		assertEquals(26, save().getCurrentStage());
		assertEquals(27, save().getUnlockedStage());
	}

	@Test
	public void passingTheLastStageTellsAllArePassedAndOpensTheMap() {
		unlockTo(50);
		tap(400, 210);
		drag(600, 200, 240);
		// Level 50 is page 1's last cell: index 24 gives (200 + 4 * 100, 108 + 4 * 64).
		tap(600, 364);
		assertEquals("关卡50", text(29));
		choose(true);
		choose(true);
		tap(260, 315);
		assertEquals("恭喜你通过了全部关卡！", ShadowToast.getTextOfLatestToast());
		assertEquals(-3, scene().parentId);
		assertEquals(0, dialog());
		// The unlocked stage stays at 50 and the current stage at 49, since no stage comes after
		// 50.
		assertEquals(50, save().getUnlockedStage());
		assertEquals(49, save().getCurrentStage());
	}
}
