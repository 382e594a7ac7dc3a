package app.assets.event;

/**
 * Posted after an account was added, edited or deleted; carries no data.
 */
public final class AddAccountEvent {}
