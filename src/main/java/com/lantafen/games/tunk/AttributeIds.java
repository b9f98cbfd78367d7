/*
 * Holds four integer attribute ids in a single array nested under the Styleable holder class.
 */
package com.lantafen.games.tunk;

public final class AttributeIds {

    public static final class Styleable {
        public static final int[] attrIds = new int[]{
                2130968638,
                2130968640,
                2130968641,
                2130968908
        };
    }
}
