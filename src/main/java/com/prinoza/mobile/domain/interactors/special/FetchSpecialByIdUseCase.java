/*
 * Looks up one special by id. buildUseCase chains the base class's validate observable ahead of
 * the executor's fetchSpecialById stream, and the UseCase base, holding the two threading objects,
 * runs that chain when the use case is executed.
 */
package com.prinoza.mobile.domain.interactors.special;

import com.prinoza.mobile.domain.boundaries.special.IFetchSpecialDetailsExecutor;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchSpecialByIdUseCase extends UseCase<String, SpecialEntity> {

    public FetchSpecialByIdUseCase(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   IFetchSpecialDetailsExecutor fetchSpecialDetailsExecutor) {
        super(threadExecutor, postExecutionThread);
        this.fetchSpecialDetailsExecutor = fetchSpecialDetailsExecutor;
    }

    @Override
    protected Observable<SpecialEntity> buildUseCase (String id) {
        // concatWith starts the lookup only after validate's observable completes, so an error
        // from validate ends the stream before any special is emitted; fetchSpecialById is still
        // called as the chain is built.
        return validate(id)
                .concatWith(fetchSpecialDetailsExecutor.fetchSpecialById(id));
    }

    private final IFetchSpecialDetailsExecutor fetchSpecialDetailsExecutor;
}
