package com.prinoza.mobile.domain.interactors;

import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/**
 * Use case without a parameter that executes the operation asynchronously in the thread
 * allowed by a {@link ThreadExecutor}
 *
 * The result will be returned to the provided {@link PostExecutionThread}
 */
public abstract class ArgumentlessUseCase<T> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Constructor to be used to provide the required {@link ThreadExecutor} and <br>
     * {@link PostExecutionThread}
     * @param threadExecutor The {@link ThreadExecutor} to be used
     * @param PostExecutionThread The {@link PostExecutionThread} to be used
    */
    public ArgumentlessUseCase(ThreadExecutor threadExecutor, PostExecutionThread PostExecutionThread) {
        // No null check here; a null postExecutionThread only fails once execute calls
        // getScheduler.
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = PostExecutionThread;
    }

    /**
     * Build the use case Observable to be executed within the corresponding threads<br>
     * The resulting Observable will contain the result expected
     * @return a Observable object
     */
    protected abstract Observable<T> buildUseCase();

    /**
     * Executes a use case
     * @return The result {@link Observable}
     */
    public Observable<T> execute() {
        // Both threads are applied on every call, so subclasses only build the stream and never
        // pick threads. Each call builds a new stream; nothing is kept between executions.
        return this.buildUseCase()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }
}
