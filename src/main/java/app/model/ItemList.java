/*
 * Holds a raw ArrayList of items in one public field.
 */
package app.model;

import java.util.ArrayList;

public final class ItemList {
  public ArrayList items;

  public ItemList(ArrayList items) {
    this.items = items;
  }
}
