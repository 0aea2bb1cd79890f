/*
 * Opens the coin shop from the map or from the pause dialog, then checks the pack grid, its
 * labels, and what a purchase does to the balance and the save file. sends() taps a cell and looks
 * for message 4 on the activity's handler before idling, while the message is still queued.
 * GameInterface.setPaidForTest decides whether a purchase succeeds, and unpaid() resets it after
 * each test so a paid state cannot carry over.
 */
package app.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;

import cn.cmgame.billing.api.GameInterface;
import com.hrpwy.HRPWYActivity;
import com.welralia.HRPPayListener;

import app.GameTest;
import app.core.Game;
import app.service.Tools;
import app.widget.ButtonList;
import app.widget.TextPanel;

public class ShopTest extends GameTest {
	/** Amount and price label ids of the six cells of a page. */
	private static final int[][] LABELS = { { 6, 7 }, { 61, 67 }, { 49, 50 }, { 52, 53 }, { 55, 56 }, { 58, 59 } };

	@After
	public void unpaid() {
		GameInterface.setPaidForTest(false);
	}

	/** Starts the game and opens the shop with map button 6. */
	private Game openShop() {
		skipGuides();
		Game game = start();
		tap(400, 210);
		tap(400, 435);
		assertEquals(-1, game.getCurrentScene().parentId);
		return game;
	}

	private static String text(int id) {
		return ((TextPanel) Game.instance.getCurrentScene().findWidget(id)).text;
	}

	private static String cell(int k, int label) {
		ButtonList grid = (ButtonList) Game.instance.getCurrentScene().findWidget(2);
		// Labels are looked up in the visible page's cell, so k runs 0 to 5 within that page.
		return ((TextPanel) grid.getPageCell().findWidget(LABELS[k][label])).text;
	}

	/** Taps the cell at (x, y) and tells whether it sent message 4 with this code. */
	private static boolean sends(String code, int x, int y) {
		Handler h = HRPWYActivity.instance.handler;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// A null code accepts any message 4, and otherwise the message must carry an object equal
		// to the code.
		boolean sent = code == null ? h.hasMessages(4) : h.hasEqualMessages(4, code);
		idle(0.35);
		return sent;
	}

	@Test
	public void shopShowsThePacksSixAPageAndTheBalanceAndClosesToTheMap() {
		skipGuides();
		Game game = start();
		game.saveData.setCoinBalance(250);
		tap(400, 210);
		tap(200, 108);
		tap(700, 165);
		tap(400, 325);
		assertEquals(-1, game.getCurrentScene().parentId);
		assertEquals("250", text(32));
		for (int i = 0; i < 36; i++) {
			// Cell i shows CoinShop.coinPrices[i] and the price label i (0.1 for cell 0), and
			// cells 31 to 35 are blank, so 31 packs fill six pages.
			String amount = i < 31 ? "" + CoinShop.coinPrices[i] : "";
			assertEquals(amount, cell(i % 6, 0));
			assertEquals(i == 0 ? "0.1" : i < 31 ? "" + i : "", cell(i % 6, 1));
			// After each page's sixth cell, a left drag moves to the next page.
			if (i % 6 == 5) {
				drag(600, 400, 200);
			}
		}
		drag(400, 600, 200);
		assertEquals("816", cell(0, 0));
		tap(400, 430);
		assertEquals(-3, game.getCurrentScene().parentId);
	}

	@Test
	public void unpaidAnswerKeepsTheBalance() {
		Game game = openShop();
		// Unpaid, the tap still sends message 4, but the balance stays at the starting 100.
		assertTrue(sends(null, 215, 150));
		assertEquals(100, game.saveData.getCoinBalance());
		assertEquals("100", text(32));
	}

	@Test
	public void paidAnswerAddsThePackToBalanceLabelAndSaveFile() {
		Game game = openShop();
		GameInterface.setPaidForTest(true);
		tap(400, 150);
		// The new balance must reach the save data, the label and the save file alike.
		assertEquals(111, game.saveData.getCoinBalance());
		assertEquals("111", text(32));
		assertEquals(111, Tools.loadSaveData().getCoinBalance());
	}

	@Test
	public void packs1And10And31SendTheirThreeDigitCodes() {
		Game game = openShop();
		GameInterface.setPaidForTest(true);
		assertTrue(sends("001", 215, 150));
		assertEquals(101, game.saveData.getCoinBalance());
		drag(600, 400, 200);
		// The balance grows by 1, then 115, then 1200, and each code is three digits with leading
		// zeros.
		assertTrue(sends("010", 215, 310));
		assertEquals(216, game.saveData.getCoinBalance());
		// Four more drags plus the one at 829 reach page 6, whose first cell is pack 31.
		for (int p = 0; p < 4; p++) {
			drag(600, 400, 200);
		}
		assertTrue(sends("031", 215, 150));
		assertEquals(1416, game.saveData.getCoinBalance());
	}

	@Test
	public void blankCellPastTheLastPackSendsNothing() {
		Game game = openShop();
		GameInterface.setPaidForTest(true);
		// Seven drags are more than the five pages after the first, and both tapped cells lie past
		// the last pack.
		for (int p = 0; p < 7; p++) {
			drag(600, 400, 200);
		}
		assertFalse(sends(null, 400, 150));
		assertFalse(sends(null, 585, 310));
		assertEquals(100, game.saveData.getCoinBalance());
	}

	@Test
	public void billIdsThatCoinIndexRejectsAddNothing() {
		Game game = openShop();
		HRPPayListener listener = new HRPPayListener();
		for (String id : new String[] { null, "x", "0x", "000", "032" }) {
			// Result 1 with a null, malformed or out-of-range id adds nothing, and result 2 adds
			// nothing even with a valid id.
			listener.onResult(1, id, null);
		}
		listener.onResult(2, "001", null);
		assertEquals(100, game.saveData.getCoinBalance());
	}
}
