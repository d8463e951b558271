/*
 * Builds the current live-stream video in one reactive chain. It reads the live-stream schedule
 * and keeps its last result, then picks the live or next program by the current time. It queries
 * the feeds service for that program id and transforms the first result into a video entity. It
 * then merges it and stamps the configured live TV URL on it.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.models.live_stream.LiveStreamSchedule;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.LiveStreamMerger;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.LiveStreamVideoTransformer;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.dralavel.data.live_stream_api.LiveStreamApi;
import com.prinoza.mobile.domain.boundaries.video.FetchLiveStreamVideoExecutorAPI;
import com.prinoza.mobile.domain.entities.config.LiveTvConfigEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

public final class FetchLiveStreamVideoExecutor implements FetchLiveStreamVideoExecutorAPI {
    private final FeedsServiceApi feedsServiceApi;
    private final LiveStreamApi liveStreamApi;
    private final FeedsQueryHelper videoQueryHelper;
    private final LiveStreamVideoTransformer liveStreamVideoTransformer;
    private final LiveStreamMerger liveStreamMerger;
    private final LiveTvConfigEntity liveTvConfigEntity;

    public FetchLiveStreamVideoExecutor(
        FeedsServiceApi feedsServiceApi,
        LiveStreamApi liveStreamApi,
        FeedsQueryHelper videoQueryHelper,
        LiveStreamVideoTransformer liveStreamVideoTransformer,
        LiveStreamMerger liveStreamMerger,
        LiveTvConfigEntity liveTvConfigEntity
    ) {
        this.feedsServiceApi = feedsServiceApi;
        this.liveStreamApi = liveStreamApi;
        this.videoQueryHelper = videoQueryHelper;
        this.liveStreamVideoTransformer = liveStreamVideoTransformer;
        this.liveStreamMerger = liveStreamMerger;
        this.liveTvConfigEntity = liveTvConfigEntity;
    }

    /**
     * Adds the id filter to the injected query helper instance, which this executor keeps across
     * calls, then builds the parameter map from it.
     */
    private Map<String, String> getLiveStreamVideoQueryParams(String programId) {
        videoQueryHelper.addFilter("id", programId);
        return videoQueryHelper.build();
    }

    private String getProgramId(LiveStreamSchedule liveStreamSchedule) {
        // The end-time test uses >=, so a program whose end time equals now counts as ended, e.g.
        // end 5000 and now 5000 selects getNext().
        long now = Calendar.getInstance(TimeZone.getTimeZone("EST")).getTimeInMillis();

        // once the live program has ended, the next one is used
        return (now >= liveStreamSchedule.getLive().getEndTime()
            ? liveStreamSchedule.getNext()
            : liveStreamSchedule.getLive()).getProgramId();
    }

    @Override
    public Observable<VideoEntity> getLiveStreamVideo() {
        // Kotlin's last() and first() throw NoSuchElementException on an empty results list, which
        // surfaces as an error on the returned Observable rather than an empty stream.
        return liveStreamApi.getLiveStreamSchedule()
            .map(it -> CollectionsKt.last(it.getResults()))
            .flatMap(it ->
                feedsServiceApi.getProgramById(getLiveStreamVideoQueryParams(getProgramId(it)))
            )
            .map(it ->
                CollectionsKt.first(it.getResults())
            ).map(it ->
                liveStreamVideoTransformer.transform(it)
            ).flatMap(it ->
                liveStreamMerger.merge(it)
            ).map(vEntity -> {
                // Runs after the merge, so the configured URL replaces whatever public URL the
                // transformer or merger produced; the same entity instance is mutated and passed
                // on.
                vEntity.setPublicUrl(liveTvConfigEntity.getUrl());
                return vEntity;
            });
    }
}
