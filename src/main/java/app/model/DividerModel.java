package app.model;

/**
 * Final class that declares no state or behaviour, so only its type can be used.
 */
final public class DividerModel {
}
