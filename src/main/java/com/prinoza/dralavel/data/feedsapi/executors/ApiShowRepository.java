/*
 * Reads shows from the feeds service and maps each returned ProgramObject to a ShowEntity with
 * ShowTransformer. Every call builds a fresh FeedsQueryHelper. The filtered map from that helper
 * and its getFieldsForAllShows result go together to getShows. fetchAll emits a single list, while
 * fetchById and fetchByName emit one entity per result. No video merging is applied here.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.ShowTransformer;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.show.ShowEntity;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

public class ApiShowRepository implements INetworkEPGDataRepository<ShowEntity> {
    private FeedsServiceApi feedsServiceApi;
    private ShowTransformer transformer;
    /**
     * Adapts the transformer to an RxJava Function for use in map. The transformer field is only
     * read when an item arrives, after construction.
     */
    private Function<ProgramObject, ShowEntity> showTransformer = new Function<ProgramObject, ShowEntity>() {
        @Override
        public ShowEntity apply(ProgramObject programObject) {
            return transformer.transform(programObject);
        }
    };

    public ApiShowRepository(FeedsServiceApi feedsServiceApi, ShowTransformer transformer) {
        this.feedsServiceApi = feedsServiceApi;
        this.transformer = transformer;
    }
    private Observable<ShowEntity> transformResponse(Envelope<ProgramObject> programObjects) {
        return Observable.fromIterable(programObjects.getResults())
                .map(showTransformer);
    }

    /**
     * An empty results list still produces one emission, an empty list.
     */
    private Observable<List<ShowEntity>> transformResponseToList(Envelope<ProgramObject> programObjects) {
        return Observable.fromIterable(programObjects.getResults())
                .map(showTransformer)
                .toList()
                .toObservable();
    }

    @Override
    public Observable<List<ShowEntity>> fetchAll() {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // createFetchAllQuery configures the helper before build, and the same helper supplies the
        // field selection.
        return feedsServiceApi.getShows(query.createFetchAllQuery().build(), query.getFieldsForAllShows())
                .flatMap(programObjectEnvelope -> transformResponseToList(programObjectEnvelope));

    }

    @Override
    public Observable<ShowEntity> fetchById(String id) {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // The id goes into the "id" filter as given, with no check before the request. Each
        // matching result becomes a separate emission.
        return feedsServiceApi.getShows(query.addFilter("id", id).build(), query.getFieldsForAllShows())
                .flatMap(programObjectEnvelope -> transformResponse(programObjectEnvelope));

    }

    @Override
    public Observable<ShowEntity> fetchByName(String name) {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // The search uses the "title" filter with the name unchanged.
        return feedsServiceApi.getShows(query.addFilter("title", name).build(), query.getFieldsForAllShows())
                .flatMap(programObjectEnvelope -> transformResponse(programObjectEnvelope));

    }
}
