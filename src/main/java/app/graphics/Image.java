package app.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.service.Tools;
import com.hrpwy.HRPWYActivity;

import java.io.InputStream;

/**
 * A bitmap loaded from the assets or drawn into.
 */
public final class Image {
	private final Bitmap bitmap;
	public boolean recycled;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Paths follow Tools.openAsset ("/g/img/a.png" or "@/menu/main/1.png"); null when the asset is
	 * missing or not an image.
	 */
	public static Image load(String path) {
		InputStream in = Tools.openAsset(HRPWYActivity.instance, path);
		if (in == null) {
			return null;
		}
		Bitmap b = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b == null ? null : new Image(b);
	}

	public static Image create(int width, int height) {
		return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	public Graphics getGraphics() {
		return new Graphics(new Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void recycle() {
		bitmap.recycle();
		recycled = true;
	}
}
