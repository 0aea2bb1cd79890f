package com.hrpwy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.welralia.HRPPayListener;

import app.core.Game;
import app.core.SoundManager;
import app.service.Tools;

/**
 * The start: makes the game view, loads the save and opens the main menu -9.
 */
public class HRPWYActivity extends Activity {
	public static HRPWYActivity instance;
	public static SharedPreferences share;

	/**
	 * 1 saves and finishes, 2 tells that the answer was wrong, 3 that the last level is passed, 4
	 * buys the coin pack whose code is msg.obj.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Tools.writeSaveData(Game.instance.saveData);
				finish();
				break;
			case 2:
				Toast.makeText(HRPWYActivity.this, "回答错误", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(HRPWYActivity.this, "恭喜你通过了全部关卡！", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				GameInterface.doBilling(HRPWYActivity.this, true, true, (String) msg.obj, null, new HRPPayListener());
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		share = getSharedPreferences("hrpwy", MODE_PRIVATE);
		Game game = new Game(this);
		game.saveData = Tools.loadSaveData();
		setContentView(game);
		game.navigate(-9);
		if (SoundManager.getInstance().getSoundState()) {
			SoundManager.getInstance().playLoopSound("/sound/bg.mp3");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Tools.writeSaveData(Game.instance.saveData);
		SoundManager.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.getInstance().resume();
	}
}
