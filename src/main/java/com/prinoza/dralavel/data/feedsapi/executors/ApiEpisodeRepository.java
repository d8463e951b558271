/*
 * Looks up a single episode through the feeds service and turns it into a domain EpisodeEntity.
 * fetchById requests the episode, unpacks the results carried in the returned envelope and
 * converts each one with the injected EpisodeTransformer.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.EpisodeTransformer;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;

import io.reactivex.Observable;

import java.util.List;

public class ApiEpisodeRepository implements INetworkEPGDataRepository<EpisodeEntity> {
    private final FeedsServiceApi feedsServiceApi;
    private final EpisodeTransformer transformer;

    public ApiEpisodeRepository(FeedsServiceApi feedsServiceApi, EpisodeTransformer transformer) {
        this.feedsServiceApi = feedsServiceApi;
        this.transformer = transformer;
    }

    @Override
    public Observable<List<EpisodeEntity>> fetchAll() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observable<EpisodeEntity> fetchById(String id) {
        // Each item in the envelope's results becomes its own emission. An envelope with zero
        // results completes without emitting, and one with two results emits two entities.
        return feedsServiceApi.getEpisodeById(id)
                .flatMap(envelope -> Observable.fromIterable(envelope.getResults()))
                .map(episode -> transformer.transform(episode));
    }

    @Override
    public Observable<EpisodeEntity> fetchByName(String name) {
        throw new UnsupportedOperationException();
    }
}
