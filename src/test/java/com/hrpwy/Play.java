/*
 * Starts HRPWYActivity under Robolectric and handles the space-separated entries of the taps
 * property in order, each either a restart or a tap sent to Game.instance as a down and an up
 * event. Points on the 800 by 480 design grid are scaled to the game's real size. After the start
 * and after each entry the main looper runs one second of fake time, and show then logs the
 * visible words and saves the numbered PNG.
 */
package com.hrpwy;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.core.Game;
import app.widget.ButtonList;
import app.widget.TextButton;
import app.widget.TextPanel;
import app.widget.Widget;
import app.widget.WidgetContainer;

/**
 * The start command: runs the game as the host does, taps the design points of -Dtaps="x,y x,y"
 * ("restart" closes the game and starts it again), and after each step prints the open menus with
 * their words and writes target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = { "app" })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		// Every media source reports a 60,000 ms length with no preparation delay, so the players
		// the game opens have media info to prepare with.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		ActivityController<HRPWYActivity> host = Robolectric.buildActivity(HRPWYActivity.class).setup();
		new File("target/screens").mkdirs();
		int step = 0;
		idle();
		show(step++);
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			// An empty or missing property splits to a single empty string, which this skips, so
			// only the first screen is taken.
			if (tap.isEmpty()) {
				continue;
			}
			if (tap.equals("restart")) {
				// The old activity is taken through its full lifecycle before a new one is built,
				// and each tap then reads Game.instance again.
				host.pause().stop().destroy();
				host = Robolectric.buildActivity(HRPWYActivity.class).setup();
				System.out.println("restart");
				idle();
				show(step++);
				continue;
			}
			String[] xy = tap.split(",");
			Game game = Game.instance;
			// For example, tap 400,240 on a 1600 by 960 game becomes 800,480.
			float x = Float.parseFloat(xy[0]) * game.getWidth() / 800, y = Float.parseFloat(xy[1]) * game.getHeight() / 480;
			// A third field moves the down to that x on the same row, so 100,50,300 presses at 300
			// and lifts at 100, as a drag.
			if (xy.length > 2) {
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(xy[2]) * game.getWidth() / 800, y);
			} else {
				touch(MotionEvent.ACTION_DOWN, x, y);
			}
			touch(MotionEvent.ACTION_UP, x, y);
			System.out.println("tap " + tap);
			idle();
			show(step++);
		}
	}

	private static void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		Game.instance.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static void idle() {
		// Runs the tasks already due and those posted with delays of up to one second of fake
		// clock time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void show(int step) throws Exception {
		Game game = Game.instance;
		print("form", game.getCurrentScene());
		print("dialog", game.dialog);
		// This is the latest toast of the whole run, so the same text can print again at later
		// steps.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		Bitmap bmp = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
		game.draw(new Canvas(bmp));
		// The step is zero-padded to two digits, so step 3 writes 03.png.
		try (FileOutputStream out = new FileOutputStream(String.format("target/screens/%02d.png", step))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(String kind, WidgetContainer c) {
		if (c != null) {
			StringBuilder words = new StringBuilder();
			collect(c, words);
			System.out.println(kind + " " + c.parentId + ":" + words);
		}
	}

	private static void collect(WidgetContainer c, StringBuilder words) {
		for (Widget w : c.getChildren()) {
			// An invisible widget is skipped along with everything inside it.
			if (!w.visible) {
				continue;
			}
			String text = w instanceof TextPanel ? ((TextPanel) w).text : w instanceof TextButton ? ((TextButton) w).text : "";
			if (!text.isEmpty()) {
				words.append(" [").append(text).append(']');
			}
			if (w instanceof WidgetContainer || w instanceof ButtonList) {
				// A ButtonList is searched through its page cell, not through its own children.
				collect(w instanceof ButtonList ? ((ButtonList) w).getPageCell() : (WidgetContainer) w, words);
			}
		}
	}
}
