/*
 * Looks up one show by its name. buildUseCase joins the base class's validate step and the
 * executor's fetchShowByName stream, and the UseCase base, holding the thread executor and
 * post-execution thread, runs the joined chain.
 */
package com.prinoza.mobile.domain.interactors.show;

import com.prinoza.mobile.domain.boundaries.show.IFetchShowDetailsExecutor;
import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchShowDetailsByNameUseCase extends UseCase<String, ShowEntity> {

    public FetchShowDetailsByNameUseCase(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         IFetchShowDetailsExecutor executor) {

        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<ShowEntity> buildUseCase (String name) {
        // The lookup is subscribed only after validate's observable completes, so an error there
        // stops it; fetchShowByName is still invoked here while the chain is assembled.
        return validate(name)
                .concatWith(executor.fetchShowByName(name));
    }

    private final IFetchShowDetailsExecutor executor;
}
