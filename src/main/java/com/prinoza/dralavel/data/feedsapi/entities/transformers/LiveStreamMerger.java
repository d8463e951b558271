package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramType;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import f0.b.e0.c;
import f0.b.n;

import j0.o.d.h;

/**
 * Adds the series title and analytics category of the series to live episode videos.
 */

public final class LiveStreamMerger {

    private final INetworkEPGDataRepository<ShowEntity> networkRepository;
    private final c<VideoEntity, ShowEntity, VideoEntity> seriesMerger = LiveStreamMerger$seriesMerger$1.INSTANCE;

    public LiveStreamMerger(INetworkEPGDataRepository<ShowEntity> networkRepository) {
        this.networkRepository = networkRepository;
    }

    /**
     * Fetches the series by the video's series id. seriesMerger edits and returns the same
     * VideoEntity it is given rather than a copy.
     */
    private n<VideoEntity> mergeWithSeries(VideoEntity videoEntity) {
        n<VideoEntity> networkEntityObservable = n.just(videoEntity);
        n<ShowEntity> seriesScheduleObservable = networkRepository.fetchById(videoEntity.getSeriesId());

        return networkEntityObservable.zipWith(seriesScheduleObservable, seriesMerger);
    }


    /**
     * Only the program type tested here causes a repository call. Every other type is wrapped
     * without a series lookup.
     */
    public final n<VideoEntity> merge(VideoEntity videoEntity) {
        n<VideoEntity> videoEntityObservable;

        if (h.a(videoEntity.getProgramType(), (ProgramType.EPISODE.getProgramType()))) {
            videoEntityObservable = mergeWithSeries(videoEntity);
        } else {
            videoEntityObservable = n.just(videoEntity);
        }

        return videoEntityObservable;
    }
}
