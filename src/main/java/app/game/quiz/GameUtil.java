/*
 * Static helpers for the quiz scenes: two rewrite a text against the PuncConst.PUNC entries, one
 * maps a navigation action, and one turns the saved progress score into an index 0 to 4 and shows
 * the matching image and text.
 */
package app.game.quiz;

import app.core.Game;
import app.widget.TextPanel;
import app.service.ImageCache;
import com.welralia.PuncConst;

/**
 * 游戏相关的工具方法。
 */
public final class GameUtil {
	/**
	 * Appends "#" after every occurrence of each PUNC entry, in array order, then drops all spaces
	 * and newlines; a null source throws NullPointerException at the first replace.
	 */
	public static String markPunctuation(String source) {
		String ret = source;

		for (int i = 0; i < PuncConst.PUNC.length; i++) {
			ret = ret.replace(PuncConst.PUNC[i], PuncConst.PUNC[i] + "#");
		}
		return ret.replace(" ", "").replace("\n", "");
	}

	/**
	 * Turns each PUNC entry into a comma and each newline into a comma, and drops spaces.
	 */
	public static String stripPunctuation(String source) {
		String ret = source;

		for (int i = 0; i < PuncConst.PUNC.length; i++) {
			ret = ret.replace(PuncConst.PUNC[i], ",");
		}
		return ret.replace(" ", "").replace("\n", ",");
	}

	public static void onCommand(int action) {
		switch (action) {
		case 6:
			Game.instance.navigate(-1);
			break;
		}
	}

	public static void showLevelImage(TextPanel img, TextPanel text, int type) {
		String imgroot = "/g/img/";
		String imgname = "";
		int idx = 0;
		int score = Game.instance.saveData.getProgress();
		// 根据分数确定等级
		if (score > 2380) {
			if (score > 5330) {
				if (score > 8870) {
					if (score > 13120) {
						idx = 4;
					} else {
						idx = 3;
					}
				} else {
					idx = 2;
				}
			} else {
				idx = 1;
			}
		} else {
			idx = 0;
		}

		img.setImage(null);

		if (type == 0) {
			imgname = PuncConst.levelImg2[idx];
		} else {
			imgname = PuncConst.levelImg1[idx];
		}
		img.setImage(ImageCache.getInstance().load(imgroot + imgname + ".png"));

		if (text != null) {
			text.setText("");
			if (idx == 4) {
				text.setText("最高级别");
			} else {
				text.setText(score + "/" + PuncConst.level[idx]);
			}
		}
	}
}
