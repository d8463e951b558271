/*
 * Argument-free use case whose observable is the provider list from
 * IFetchMvpdConfigExecutor.fetchProviders, passed on without any transformation. The thread
 * executor and post-execution thread go only to the ArgumentlessUseCase superclass. The executor
 * field is public and final, so callers can read it but not replace it.
 */
package com.prinoza.mobile.domain.interactors.config;

import com.prinoza.mobile.domain.boundaries.config.IFetchMvpdConfigExecutor;
import com.prinoza.mobile.domain.entities.config.TvProviderEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import java.util.List;

import io.reactivex.Observable;

public class FetchMvpdProvidersUseCase extends ArgumentlessUseCase<List<TvProviderEntity>> {

    public final IFetchMvpdConfigExecutor executor;

    public FetchMvpdProvidersUseCase(ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread,
                                     IFetchMvpdConfigExecutor executor) {
        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<List<TvProviderEntity>> buildUseCase() {
        return executor.fetchProviders();
    }
}
