/*
 * Use case that turns an episode id into a stream of EpisodeEntity values. The id first goes
 * through the base class validate step, and the executor's fetch is chained after it with
 * concatWith.
 */
package com.prinoza.mobile.domain.interactors.episode;

import com.prinoza.mobile.domain.boundaries.episode.IFetchEpisodeDetailsExecutor;
import com.prinoza.mobile.domain.entities.episode.EpisodeEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchEpisodeUseCase extends UseCase<String, EpisodeEntity> {

    private final IFetchEpisodeDetailsExecutor episodeDetailsExecutor;

    public FetchEpisodeUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, IFetchEpisodeDetailsExecutor episodeDetailsExecutor) {
        super(threadExecutor, postExecutionThread);
        this.episodeDetailsExecutor = episodeDetailsExecutor;
    }

    @Override
    protected Observable<EpisodeEntity> buildUseCase(String episodeId) {
        // concatWith subscribes to the fetch only after validate(episodeId) completes, and an
        // error from validation means the fetch is never subscribed. fetchEpisodeById is still
        // called while the chain is built; only the subscription waits.
        return validate(episodeId).concatWith(episodeDetailsExecutor.fetchEpisodeById(episodeId));
    }
}
