/*
 * Argumentless use case that clears the analytics send-event repository; the inherited execute
 * runs the clear on the ThreadExecutor and delivers completion or failure on the post-execution
 * scheduler.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsSendEventRepository;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

public class ClearSendEventUseCase extends ArgumentlessUseCase<Void> {

    private final IAnalyticsSendEventRepository iterableSendEventRepository;

    public ClearSendEventUseCase(IAnalyticsSendEventRepository iterableSendEventRepository,
                                 ThreadExecutor executor,
                                 PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.iterableSendEventRepository = iterableSendEventRepository;
    }

    @Override
    protected Observable<Void> buildUseCase() {
        // Completable.fromAction defers clearAll until subscription, so nothing is cleared unless
        // the Observable from execute is subscribed to; it completes without emitting items, and
        // an exception thrown by clearAll arrives as onError.
        return Completable.concatArray(new CompletableSource[]{Completable.fromAction(iterableSendEventRepository::clearAll)}).toObservable();
    }
}
