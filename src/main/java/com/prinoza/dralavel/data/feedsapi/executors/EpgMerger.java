/*
 * Enriches feed tiles with detail records fetched through the show, movie, special and episode
 * executors. The two public merge overloads dispatch on the tile's type. A null or unhandled type
 * passes through as a one-item Observable. Otherwise a private helper zips the tile with the first
 * item of a detail fetch, and a mapper field fills the tile from that detail. Mappers mutate and
 * return the same tile object rather than a copy. Because zip ends when either source ends, an
 * empty detail fetch yields no tile, and a failing fetch propagates its error.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.mobile.domain.boundaries.episode.IFetchEpisodeDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.movie.IFetchMovieDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.show.IFetchShowDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.special.IFetchSpecialDetailsExecutor;
import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.EpisodeTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.MovieTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES;
import com.prinoza.mobile.domain.entities.featurescarousel.SeriesTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SpecialsTileEntity;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;
import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.entities.showgrid.GridTile;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class EpgMerger {

    /**
     * All four executors are assigned once in the constructor; the show executor serves the
     * episode, series tile and series grid paths.
     */
    private final IFetchShowDetailsExecutor fetchShowDetailsExecutor;
    private IFetchMovieDetailsExecutor fetchMovieDetailsExecutor;
    private IFetchSpecialDetailsExecutor fetchSpecialDetailsExecutor;
    private IFetchEpisodeDetailsExecutor fetchEpisodeDetailsExecutor;


    public EpgMerger(IFetchShowDetailsExecutor fetchShowDetailsExecutor,
                     IFetchMovieDetailsExecutor fetchMovieDetailsExecutor,
                     IFetchSpecialDetailsExecutor fetchSpecialDetailsExecutor,
                     IFetchEpisodeDetailsExecutor fetchEpisodeDetailsExecutor
    ) {
        this.fetchShowDetailsExecutor = fetchShowDetailsExecutor;
        this.fetchMovieDetailsExecutor = fetchMovieDetailsExecutor;
        this.fetchSpecialDetailsExecutor = fetchSpecialDetailsExecutor;
        this.fetchEpisodeDetailsExecutor = fetchEpisodeDetailsExecutor;
    }


    /**
     * Runs two zips in sequence: the tile is first filled from the episode's series and then from
     * the episode itself through episodeMapper, so both fetches must emit for a tile to come out.
     */
    private Observable<CarouselTileEntity> mergeEpisodeWithDetail(EpisodeTileEntity episodeTileEntity) {

        return Observable.just(episodeTileEntity)
                .zipWith(
                        fetchShowDetailsExecutor.fetchShowById(episodeTileEntity.getEpisodeSeriesId()).take(1),
                        (tile, showEntity) -> {
                            // The show title and the show's no-title 16:9 image are always
                            // written; because episodeMapper only fills a null image, the
                            // episode's own image is used only when the show supplied none.
                            tile.setEpisodeTitle(showEntity.getShowTitle());
                            tile.setImageUrl(showEntity.getImageNotitle16x9());
                            return tile;
                        })
                .zipWith(
                        fetchEpisodeDetailsExecutor.fetchEpisodeById(episodeTileEntity.getEpisodeId()).take(1),
                        episodeMapper);


    }

    /**
     * The tile's movie id is passed as the program id for the movie lookup.
     */
    private Observable<CarouselTileEntity> mergeMovieWithDetail(MovieTileEntity movieTileEntity) {
        return Observable.just(movieTileEntity)
                .zipWith(
                        fetchMovieDetailsExecutor.fetchMovieByProgramId(movieTileEntity.getMovieId())
                                .take(1), moviewMapper);

    }

    private Observable<CarouselTileEntity> mergeSeriesWithDetail(SeriesTileEntity seriesTileEntity) {
        return Observable.just(seriesTileEntity)
                .zipWith(
                        fetchShowDetailsExecutor.fetchShowById(seriesTileEntity.getSeriesId())
                                .take(1), seriesMapper);

    }

    /**
     * Grid overload: the show is fetched again by its own id, and seriesGridMapper copies only the
     * fresh episode count onto the existing grid entity.
     */
    private Observable<GridTile> mergeSeriesWithDetail(ShowEntity showEntity) {
        return Observable.just(showEntity)
                .zipWith(
                        fetchShowDetailsExecutor.fetchShowById(showEntity.getShowId())
                                .take(1), seriesGridMapper);

    }

    private Observable<CarouselTileEntity> mergeSpecialWithDetail(SpecialsTileEntity specialsTileEntity) {

        return Observable.just(specialsTileEntity)
                .zipWith(
                        fetchSpecialDetailsExecutor.fetchSpecialById(specialsTileEntity.getSpecialsId())
                                .take(1), specialsMapper);
    }

    /**
     * Grid overload for specials, mirroring the show version: only the episode count of the
     * freshly fetched special is copied.
     */
    private Observable<GridTile> mergeSpecialWithDetail(SpecialEntity specialEntity) {
        return Observable.just(specialEntity)
                .zipWith(
                        fetchSpecialDetailsExecutor.fetchSpecialById(specialEntity.getSpecialId())
                                .take(1), specialGridMapper);
    }


    // Mappers
    private BiFunction<? super MovieTileEntity, ? super MovieEntity, ? extends CarouselTileEntity> moviewMapper =
            (movieEntity, movieTileEntity) -> {
                // The first lambda parameter holds the tile and the second holds the fetched
                // MovieEntity. StringUtils.isEmpty counts both null and "" as missing, so a tile
                // title of "" is replaced by the fetched title.
                if (StringUtils.isEmpty(movieEntity.getMovieTitle())) {
                    movieEntity.setMovieTitle(movieTileEntity.getMovieTitle());
                }

                String subTitle = "";
                // The video comes from the fetched movie, not from the tile, and may be null.
                VideoEntity videoEntity = movieTileEntity.getVideo();

                //if the subTitle is not received from epg fetch it from video
                if (StringUtils.isEmpty(movieEntity.getMovieSubTitle())) {
                    // Example: with no tile subtitle and a video titled "Trailer", the subtitle
                    // becomes "Trailer"; with a null video, or a null or "" video title, it
                    // becomes the fetched movie title, which can itself be null.
                    if (videoEntity != null && videoEntity.getTitle() != null && !"".equals(videoEntity.getTitle())) {
                        subTitle = videoEntity.getTitle();
                    } else {
                        subTitle = movieTileEntity.getMovieTitle();
                    }
                    //if the subtitle is empty from video and from epg set the movie title
                    movieEntity.setMovieSubTitle(subTitle);
                }

                //if image url is not found then set it from movie
                if (movieEntity.getImageUrl() == null) {
                    // Only null counts as missing here, so an empty image URL on the tile is kept.
                    movieEntity.setImageUrl(movieTileEntity.getFeatureImage16x9());
                }

                // Video id, progress, duration and the behind-wall flag overwrite the tile's
                // values whenever a video exists; progress and duration are read and written in
                // milliseconds, so no unit conversion takes place.
                if (videoEntity != null) {
                    movieEntity.setVideoId(videoEntity.getId());
                    movieEntity.setProgress(videoEntity.getProgress(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
                    movieEntity.setDuration(videoEntity.getDuration(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
                    movieEntity.setBehindTheWall(videoEntity.isBehindWall());

                }

                return movieEntity;


            };

    private BiFunction<? super SeriesTileEntity, ? super ShowEntity, ? extends CarouselTileEntity> seriesMapper =
            (seriesTileEntity, showEntity) -> {
                // Title and image are filled only when null, so empty strings on the tile are
                // kept, unlike the movie mapper's isEmpty checks.
                if (seriesTileEntity.getSeriesTitle() == null) {
                    seriesTileEntity.setSeriesTitle(showEntity.getShowTitle());
                }

                //if image url is not found then set it from show
                if (seriesTileEntity.getImageUrl() == null) {
                    seriesTileEntity.setImageUrl(showEntity.getFeatureImage16x9());
                }

                // The episode count is always taken from the show, replacing any value on the
                // tile.
                seriesTileEntity.setEpisodeCount(showEntity.getEpisodeCount());
                return seriesTileEntity;

            };

    private BiFunction<? super ShowEntity, ? super ShowEntity, ? extends GridTile> seriesGridMapper =
            (episode, showEntity) -> {
                // The first parameter is the grid entity being enriched, and the second is the
                // show just fetched for it.
                episode.setEpisodeCount(showEntity.getEpisodeCount());
                return episode;

            };

    private BiFunction<? super SpecialEntity, ? super SpecialEntity, ? extends GridTile> specialGridMapper =
            (specials, specialEntity) -> {
                specials.setEpisodeCount(specialEntity.getEpisodeCount());
                return specials;

            };

    private BiFunction<? super SpecialsTileEntity, ? super SpecialEntity, ? extends CarouselTileEntity> specialsMapper =
            (specialsTileEntity, specialEntity) -> {
                // Uses the same null-only fallback as the series mapper, taking the special's
                // title and feature image.
                if (specialsTileEntity.getSpecialsTitle() == null) {
                    specialsTileEntity.setSpecialsTitle(specialEntity.getSpecialTitle());
                }
                //if image url is not found then set it from special
                if (specialsTileEntity.getImageUrl() == null) {
                    specialsTileEntity.setImageUrl(specialEntity.getFeatureImage());
                }

                VideoEntity videoEntity = specialEntity.getVideo();

                // When the special has a video, these five fields come from it and overwrite
                // whatever the tile had.
                if (videoEntity != null) {
                    specialsTileEntity.setSpecialsSubTitle(videoEntity.getTitle());
                    specialsTileEntity.setVideoId(videoEntity.getId());
                    specialsTileEntity.setProgress(videoEntity.getProgress(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
                    specialsTileEntity.setDuration(videoEntity.getDuration(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
                    specialsTileEntity.setBehindTheWall(videoEntity.isBehindWall());
                }
                return specialsTileEntity;

            };

    private BiFunction<? super EpisodeTileEntity, ? super EpisodeEntity, ? extends CarouselTileEntity> episodeMapper =
            (episodeTileEntity, episodeEntity) -> {

                // The behind-wall flag and the episode and season numbers are always overwritten;
                // the numbers become text through String.valueOf, so an episode number 3 is stored
                // as "3".
                episodeTileEntity.setIsBehindTheWall(episodeEntity.isBehindWall());
                episodeTileEntity.setEpisodeNumber(String.valueOf(episodeEntity.getEpisodeNumber()));
                episodeTileEntity.setSeasonNumber(String.valueOf(episodeEntity.getSeasonNumber()));


                // Don't override a subtitle that is already set
                if (episodeTileEntity.getEpisodeSubtitle() == null) {
                    episodeTileEntity.setEpisodeSubtitle(episodeEntity.getEpisodeTitle());
                }

                //if image url is not found then set it from episode
                if (episodeTileEntity.getImageUrl() == null) {
                    episodeTileEntity.setImageUrl(episodeEntity.getImageUrl());
                }
                // Video id, progress and duration always come from the episode, with the episode's
                // own id used as the video id; the behind-wall value is also set again through
                // setBehindTheWall.
                episodeTileEntity.setVideoId(episodeEntity.getId());
                episodeTileEntity.setProgress(episodeEntity.getProgress(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
                episodeTileEntity.setDuration(episodeEntity.getDuration(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS);
                episodeTileEntity.setBehindTheWall(episodeEntity.isBehindWall());
                return episodeTileEntity;
            };

    /**
     * Dispatches a carousel tile to its merge helper by SUPPORTED_TILES value; each cast assumes
     * the runtime class matches the type, otherwise a ClassCastException is thrown when merge is
     * called.
     */
    public Observable<CarouselTileEntity> merge(CarouselTileEntity rawEntity) {
        SUPPORTED_TILES type = rawEntity.getType();
        // A tile with no type is emitted unchanged, with no fetch.
        if (type == null) {
            return Observable.just(rawEntity);
        }

        switch (type) {
            case SERIES:
                return mergeSeriesWithDetail((SeriesTileEntity) rawEntity);
            case MOVIE:
                return mergeMovieWithDetail((MovieTileEntity) rawEntity);
            case SPECIAL:
                return mergeSpecialWithDetail((SpecialsTileEntity) rawEntity);
            case EPISODE:
                return mergeEpisodeWithDetail((EpisodeTileEntity) rawEntity);
            default:
                return Observable.just(rawEntity);
        }
    }

    /**
     * Grid counterpart: only SERIES and SPECIAL tiles are enriched, cast to ShowEntity and
     * SpecialEntity respectively; other types and a null type pass through unchanged.
     */
    public Observable<GridTile> merge(GridTile rawEntity) {
        GridTile.TILETYPE type = rawEntity.getTileType();
        if (type == null) {
            return Observable.just(rawEntity);
        }

        switch (type) {
            case SERIES:
                return mergeSeriesWithDetail((ShowEntity) rawEntity);
            case SPECIAL:
                return mergeSpecialWithDetail((SpecialEntity) rawEntity);
            default:
                return Observable.just(rawEntity);
        }
    }
}
