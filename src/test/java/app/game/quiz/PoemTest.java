/*
 * Walks the poem browser: the section list, each section's poems, a poem's view and its read-aloud
 * button, plus the speech player's chunking of long text. listen() swaps System.out for a stream
 * that collects every line printed after a speaking prefix, so spoken holds what the speech layer
 * said, in order. restoreOut() puts the original stream back after each test. shown() turns the
 * list's visible page into its page type followed by the visible button texts, so a whole page is
 * compared as one string.
 */
package app.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.GameTest;
import app.core.Game;
import app.core.SoundManager;
import app.menu.MenuFactory;
import app.script.GameState;
import app.service.ImageCache;
import app.service.SpeechPlayer;
import app.widget.ButtonList;
import app.widget.TextButton;
import app.widget.TextPanel;
import app.widget.Widget;

public class PoemTest extends GameTest {
	private static final PrintStream OUT = System.out;
	/** What the speech stand-in printed as spoken. */
	private final List<String> spoken = new ArrayList<String>();

	@Before
	public void listen() {
		// Each test starts with soundOn false, and the read-aloud test checks it is still false
		// after leaving the poem.
		SoundForm.soundOn = false;
		System.setOut(new PrintStream(OUT, true) {
			@Override
			public void println(String s) {
				if (s.startsWith("SpeechSynthesizer: speaking ")) {
					// 28 is the length of the prefix, so only the spoken text is kept.
					spoken.add(s.substring(28));
				}
				// Each line is still passed on, so normal output keeps appearing.
				super.println(s);
			}
		});
	}

	@After
	public void restoreOut() {
		System.setOut(OUT);
	}

	/** The shown list page's words, and the list's page type. */
	private static String shown() {
		StringBuilder s = new StringBuilder().append(MenuFactory.instance.pageType);
		for (Widget w : ((ButtonList) Game.instance.getCurrentScene().findWidget(3)).getPageCell().getChildren()) {
			// Hidden buttons are skipped, so a short page lists only its visible items.
			if (w instanceof TextButton && w.visible) {
				s.append(',').append(((TextButton) w).text);
			}
		}
		return s.toString();
	}

	private static String text(int id) {
		return ((TextPanel) Game.instance.getCurrentScene().findWidget(id)).text;
	}

	/** Main menu -> map -> section list. */
	private void sections() {
		start();
		tap(400, 210);
		tap(220, 435);
	}

	@Test
	public void mapButton7ListsTheSectionsFiveAPageWithTheGuideOnTheFirstVisitOnly() {
		// Only the main guide's flag is written, so the section list's own guide still runs on its
		// first visit.
		RuntimeEnvironment.getApplication().getSharedPreferences("hrpwy", 0).edit().putBoolean(GameState.MAIN_GUIDE, false).commit();
		sections();
		assertEquals("0,第1节,第2节,第3节,第4节,第5节", shown());
		tap(400, 104); // taken by the guide's words
		tap(400, 240); // and its picture
		assertEquals("0,第1节,第2节,第3节,第4节,第5节", shown());
		// Each 300 px left drag turns one page of five sections.
		drag(550, 250, 240);
		assertEquals("0,第6节,第7节,第8节,第9节,第10节", shown());
		drag(550, 250, 240);
		assertEquals("0,第11节,第12节,第13节,第14节,第15节", shown());
		tap(400, 440);
		tap(220, 435);
		// With the guide now gone, the tap on row one opens section 1's poems (page type 1).
		tap(400, 104);
		assertEquals("1,婕妤春怨,送王司直,山馆,归渡洛水,巫山高", shown());
	}

	@Test
	public void aSectionListsItsFivePoemsAndBackReturnsToTheSectionsThenTheMap() {
		skipGuides();
		sections();
		tap(400, 172);
		assertEquals("1,送陆鸿渐栖霞寺采茶,静夜思,春晓,登鹳雀楼,江雪", shown());
		tap(400, 440);
		assertEquals("0,第1节,第2节,第3节,第4节,第5节", shown());
		tap(400, 440);
		assertEquals(-3, Game.instance.getCurrentScene().parentId);
	}

	@Test
	public void aPoemShowsTitleAuthorAndTextBrokenAfterEachMarkAndBackReturnsToItsList() {
		skipGuides();
		sections();
		tap(400, 104);
		tap(400, 172);
		assertEquals(-5, Game.instance.getCurrentScene().parentId);
		assertEquals("送王司直", text(37));
		assertEquals("皇甫冉", text(8));
		assertEquals("西塞云山远，#东风道路长。#人心胜潮水，#相送过浔阳。#", text(4));
		tap(400, 440);
		assertEquals("1,婕妤春怨,送王司直,山馆,归渡洛水,巫山高", shown());
	}

	@Test
	public void button8ReadsThePoemOnceWithTheMusicPausedUntilASecondTapOrLeaving() {
		skipGuides();
		sections();
		tap(400, 104);
		// The second tap opens the first poem of section 1.
		tap(400, 104);
		SoundManager music = SoundManager.getInstance();
		assertTrue(music.isPlaying());
		tap(730, 138);
		// The spoken text is the author, a comma, the title, a comma, then the poem with its '#'
		// marks removed.
		assertEquals(Arrays.asList("皇甫冉,婕妤春怨,花枝出建章，凤管发昭阳。借问承恩者，双蛾几许长。"), spoken);
		assertFalse(music.isPlaying());
		TextButton icon = (TextButton) Game.instance.getCurrentScene().findWidget(38);
		assertSame(ImageCache.getInstance().load("/g/img/g36.png"), icon.normalImage);
		// Twenty idle seconds must not start the speech a second time.
		idle(20);
		assertEquals(1, spoken.size()); // the speech has ended, not started over
		tap(730, 138);
		assertSame(ImageCache.getInstance().load("/g/img/g35.png"), icon.normalImage);
		assertTrue(music.isPlaying());
		// A third tap pauses the music again, and leaving the poem resumes it without turning
		// soundOn on.
		tap(730, 138);
		assertFalse(music.isPlaying());
		tap(400, 440);
		assertTrue(music.isPlaying());
		assertFalse(SoundForm.soundOn);
	}

	@Test
	public void aTitleOver11CharsShowsItsFirst10AndAnEllipsisAndTheLongestPoemShowsWhole() {
		skipGuides();
		sections();
		drag(550, 250, 240);
		drag(550, 250, 240);
		tap(400, 376);
		assertEquals("1,下终南山过斛斯山人宿…,同从弟南斋玩月忆山阴…,秋日登吴公台上寺远眺,和晋陵陆丞早春游望,行军九日思长安故园", shown());
		tap(400, 104); // the longest poem's view shows all its lines
		TextPanel poem = (TextPanel) Game.instance.getCurrentScene().findWidget(4);
		assertEquals(14, poem.text.split("#").length);
		// Fourteen lines at the panel's line height must fit in its height, so no line is cut off.
		assertTrue(14 * poem.getLineHeight() <= poem.height);
	}

	@Test
	public void aTextOver500CharsIsSpokenIn500CharChunksUntilItsEndOrAStop() {
		// 6 characters repeated 200 times gives 1200, which is spoken as 0 to 500, 500 to 1000 and
		// a 200-character tail.
		String text = "床前明月光，".repeat(200);
		SpeechPlayer player = SpeechPlayer.getInstance();
		player.initialize(RuntimeEnvironment.getApplication());
		player.speak(text);
		idle(300);
		assertEquals(Arrays.asList(text.substring(0, 500), text.substring(500, 1000), text.substring(1000)), spoken);
		player.speak(text);
		idle(80);
		// as SoundForm's second tap does
		player.initialize(RuntimeEnvironment.getApplication());
		player.stop();
		idle(300);
		// The first run gives 3 chunks and the second gives 2 before stop(), so 5 means the third
		// chunk of the second run was never spoken.
		assertEquals(5, spoken.size());
	}
}
