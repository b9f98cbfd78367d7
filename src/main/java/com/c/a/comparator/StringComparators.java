/*
 * Factory that hands out a new DefaultStringComparator on every call.
 */
package com.c.a.comparator;

import java.util.Comparator;

public class StringComparators
{
  public static Comparator<String> createComparator()
  {
    return new DefaultStringComparator();
  }
}
