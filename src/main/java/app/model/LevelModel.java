package app.model;

/**
 * Wraps a single int level in a public field with a getter.
 */
public final class LevelModel {
  public int level;

  public LevelModel(int i) {
    this.level = i;
  }

  public final int getLevel() {
    return this.level;
  }
}
