package app.model;

/**
 * Final class with no fields whose only member is a String accessor.
 */
public final class StubModel {
  public final String getLabel() {
    throw null;
  }
}
