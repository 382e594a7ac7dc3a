/*
 * Holds nothing; its constructor ignores the int it is given.
 */
package app.util;

public final class ConstantHolder {
    public ConstantHolder(int i) {}
}
