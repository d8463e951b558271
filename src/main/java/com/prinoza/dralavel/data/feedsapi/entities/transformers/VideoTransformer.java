/*
 * Turns a feed Video into a VideoEntity. It returns null when the input is null, expired or has an
 * empty id, and VideoListTransformer drops those nulls. Feed fields are copied across, with
 * duration and end-credits time read in seconds. When the local repository holds a video with the
 * same id, cue points, progress and watched date come from it. Otherwise chapters become cue
 * points, progress starts at zero and there is no watched date.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.Chapter;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.Video;
import com.prinoza.mobile.domain.boundaries.repository.ILocalVideoRepository;
import com.prinoza.mobile.domain.boundaries.videoplayer.ICuePoint;
import com.prinoza.mobile.domain.entities.video.CuePointEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoTransformer implements EntityTransformer<VideoEntity, Video> {

    /**
     * This repository is queried once per transform, by video id, to reuse locally held playback
     * state.
     */
    private final ILocalVideoRepository localVideoRepository;

    public VideoTransformer(ILocalVideoRepository localVideoRepository) {
        this.localVideoRepository = localVideoRepository;
    }

    /**
     * A timestamp of zero or below means no expiry. Any other value is read as milliseconds since
     * the epoch, and the video counts as expired once now() is after that instant.
     */
    private boolean isExpired(long expirationDateTimestamp) {
        return expirationDateTimestamp > 0 && now().after(new Date(expirationDateTimestamp));
    }

    /**
     * Each chapter's position becomes its cue point number starting at 1, so the third chapter
     * gets number 3, with its start time read in seconds. A null chapter list gives an empty list.
     */
    private List<ICuePoint> transformChaptersToCuePoints(List<Chapter> chapters) {
        List<ICuePoint> cuePoints = new ArrayList<>();

        if (chapters != null) {
            //noinspection ForLoopReplaceableByForEach
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                cuePoints.add(new CuePointEntity(i + 1, chapter.getStartTime(), TimeUnit.SECONDS));
            }
        }

        return cuePoints;
    }

    /**
     * This is the only source of the current time for isExpired; a subclass can override it to
     * supply a different clock.
     */
    protected Date now() {
        return new Date();
    }

    @Override
    public VideoEntity transform(Video result) {
        // The checks run left to right, so a null input returns before its expiration date or id
        // is read.
        if (result == null || isExpired(result.getExpirationDate()) || result.getId().isEmpty()) {
            return null;
        }

        VideoEntity videoEntity = new VideoEntity();

        videoEntity.setId(result.getId());
        videoEntity.setTitle(result.getTitle());
        videoEntity.setIsBehindWall(result.isIsBehindWallLocal());
        videoEntity.setFastFollow(result.isIsFastFollow());
        videoEntity.setDescription(result.getDescription());
        videoEntity.setPublicUrl(result.getPublicUrl());
        videoEntity.setType(VideoType.forName(result.getVideoType()));
        videoEntity.setProgramId(result.getProgramId());
        videoEntity.setNetwork(result.getNetwork());
        videoEntity.setDescription(result.getDescription());
        videoEntity.setDuration(result.getDuration(), TimeUnit.SECONDS);
        videoEntity.setEndCreditsStartTime(result.getEndCreditsStartTime(), TimeUnit.SECONDS);
        videoEntity.setAirDate(result.getOriginalAirDate());
        videoEntity.setExpirationDate(result.getExpirationDate());
        videoEntity.setRating(result.getRating());
        videoEntity.setSeasonNumber(result.getTvSeasonNumber());
        videoEntity.setEpisodeNumber(result.getTvSeasonEpisodeNumber());
        videoEntity.setSeriesId(result.getSeriesId());
        videoEntity.setSeriesTitle(result.getSeriesName());
        videoEntity.setOriginalAirDate(result.getOriginalAirDate());
        videoEntity.setLongForm(result.isIsLongForm());
        videoEntity.setAvailableDate(result.getAvailableDate());

        // Set a main image url. Main is 16x9, not square
        if (result.getImages() != null && result.getImages().getSizes() != null) {
            videoEntity.setImageUrl(result.getImages().getSizes().getVideo16x9());
        }

        // Only the first PPL id is used
        if (result.getPplId() != null && !result.getPplId().isEmpty()) {
            videoEntity.setPplId(result.getPplId().get(0));
        }

        // Cue points, progress and watched state come from the locally stored video, when there is one
        VideoEntity localVideoEntity = localVideoRepository.getVideo(result.getId());

        // Local cue points take priority, so feed chapters only matter for videos with no local
        // copy.
        List<ICuePoint> cuePoints = localVideoEntity == null
                ? transformChaptersToCuePoints(result.getChapters())
                : localVideoEntity.getCuePoints();
        videoEntity.setCuePoints(cuePoints);

        // Set up the progress and watched markers
        long progress = localVideoEntity == null
                ? 0
                : localVideoEntity.getProgress(TimeUnit.MILLISECONDS);
        // Progress is read and written in milliseconds, so the stored value passes through without
        // unit conversion. A progress of zero marks a video with no local copy.
        videoEntity.setProgress(progress, TimeUnit.MILLISECONDS);
        Date watchedDate = localVideoEntity == null
                ? null
                : localVideoEntity.getWatched();
        // A null watched date is set whenever no local copy exists.
        videoEntity.setWatched(watchedDate);

        videoEntity.setSupplierName(result.getSupplierName());
        videoEntity.setAnalyticsMediaTitle(result.getAnalyticsMediaTitle());
        videoEntity.setAnalyticsVideoCategory(result.getAnalyticsVideoCategory());
        videoEntity.setCategories(result.getCategories());
        videoEntity.setGenres(result.getGenres());
        videoEntity.setMetadata(result.getMetadata());

        return videoEntity;
    }

}
