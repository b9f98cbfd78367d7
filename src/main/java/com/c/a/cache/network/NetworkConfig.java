/*
 * Keeps an application context plus two fixed timeout values, 5000 and 20000, for the
 * NetworkHandler it implements; the public constructor supplies these through the private one.
 */
package com.c.a.cache.network;

import android.content.Context;

public final class NetworkConfig
  implements NetworkHandler
{
  private Context appContext;
  private int connectTimeoutMs;
  private int readTimeoutMs;

  public NetworkConfig(Context context)
  {
    this(context, 5000, 20000);
  }

  // The timeout arguments are ignored; fixed values are always used.
  private NetworkConfig(Context context, int connectTimeout, int readTimeout)
  {
    // Holding the application context rather than the passed-in one keeps a short-lived Activity
    // context from being retained by this object.
    appContext = context.getApplicationContext();
    connectTimeoutMs = 5000;
    readTimeoutMs = 20000;
  }
}
