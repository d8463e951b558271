/*
 * Dagger factory that builds VirtuosoAdManager from two providers, one for the application context
 * and one for the content authority; create() wraps the providers and newInstance() calls the
 * constructor directly.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VirtuosoAdManager_Factory implements Factory<VirtuosoAdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> authorityProvider;

  public VirtuosoAdManager_Factory(Provider<Context> contextProvider,
      Provider<String> authorityProvider) {
    this.contextProvider = contextProvider;
    this.authorityProvider = authorityProvider;
  }

  @Override
  public VirtuosoAdManager get() {
    // Each call reads both providers again and constructs a new instance; any single-instance
    // scoping is not applied in this factory.
    return newInstance(contextProvider.get(), authorityProvider.get());
  }

  public static VirtuosoAdManager_Factory create(Provider<Context> contextProvider,
      Provider<String> authorityProvider) {
    return new VirtuosoAdManager_Factory(contextProvider, authorityProvider);
  }

  public static VirtuosoAdManager newInstance(Context ctx, String authority) {
    return new VirtuosoAdManager(ctx, authority);
  }
}
