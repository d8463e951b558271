package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.LiveStreamMerger;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.LiveStreamVideoTransformer;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.video.FetchLiveStreamVideoDetailsExecutorAPI;
import com.prinoza.mobile.domain.entities.config.LiveTvConfigEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import f0.b.e0.o;
import f0.b.n;

import j0.k.k_2;
import j0.o.d.h;

import java.util.List;
import java.util.Map;

public final class FetchLiveStreamVideoDetailsExecutor implements FetchLiveStreamVideoDetailsExecutorAPI {

    private final FeedsServiceApi feedsServiceApi;
    private final FeedsQueryHelper videoQueryHelper;
    private final LiveStreamVideoTransformer liveStreamVideoTransformer;
    private final LiveStreamMerger liveStreamMerger;
    private final LiveTvConfigEntity liveTvConfigEntity;

    public FetchLiveStreamVideoDetailsExecutor(final FeedsServiceApi feedsServiceApi,
                                               final FeedsQueryHelper videoQueryHelper,
                                               final LiveStreamVideoTransformer liveStreamVideoTransformer,
                                               final LiveStreamMerger liveStreamMerger,
                                               final LiveTvConfigEntity liveTvConfigEntity
    ) {
        h.c(feedsServiceApi, "feedsServiceApi");
        h.c(videoQueryHelper, "videoQueryHelper");
        h.c(liveStreamVideoTransformer, "liveStreamVideoTransformer");
        h.c(liveStreamMerger, "liveStreamMerger");
        h.c(liveTvConfigEntity, "liveTvConfigEntity");

        this.feedsServiceApi = feedsServiceApi;
        this.videoQueryHelper = videoQueryHelper;
        this.liveStreamVideoTransformer = liveStreamVideoTransformer;
        this.liveStreamMerger = liveStreamMerger;
        this.liveTvConfigEntity = liveTvConfigEntity;
    }

    /**
     * The filter is added to the injected helper instance, which every call of this executor
     * shares.
     */
    private Map<String, String> getLiveStreamVideoQueryParams(final String programId) {
        videoQueryHelper.addFilter("id", programId);
        Map<String, String> videoQuery = videoQueryHelper.build();

        h.b(videoQuery, "videoQueryHelper.build()");
        return videoQuery;
    }

    @Override
    public n<VideoEntity> getLiveStreamVideo(final String programId) {

        h.c(programId, "programId");

        // Steps: the program is looked up by id, and the results list goes through k_2.p. The
        // program is then transformed into a video and passed through the live stream merger.
        // Last, the public URL is applied.
        n<VideoEntity> videoObservable = feedsServiceApi.getProgramById(getLiveStreamVideoQueryParams(programId))
                .map((Envelope<ProgramObject> it) -> {
                    h.c(it, "it");
                    List<ProgramObject> results = it.getResults();
                    h.b(results, "it.results");

                    return k_2.p(results);
                })
                .map(new o<ProgramObject, VideoEntity>() {
                    @Override
                    public VideoEntity apply(final ProgramObject it) {
                        h.c(it, "it");
                        return liveStreamVideoTransformer.transform(it);
                    }
                })
                .flatMap(new o<VideoEntity, n<VideoEntity>>() {
                    @Override
                    public n<VideoEntity> apply(final VideoEntity it) {
                        h.c(it, "it");
                        return liveStreamMerger.merge(it);
                    }
                })
                .map(new o<VideoEntity, VideoEntity>() {
                    @Override
                    public VideoEntity apply(final VideoEntity it) {
                        h.c(it, "it");
                        // The configured live TV URL is set last. It replaces any public URL set
                        // by the transformer or the merger.
                        it.setPublicUrl(liveTvConfigEntity.getUrl());
                        return it;
                    }
                });

        h.b(videoObservable, "feedsServiceApi.getProgr\u2026     it\n                }");
        return videoObservable;
    }


}
