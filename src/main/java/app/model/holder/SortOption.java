package app.model.holder;

/**
 * Declares an empty final class with no fields or methods, only the default constructor.
 */
public final class SortOption {}
