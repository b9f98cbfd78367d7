// Stand-in for the image loader's downloader type that NetworkConfig implements: a marker with no members.
package com.c.a.cache.network;

public interface NetworkHandler {
}
