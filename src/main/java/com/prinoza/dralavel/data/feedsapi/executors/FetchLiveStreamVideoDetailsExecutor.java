/*
 * Looks up a live-stream program by id through the feeds API and emits it as a VideoEntity. The id
 * is added as a filter on the query helper owned by this instance, and the resulting query map
 * drives the program request. Each response is reduced to its first program, transformed, run
 * through the live stream merger and stamped with the live TV configuration URL. The Kotlin
 * Intrinsics checks throw when a parameter or intermediate value is null.
 */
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

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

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
        // Each dependency is checked for null up front, so a missing one fails at construction
        // rather than on a later call.
        Intrinsics.checkParameterIsNotNull(feedsServiceApi, "feedsServiceApi");
        Intrinsics.checkParameterIsNotNull(videoQueryHelper, "videoQueryHelper");
        Intrinsics.checkParameterIsNotNull(liveStreamVideoTransformer, "liveStreamVideoTransformer");
        Intrinsics.checkParameterIsNotNull(liveStreamMerger, "liveStreamMerger");
        Intrinsics.checkParameterIsNotNull(liveTvConfigEntity, "liveTvConfigEntity");

        this.feedsServiceApi = feedsServiceApi;
        this.videoQueryHelper = videoQueryHelper;
        this.liveStreamVideoTransformer = liveStreamVideoTransformer;
        this.liveStreamMerger = liveStreamMerger;
        this.liveTvConfigEntity = liveTvConfigEntity;
    }

    /**
     * The filter is added to the same helper on every call, so the helper's state is shared by all
     * calls on this executor; build is called only after the id filter is in place.
     */
    private Map<String, String> getLiveStreamVideoQueryParams(final String programId) {
        videoQueryHelper.addFilter("id", programId);
        Map<String, String> videoQuery = videoQueryHelper.build();

        Intrinsics.checkExpressionValueIsNotNull(videoQuery, "videoQueryHelper.build()");
        return videoQuery;
    }

    @Override
    public Observable<VideoEntity> getLiveStreamVideo(final String programId) {

        // programId must be non-null; this check and the building of the query map both happen
        // immediately when this method runs.
        Intrinsics.checkParameterIsNotNull(programId, "programId");

        // Steps: the program is looked up by id, and the results list goes through CollectionsKt.first. The
        // program is then transformed into a video and passed through the live stream merger.
        // Last, the public URL is applied.
        Observable<VideoEntity> videoObservable = feedsServiceApi.getProgramById(getLiveStreamVideoQueryParams(programId))
                .map((Envelope<ProgramObject> it) -> {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    List<ProgramObject> results = it.getResults();
                    Intrinsics.checkExpressionValueIsNotNull(results, "it.results");

                    // CollectionsKt.first throws NoSuchElementException on an empty results list,
                    // which the Observable delivers as an error; any programs after the first are
                    // ignored.
                    return CollectionsKt.first(results);
                })
                .map(new Function<ProgramObject, VideoEntity>() {
                    @Override
                    public VideoEntity apply(final ProgramObject it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return liveStreamVideoTransformer.transform(it);
                    }
                })
                .flatMap(new Function<VideoEntity, Observable<VideoEntity>>() {
                    @Override
                    public Observable<VideoEntity> apply(final VideoEntity it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // flatMap passes on every video the merger's Observable emits, so the
                        // output may hold zero, one or several videos per program.
                        return liveStreamMerger.merge(it);
                    }
                })
                .map(new Function<VideoEntity, VideoEntity>() {
                    @Override
                    public VideoEntity apply(final VideoEntity it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // The configured URL overwrites any public URL already on the video.
                        it.setPublicUrl(liveTvConfigEntity.getUrl());
                        return it;
                    }
                });

        Intrinsics.checkExpressionValueIsNotNull(videoObservable, "feedsServiceApi.getProgr\u2026     it\n                }");
        return videoObservable;
    }


}
