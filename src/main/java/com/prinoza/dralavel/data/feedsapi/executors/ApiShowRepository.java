package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.ShowTransformer;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.show.ShowEntity;

import f0.b.e0.o;
import f0.b.n;

import java.util.List;

/**
 * Shows take no input validation and no video merging, unlike movies and specials.
 */
public class ApiShowRepository implements INetworkEPGDataRepository<ShowEntity> {
    private FeedsServiceApi feedsServiceApi;
    private ShowTransformer transformer;
    /**
     * This mapper reads transformer only when applied, after the constructor has set it.
     */
    private o<ProgramObject, ShowEntity> showTransformer = new o<ProgramObject, ShowEntity>() {
        @Override
        public ShowEntity apply(ProgramObject programObject) {
            return transformer.transform(programObject);
        }
    };

    public ApiShowRepository(FeedsServiceApi feedsServiceApi, ShowTransformer transformer) {
        this.feedsServiceApi = feedsServiceApi;
        this.transformer = transformer;
    }
    private n<ShowEntity> transformResponse(Envelope<ProgramObject> programObjects) {
        return n.fromIterable(programObjects.getResults())
                .map(showTransformer);
    }

    private n<List<ShowEntity>> transformResponseToList(Envelope<ProgramObject> programObjects) {
        return n.fromIterable(programObjects.getResults())
                .map(showTransformer)
                .toList()
                .j();
    }

    @Override
    public n<List<ShowEntity>> fetchAll() {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // Every show query, single lookups included, requests the same field set from
        // getFieldsForAllShows.
        return feedsServiceApi.getShows(query.createFetchAllQuery().build(), query.getFieldsForAllShows())
                .flatMap(programObjectEnvelope -> transformResponseToList(programObjectEnvelope));

    }

    @Override
    public n<ShowEntity> fetchById(String id) {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // The id goes into the filter unchecked, so null or empty values are handled only by
        // FeedsQueryHelper and the feed.
        return feedsServiceApi.getShows(query.addFilter("id", id).build(), query.getFieldsForAllShows())
                .flatMap(programObjectEnvelope -> transformResponse(programObjectEnvelope));

    }

    @Override
    public n<ShowEntity> fetchByName(String name) {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // The name filters on title and, like the id, is passed through without a check.
        return feedsServiceApi.getShows(query.addFilter("title", name).build(), query.getFieldsForAllShows())
                .flatMap(programObjectEnvelope -> transformResponse(programObjectEnvelope));

    }
}
