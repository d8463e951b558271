/*
 * Reads specials from the feeds service, converts each ProgramObject with SpecialTransformer and
 * passes the entities through a VideoMerger. Lookups by id or name build a filter map and share
 * getProgram, which applies mergeVideos per entity and passes null as the second argument to
 * getSpecials. fetchAll instead asks for getFieldsForAllSpecials, collects every entity into one
 * list and applies mergeVideosToList to that list.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.SpecialTransformer;
import com.prinoza.dralavel.data.feedsapi.executors.videomerger.VideoMerger;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ApiSpecialRepository implements INetworkEPGDataRepository<SpecialEntity> {
    private FeedsServiceApi feedsServiceApi;
    private SpecialTransformer transformer;
    private final VideoMerger<SpecialEntity> videoMerger;

    public ApiSpecialRepository(FeedsServiceApi feedsServiceApi, SpecialTransformer transformer,
                                VideoMerger<SpecialEntity> videoMerger) {
        this.feedsServiceApi = feedsServiceApi;
        this.transformer = transformer;
        this.videoMerger = videoMerger;
    }

    /**
     * Declared after the constructor but still initialized before the constructor body runs, like
     * every instance initializer. It reads transformer only when apply is called.
     */
    private final Function<ProgramObject, SpecialEntity> specialTransformer = new Function<ProgramObject, SpecialEntity>() {
        @Override
        public SpecialEntity apply(ProgramObject programObject) {
            return transformer.transform(programObject);
        }
    };

    /**
     * Takes a query map that has already been built. Every entity from the envelope is merged with
     * its videos before it is emitted.
     */
    private Observable<SpecialEntity> getProgram(Map<String, String> params) {
        return feedsServiceApi.getSpecials(params, null)
                .flatMap(new Function<Envelope<ProgramObject>, Observable<SpecialEntity>>() {
                    @Override
                    public Observable<SpecialEntity> apply(Envelope<ProgramObject> programObjectEnvelope) {
                        return transformResponse(programObjectEnvelope);
                    }
                })
                .flatMap(videoMerger.mergeVideos());
    }

    private Observable<SpecialEntity> transformResponse(Envelope<ProgramObject> programObjects) {
        return Observable.fromIterable(programObjects.getResults())
                .map(specialTransformer);
    }

    private Observable<List<SpecialEntity>> transformResponseToList(Envelope<ProgramObject> programObjects) {
        // toList turns the stream into one list emission, which is empty if the envelope has no
        // results.
        return Observable.fromIterable(programObjects.getResults()).map(specialTransformer).toList().toObservable();
    }

    @Override
    public Observable<List<SpecialEntity>> fetchAll() {
        FeedsQueryHelper query = new FeedsQueryHelper();

        // The fetch-all query and the field selection both come from the same helper instance.
        return feedsServiceApi.getSpecials(query.createFetchAllQuery().build(), query.getFieldsForAllSpecials())
                .flatMap(new Function<Envelope<ProgramObject>, Observable<List<SpecialEntity>>>() {
                    @Override
                    public Observable<List<SpecialEntity>> apply(Envelope<ProgramObject> programObjectEnvelope) {
                        return transformResponseToList(programObjectEnvelope);
                    }
                })
                .flatMap(videoMerger.mergeVideosToList());
    }

    @Override
    public Observable<SpecialEntity> fetchById(String id) {
        FeedsQueryHelper query = new FeedsQueryHelper();
        // Filters on "id" and builds the map that getProgram sends. fetchByName does the same with
        // "title".
        return getProgram(query.addFilter("id", id).build());
    }

    @Override
    public Observable<SpecialEntity> fetchByName(String name) {
        FeedsQueryHelper query = new FeedsQueryHelper();
        return getProgram(query.addFilter("title", name).build());
    }
}
