/*
 * Turns a feed Episode into an EpisodeEntity by copying its basic fields and attaching one video
 * converted by the injected VideoTransformer. The primary video is used when present. If it is
 * missing and the episode's video list is null or empty, the first preview-typed video from the
 * previews list stands in, and the entity is flagged as a preview.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.episode.Episode;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.Video;
import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.entities.video.VideoType;

import java.util.List;

public class EpisodeTransformer implements EntityTransformer <EpisodeEntity, Episode>{

    private final VideoTransformer videoTransformer;

    public EpisodeTransformer(VideoTransformer videoTransformer) {
        this.videoTransformer = videoTransformer;
    }

    /**
     * True for a null list as well as an empty one, so callers need no separate null check.
     */
    private boolean episodeHasNoVideos(Episode episode) {
        return episode.getVideos() == null ||
                episode.getVideos().isEmpty();
    }

    /**
     * Returns the first video, in list order, whose type string VideoType.forName maps to PREVIEW.
     * Returns null when the list is null or holds no such video.
     */
    private Video getFirstPreviewVideo(Episode episode) {
        List<Video> videos = episode.getVideosPreviews();

        if (videos == null) return null;

        for (Video video : videos) {
            String videoType = video.getVideoType();
            VideoType previewVideoType = VideoType.forName(videoType);

            if (previewVideoType == VideoType.PREVIEW) {
                return video;
            }
        }
        return null;
    }

    private void setDataFromVideo(EpisodeEntity episodeEntity, Video video) {
        VideoEntity videoEntity = videoTransformer.transform(video);
        episodeEntity.setVideo(videoEntity);
    }

    @Override
    public EpisodeEntity transform(Episode episodeData) {
        // The feed title fills both the title and the episode title.
        EpisodeEntity episodeEntity = new EpisodeEntity();
        episodeEntity.setEpisodeId(episodeData.getId());
        episodeEntity.setTitle(episodeData.getTitle());

        episodeEntity.setEpisodeTitle(episodeData.getTitle());
        episodeEntity.setEpisodeNumber(episodeData.getEpisodeNumber());
        episodeEntity.setSeasonNumber(episodeData.getSeasonNumber());
        episodeEntity.setDescription(episodeData.getShortDescription());

        if (episodeData.getPrimaryVideo() != null) {
            setDataFromVideo(episodeEntity, episodeData.getPrimaryVideo());
            // If VideoTransformer converts the video to null, the whole episode is dropped, so the
            // caller gets null instead of an episode missing its video.
            if (episodeEntity.getVideo() == null) return null;
        } else if (episodeHasNoVideos(episodeData)) {

            // Reached only with no primary video and no regular videos. When no preview is found
            // either, the episode is returned with no video set.
            Video video = getFirstPreviewVideo(episodeData);
            if (video != null) {
                episodeEntity.setPreview(true);

                setDataFromVideo(episodeEntity, video);
                if (episodeEntity.getVideo() == null) return null;
            }
        }
        return episodeEntity;
    }

}
