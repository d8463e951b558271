/*
 * Builds a VideoEntity for a live program from an EPG ProgramObject. Every result is marked live,
 * long form and behind the wall, and its type is derived from the program type string by
 * getVideoType.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramType;
import com.prinoza.mobile.domain.entities.video.ContentType;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class LiveStreamVideoTransformer implements EntityTransformer<VideoEntity, ProgramObject> {

    /**
     * Compares the string with each ProgramType constant's string, so the episode string gives
     * EPISODE; any string that matches none gives UNDEFINED.
     */
    private final VideoType getVideoType(String programType) {
        VideoType videoType;

        if (Objects.equals(programType, ProgramType.MOVIE.getProgramType())) {
            videoType = VideoType.MOVIE;
        } else if (Objects.equals(programType, ProgramType.EPISODE.getProgramType())) {
            videoType = VideoType.EPISODE;
        } else if (Objects.equals(programType, ProgramType.SPECIAL.getProgramType())) {
            videoType = VideoType.SPECIAL;
        } else {
            videoType = VideoType.UNDEFINED;
        }

        return videoType;
    }

    public VideoEntity transform(ProgramObject programObject) {
        // Throws at once for a null program rather than failing on the first getter.
        Intrinsics.checkParameterIsNotNull(programObject, "programObject");

        VideoEntity videoEntity = new VideoEntity();
        videoEntity.setId(programObject.getId());
        videoEntity.setDescription(programObject.getDescription());
        videoEntity.setTitle(programObject.getTitle());
        videoEntity.setRating(programObject.getRating());
        videoEntity.setSeriesId(programObject.getSeriesId());
        // Set to true for every live program and not read from the program object.
        videoEntity.setBehindWall(true);
        videoEntity.setNetwork(programObject.getNetwork());

        // The image URL is set only when both the images and their sizes exist, and the 16x9 size
        // is the one used; otherwise the image stays unset.
        if (programObject.getImages() != null && programObject.getImages().getSizes() != null) {
            videoEntity.setImageUrl(programObject.getImages().getSizes().getVideo16x9());
        }

        videoEntity.setAnalyticsMediaTitle(programObject.getAnalyticsTitle());
        // The raw program type is kept alongside the mapped type, because LiveStreamMerger
        // compares this raw string to decide whether to fetch series data.
        videoEntity.setProgramType(programObject.getProgramType());

        String programType = programObject.getProgramType();
        // Throws when the program type is null, so getVideoType never receives null from here.
        Intrinsics.checkExpressionValueIsNotNull(programType, "programObject.programType");
        videoEntity.setType(getVideoType(programType));

        videoEntity.setContentType(ContentType.LIVE);
        videoEntity.setSeasonNumber(programObject.getSeasonNumber());
        videoEntity.setEpisodeNumber(programObject.getEpisodeNumber());
        videoEntity.setGenres(programObject.getGenres());
        // The program id also serves as the ppl id.
        videoEntity.setPplId(programObject.getId());
        videoEntity.setLongForm(true);
        videoEntity.setEpisodeNumber(programObject.getEpisodeNumber());
        videoEntity.setSeasonNumber(programObject.getSeasonNumber());
        videoEntity.setAnalyticsMediaTitle(programObject.getAnalyticsTitle());

        return videoEntity;
    }
}
