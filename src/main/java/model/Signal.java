/*
 * Declares an empty final class that holds no state or behavior.
 */
package model;

public final class Signal {
}
