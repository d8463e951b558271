/*
 * Resolves a video id into a playable pair of a video entity and a CDN provider name. The live id,
 * compared with ContentType.LIVE's type, goes to the live stream fetch, and any other id is
 * fetched by id. Either way, each emitted entity passes through getRealVideoUrl, which looks up
 * its URL and stores it on the entity.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import androidx.core.util.Pair;

import com.prinoza.mobile.domain.entities.video.ContentType;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.interactors.video.FetchLiveStreamUseCase;
import com.prinoza.mobile.domain.interactors.video.FetchVideoByIdUseCase;
import com.prinoza.mobile.domain.interactors.video.GetVideoUrlUseCase;

import io.reactivex.Observable;

public class FetchVideoForPlaybackUseCase {

    private FetchVideoByIdUseCase fetchVideoByIdUseCase;
    private FetchLiveStreamUseCase fetchLiveStreamUseCase;
    private GetVideoUrlUseCase getVideoUrlUseCase;

    public FetchVideoForPlaybackUseCase(FetchVideoByIdUseCase fetchVideoByIdUseCase, FetchLiveStreamUseCase fetchLiveStreamUseCase, GetVideoUrlUseCase getVideoUrlUseCase) {
        this.fetchVideoByIdUseCase = fetchVideoByIdUseCase;
        this.fetchLiveStreamUseCase = fetchLiveStreamUseCase;
        this.getVideoUrlUseCase = getVideoUrlUseCase;
    }

    /**
     * videoId must be non-null, because equals is called on it.
     */
    public Observable<Pair<VideoEntity, String>> getVideo(String videoId) {

        if (videoId.equals(ContentType.LIVE.getType())){
            return fetchLiveStreamUseCase.execute("")
                    .flatMap(this::getRealVideoUrl);
        } else {
            return fetchVideoByIdUseCase.execute(videoId)
                    .flatMap(this::getRealVideoUrl);
        }
    }

    private Observable<Pair<VideoEntity, String>> getRealVideoUrl(VideoEntity videoEntity) {
        // The entity is changed in place: its public URL is set before it is returned, paired with
        // the CDN provider from the same lookup.
        return getVideoUrlUseCase.execute(videoEntity).map(url -> {
            videoEntity.setPublicUrl(url.getVideoUrl());
            return Pair.create(videoEntity, url.getCdnProvider());
        });
    }
}
