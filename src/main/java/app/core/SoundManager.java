/*
 * Keeps one looping background player and plays short tap sounds from the app's assets, honouring
 * an on/off flag stored in shared preferences that defaults to on. Starting new music stops and
 * releases the old player first, and pause and resume leave the player in place.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.hrpwy.HRPWYActivity;

/**
 * Background music and the tap sound. Whether sound is on is kept in HRPWYActivity.share.
 */
public final class SoundManager {
	private static final String SOUND_KEY = "sound";
	private static SoundManager instance;
	private MediaPlayer music;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public boolean getSoundState() {
		return HRPWYActivity.share.getBoolean(SOUND_KEY, true);
	}

	public void setSoundState(boolean on) {
		HRPWYActivity.share.edit().putBoolean(SOUND_KEY, on).commit();
	}

	/** Null when the asset can't be played. */
	private static MediaPlayer open(String path) {
		try {
			// Drops the leading '/', e.g. /sound/tap.mp3 opens sound/tap.mp3 from the assets.
			AssetFileDescriptor fd = HRPWYActivity.instance.getAssets().openFd(path.substring(1));
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.prepare();
			return player;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void playLoopSound(String path) {
		stopSound();
		music = open(path);
		if (music != null) {
			music.setLooping(true);
			music.start();
		}
	}

	public void stopSound() {
		if (music != null) {
			music.stop();
			music.release();
			music = null;
		}
	}

	public void pause() {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public void resume() {
		// Resuming also needs the setting on, so music paused while sound is off stays silent.
		if (music != null && getSoundState()) {
			music.start();
		}
	}

	public boolean isPlaying() {
		return music != null && music.isPlaying();
	}

	public void playTap() {
		// Each tap gets its own player, released when it completes, so taps can overlap.
		MediaPlayer tap = getSoundState() ? open("/sound/tap.mp3") : null;
		if (tap != null) {
			tap.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			tap.start();
		}
	}
}
