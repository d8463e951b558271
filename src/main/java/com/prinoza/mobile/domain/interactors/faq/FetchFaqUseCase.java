/*
 * Use case that takes a parentId string and returns the FAQ entity list that
 * IFetchFaqExecutor.fetchFaq emits for it, unchanged. The threading objects are handed to the
 * UseCase superclass. buildUseCase forwards the argument as is, so a null or empty parentId
 * reaches the executor untouched.
 */
package com.prinoza.mobile.domain.interactors.faq;

import com.prinoza.mobile.domain.boundaries.faq.IFetchFaqExecutor;
import com.prinoza.mobile.domain.entities.faq.FaqEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import java.util.List;

import io.reactivex.Observable;

public class FetchFaqUseCase extends UseCase<String, List<FaqEntity>> {

    private final IFetchFaqExecutor executor;

    public FetchFaqUseCase(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           IFetchFaqExecutor executor) {
        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<List<FaqEntity>> buildUseCase(String parentId) {
        return executor.fetchFaq(parentId);
    }
}
