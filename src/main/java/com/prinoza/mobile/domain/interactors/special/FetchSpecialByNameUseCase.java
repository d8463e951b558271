/*
 * Looks up one special by name. buildUseCase places the base class's validate observable before
 * the executor's fetchSpecialByName stream, and the UseCase base, given the thread executor and
 * post-execution thread, runs the resulting chain.
 */
package com.prinoza.mobile.domain.interactors.special;

import com.prinoza.mobile.domain.boundaries.special.IFetchSpecialDetailsExecutor;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchSpecialByNameUseCase extends UseCase<String, SpecialEntity> {

    public FetchSpecialByNameUseCase(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     IFetchSpecialDetailsExecutor fetchSpecialDetailsExecutor) {
        super(threadExecutor, postExecutionThread);
        this.fetchSpecialDetailsExecutor = fetchSpecialDetailsExecutor;
    }

    @Override
    protected Observable<SpecialEntity> buildUseCase (String name) {
        // The name lookup is subscribed only once validate's observable completes; an error from
        // validate ends the chain first. fetchSpecialByName itself is invoked right here while the
        // chain is assembled, before any subscription.
        return validate(name)
                .concatWith(fetchSpecialDetailsExecutor.fetchSpecialByName(name));
    }

    private final IFetchSpecialDetailsExecutor fetchSpecialDetailsExecutor;
}
