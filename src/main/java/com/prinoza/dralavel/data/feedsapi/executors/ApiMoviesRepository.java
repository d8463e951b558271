/*
 * Serves movie entities from the feeds service through the domain repository interface. Each
 * lookup builds a query map with FeedsQueryHelper, calls getMovies, unpacks the envelope's results
 * and converts each ProgramObject with MovieTransformer. The converted movies then pass through a
 * VideoMerger stage. fetchById and fetchByName first run the parameter through validate, so null
 * or empty input becomes an error stream and no request is made. fetchAll gathers every converted
 * movie into one list before merging.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.MovieTransformer;
import com.prinoza.dralavel.data.feedsapi.executors.videomerger.VideoMerger;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class ApiMoviesRepository implements INetworkEPGDataRepository<MovieEntity> {
    private final FeedsServiceApi feedsServiceApi;
    private final MovieTransformer transformer;
    private final VideoMerger<MovieEntity> videoMerger;
    /**
     * Wraps the transformer as an RxJava Function so it can be handed straight to map. The
     * transformer field is read only when apply runs, and by then the constructor has already
     * assigned it.
     */
    private final Function<ProgramObject, MovieEntity> movieTransformer = new Function<ProgramObject, MovieEntity>() {
        @Override
        public MovieEntity apply(ProgramObject programObject) {
            return transformer.transform(programObject);
        }
    };

    public ApiMoviesRepository(FeedsServiceApi feedsServiceApi, MovieTransformer transformer,
                               VideoMerger<MovieEntity> videoMerger) {
        this.feedsServiceApi = feedsServiceApi;
        this.transformer = transformer;
        this.videoMerger = videoMerger;
    }

    /**
     * Sends the built query with null as the second argument to getMovies. It flattens the
     * envelope into one emission per result and applies no video merging, which callers add
     * afterwards.
     */
    private Observable<MovieEntity> getProgram(FeedsQueryHelper query) {
        return feedsServiceApi.getMovies(query.build(), null)
                .flatMap(new Function<Envelope<ProgramObject>, Observable<MovieEntity>>() {
                    @Override
                    public Observable<MovieEntity> apply(Envelope<ProgramObject> programObjectEnvelope) {
                        return transformResponse(programObjectEnvelope);
                    }
                });
    }

    private Observable<MovieEntity> getProgramById(String id) {
        // Filters the feed on the "id" key. getProgramByName uses the same path with the "title"
        // key.
        FeedsQueryHelper query = new FeedsQueryHelper().addFilter("id", id);
        return getProgram(query);
    }

    private Observable<MovieEntity> getProgramByName(String name) {
        FeedsQueryHelper query = new FeedsQueryHelper().addFilter("title", name);
        return getProgram(query);
    }

    private Observable<MovieEntity> transformResponse(Envelope<ProgramObject> programObjects) {
        return Observable.fromIterable(programObjects.getResults())
                .map(movieTransformer);
    }

    /**
     * toList collects all converted results into a single list emission. An envelope with no
     * results yields one empty list rather than no emission at all.
     */
    private Observable<List<MovieEntity>> transformResponseToList(Envelope<ProgramObject> programObjects) {
        return Observable.fromIterable(programObjects.getResults())
                .map(movieTransformer)
                .toList()
                .toObservable();
    }

    /**
     * A null or "" parameter yields an IllegalArgumentException whose message carries the value,
     * such as "bad parameter, was::null". A blank string such as " " passes. Valid input is
     * emitted exactly once, so the downstream flatMap runs once.
     */
    private Observable<String> validate(String param) {
        if (param == null || "".equals(param)) {
            return Observable.error(new IllegalArgumentException("bad parameter, was::" + param));
        }
        return Observable.just(param);
    }

    @Override
    public Observable<List<MovieEntity>> fetchAll() {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // createFetchAllMoviesQuery must configure the helper before build produces the map that
        // is sent.
        return feedsServiceApi.getMovies(query.createFetchAllMoviesQuery().build(), null)
                .flatMap(new Function<Envelope<ProgramObject>, Observable<List<MovieEntity>>>() {
                    @Override
                    public Observable<List<MovieEntity>> apply(Envelope<ProgramObject> programObjectEnvelope) {
                        return transformResponseToList(programObjectEnvelope);
                    }
                })
                .flatMap(videoMerger.mergeVideosToList());
    }

    @Override
    public Observable<MovieEntity> fetchById(String id) {
        // Invalid input is reported to subscribers through onError, not thrown from this method.
        return validate(id)
                .flatMap(new Function<String, Observable<MovieEntity>>() {
                    @Override
                    public Observable<MovieEntity> apply(String validId) {
                        return getProgramById(validId);
                    }
                })
                .flatMap(videoMerger.mergeVideos());
    }

    @Override
    public Observable<MovieEntity> fetchByName(String name) {
        return validate(name)
                .flatMap(new Function<String, Observable<MovieEntity>>() {
                    @Override
                    public Observable<MovieEntity> apply(String validName) {
                        return getProgramByName(validName);
                    }
                })
                .flatMap(videoMerger.mergeVideos());
    }
}
