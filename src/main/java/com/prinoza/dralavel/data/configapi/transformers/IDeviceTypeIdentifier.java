/*
 * The device checks that ConfigTransformer uses to pick the store URL and the FreeWheel SSID.
 */
package com.prinoza.dralavel.data.configapi.transformers;

public interface IDeviceTypeIdentifier {
  boolean isAmazonDevice();

  boolean isPhone();
}
