package com.telnedex.morhipo;

public final class AttributeIds {

    /**
     * The final fields fix the array references. Callers can still change the array elements.
     */
    // EmptyStateView's attributes, in id order; index 1 is its icon.
    public static final int[] styleIds = {
            R.attr.emptyStateButton,
            R.attr.emptyStateIcon,
            R.attr.emptyStateSubTitle,
            R.attr.emptyStateTitle,
    };

    public  static final int[] attrIds = {
            2130968763,
            2130968764,
            2130968980,
            2130969449,
            2130969450,
    };
}
