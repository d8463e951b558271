/*
 * Builds the list of carousel tiles for one location. It downloads carousel envelopes from the
 * feeds API and flattens their features in order. It converts each feature's tile with the
 * transformer and drops tiles that convert to null or to the UNKNOWN type. Each remaining tile
 * then passes through an EpgMerger built from the show, movie, special and episode executors. All
 * results are collected into a single list emitted once the source completes, and any error in the
 * chain fails the whole list.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.models.carousel.CarouselEnvelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.carousel.Feature;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.CarouselTransformer;
import com.prinoza.mobile.domain.boundaries.episode.IFetchEpisodeDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.featurescarousel.IFetchTilesExecutor;
import com.prinoza.mobile.domain.boundaries.movie.IFetchMovieDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.show.IFetchShowDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.special.IFetchSpecialDetailsExecutor;
import com.prinoza.mobile.domain.entities.Optional;
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

/**
 * Used to get a list of tiles.
 */
public class FetchTilesExecutor implements IFetchTilesExecutor {

    private final FeedsServiceApi feedsServiceApi;
    private final EpgMerger epgMerger;
    private CarouselTransformer transformer;
    /**
     * Sent with every carousel request; fixed for the life of the executor.
     */
    private final String locationId;

    public FetchTilesExecutor(FeedsServiceApi serviceApi,
                              CarouselTransformer transformer,
                              IFetchShowDetailsExecutor fetchShowDetailsExecutor,
                              IFetchMovieDetailsExecutor showMovieDetailsExecutor,
                              IFetchSpecialDetailsExecutor fetchSpecialDetailsExecutor,
                              IFetchEpisodeDetailsExecutor fetchEpisodeDetailsExecutor,
                              String locationId) {
        feedsServiceApi = serviceApi;
        this.transformer = transformer;
        // Built here rather than injected, so the merger's lookups always use the executors passed
        // to this constructor.
        epgMerger = new EpgMerger(fetchShowDetailsExecutor, showMovieDetailsExecutor, fetchSpecialDetailsExecutor, fetchEpisodeDetailsExecutor);
        this.locationId = locationId;
    }

    @Override
    public Observable<List<CarouselTileEntity>> fetchTiles() {
        return feedsServiceApi.getWatchCarouselTiles(locationId)
                .concatMap(new Function<CarouselEnvelope, Observable<Feature>>() {
                    @Override
                    public Observable<Feature> apply(CarouselEnvelope carouselEnvelope) {
                        return Observable.fromIterable(carouselEnvelope.getFeatures());
                    }
                })
                .map(new Function<Feature, Optional<CarouselTileEntity>>() {
                    @Override
                    public Optional<CarouselTileEntity> apply(Feature feature) {
                        // Wrapped in Optional because RxJava 2 does not allow map to emit null; a
                        // null transform result is dropped by the next filter instead of failing
                        // the stream.
                        return new Optional<>(transformer.transform(feature.getCarouselTile()));
                    }
                })
                .filter(new Predicate<Optional<CarouselTileEntity>>() {
                    @Override
                    public boolean test(Optional<CarouselTileEntity> optional) throws Exception {
                        return optional.getValue() != null;
                    }
                })
                .map(new Function<Optional<CarouselTileEntity>, CarouselTileEntity>() {
                    @Override
                    public CarouselTileEntity apply(Optional<CarouselTileEntity> optional) throws Exception {
                        return optional.getValue();
                    }
                })
                .filter(new Predicate<CarouselTileEntity>() {
                    @Override
                    public boolean test(CarouselTileEntity entity) {
                        // Tiles typed UNKNOWN are dropped here, so only supported types reach the
                        // merger.
                        return entity != null && entity.getType() != SUPPORTED_TILES.UNKNOWN;
                    }
                })
                .concatMap(new Function<CarouselTileEntity, Observable<CarouselTileEntity>>() {
                    @Override
                    public Observable<CarouselTileEntity> apply(CarouselTileEntity tile) {
                        // Each merge is subscribed on the io scheduler, but concatMap waits for
                        // one tile's merge to complete before starting the next. Merges therefore
                        // run one at a time and output order matches tile order. A tile whose
                        // merge emits nothing is simply absent from the final list.
                        return epgMerger.merge(tile).subscribeOn(Schedulers.io());
                    }
                })
                .toList()
                .toObservable();
    }
}
