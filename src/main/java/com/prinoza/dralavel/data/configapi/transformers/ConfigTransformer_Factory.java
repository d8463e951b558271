/*
 * A Dagger Factory that builds a ConfigTransformer from an IDeviceTypeIdentifier taken from its
 * provider. create wraps a provider, while newInstance builds a transformer directly from an
 * identifier.
 */
package com.prinoza.dralavel.data.configapi.transformers;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConfigTransformer_Factory implements Factory<ConfigTransformer> {
  private final Provider<IDeviceTypeIdentifier> deviceTypeIdentifierProvider;

  public ConfigTransformer_Factory(Provider<IDeviceTypeIdentifier> deviceTypeIdentifierProvider) {
    this.deviceTypeIdentifierProvider = deviceTypeIdentifierProvider;
  }

  public static ConfigTransformer_Factory create(Provider<IDeviceTypeIdentifier> deviceTypeIdentifierProvider) {
    return new ConfigTransformer_Factory(deviceTypeIdentifierProvider);
  }

  public static ConfigTransformer newInstance(IDeviceTypeIdentifier deviceTypeIdentifier) {
    return new ConfigTransformer(deviceTypeIdentifier);
  }

  @Override
  public ConfigTransformer get() {
    // Each get call queries the provider again and returns a new transformer.
    return newInstance(deviceTypeIdentifierProvider.get());
  }
}
