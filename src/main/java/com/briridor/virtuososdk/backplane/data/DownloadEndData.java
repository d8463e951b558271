package com.briridor.virtuososdk.backplane.data;

/** One finished download reported to the backplane. Nothing in the app reads or fills its fields. */
public class DownloadEndData {
}
