/*
 * Checks that CdnService adds the chosen CDN's asset types and switch to a video URL as query
 * parameters, and what it does when the CDN decision fails. Each test builds a service from a
 * lambda that stands for the CDN decision and from one shared config. It then reads the first
 * VideoUrl that applyToUrl emits, by blocking on it.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import static org.junit.Assert.assertEquals;

import com.prinoza.mobile.domain.entities.config.CdnEntity;
import com.prinoza.mobile.domain.entities.config.CedexisConfigEntity;
import com.prinoza.mobile.domain.entities.video.ContentType;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoUrl;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CdnServiceTest {

    /**
     * Puts the CDN's asset types and switch under the two custom keys that the config below also
     * names; the expected URLs carry these values.
     */
    private static CdnEntity cdn(String provider, String assetTypes, String switchValue) {
        Map<String, String> custom = new HashMap<>();
        custom.put("hls_asset_types", assetTypes);
        custom.put("hls_switch", switchValue);
        return new CdnEntity(provider, "cdn.example", custom);
    }

    /**
     * Its last argument is the backup CDN, whose "high_video_s3" and "hls_high_fastly" appear in
     * the second test's VOD URL.
     */
    private final CedexisConfigEntity config = new CedexisConfigEntity("http://localhost/cdns", "hls_asset_types",
            "hls_switch", cdn("backup", "high_video_s3", "hls_high_fastly"));

    private static VideoEntity video(ContentType type, String url) {
        VideoEntity video = new VideoEntity(type);
        video.setPublicUrl(url);
        return video;
    }

    @Test
    public void addsTheChosenCdnsAssetTypesAndSwitchToTheVideoUrl() {
        CdnService service = new CdnService(() -> Observable.just(cdn("akamai", "high_video", "hls_high_ak")), config);

        VideoUrl plain = service.applyToUrl(video(ContentType.VOD, "http://link.example/s/abc")).blockingFirst();
        VideoUrl withQuery = service.applyToUrl(video(ContentType.VOD, "http://link.example/s/abc?mbr=true")).blockingFirst();

        // A URL with no query gets "?" before the parameters; the second URL already has
        // "?mbr=true", so they follow "&" and mbr stays first.
        assertEquals("http://link.example/s/abc?assetTypes=high_video&switch=hls_high_ak", plain.getVideoUrl());
        assertEquals("akamai", plain.getCdnProvider());
        assertEquals("http://link.example/s/abc?mbr=true&assetTypes=high_video&switch=hls_high_ak", withQuery.getVideoUrl());
    }

    @Test
    public void liveKeepsItsUrlAndAFailedCdnDecisionFallsBackToTheBackupCdn() {
        // The decision errors, so every URL falls back to the backup CDN from the config.
        CdnService failing = new CdnService(() -> Observable.error(new RuntimeException("offline")), config);

        VideoUrl live = failing.applyToUrl(video(ContentType.LIVE, "http://live.example/stream")).blockingFirst();
        VideoUrl vod = failing.applyToUrl(video(ContentType.VOD, "http://link.example/s/abc")).blockingFirst();

        // The live URL is left as it was, yet its provider is still reported as the backup.
        assertEquals("http://live.example/stream", live.getVideoUrl());
        assertEquals("backup", live.getCdnProvider());
        assertEquals("http://link.example/s/abc?assetTypes=high_video_s3&switch=hls_high_fastly", vod.getVideoUrl());
    }
}
