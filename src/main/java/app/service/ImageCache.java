/*
 * Caches loaded images by path in one shared instance, which is created on the first getInstance
 * call. load fills the table on a miss and returns the cached entry for the same path on every
 * later call. remove and removeAll recycle images before dropping them from the table.
 */
package app.service;

import java.util.Hashtable;
import java.util.Set;

import app.graphics.Image;

public final class ImageCache {
  private static ImageCache instance = null;
  public Hashtable images = new Hashtable();

  public static ImageCache getInstance() {
    if (instance == null)
      instance = new ImageCache();
    return instance;
  }

  private void removeAll() {
    for (String key : (Set<String>) images.keySet()) {
      // Only images that have a bitmap and are not yet recycled get recycled; an exception for one
      // key is printed and the loop goes on.
      if (((Image) images.get(key))
          .getBitmap() != null
          && !((Image) images.get(key)).recycled)
        try {
          ((Image) images.get(key)).recycle();
        } catch (Exception e) {
          System.out.println("ImageFactory.removeAll()"
              + key);
        }
    }

    // The table is replaced with a new one rather than cleared.
    images = new Hashtable();
  }

  private void remove(String key) {
    if (images.get(key) != null) {
      ((Image) images.get(key)).recycle();
      images.remove(key);
    }
  }

  public final Image load(String path) {
    // When a path fails to load, the fallback image is stored under that path, so later calls
    // return it without trying the path again.
    if (!images.containsKey(path)) {
      Image image = Image
          .load(path);
      // fall back to a default image when loading fails
      if (image == null)
        image = Image
            .load("/menu/main/0.png");
      images.put(path, image);
    }
    return (Image) images
        .get(path);
  }
}
