/*
 * A BiFunction that copies the show's title and analytics title onto a video, for use with zipWith
 * in LiveStreamMerger.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

final class SeriesMerger<T1, T2, R> implements BiFunction<VideoEntity, ShowEntity, VideoEntity> {

    /**
     * Holds no state, so the single shared instance can be reused for every merge.
     */
    public static final SeriesMerger INSTANCE = new SeriesMerger();

    /**
     * Both arguments are checked for null first, and the given video is changed and returned
     * rather than copied.
     */
    public final VideoEntity apply(VideoEntity videoEntity, ShowEntity showEntity) {
        Intrinsics.checkParameterIsNotNull(videoEntity, "videoEntity");
        Intrinsics.checkParameterIsNotNull(showEntity, "showEntity");

        videoEntity.setSeriesTitle(showEntity.getShowTitle());
        videoEntity.setAnalyticsVideoCategory(showEntity.getAnalyticsTitle());
        return videoEntity;
    }
}
