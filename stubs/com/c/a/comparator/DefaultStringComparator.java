// Stand-in for the image loader's key comparator: strings in their natural order.
package com.c.a.comparator;

import java.util.Comparator;

public class DefaultStringComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
