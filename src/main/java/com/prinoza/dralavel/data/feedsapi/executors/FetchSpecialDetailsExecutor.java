/*
 * Serves special entities from the local EPG repository, downloading and saving the full list from
 * the network repository first whenever the relevant validity check fails. Each public fetch
 * concatenates a refresh that emits nothing with a disk query, so the query starts only after the
 * save has finished. Any error from either stage is routed to a resume function.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.mobile.domain.boundaries.repository.ILocalEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.special.IFetchSpecialDetailsExecutor;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.List;
import java.util.NoSuchElementException;

public class FetchSpecialDetailsExecutor implements IFetchSpecialDetailsExecutor {

    private final ILocalEPGDataRepository<SpecialEntity> diskRepository;
    private final INetworkEPGDataRepository<SpecialEntity> networkRepository;
    /**
     * Shared by the single-special lookups; fetchAllSpecials builds its own
     * UpdateAllResumeFunction instead.
     */
    private Function<Throwable, Observable<SpecialEntity>> resumeFunction = new UpdateResumeFunction<>();

    public FetchSpecialDetailsExecutor(ILocalEPGDataRepository<SpecialEntity> diskRepository, INetworkEPGDataRepository<SpecialEntity> networkRepository) {
        this.diskRepository = diskRepository;
        this.networkRepository = networkRepository;
    }

    private Consumer<List<SpecialEntity>> saveEntities() {
        return new Consumer<List<SpecialEntity>>() {
            @Override
            public void accept(List<SpecialEntity> specialEntities) {
                diskRepository.save(specialEntities);
            }
        };
    }

    /**
     * Always-true selector: the refresh fails only when the network yields no specials at all.
     */
    private Observable<SpecialEntity> update(boolean isValidRepo) {
        return update(isValidRepo, new Predicate<SpecialEntity>() {
            @Override
            public boolean test(SpecialEntity entity) {
                return true;
            }
        });
    }


    /**
     * Unlike a take-first operator, switchIfEmpty lets every matching entity through, so the
     * upstream is never cut short and every list the network emits is saved. The refresh fails
     * with NoSuchElementException only when the selector matched nothing, e.g. an id absent from
     * all fetched lists.
     */
    private Observable<SpecialEntity> update(boolean isValidRepo, Predicate<SpecialEntity> entityFindSelector) {
        if (isValidRepo) {
            return Observable.empty();
        }

        return networkRepository.fetchAll()
                .doOnNext(saveEntities())
                .flatMap(new Function<List<SpecialEntity>, Observable<SpecialEntity>>() {
                    @Override
                    public Observable<SpecialEntity> apply(List<SpecialEntity> specials) {
                        return Observable.fromIterable(specials);
                    }
                })
                .filter(entityFindSelector)
                .switchIfEmpty(Observable.<SpecialEntity>error(new NoSuchElementException()))
                .ignoreElements()
                .toObservable();
    }

    @Override
    public Observable<List<SpecialEntity>> fetchAllSpecials() {
        // toList and ignoreElements re-type the item-free refresh as a List stream for concat; its
        // completion or error passes through unchanged.
        return Observable.concat(update(diskRepository.isValid())
                .toList()
                .toObservable()
                .ignoreElements()
                .toObservable(), diskRepository.getAll())
                .onErrorResumeNext(new UpdateAllResumeFunction());
    }

    @Override
    public Observable<SpecialEntity> fetchSpecialById(final String id) {
        // Validity is checked for this id, and the refresh succeeds only if the network data
        // contains an entity with the same special id.
        return Observable.concat(update(diskRepository.isValid(id), new Predicate<SpecialEntity>() {
            @Override
            public boolean test(SpecialEntity entity) {
                return entity.getSpecialId().equals(id);
            }
        }), diskRepository.getById(id))
                .onErrorResumeNext(resumeFunction);
    }

    @Override
    public Observable<SpecialEntity> fetchSpecialByName(final String name) {
        // Uses the repository-wide validity check, not a per-name one; an exact title match is
        // required for the refresh to succeed.
        return Observable.concat(update(diskRepository.isValid(), new Predicate<SpecialEntity>() {
            @Override
            public boolean test(SpecialEntity entity) {
                return entity.getSpecialTitle().equals(name);
            }
        }), diskRepository.getByName(name))
                .onErrorResumeNext(resumeFunction);
    }
}
