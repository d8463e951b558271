/*
 * Use case that fetches the app configuration through the injected IFetchConfigExecutor. The
 * thread executor and post-execution thread go straight to the ArgumentlessUseCase base. This
 * class only supplies the source Observable from buildUseCase.
 */
package com.prinoza.mobile.domain.interactors.config;

import com.prinoza.mobile.domain.boundaries.config.IFetchConfigExecutor;
import com.prinoza.mobile.domain.entities.config.ConfigEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import io.reactivex.Observable;

public class FetchConfigUseCase extends ArgumentlessUseCase<ConfigEntity> {

    private final IFetchConfigExecutor executor;

    public FetchConfigUseCase(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread,
                              IFetchConfigExecutor executor) {
        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<ConfigEntity> buildUseCase() {
        // Returns the executor's Observable unchanged, so its values and errors reach subscribers
        // as they are.
        return executor.fetchConfig();
    }
}
