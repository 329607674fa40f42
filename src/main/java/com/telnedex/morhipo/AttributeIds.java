package com.telnedex.morhipo;

public final class AttributeIds {

    /**
     * The final fields fix the array references. Callers can still change the array elements.
     */
    public static final int[] styleIds = {
            2130968576,
            2130968616,
            2130968700,
            2130969452,
    };

    public  static final int[] attrIds = {
            2130968763,
            2130968764,
            2130968980,
            2130969449,
            2130969450,
    };
}
