/*
 * Holds integer index constants from 0 to 11 and two int arrays of attribute ids, all assigned in
 * the static initializer. Several index names share a value and are interchangeable wherever they
 * are read.
 */
package app.gallery;

public final class StyleableIds {
    public final static int zeroIndex;
    public final static int oneIndex;
    public final static int twoIndex;
    public final static int startIndex;
    public final static int indexOne;
    public final static int indexTwo;
    public final static int indexThree;
    public final static int indexFour;
    public final static int indexFive;
    public final static int indexSix;
    public final static int indexSeven;

    public final static int indexEight;
    public final static int indexNine;
    public final static int indexTen;
    public final static int indexEleven;
    public final static int[] themeAttrs;
    public final static int[] colorAttrs;

    static {
        // zeroIndex and startIndex are both 0, oneIndex and indexOne are both 1, and twoIndex and
        // indexTwo are both 2.
        zeroIndex = 0;
        oneIndex = 1;
        twoIndex = 2;
        startIndex = 0;
        indexOne = 1;
        indexTwo = 2;
        indexThree = 3;
        indexFour = 4;
        indexFive = 5;
        indexSix = 6;
        indexSeven = 7;
        indexEight = 8;
        indexNine = 9;
        indexTen = 10;
        indexEleven = 11;
        // themeAttrs has three entries, so only indices 0 to 2 fit it; colorAttrs has thirteen,
        // covering indices 0 to 12.
        themeAttrs = new int[]{2130903928, 2130903929, 2130903930};
        colorAttrs = new int[]{2130903931, 2130903932, 2130903933, 2130903934, 2130903935, 2130903936, 2130903937, 2130903938,
                2130903939, 2130903940, 2130903941, 2130903942, 2130903943};
    }
}
