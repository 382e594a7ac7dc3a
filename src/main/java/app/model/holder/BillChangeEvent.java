package app.model.holder;

/**
 * Posted after the bill list changed (a bill added or edited); carries no data.
 */
public final class BillChangeEvent {}
