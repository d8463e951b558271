package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import f0.b.e0.c;

import j0.o.d.h;

final class LiveStreamMerger$seriesMerger$1<T1, T2, R> implements c<VideoEntity, ShowEntity, VideoEntity> {

    public static final LiveStreamMerger$seriesMerger$1 INSTANCE = new LiveStreamMerger$seriesMerger$1();

    /**
     * Overwrites the video's series title and analytics category with the show's title and
     * analytics title, then returns that same object.
     */
    public final VideoEntity apply(VideoEntity videoEntity, ShowEntity showEntity) {
        h.c(videoEntity, "videoEntity");
        h.c(showEntity, "showEntity");

        videoEntity.setSeriesTitle(showEntity.getShowTitle());
        videoEntity.setAnalyticsVideoCategory(showEntity.getAnalyticsTitle());
        return videoEntity;
    }
}
