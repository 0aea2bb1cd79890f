package app.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.GameTest;
import app.core.Game;
import app.core.SoundManager;
import app.core.TouchEvent;
import app.widget.ButtonList;
import app.widget.TextButton;

/** a/one.txt: a message, a picture, a message on black, then a focus on the start button. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideTest extends GameTest {
	private static int menuId() {
		return Game.instance.getCurrentScene().parentId;
	}

	private static String firstListItem() {
		return ((TextButton) ((ButtonList) Game.instance.getCurrentScene().findWidget(3)).getPageCell().findWidget(64)).text;
	}

	@Test
	public void theMainGuideTakesATapPerRowThenTheMenusWorkAsBefore() {
		start();
		// a tap on the start button only dismisses the message, closes the picture, dismisses the message
		for (int i = 0; i < 3; i++) {
			assertNull(ScriptManager.getInstance().getFocusNode());
			tap(400, 210);
			assertEquals(-9, menuId());
		}
		assertNotNull(ScriptManager.getInstance().getFocusNode());
		tap(400, 210);
		assertEquals(-3, menuId());
		tap(580, 435);
		tap(400, 290);
		assertEquals(-4, menuId());
	}

	@Test
	public void theFocusFramesTheStartButtonAndConsumesTouchesOutsideIt() {
		start();
		tap(400, 240);
		tap(418, 336);
		// the message on black is centred
		Bitmap message = shot();
		int left = 800, right = 0;
		for (int x = 0; x < 800; x++) {
			for (int y = 230; y < 290; y++) {
				if (message.getPixel(x, y) != Color.BLACK) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		assertEquals(400, (left + right) / 2, 10);
		tap(400, 240);
		// the start button shows through the dimmed screen, a frame on each of its corners
		Bitmap dimmed = shot();
		assertNotEquals(Color.BLACK, dimmed.getPixel(330, 225));
		assertEquals(dimmed.getPixel(300, 180), dimmed.getPixel(500, 240));
		assertNotEquals(dimmed.getPixel(250, 180), dimmed.getPixel(300, 180));
		FocusNode focus = ScriptManager.getInstance().getFocusNode();
		assertEquals(1, focus.handleTouch(new TouchEvent(1, 300, 180)));
		assertEquals(1, focus.handleTouch(new TouchEvent(1, 499, 239)));
		assertEquals(0, focus.handleTouch(new TouchEvent(1, 299, 210)));
		assertEquals(0, focus.handleTouch(new TouchEvent(1, 400, 240)));
		tap(400, 290);
		tap(750, 50);
		assertEquals(-9, menuId());
		assertTrue(SoundManager.getInstance().isPlaying());
		tap(400, 210);
		assertEquals(-3, menuId());
		assertTrue(focus.finished);
		assertNull(ScriptManager.getInstance().getFocusNode());
	}

	@Test
	public void theSectionGuideRunsOnTheSectionListsFirstShowingOnly() {
		RuntimeEnvironment.getApplication().getSharedPreferences("hrpwy", 0).edit()
				.putBoolean(GameState.MAIN_GUIDE, false).commit();
		start();
		tap(400, 210);
		tap(220, 435);
		// the message and the picture take the taps on the third section
		tap(400, 240);
		tap(400, 240);
		assertEquals("第1节", firstListItem());
		tap(400, 440);
		tap(220, 435);
		tap(400, 240);
		assertNotEquals("第1节", firstListItem());
	}

	@Test
	public void aFinishedGuideIsNotShownAgainAfterARestart() {
		start();
		tap(400, 240);
		tap(418, 336);
		tap(400, 240);
		tap(400, 210);
		restart();
		tap(400, 290);
		assertEquals(-4, menuId());
	}
}
