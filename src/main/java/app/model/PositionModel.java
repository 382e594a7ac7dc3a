package app.model;

/**
 * Wraps one int position, set at construction and read through a getter.
 */
public final class PositionModel {
  public int position;

  public PositionModel(int pos){
    this.position = pos;
  }

  public final int getPosition() {
    return position;
  }
}
