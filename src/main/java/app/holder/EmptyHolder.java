/*
 * Final class with no fields or methods, only the default constructor.
 */
package app.holder;

public final class EmptyHolder {
}
