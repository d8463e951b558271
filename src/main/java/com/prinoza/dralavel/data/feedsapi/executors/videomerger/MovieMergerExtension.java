/*
 * Lets VideoMerger handle MovieEntity: the movie's own id is used as the program id, MOVIE is the
 * long-form type, and the merge sets the main video and extras on the given movie and returns that
 * same instance.
 */
package com.prinoza.dralavel.data.feedsapi.executors.videomerger;

import com.prinoza.mobile.domain.entities.movie.MovieEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import java.util.List;

public class MovieMergerExtension implements MergerExtension<MovieEntity> {
    @Override
    public VideoType longFormType() {
        return VideoType.MOVIE;
    }

    @Override
    public String getId(MovieEntity movieEntity) {
        return movieEntity.getId();
    }

    @Override
    public MovieEntity call(MovieEntity movieEntity, VideoEntity video, List<VideoEntity> videoExtras) {
        movieEntity.setVideo(video);
        movieEntity.setVideoExtras(videoExtras);
        return movieEntity;
    }
}
