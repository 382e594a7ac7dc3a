package app.model;

/**
 * Wraps one int progress value, stored as given with no range check.
 */
public final class ProgressModel {
  public int progress;

  public ProgressModel(int progress) {
    this.progress = progress;
  }

  public final int getProgress(){
    return this.progress;
  }
}
