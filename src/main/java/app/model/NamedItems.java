package app.model;

import java.util.ArrayList;

/**
 * Holds the caller's list itself; changes to that list show through here.
 */
public final class NamedItems {
  public String name;
  public ArrayList items;

  public NamedItems(String name, ArrayList items2) {
    this.name = name;
    items = items2;
  }
}
