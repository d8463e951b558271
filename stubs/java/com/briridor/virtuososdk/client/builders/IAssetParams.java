// Stand-in for the download SDK's asset-parameter contract (outside code, not served): the members AssetParams implements.
package com.briridor.virtuososdk.client.builders;

import android.os.Parcelable;
import com.briridor.virtuososdk.client.builders.AssetBuilder.AssetParamsType;
import java.net.URL;
import java.util.Set;

public interface IAssetParams extends Parcelable {
    boolean addToQueue();

    int getAdSupport();

    int getAssetDownloadLimit();

    String getAssetId();

    AssetParamsType getAssetType();

    String getAssetUuid();

    long getAvailabilityWindowEnd();

    long getAvailabilityWindowStart();

    int getDesiredAudioBitrate();

    int getDesiredVideoBitrate();

    long getExpireAfterDownload();

    long getExpireAfterPlay();

    URL getManifestUrl();

    String getPlaylistName();

    Set<String> getResolutionFilters();

    boolean supportsFastPlay();
}
