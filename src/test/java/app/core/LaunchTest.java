/*
 * Starts the game and checks that the main menu (scene id -9) opens with no dialog, checks its
 * menu buttons' action ids, and checks the sound button's image.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.GameTest;
import app.service.ImageCache;
import app.widget.MenuButton;
import app.widget.TextButton;
import app.widget.WidgetContainer;

public class LaunchTest extends GameTest {
	@Test
	public void startOpensTheMainMenuWithItsButtonsAndTheSoundImage() {
		Game game = start();
		WidgetContainer menu = game.getCurrentScene();
		assertEquals(-9, menu.parentId);
		assertNull(game.dialog);
		int[][] buttons = { { 3, 16 }, { 6, 17 }, { 8, 18 } };
		for (int[] b : buttons) {
			// Each pair is a widget id and an action index, so widget 3 must hold 16 << 8 = 4096.
			assertEquals(b[1] << 8, ((MenuButton) menu.findWidget(b[0])).actionId);
		}
		assertSame(ImageCache.getInstance().load("/g/img/g45.png"), ((TextButton) menu.findWidget(14)).normalImage);
	}
}
