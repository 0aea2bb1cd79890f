/*
 * Exercises the main menu on a start with the guides skipped: start, help, exit, the sound toggle
 * and its persistence across restarts, and the animated change of scene. Native graphics mode
 * makes painting and screenshots produce real pixels, which the animation test compares.
 */
package app.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import app.GameTest;
import app.core.Game;
import app.core.SoundManager;
import app.graphics.Graphics;
import app.service.ImageCache;
import app.service.Tools;
import app.widget.TextButton;
import app.widget.TextPanel;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest extends GameTest {
	private static int menuId() {
		return Game.instance.getCurrentScene().parentId;
	}

	/** The music plays, and the sound button shows g45, exactly when sound is on. */
	private static void assertSound(boolean on) {
		assertEquals(on, SoundManager.getInstance().isPlaying());
		assertSame(ImageCache.getInstance().load(on ? "/g/img/g45.png" : "/g/img/g44.png"),
				((TextButton) Game.instance.getCurrentScene().findWidget(14)).normalImage);
	}

	@Test
	public void startOpensTheMap() {
		skipGuides();
		start();
		tap(400, 210);
		assertEquals(-3, menuId());
	}

	@Test
	public void helpShowsTheIntroductionBrokenAtEachHashAndBackReturns() {
		skipGuides();
		start();
		tap(400, 290);
		assertEquals(-4, menuId());
		TextPanel info = (TextPanel) Game.instance.getCurrentScene().findWidget(2);
		List<String> lines = new ArrayList<>();
		// This Canvas subclass records every drawText string, so the test sees how the panel
		// breaks its text without reading any pixels.
		info.paint(new Graphics(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String s, float x, float y, Paint p) {
				lines.add(s);
			}
		}));
		// The joined lines equal the text minus every '#', so the marks only break lines and no
		// characters are lost or added.
		assertEquals(info.text.replace("#", ""), String.join("", lines));
		// an empty first line, then the introduction's three paragraphs, each on a new line
		assertEquals("", lines.get(0));
		assertEquals(3, lines.stream().filter(l -> l.startsWith("  ")).count());
		tap(400, 440);
		assertEquals(-9, menuId());
	}

	@Test
	public void exitSavesAndFinishes() {
		skipGuides();
		// start() returns the game, so the balance is set before the exit tap, and 389 reads the
		// save file back to show that exit wrote it.
		start().saveData.setCoinBalance(55);
		tap(400, 370);
		assertTrue(controller.get().isFinishing());
		assertEquals(55, Tools.loadSaveData().getCoinBalance());
	}

	@Test
	public void musicPlaysFromLaunchAndTheSoundButtonSwitchesItOffAndOn() {
		skipGuides();
		start();
		assertSound(true);
		tap(750, 50);
		assertSound(false);
		tap(750, 50);
		assertSound(true);
	}

	@Test
	public void theSoundChoiceIsKeptAcrossARestart() {
		skipGuides();
		start();
		tap(750, 50);
		restart();
		assertSound(false);
		tap(750, 50);
		restart();
		assertSound(true);
	}

	@Test
	public void aChangeOfFormIsAnimatedAndSettlesOnTheNewScreen() {
		skipGuides();
		start();
		Bitmap before = shot();
		touch(MotionEvent.ACTION_DOWN, 400, 210);
		touch(MotionEvent.ACTION_UP, 400, 210);
		// 0.15 s into the change, the screen must differ from both the old and the final scene,
		// and 0.2 s more must change nothing, so the animation is over by 1.15 s.
		idle(0.15);
		Bitmap during = shot();
		idle(1);
		Bitmap after = shot();
		assertFalse(during.sameAs(before));
		assertFalse(during.sameAs(after));
		idle(0.2);
		assertTrue(shot().sameAs(after));
	}
}
