/*
 * Holds four integer id constants, each assigned once in the static initializer below and read as
 * static fields.
 */
package app.gallery;

public final class StringIds {
    public final static int stringAgree;
    public final static int stringExit;
    public final static int stringLabel;
    public final static int stringHint;

    static {
        stringAgree = 2131755434;
        stringExit = 2131755436;
        stringLabel = 2131755437;
        stringHint = 2131755439;
    }
}
