package app.model.holder;

/**
 * Declares an empty final class: no fields, no methods, just the implicit constructor.
 */
public final class StatusInfo {}
