/*
 * Turns a video's public URL into a VideoUrl tagged with a CDN provider. applyToUrl(video) asks
 * the api for CDNs, uses the configured backup CDN if that request errors, and maps each CDN it
 * gets to a URL. Non-live videos get assetTypes and switch query parameters, whose values are the
 * CDN's custom params under the keys named in the config. Live videos keep their URL unchanged.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.boundaries.cdn.ICdnApi;
import com.prinoza.mobile.domain.boundaries.cdn.ICdnService;
import com.prinoza.mobile.domain.entities.config.CdnEntity;
import com.prinoza.mobile.domain.entities.config.CedexisConfigEntity;
import com.prinoza.mobile.domain.entities.video.ContentType;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoUrl;

import io.reactivex.Observable;

public class CdnService implements ICdnService {
    private static final String ASSET_TYPES_QUERY_KEY = "assetTypes";
    private static final String SWITCH_QUERY_KEY = "switch";
    private final ICdnApi api;
    private final CedexisConfigEntity config;

    public CdnService(ICdnApi api, CedexisConfigEntity config) {
        this.api = api;
        this.config = config;
    }

    private VideoUrl applyToUrl(CdnEntity cdn, VideoEntity video) {
        boolean isLive = video.getContentType() == ContentType.LIVE;
        String url = video.getPublicUrl();
        String urlWithCdnParams = url + connectorFor(url) + customCdnQueryParams(cdn);
        // The provider is still attached for live videos, even though their URL carries no CDN
        // parameters.
        return new VideoUrl(isLive ? url : urlWithCdnParams, cdn.getProvider());
    }

    private String connectorFor(String url) {
        return url.contains("?") ? "&" : "?";
    }

    private String customCdnQueryParams(CdnEntity cdn) {
        return String.format(
                "%s=%s&%s=%s",
                ASSET_TYPES_QUERY_KEY, cdn.getCustormParamForKey(config.getAssetTypesKey()),
                SWITCH_QUERY_KEY, cdn.getCustormParamForKey(config.getSwitchKey())
        );
    }

    @Override
    public Observable<VideoUrl> applyToUrl(VideoEntity video) {
        return api.fetchCdns()
                .onErrorReturn((e) -> config.getBackupCdn())
                .map((cdn) -> applyToUrl(cdn, video));
    }
}
