/*
 * Wraps a live video in an Observable. For episodes only, the video is paired with the series
 * fetched from the network repository so that SeriesMerger can fill in the series data.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramType;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.Objects;

/**
 * Adds the series title and analytics category of the series to live episode videos.
 */

public final class LiveStreamMerger {

    private final INetworkEPGDataRepository<ShowEntity> networkRepository;
    private final BiFunction<VideoEntity, ShowEntity, VideoEntity> seriesMerger = SeriesMerger.INSTANCE;

    public LiveStreamMerger(INetworkEPGDataRepository<ShowEntity> networkRepository) {
        this.networkRepository = networkRepository;
    }

    private Observable<VideoEntity> mergeWithSeries(VideoEntity videoEntity) {
        Observable<VideoEntity> networkEntityObservable = Observable.just(videoEntity);
        Observable<ShowEntity> seriesScheduleObservable = networkRepository.fetchById(videoEntity.getSeriesId());

        // zipWith emits only once both sides have an item, so the result emits at most one merged
        // video. If fetchById completes without an item, the result completes empty; errors from
        // fetchById reach the subscriber.
        return networkEntityObservable.zipWith(seriesScheduleObservable, seriesMerger);
    }


    public final Observable<VideoEntity> merge(VideoEntity videoEntity) {
        Observable<VideoEntity> videoEntityObservable;

        // Objects.equals lets a null program type fall through to the unchanged video instead of
        // throwing.
        if (Objects.equals(videoEntity.getProgramType(), ProgramType.EPISODE.getProgramType())) {
            videoEntityObservable = mergeWithSeries(videoEntity);
        } else {
            videoEntityObservable = Observable.just(videoEntity);
        }

        return videoEntityObservable;
    }
}
