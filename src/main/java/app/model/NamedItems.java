/*
 * Pairs a name with a raw ArrayList of items, both kept in public fields.
 */
package app.model;

import java.util.ArrayList;

public final class NamedItems {
  public String name;
  public ArrayList items;

  public NamedItems(String name, ArrayList items) {
    this.name = name;
    this.items = items;
  }
}
