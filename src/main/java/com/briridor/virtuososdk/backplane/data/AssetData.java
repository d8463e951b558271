package com.briridor.virtuososdk.backplane.data;

/** One asset reported to the backplane (viewed or removed). Nothing in the app reads or fills its fields. */
public class AssetData {
}
