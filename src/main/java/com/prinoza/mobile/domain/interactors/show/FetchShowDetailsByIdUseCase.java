/*
 * Looks up one show by its id string. buildUseCase puts the base class's validate observable in
 * front of the executor's fetchShowById stream, and the UseCase base, built with the two threading
 * objects, runs the combined chain.
 */
package com.prinoza.mobile.domain.interactors.show;

import com.prinoza.mobile.domain.boundaries.show.IFetchShowDetailsExecutor;
import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchShowDetailsByIdUseCase extends UseCase<String, ShowEntity> {

    public FetchShowDetailsByIdUseCase(ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread,
                                       IFetchShowDetailsExecutor executor) {
        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<ShowEntity> buildUseCase (String id) {
        // concatWith subscribes to the lookup only after validate's observable completes, so an
        // error from validate ends the chain before the lookup emits; fetchShowById itself is
        // still called while the chain is built.
        return validate(id)
                .concatWith(executor.fetchShowById(id));
    }

    private final IFetchShowDetailsExecutor executor;
}
