/*
 * Holds three attribute id constants, each assigned once in the static initializer below.
 */
package app.gallery;

public final class AttrIds {
    public final static int attrTheme;
    public final static int attrColor;
    public final static int attrSize;

    static {
        attrTheme = 2130772031;
        attrColor = 2130772032;
        attrSize = 2130772034;
    }
}
