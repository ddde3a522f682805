/*
 * Holds four fixed int arrays of attribute ids, grouped as primary, secondary, style and extra, as
 * public static fields of a final class with no methods. The array references are final, but their
 * elements can still be changed by any caller.
 */
package com.obbevex.randivonal;

final public class AttrIds {
    public static final int[] attrIdsPrimary = new int[]{
            2130968630,
            2130968631,
            2130968888,
    };

    public static final int[] attrIdsSecondary = new int[]{
            2130968929,
            2130969193,
            2130969205,
            2130969295,
            2130969340,
            2130969341,
            2130969376,
            2130969551,
    };

    public static final int[] attrIdsStyle = new int[]{
            2130968873,
            2130968874,
            2130968875,
            2130968876,
            2130968877,
            2130968878,
            2130968922,
            2130969017,
            2130969215,
            2130969293,
            2130969294,
    };

    public static final int[] attrIdsExtra = new int[]{
            2130969405,
    };
}
