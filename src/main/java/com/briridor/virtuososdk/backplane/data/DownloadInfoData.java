package com.briridor.virtuososdk.backplane.data;

/** The account's download counts in a download-start answer. Nothing in the app reads or fills its fields. */
public class DownloadInfoData {
}
