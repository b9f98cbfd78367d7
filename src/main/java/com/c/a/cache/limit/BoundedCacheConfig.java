package com.c.a.cache.limit;

import com.google.firebase.b_2;

public final class BoundedCacheConfig
  implements b_2.b
{
  private final int capacity;
  private int size;

  /**
   * The size argument is ignored; capacity is always 1000 and the size starts at zero.
   */
  public BoundedCacheConfig(int size)
  {
    this(1000, 0);
  }

  // Both arguments are ignored apart from the capacity; the size always starts at zero.
  private BoundedCacheConfig(int capacity, int initialSize)
  {
    this.capacity = capacity;
    size = 0;
  }
}
