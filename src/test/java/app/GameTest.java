package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.hrpwy.HRPWYActivity;

import app.core.Game;

/**
 * Starts the game as the host does, on the 800 x 480 design screen, and taps it in design pixels.
 * The app's singletons outlive a test, so those that hold a running script or player are dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", instrumentedPackages = { "app" })
public abstract class GameTest {
	protected ActivityController<HRPWYActivity> controller;

	@Before
	public void resetSingletons() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		for (String name : new String[] { "app.script.ScriptManager", "app.core.SoundManager", "app.service.SpeechPlayer" }) {
			java.lang.reflect.Field f = Class.forName(name).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Class<?> state = Class.forName("app.game.quiz.GameState");
		for (String name : new String[] { "lives", "mistakes" }) {
			java.lang.reflect.Field f = state.getDeclaredField(name);
			f.setAccessible(true);
			f.setInt(null, name.equals("lives") ? 3 : 0);
		}
	}

	/** Marks both guides as shown, as after a first run. */
	protected static void skipGuides() {
		RuntimeEnvironment.getApplication().getSharedPreferences("hrpwy", Context.MODE_PRIVATE).edit()
				.putBoolean("main_guide", false).putBoolean("section_guide", false).commit();
	}

	protected Game start() {
		controller = Robolectric.buildActivity(HRPWYActivity.class).setup();
		idle(1);
		return Game.instance;
	}

	/** The screen as the game last drew it. */
	protected static Bitmap shot() {
		Bitmap b = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Game.instance.draw(new Canvas(b));
		return b;
	}

	/** Closes the game as the host does and starts it again. */
	protected Game restart() {
		controller.pause().stop().destroy();
		return start();
	}

	protected static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static void touch(int action, int x, int y) {
		Game game = Game.instance;
		long t = SystemClock.uptimeMillis();
		game.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * game.getWidth() / 800f, y * game.getHeight() / 480f, 0));
	}

	/** A tap at design point (x, y), then a third of a second of frames. */
	protected static void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.35);
	}

	/** A drag from fromX to toX at height y, as a player turns a list's page. */
	protected static void drag(int fromX, int toX, int y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		touch(MotionEvent.ACTION_UP, toX, y);
		idle(0.35);
	}
}
