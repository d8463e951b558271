/*
 * Builds the feature-carousel tile list by merging a dynamic tile from IDynamicTileCreator with a
 * remotely fetched list. Remote tiles are flattened, kept only if some CarouselTileValidator
 * accepts them, and gathered into one list on a scheduler made from the thread executor.
 * combineLatest then calls combineTiles with the newest lists from both sides. combineTiles either
 * places the dynamic tile first and prunes remote tiles that duplicate it, or drops the dynamic
 * tile when a same-series latest-episode tile is already present. Matching remote tiles also hand
 * their image URL to the dynamic tile, which is changed in place.
 */
package com.prinoza.mobile.domain.interactors.featurescarousel;

import com.prinoza.mobile.domain.boundaries.featurescarousel.IDynamicTileCreator;
import com.prinoza.mobile.domain.boundaries.featurescarousel.IFetchTilesExecutor;
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.EpisodeTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.MovieTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES;
import com.prinoza.mobile.domain.entities.featurescarousel.SeriesTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SpecialsTileEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FetchTilesUseCase extends ArgumentlessUseCase<List<CarouselTileEntity>> {

    public final IFetchTilesExecutor executor;
    /**
     * Kept so fetchTiles can wrap it in a scheduler with Schedulers.from; it is also passed to the
     * superclass.
     */
    private final ThreadExecutor threadExecutor;
    private final IDynamicTileCreator dynamicTileCreator;
    /**
     * A remote tile survives filtering if any validator accepts it; with an empty list every
     * remote tile is dropped.
     */
    private final List<CarouselTileValidator> carouselTileValidators;

    public FetchTilesUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread,
                             IFetchTilesExecutor executor,
                             IDynamicTileCreator dynamicTileCreator,
                             List<CarouselTileValidator> carouselTileValidators) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.executor = executor;
        this.dynamicTileCreator = dynamicTileCreator;
        this.carouselTileValidators = carouselTileValidators;
    }

    @Override
    protected Observable<List<CarouselTileEntity>> buildUseCase() {
        // combineLatest emits nothing until both sources have emitted, then calls combineTiles
        // again whenever either emits, reusing the other side's latest list.
        return Observable
                .combineLatest(
                        dynamicTileCreator.create(),
                        fetchTiles(),
                        this::combineTiles);
    }

    private Observable<List<CarouselTileEntity>> fetchTiles() {
        // concatMapIterable splits each emitted list into single tiles in order; toList emits one
        // list only when the executor's stream completes, so a stream that never completes yields
        // no carousel.
        return executor
                .fetchTiles()
                .concatMapIterable(input -> input)
                .filter(this::isCarouselTileValid)
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.from(threadExecutor));
    }

    private boolean isCarouselTileValid(CarouselTileEntity carouselTileEntity) {
        // Returns at the first validator that accepts, so later validators are not consulted for
        // that tile.
        for (CarouselTileValidator carouselTileValidator : carouselTileValidators) {
            if (carouselTileValidator.shouldDisplay(carouselTileEntity)) {
                return true;
            }
        }
        return false;
    }

    final List<CarouselTileEntity> combineTiles(
            List<CarouselTileEntity> dynamicTiles,
            List<CarouselTileEntity> remoteTiles) {
        List<CarouselTileEntity> combinedList = new ArrayList<>();
        // Only the first dynamic tile is considered; further entries are ignored, and an empty
        // list means there is no dynamic tile.
        CarouselTileEntity dynamicTile = dynamicTiles.isEmpty() ? null : dynamicTiles.get(0);
        boolean shouldAddDynamicTile = shouldAddDynamicTile(dynamicTile, remoteTiles);

        List<CarouselTileEntity> filteredRemoteTiles;
        // Example: dynamic movie M1 with remote [movie M1, series S2] gives [dynamic M1 carrying
        // the remote movie's image URL, series S2]; dynamic series S1 with a latest-style S1
        // episode remotely gives just the remote list.
        if (shouldAddDynamicTile) {
            combinedList.add(dynamicTile);
            // Removal works on a copy of remoteTiles, so a later dynamic tile sees the full list.
            filteredRemoteTiles = processRemoteTileRemovalRules(dynamicTile, new ArrayList<>(remoteTiles));
        } else {
            // Without a dynamic tile, the result is the remote tiles alone, in fetched order.
            filteredRemoteTiles = checkNumberRemoteTiles(remoteTiles, 0);
        }
        combinedList.addAll(filteredRemoteTiles);
        return combinedList;
    }

    private boolean shouldAddDynamicTile(CarouselTileEntity dynamicTile, List<CarouselTileEntity> remoteTiles) {
        if (dynamicTile == null) {
            //No dynamic tile was passed in
            return false;
        }
        // Only a series dynamic tile can be suppressed; non-null episode, movie and special
        // dynamic tiles are always added.
        if (dynamicTile.getType() == SUPPORTED_TILES.SERIES) {
            for (CarouselTileEntity remoteTile : remoteTiles) {
                if (remoteTile.getType() == SUPPORTED_TILES.EPISODE) {
                    // The casts rely on getType matching the concrete class: SERIES means
                    // SeriesTileEntity and EPISODE means EpisodeTileEntity.
                    boolean sameSeries = isSameSeries((SeriesTileEntity) dynamicTile, (EpisodeTileEntity) remoteTile);
                    boolean isNowPlayingTile = ((EpisodeTileEntity) remoteTile).isLatestEpisodeStyle();
                    if (sameSeries && isNowPlayingTile) {
                        //If the series tile and the episode tile are from the same series and the episode tile is a latest episode style tile
                        //Don't display the series tile and display the episode instead
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private List<CarouselTileEntity> processRemoteTileRemovalRules(CarouselTileEntity dynamicTile,
                                                                   List<CarouselTileEntity> remoteTiles) {
        // Removal goes through the iterator so the list can shrink while it is being traversed.
        final ListIterator<CarouselTileEntity> iterator = remoteTiles.listIterator();

        while (iterator.hasNext()) {
            CarouselTileEntity remoteTile = iterator.next();
            boolean shouldRemoveRemoteTile = false;
            // For movie, special and series dynamic tiles, each matching remote tile overwrites
            // the dynamic tile's image URL, so the last match in list order wins. Episode matches
            // set it only inside their helper. A dynamic type outside these four cases removes
            // nothing.
            switch (dynamicTile.getType()) {
                case EPISODE:
                    if (shouldRemoveRemoteTile((EpisodeTileEntity) dynamicTile, remoteTile)) {
                        shouldRemoveRemoteTile = true;
                    }
                    break;
                case MOVIE:
                    if (shouldRemoveRemoteTile((MovieTileEntity) dynamicTile, remoteTile)) {
                        shouldRemoveRemoteTile = true;
                        dynamicTile.setImageUrl(remoteTile.getImageUrl());
                    }
                    break;
                case SPECIAL:
                    if (shouldRemoveRemoteTile((SpecialsTileEntity) dynamicTile, remoteTile)) {
                        shouldRemoveRemoteTile = true;
                        dynamicTile.setImageUrl(remoteTile.getImageUrl());
                    }
                    break;
                case SERIES:
                    if (shouldRemoveRemoteTile((SeriesTileEntity) dynamicTile, remoteTile)) {
                        shouldRemoveRemoteTile = true;
                        dynamicTile.setImageUrl(remoteTile.getImageUrl());
                    }
                    break;
            }
            if(shouldRemoveRemoteTile) {
                iterator.remove();
            }
        }
        return checkNumberRemoteTiles(remoteTiles, 1);
    }

    private boolean shouldRemoveRemoteTile(EpisodeTileEntity dynamicTile, CarouselTileEntity remoteTile) {
        // Example with a dynamic episode of series S1, video V2: remote episode S1/V2 is removed
        // and lends its image URL; S1/V3 in post-play style is removed without the image; S1/V3 in
        // latest-episode style stays; a remote series S1 is removed.
        switch (remoteTile.getType()) {
            case EPISODE:
                boolean sameSeries = isSameSeries(dynamicTile, (EpisodeTileEntity) remoteTile);
                boolean isSameVideo = isSameVideoId(dynamicTile, (EpisodeTileEntity) remoteTile);
                boolean isPostPlayTile = !((EpisodeTileEntity) remoteTile).isLatestEpisodeStyle();
                if (sameSeries && isSameVideo) {
                    dynamicTile.setImageUrl(remoteTile.getImageUrl());
                    return true;
                } else if (sameSeries && isPostPlayTile) {
                    //If the dynamic tile is a play tile and the same series appears again in the list as a post play style tile
                    //Remove the post play style tile as the play tile should appear
                    return true;
                }
                break;
            case SERIES:
                if (isSameSeries(dynamicTile, (SeriesTileEntity) remoteTile)) {
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean shouldRemoveRemoteTile(MovieTileEntity dynamicTile, CarouselTileEntity remoteTile) {
        // A movie dynamic tile removes only remote movies with the same video id; every other
        // remote type is kept.
        if (remoteTile.getType() != SUPPORTED_TILES.MOVIE) {
            return false;
        }
        return isSameVideoId(dynamicTile, (MovieTileEntity) remoteTile);
    }

    private boolean shouldRemoveRemoteTile(SeriesTileEntity dynamicTile, CarouselTileEntity remoteTile) {
        // No same-series latest-episode tile reaches here, because shouldAddDynamicTile already
        // rejected the dynamic tile in that case; only post-play episodes and duplicate series
        // tiles of the same series are removed.
        switch (remoteTile.getType()) {
            case EPISODE:
                boolean sameSeries = isSameSeries(dynamicTile, (EpisodeTileEntity) remoteTile);
                boolean isPostPlayTile = !((EpisodeTileEntity) remoteTile).isLatestEpisodeStyle();
                if (sameSeries && isPostPlayTile) {
                    //If the dynamic tile is a series tile and the same series appears again in the list as a post play style tile
                    //Remove the post play style tile as the series tile should appear
                    return true;
                }
                break;
            case SERIES:
                if (isSameSeries(dynamicTile, (SeriesTileEntity) remoteTile)) {
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean shouldRemoveRemoteTile(SpecialsTileEntity dynamicTile, CarouselTileEntity remoteTile) {
        // Specials are matched only against other specials, by video id.
        if (remoteTile.getType() != SUPPORTED_TILES.SPECIAL) {
            return false;
        }
        return isSameVideoId(dynamicTile, (SpecialsTileEntity) remoteTile);
    }

    private boolean isSameSeries(SeriesTileEntity firstSeriesTile, EpisodeTileEntity secondSeriesTile) {
        // Ids are compared with equals in each isSameSeries overload, so the first tile's id must
        // be non-null; a null id on the second tile simply fails the match.
        return firstSeriesTile.getSeriesId().equals(secondSeriesTile.getEpisodeSeriesId());
    }

    private boolean isSameSeries(SeriesTileEntity firstSeriesTile, SeriesTileEntity secondSeriesTile) {
        return firstSeriesTile.getSeriesId().equals(secondSeriesTile.getSeriesId());
    }

    private boolean isSameSeries(EpisodeTileEntity firstSeriesTile, EpisodeTileEntity secondSeriesTile) {
        return firstSeriesTile.getEpisodeSeriesId().equals(secondSeriesTile.getEpisodeSeriesId());
    }

    private boolean isSameSeries(EpisodeTileEntity firstSeriesTile, SeriesTileEntity secondSeriesTile) {
        return firstSeriesTile.getEpisodeSeriesId().equals(secondSeriesTile.getSeriesId());
    }

    private boolean isSameVideoId(EpisodeTileEntity firstEpisodeTile, EpisodeTileEntity secondEpisodeTile) {
        // Same null rule as the series checks: the first tile's video id must be non-null.
        return firstEpisodeTile.getVideoId().equals(secondEpisodeTile.getVideoId());
    }

    private boolean isSameVideoId(MovieTileEntity firstMovieTile, MovieTileEntity secondMovieTile) {
        return firstMovieTile.getVideoId().equals(secondMovieTile.getVideoId());
    }
    private boolean isSameVideoId(SpecialsTileEntity firstSpecialTile, SpecialsTileEntity secondSpecialTile) {
        return firstSpecialTile.getVideoId().equals(secondSpecialTile.getVideoId());
    }

    // The remote tiles are returned unchanged, whatever the number of dynamic tiles added
    private List<CarouselTileEntity> checkNumberRemoteTiles(List<CarouselTileEntity> tiles,
                                                            int dynamicTilesAdded) {
        // Callers pass 1 when the dynamic tile heads the combined list and 0 otherwise; in the
        // second case the result is the very list that combineLatest delivered, not a copy.
        return tiles;
    }
}
