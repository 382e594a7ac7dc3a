package app.model;

/**
 * Wraps one int sort value, stored and returned unchanged.
 */
public final class SortModel {
  public int sort;

  public SortModel(int i) {
    this.sort = i;
  }

  public final int getSort() {
    return sort;
  }
}
