/*
 * Serves show entities from the local EPG repository, first refreshing it from the network
 * repository when the local copy is reported invalid. Each public fetch concatenates a refresh
 * stream with a disk read. The refresh emits no items and only completes or fails, so the disk is
 * queried only after downloaded lists are saved. Validity is checked when a fetch method is
 * called, not when its result is subscribed to.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.mobile.domain.boundaries.repository.ILocalEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.show.IFetchShowDetailsExecutor;
import com.prinoza.mobile.domain.entities.show.ShowEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.List;

public class FetchShowDetailsExecutor implements IFetchShowDetailsExecutor {
    private final ILocalEPGDataRepository<ShowEntity> diskRepository;
    public final INetworkEPGDataRepository<ShowEntity> networkRepository;
    /**
     * Shared by the single-show lookups; fetchAllShows builds its own UpdateAllResumeFunction
     * instead.
     */
    private final Function<Throwable, Observable<ShowEntity>> resumeFunction = new UpdateResumeFunction<>();

    public FetchShowDetailsExecutor(ILocalEPGDataRepository<ShowEntity> diskRepo, INetworkEPGDataRepository<ShowEntity> networkRepo) {
        this.diskRepository = diskRepo;
        this.networkRepository = networkRepo;
    }

    private Consumer<List<ShowEntity>> saveEntities() {
        return new Consumer<List<ShowEntity>>() {
            public void accept(List<ShowEntity> entities) {
                FetchShowDetailsExecutor.this.diskRepository.save(entities);
            }
        };
    }

    /**
     * Refresh that accepts any entity, so it succeeds as long as the network returns at least one
     * show.
     */
    private Observable<ShowEntity> update(boolean isValidRepo) {
        return update(isValidRepo, new Predicate<ShowEntity>() {
            public boolean test(ShowEntity entity) {
                return true;
            }
        });
    }

    /**
     * A valid repository skips the network entirely. Otherwise each fetched list is saved before
     * being flattened. firstOrError fails with NoSuchElementException when no entity matches the
     * selector. On the first match it disposes upstream, so lists the network would emit after
     * that are neither saved nor checked. ignoreElements then turns success into a bare
     * completion.
     */
    private Observable<ShowEntity> update(boolean isValidRepo, Predicate<ShowEntity> entityFindSelector) {
        if (isValidRepo) {
            return Observable.empty();
        }
        return networkRepository.fetchAll()
                .doOnNext(saveEntities())
                .flatMap(new Function<List<ShowEntity>, Observable<ShowEntity>>() {
                    public Observable<ShowEntity> apply(List<ShowEntity> feedsShowEnvelope) {
                        return Observable.fromIterable(feedsShowEnvelope);
                    }
                })
                .filter(entityFindSelector)
                .firstOrError()
                .toObservable()
                .ignoreElements()
                .toObservable();
    }

    public Observable<List<ShowEntity>> fetchAllShows() {
        // update emits no items, so toList and ignoreElements only re-type it as a List stream for
        // concat, keeping its completion or error.
        return Observable.concat(update(diskRepository.isValid())
                .toList()
                .toObservable()
                .ignoreElements()
                .toObservable(), diskRepository.getAll())
                .onErrorResumeNext(new UpdateAllResumeFunction());
    }

    public Observable<ShowEntity> fetchShowById(final String showId) {
        // Validity is checked for this id, and the refresh must find the same show id in the
        // downloaded data or it fails with NoSuchElementException.
        return Observable.concat(update(diskRepository.isValid(showId), new Predicate<ShowEntity>() {
            public boolean test(ShowEntity feedsApiShow) throws Exception {
                return feedsApiShow.getShowId().equals(showId);
            }
        }), diskRepository.getById(showId)).onErrorResumeNext(resumeFunction);
    }

    public Observable<ShowEntity> fetchShowByName(final String showName) {
        // Uses the repository-wide validity check, not a per-name one; an exact title match is
        // required for the refresh to succeed.
        return Observable.concat(update(diskRepository.isValid(), new Predicate<ShowEntity>() {
            public boolean test(ShowEntity feedsApiShow) throws Exception {
                return feedsApiShow.getShowTitle().equals(showName);
            }
        }), diskRepository.getByName(showName)).onErrorResumeNext(resumeFunction);
    }
}
