/*
 * Returns one episode by id from disk, first refreshing the disk copy from the network when the
 * local entry is not valid. update either completes at once, or fetches, saves and then completes
 * without emitting. Concat makes the disk read run only after that completion, and errors are
 * handed to UpdateResumeFunction.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.mobile.domain.boundaries.episode.IFetchEpisodeDetailsExecutor;
import com.prinoza.mobile.domain.boundaries.repository.ILocalEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

public class FetchEpisodeDetailsExecutor implements IFetchEpisodeDetailsExecutor {
    private final INetworkEPGDataRepository<EpisodeEntity> networkRepository;
    private final ILocalEPGDataRepository<EpisodeEntity> diskRepository;

    public FetchEpisodeDetailsExecutor(INetworkEPGDataRepository<EpisodeEntity> networkRepository,
                                       ILocalEPGDataRepository<EpisodeEntity> diskRepository) {
        this.networkRepository = networkRepository;
        this.diskRepository = diskRepository;
    }

    private Observable<EpisodeEntity> fetchFromRemote(final String id) {
        return networkRepository.fetchById(id);
    }

    private Observable<EpisodeEntity> update(final String id) {
        // isValid is checked when fetchEpisodeById builds the chain, not at subscription.
        if (diskRepository.isValid(id)) {
            return Observable.empty();
        }

        return fetchFromRemote(id)
                .doOnNext(new Consumer<EpisodeEntity>() {
                    @Override
                    public void accept(EpisodeEntity episodeEntity) {
                        // Every network item is saved before the id filter runs, so non-matching
                        // episodes are stored too.
                        diskRepository.save(episodeEntity);
                    }
                })
                .filter(new Predicate<EpisodeEntity>() {
                    @Override
                    public boolean test(EpisodeEntity episode) throws Exception {
                        // firstOrError fails with NoSuchElementException when no fetched episode
                        // has the requested id; ignoreElements then drops the match, so only
                        // completion or that error reaches concat.
                        return episode.getEpisodeId().equals(id);
                    }
                }).firstOrError()
                .toObservable()
                .ignoreElements()
                .toObservable();
    }

    @Override
    public Observable<EpisodeEntity> fetchEpisodeById(String episodeId) {
        return Observable.concat(update(episodeId), diskRepository.getById(episodeId))
                .firstElement()
                .toObservable()
                .onErrorResumeNext(new UpdateResumeFunction());
    }
}
