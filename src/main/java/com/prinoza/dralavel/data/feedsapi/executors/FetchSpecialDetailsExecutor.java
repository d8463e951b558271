package com.prinoza.dralavel.data.feedsapi.executors;

import com.prinoza.mobile.domain.boundaries.repository.ILocalEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.repository.INetworkEPGDataRepository;
import com.prinoza.mobile.domain.boundaries.special.IFetchSpecialDetailsExecutor;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;

import f0.b.e0.g;
import f0.b.e0.o;
import f0.b.e0.p;
import f0.b.n;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Serves specials from the disk repository, refreshing it from the network first when the disk
 * copy is not valid.
 */
public class FetchSpecialDetailsExecutor implements IFetchSpecialDetailsExecutor {

    private final ILocalEPGDataRepository<SpecialEntity> diskRepository;
    private final INetworkEPGDataRepository<SpecialEntity> networkRepository;
    private o<Throwable, n<SpecialEntity>> resumeFunction = new UpdateResumeFunction<>();

    public FetchSpecialDetailsExecutor(ILocalEPGDataRepository<SpecialEntity> diskRepository, INetworkEPGDataRepository<SpecialEntity> networkRepository) {
        this.diskRepository = diskRepository;
        this.networkRepository = networkRepository;
    }

    private g<List<SpecialEntity>> saveEntities() {
        return new g<List<SpecialEntity>>() {
            @Override
            public void accept(List<SpecialEntity> specialEntities) {
                diskRepository.save(specialEntities);
            }
        };
    }

    /**
     * Accepts every entity, so the refresh fails only when the network returns no specials.
     */
    private n<SpecialEntity> update(boolean isValidRepo) {
        return update(isValidRepo, new p<SpecialEntity>() {
            @Override
            public boolean test(SpecialEntity entity) {
                return true;
            }
        });
    }


    /**
     * A valid disk copy means no network call and an empty result. Otherwise the full fetched list
     * is saved before filtering, so the disk gets every special, not just the match.
     */
    private n<SpecialEntity> update(boolean isValidRepo, p<SpecialEntity> entityFindSelector) {
        if (isValidRepo) {
            return n.empty();
        }

        // Every match passes on and is then discarded. When there are no matches,
        // NoSuchElementException is raised and reaches the resume function. Callers read the data
        // from disk afterwards.
        return networkRepository.fetchAll()
                .doOnNext(saveEntities())
                .flatMap(new o<List<SpecialEntity>, n<SpecialEntity>>() {
                    @Override
                    public n<SpecialEntity> apply(List<SpecialEntity> specials) {
                        return n.fromIterable(specials);
                    }
                })
                .filter(entityFindSelector)
                .switchIfEmpty(n.<SpecialEntity>error(new NoSuchElementException()))
                .ignoreElements()
                .h();
    }

    @Override
    public n<List<SpecialEntity>> fetchAllSpecials() {
        // Validity covers the whole repository. When it is valid, the network is skipped and only
        // getAll emits.
        return n.concat(update(diskRepository.isValid())
                .toList()
                .j()
                .ignoreElements()
                .h(), diskRepository.getAll())
                .onErrorResumeNext(new UpdateAllResumeFunction());
    }

    @Override
    public n<SpecialEntity> fetchSpecialById(final String id) {
        // Validity is checked per id, so a valid entry for this id skips the network.
        return n.concat(update(diskRepository.isValid(id), new p<SpecialEntity>() {
            @Override
            public boolean test(SpecialEntity entity) {
                return entity.getSpecialId().equals(id);
            }
        }), diskRepository.getById(id))
                .onErrorResumeNext(resumeFunction);
    }

    @Override
    public n<SpecialEntity> fetchSpecialByName(final String name) {
        // The by-name lookup uses whole-repository validity and an exact, case-sensitive title
        // match.
        return n.concat(update(diskRepository.isValid(), new p<SpecialEntity>() {
            @Override
            public boolean test(SpecialEntity entity) {
                return entity.getSpecialTitle().equals(name);
            }
        }), diskRepository.getByName(name))
                .onErrorResumeNext(resumeFunction);
    }
}
