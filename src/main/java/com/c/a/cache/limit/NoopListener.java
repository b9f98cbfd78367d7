/*
 * Implements b_2.b with an empty body, so it adds no members.
 */
package com.c.a.cache.limit;

import com.google.firebase.b_2;

public final class NoopListener
  implements b_2.b
{}
