/*
 * Static helpers used across the app. They save and load SaveData by Java serialization in a
 * save.data file in the files directory of HRPWYActivity.instance, and open assets from paths that
 * carry a one- or two-character prefix. Others make random picks, format durations, intersect
 * segments and query the device and package. One Random instance serves every random helper, and
 * the font is loaded once and then reused. Most file and package helpers print exceptions and
 * return a default value instead of throwing.
 */
package app.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.hrpwy.HRPWYActivity;

import app.model.SaveData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Random;

public final class Tools {
  private static Random random = new Random();
  private static Typeface font;

  // intersection point of segments AB and CD, or null if they do not cross
  private static Point intersectSegments(Point A, Point B, Point C, Point D) {
    // All arithmetic is integer, and every branch except the final range check leads to returning
    // null.
    Point result = null;
    Point P = new Point();
    // A and B are the same point when both differences are zero. In that case only the result of a
    // collinearity test against CD is printed, and null is returned.
    if (Math.abs(B.y - A.y) + Math.abs(B.x - A.x) == 0) {
      if ((A.x - D.x) * (C.y - D.y) - (A.y - D.y) * (C.x - D.x) == 0)
        System.out.println( "A、B是一个点，且在CD线段上！");
      else
        System.out.println("A、B是一个点，且不在CD线段上！");
    } else if ((B.y - A.y) * (C.x - D.x) - (B.x - A.x) * (C.y - D.y) == 0)
      System.out.println("线段平行，无交点！");
    else {
      // Integer division truncates toward zero. For A(0,0), B(4,4), C(0,4), D(4,0) this gives -64
      // / -32 = 2.
      P.x = ((B.x - A.x) * (C.x - D.x) * (C.y - A.y) - C.x * (B.x - A.x) * (C.y - D.y) + A.x * (B.y - A.y)
          * (C.x - D.x))
          / ((B.y - A.y) * (C.x - D.x) - (B.x - A.x) * (C.y - D.y));
      // This denominator is the negative of the one for x. The same example gives 64 / 32 = 2, so
      // P = (2, 2).
      P.y = ((B.y - A.y) * (C.y - D.y) * (C.x - A.x) - C.y * (B.y - A.y) * (C.x - D.x) + A.y * (B.x - A.x)
          * (C.y - D.y))
          / ((B.x - A.x) * (C.y - D.y) - (B.y - A.y) * (C.x - D.x));
      // P is accepted only if it lies within the x and y ranges of both segments. A product of at
      // most zero means P is between the two endpoints, endpoints included.
      if ((P.x - A.x) * (P.x - B.x) <= 0 && (P.x - C.x) * (P.x - D.x) <= 0 && (P.y - A.y) * (P.y - B.y) <= 0
          && (P.y - C.y) * (P.y - D.y) <= 0) {
        System.out.println("线段相交于点(" + P.x + "," + P.y + ")！");
        result = P;
      }
    }
    return result;
  }

  /**
   * Returns a new SaveData, with unlockedStage 1 and coin balance 100, when save.data is missing
   * or cannot be read; otherwise returns the stored object.
   */
  public static SaveData loadSaveData() {
    SaveData save = new SaveData();
    File filesDir = HRPWYActivity.instance.getFilesDir();
    String path = filesDir.getPath()
        + "/save.data";
    File file = new File(
        path);
    if (file.exists())
      try (FileInputStream fis = new FileInputStream(
            file);
          ObjectInputStream ois = new ObjectInputStream(
            fis)) {
        save = (SaveData) ois.readObject();
      } catch (Exception e) {
        e.printStackTrace();
      }
    return save;
  }

  /**
   * Strips two characters when the name contains @ anywhere, otherwise one: "@/menu/main/3.png"
   * opens menu/main/3.png and "/g/x.ttf" opens g/x.ttf. Returns null if the asset cannot be
   * opened.
   */
  public static InputStream openAsset(Context context, String filename) {
    InputStream in = null;
    String assetName = filename.contains("@") ? filename
        .substring(2) : filename.substring(1);
    try {
      in = context.getResources().getAssets().open(assetName);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return in;
  }

  private static String randomDigits(int len) {
    String toReturn = "";

    for (int i = 0; i < len; i++) {
      int next = random.nextInt();
      System.out.println(
          "VipForm.getRandomStr()" + i
              + ":" + next);
      // Math.abs keeps each digit between 0 and 9 for negative draws too; -17 % 10 is -7, which
      // gives 7.
      toReturn = toReturn + Math.abs(next % 10);
    }
    return toReturn;
  }

  /**
   * Pads each field to two digits and shows hours only when they or days are non-zero. 65 gives
   * 01:05 and 3725 gives 01:02:05, while 90061 gives day 01, its suffix, then 01:01:01.
   */
  private static String formatDuration(long second) {
    String D = "";
    String H = "";
    String M = "";
    String S = "";

    long day = second / 86400L;
    second -= 86400L * day;
    long hour = second / 3600L;
    second -= 3600L * hour;
    long minute = second / 60L;
    second -= 60L * minute;
    long mSecond = second;

    D = day < 10L ? "0" + day : "" + day;
    H = hour < 10L ? "0" + hour : "" + hour;
    M = minute < 10L ? "0" + minute : "" + minute;
    S = mSecond < 10L ? "0" + mSecond : "" + mSecond;

    String timeFormatStr = M + ":" + S;
    if (day > 0L)
      timeFormatStr = D + "天" + H + ":" + timeFormatStr;
    else if (hour > 0L)
      timeFormatStr = H + ":" + timeFormatStr;
    return timeFormatStr;
  }

  private static String getDeviceId(Context context) {
    // getDeviceId requires the READ_PHONE_STATE permission.
    return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
  }

  /**
   * Overwrites the whole file with one serialized SaveData; any failure is printed rather than
   * thrown.
   */
  public static void writeSaveData(SaveData save) {
    try {
      File filesDir = HRPWYActivity.instance.getFilesDir();
      String path = filesDir.getPath()
          + "/save.data";
      File file = new File(
          path);
      if (!file.exists()) {
        file.createNewFile();
      }
      try (FileOutputStream fos = new FileOutputStream(file);
          ObjectOutputStream oos = new ObjectOutputStream(
          fos)) {
        oos.writeObject(save);
        oos.flush();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A null array adds nothing; each int is boxed before being added.
   */
  private static void addIntArray(ArrayList list, int[] a) {
    if (a != null)
      for (int i = 0; i < a.length; i++)
        list.add(Integer.valueOf(a[i]));
  }

  private static void addObjectArray(ArrayList list, Object[] a) {
    if (a != null)
      for (int i = 0; i < a.length; i++)
        list.add(a[i]);
  }

  /**
   * Linear scan that stops at the first match; an empty array gives false.
   */
  public static boolean contains(int value, int[] a) {
    boolean flag = false;
    for (int i = 0; i < a.length; i++)
      if (value == a[i]) {
        flag = true;
        break;
      }

    return flag;
  }

  // picks count distinct indices below total; all of them if count exceeds total
  public static int[] pickRandomIndices(int total, int count) {
    // The result has count entries unless count exceeds total, in which case 0 to total-1 is
    // returned in order. For example, total 3 with count 5 gives {0, 1, 2}.
    int row[] = new int[count];
    if (count > total) {
      row = new int[total];
      for (int p = 0; p < total; p++)
        row[p] = p;

      return row;
    }
    // When the new value matches an earlier entry, i steps back, so the loop's increment lands on
    // the same slot and draws it again.
    for (int i = 0; i < row.length; i++) {
      row[i] = random.nextInt(total);
      if (i > 0)
        for (int s = i - 1; s >= 0; s--)
          if (row[i] == row[s])
            i--;

    }

    return row;
  }

  /**
   * Returns 0 if the package lookup fails.
   */
  private static int getVersionCode(Context ctx) {
    int versionCode = 0;
    try {
      PackageManager manager = ctx.getPackageManager();
      PackageInfo info = manager
          .getPackageInfo(ctx.getPackageName(), 0);
      versionCode = info.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  /**
   * Loads the font from the asset once and then returns the cached Typeface on every call;
   * HRPWYActivity.instance must be set by the first call.
   */
  public static Typeface getFont() {
    if (font == null)
      font = Typeface
          .createFromAsset(HRPWYActivity.instance.getAssets(), "g/x.ttf");
    return font;
  }

  // reads an asset into memory, skipping its first 10 bytes
  public static InputStream loadAssetBytes(Context context, String resourcePath) {
    InputStream in = null;
    if (resourcePath.contains("@")) {
      String assetName = resourcePath.substring(2);
      try {
        in = context.getResources().getAssets().open(assetName);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      String assetName = resourcePath.substring(1);
      try {
        in = context.getResources().getAssets().open(assetName);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Copies the rest of the asset into memory 1 KB at a time until read returns -1.
    ByteArrayOutputStream bout = new ByteArrayOutputStream();
    byte[] b = new byte[1024];
    try {
      if (in != null) {
        in.skip(10L);
        do {
          int len = in.read(b);
          if (len == -1)
            break;
          bout.write(b, 0, len);
        } while (true);
      }
      bout.close();
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Always returns a stream, which is empty if the asset could not be opened.
    return new ByteArrayInputStream(bout.toByteArray());
  }

  /**
   * Does nothing if the file is missing; otherwise asks the system to open it as an Android
   * package.
   */
  private static void installApk(Context ctx, String apkFileLocation) {
    try {
      File apkFile = new File(apkFileLocation);
      if (apkFile.exists()) {
        Intent i = new Intent();
        // needed when ctx is not an Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(apkFile),
            "application/vnd.android.package-archive");

        ctx.startActivity(i);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static boolean randomBoolean() {
    // nextInt can be negative, so % 2 gives -1, 0 or 1; only even draws return true.
    return random.nextInt() % 2 == 0;
  }

  private static String defaultCode() {
    return "000";
  }

  private static long getBlockSize() {
    // Measures the file system that holds external storage; getBlockSize reports bytes.
    String path = Environment.getExternalStorageDirectory().getPath();
    StatFs stat = new StatFs(path);
    long blockSize = stat.getBlockSize();
    System.out.println("Tools.getMemoryLimited()"
        + blockSize);
    return blockSize;
  }
}
