/*
 * Fill-in-the-blank poem puzzle. init picks a random page, splits its marked text into lines and
 * their trailing punctuation, and blanks the lines listed in order. Each blank gets four choices:
 * the correct line plus pieces of another page. A correct pick colours the line and moves to the
 * next blank; on the last blank it adds points and shows the success prompt or navigates -7. A
 * wrong pick costs a life and a mistake, and the second mistake fails. reset runs each tick to
 * ease scrolling and to count down while state is -1. The callback classes in this package read
 * and write words, slots, suffixes, order, index, state and coinLabel directly.
 */
package app.game.quiz;

import com.hrpwy.HRPWYActivity;

import app.menu.ClickState;
import app.menu.MenuScreen;
import app.model.Page;
import app.service.Tools;
import app.widget.MenuButton;
import app.widget.TextButton;
import app.widget.TextPanel;
import app.widget.Widget;
import app.widget.WidgetContainer;
import app.core.Game;
import app.core.SoundManager;

import java.util.Arrays;

public final class WordPuzzleForm extends MenuScreen {
	/**
	 * Lines without their last character; that character is kept in suffixes at the same index.
	 */
	String[] words;
	/**
	 * Displayed form of each line: empty for a blank, plain text otherwise, or wrapped in colour
	 * markers once answered or revealed.
	 */
	String[] slots;
	String[] suffixes;
	/**
	 * Sorted line indices that are blanked; index walks through this array.
	 */
	int[] order;
	private Page poem;
	private String answer;
	private String displayText;
	private String pendingText = "";
	/**
	 * Seconds left: set to 100 by resetTimer and decremented once per second in reset.
	 */
	private int countdown;
	private long lastTickTime;
	private String[] choices = new String[CHOICE_COUNT];
	private static final int CHOICE_COUNT = 4;
	private MenuButton hintButton;
	private TextPanel timerLabel;
	private static final int SCROLL_STEP = 20;
	/**
	 * Zero means no scroll is pending, so a target of exactly 0 is never animated.
	 */
	private int scrollTarget = 0;
	int index = 0;
	/**
	 * -1 lets the countdown run; 1 stops it while a prompt or the result screen is shown.
	 */
	int state = -1;
	private TextPanel poemText;
	TextPanel coinLabel;
	
	private void resetTimer() {
		countdown = 100;
		lastTickTime = System.currentTimeMillis();
		timerLabel.textAlign = 1;
		timerLabel.setText(countdown + "");
		timerLabel.setText("");
		// Sorting makes the blanks come up in line order, which suits the forward-only scrolling
		// in reset.
		order = Tools.pickRandomIndices(words.length, 1);
		Arrays.sort(order);
	}

	private void loadChoices(int index) {
		String chars = "";
		chars += words[index] + ",";
		Page stuffPoem = lessons.randomPageExcept(poem.id);
		chars += GameUtil.stripPunctuation(stuffPoem.text);

		String[] pool = new String[CHOICE_COUNT];
		for (int i = 0; i < CHOICE_COUNT; i++)
			pool[i] = chars.substring(0, chars.length() - 2).split(",")[i];

		int[] sel = Tools.pickRandomIndices(CHOICE_COUNT, CHOICE_COUNT);
		for (int i = 0; i < choices.length; i++)
			choices[i] = pool[sel[i]];
	}

	private void revealSlot(int idx, String word) {
		slots[idx] = "&0x00ff00&" + word + suffixes[idx] + "&0xf9e9ce&";
		pendingText = "";
		refreshSlots();
		if (index == order.length - 1) {
			GameState.lives--;
			Game.instance.saveData.setProgress(Game.instance.saveData.getProgress() + poem.points * 10);
			if (GameState.lives <= 0 || (GameState.mistakes == 0 & GameState.lives == 1))
				onLevelComplete();
			else {
				parent.navigate(-7);
			}
		}
		if (index < order.length - 1) {
			index++;
			prepareChoices(parent.getCurrentScene());
			adjustScroll();
		}
	}

	private void checkAnswer(String choice) {
        SoundManager.getInstance().playTap();
        int idx = order[index];
        String original = words[idx];
        if (choice.equals(original)) {
               // Correct
               slots[idx] = "&0x00ff00&" + original + suffixes[idx] + "&0xf9e9ce&";
               pendingText = "";
               refreshSlots();
               // On the last blank a life is spent even on success. Starting from lives 3, a clean
               // first round leaves 2 and navigates -7; a clean second round leaves 1 with
               // mistakes 0, which already shows the success prompt.
               if (index == order.length - 1) {
                	GameState.lives--;
        			Game.instance.saveData.setProgress(Game.instance.saveData.getProgress() + poem.points * 10);
                    if (GameState.lives <= 0 || (GameState.mistakes == 0 & GameState.lives == 1)) {
                    	onLevelComplete();
                    } else {
        				parent.navigate(-7);
        			}
               }
               if (index < order.length - 1) {
                     index++;
                     prepareChoices(parent.getCurrentScene());
                     adjustScroll();
               }
        } else {
               //Wrong
        		GameState.lives--;
               if (++GameState.mistakes > 1) {
                     onOutOfTries();
               } else {
                     HRPWYActivity.instance.handler.sendEmptyMessage(2);
           			 parent.navigate(-7);
               }
        }
      }

	private void prepareChoices(WidgetContainer parent) {
		int pos = order[index];
		String chars = "";
		chars += words[pos] + ",";
		// The pool is the correct line followed by another page's text with punctuation stripped.
		// If that text were "B,C,D,E,", chars is "A,B,C,D,E,"; dropping the last two characters
		// gives "A,B,C,D", and the first four parts are the answer plus three distractors.
		Page stuffPoem = lessons.randomPageExcept(poem.id);
		chars += GameUtil.stripPunctuation(stuffPoem.text);

		String[] pool = new String[CHOICE_COUNT];
		for (int i = 0; i < CHOICE_COUNT; i++)
			pool[i] = chars.substring(0, chars.length() - 2).split(",")[i];

		// sel picks which pool entry goes on each button, so the correct answer's position varies.
		int[] sel = Tools.pickRandomIndices(CHOICE_COUNT, CHOICE_COUNT);
		for (int i = 0; i < choices.length; i++)
			choices[i] = pool[sel[i]];

		fillChoiceButtons(parent);
	}

	private boolean isOrderIndex(int i) {
		boolean found = false;
		for (int j = 0; j < order.length; j++) {
			if (i == order[j]) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Choices go to the TextButton children of group 5 in child order; other child types are skipped.
	 */
	private void fillChoiceButtons(WidgetContainer parent) {
		MenuButton choicePanel = (MenuButton) parent.findWidget(5);
		int idx = 0;
		for (int k = 0; k < choicePanel.getChildren().size(); k++) {
			Widget child = choicePanel.getChildren().get(k);
			if (child instanceof TextButton) {
				TextButton btn = (TextButton) child;
				// choices has four entries, so the group must hold no more than four TextButton
				// children.
				btn.setText(choices[idx]);
				idx++;
			}
		}
	}

	final void refreshSlots() {
		String result = "";
		for (int i = 0; i < slots.length; i++)
			result += slots[i] + "#";
		displayText = result;
		poemText.textColor = 0xf9e9ce;
		poemText.textAlign = 4;
		// The trailing "#" is cut off: slots "a," and "" build "a,##", which is shown as "a,#".
		poemText.setText(displayText.substring(0, displayText.length() - 1));
	}

	private void parseWords() {
		words = GameUtil.markPunctuation(poem.text).split("#");
		suffixes = new String[words.length];
		for (int i = 0; i < words.length; i++) {
			// The last character of each piece is its suffix: "abc," gives word "abc" and suffix
			// ",". An empty piece would throw here.
			suffixes[i] = words[i].substring(words[i].length() - 1);
			words[i] = words[i].substring(0, words[i].length() - 1);
		}
	}

	private void buildSlots() {
		slots = new String[words.length];
		for (int i = 0; i < words.length; i++) {
			boolean found = false;
			for (int j = 0; j < order.length; j++) {
				if (i == order[j]) {
					found = true;
					break;
				}
			}
			// Blanked lines start empty, so their punctuation appears only once they are answered
			// or revealed.
			if (found)
				slots[i] = "";
			else
				slots[i] = words[i] + suffixes[i];
		}
	}

	private String joinSlots() {
		String result = "";
		for (int i = 0; i < slots.length; i++)
			result += slots[i] + "#";
		return result;
	}

	private void settleCoins() {
		Game.instance.saveData.setProgress(Game.instance.saveData.getProgress() + poem.points * 10);
		if (GameState.lives > 0) {
			if (GameState.mistakes == 0 & GameState.lives == 1) {
				onLevelComplete();
			} else {
   				parent.navigate(-7);
   			}
		}else{
			onLevelComplete();
		}
	}

	private void onLevelComplete() {
		// Setting state to 1 stops the countdown under the success prompt.
		state = 1;
		Game.instance.showPrompt("g49", "g50", new NextLevelCallback(this));
	}
	
	private void revealAnswerForCoin() {
		int idx = order[index];
		String word = words[idx];
		slots[idx] = "&0xFF0000&" + word + suffixes[idx] + "&0xf9e9ce&";
		refreshSlots();
		if (coinLabel != null) {
			coinLabel.textAlign = 3;
		}
	}
	
	private void showHintTip() {
		MessageForm.text = "温馨提示：##       每次提示将花费10个金币！";
		// The callback is stored before navigating so that MessageForm's handleAction finds it.
		MessageForm.callback = new HintCallback(this);
		Game.instance.navigate(-6);
	}

	private void adjustScroll() {
		int contentY = -poemText.getScrollY() + poemText.scrollOffset;
		int viewTop = poemText.getLineHeight() * (order[index] + 3);
		if (contentY < viewTop) {
			scrollTarget = viewTop - poemText.scrollOffset;
		}
	}

	private void onOutOfTries() {
		// Lives reset here, but mistakes stay until FailCallback clears them.
		GameState.lives = 3;
		Game.instance.showPrompt("g46", "g47", new FailCallback(this));
	}

	@Override
	public final void init(WidgetContainer parent) {
		((TextPanel) parent.findWidget(29)).setText("关卡" + (Game.instance.saveData.getCurrentStage()+1));
		((TextPanel) parent.findWidget(59)).setText((3-GameState.lives+1) + "/3");
		TextPanel levelImage = (TextPanel) parent.findWidget(60);
		GameUtil.showLevelImage(levelImage, null, 1);
		
		coinLabel = (TextPanel) parent.findWidget(42);
		coinLabel.textAlign = 3;
		coinLabel.setText(Game.instance.saveData.getCoinBalance());
		
		timerLabel = (TextPanel) parent.findWidget(46);
		timerLabel.textColor = 0xFF0000;
		timerLabel.fontSize = 5;
		
		hintButton = (MenuButton) parent.findWidget(40);
		// Page numbers run from 1 to getPageCount().
		poem = lessons.getPage((int) (Math.random() * lessons.getPageCount()) + 1);
		poemText = (TextPanel) parent.findWidget(45);
		poemText.setText("");
		// The order is required: resetTimer needs words, buildSlots and prepareChoices need order,
		// and adjustScroll needs the first blank.
		parseWords();
		resetTimer();
		buildSlots();
		prepareChoices(parent);
		refreshSlots();
		adjustScroll();
	}

	@Override
	public final void update() {
	}

	@Override
	public final void handleAction(int command, int key) {
		switch (command) {
		case 2:
			ClickState.clicked = true;
			GameState.mistakes = 0;
			GameState.lives = 3;
			// Counters are reset so that the next puzzle starts at round 1/3.
			Game.instance.navigate(-3);
			return;
		case 11:
			showHintTip();
			return;
		case 12:
			// Stops the countdown while the result screen is shown; ResultCallback's command 20
			// restarts it.
			state = 1;
			CallbackHolder.callback = new ResultCallback(this);
			Game.instance.navigate(-10);
			return;
		case 13:
           // key indexes choices, so it must be 0..3.
           // The countdown runs again before the answer is checked, so a passed level keeps it stopped.
           state=-1;
           checkAnswer(choices[key]);
			return;
		}
	}

	@Override
	public final void reset() {
		// scrolls the text toward scrollTarget in SCROLL_STEP increments
		if (scrollTarget != 0 && poemText != null) {
			int current = poemText.getScrollY();
			if (scrollTarget != current) {
				// Scrolling moves only forward, 20 per tick. From 0 toward 50 it goes to 20, then
				// 40, then reaches 60 ≥ 50, snaps to 50 and clears the target.
				current += SCROLL_STEP;
				if (current >= scrollTarget) {
					poemText.setScrollY(scrollTarget);
					scrollTarget = 0;
				} else {
					poemText.setScrollY(current);
				}
			}
		}
		
		if (state==-1) {
			if (System.currentTimeMillis() - lastTickTime > 1000) {
				// Reaching 0 opens the failure prompt once. Later ticks go negative and stop
				// updating the label, because state stays -1.
				if (countdown >= 0)
					timerLabel.setText(countdown + "");
				countdown--;
				if (countdown == 0) {
					onOutOfTries();
				}
				lastTickTime = System.currentTimeMillis();
			}
		}
	}

	@Override
	public final void release() {
	}
}
