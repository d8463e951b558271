package com.prinoza.dralavel.data.configapi.transformers;

import h0.a.a;

import y.b.b;

/**
 * Builds ConfigTransformer instances from a supplied device identifier.
 */
public final class ConfigTransformer_Factory implements b<ConfigTransformer> {
  private final a<IDeviceTypeIdentifier> deviceTypeIdentifierProvider;

  public ConfigTransformer_Factory(a<IDeviceTypeIdentifier> deviceTypeIdentifierProvider) {
    this.deviceTypeIdentifierProvider = deviceTypeIdentifierProvider;
  }

  public static ConfigTransformer_Factory create(a<IDeviceTypeIdentifier> deviceTypeIdentifierProvider) {
    return new ConfigTransformer_Factory(deviceTypeIdentifierProvider);
  }

  public static ConfigTransformer newInstance(IDeviceTypeIdentifier deviceTypeIdentifier) {
    return new ConfigTransformer(deviceTypeIdentifier);
  }

  @Override
  public ConfigTransformer get() {
    // Fetches the identifier anew and builds a fresh transformer on every call.
    return newInstance(deviceTypeIdentifierProvider.get());
  }
}
