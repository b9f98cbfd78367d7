/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.c.a.cache.holder;

public class EmptyHolder
{}
