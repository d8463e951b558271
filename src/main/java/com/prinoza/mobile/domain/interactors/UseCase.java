package com.prinoza.mobile.domain.interactors;

import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/**
 * This will accept a {P} param and will return a result type {R} <br>
 * Then execute the operation asynchronously in the thread allowed by a {@link ThreadExecutor}
 *
 * The result will be returned to the provided {@link PostExecutionThread}
 * @param <P> Param type that is required to consume the UseCase
 * @param <R> Return type of the UseCase
 */
public abstract class UseCase<P,R> {

    /**
     * Called again on every execute, so each call gets a stream built from that call's param.
     */
    protected abstract Observable<R> buildUseCase(P param);

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Constructor to be used to provide the required {@link ThreadExecutor} and <br>
     * {@link PostExecutionThread}
     * @param threadExecutor The {@link ThreadExecutor} to be used
     * @param PostExecutionThread The {@link PostExecutionThread} to be used
     */
    public UseCase(ThreadExecutor threadExecutor, PostExecutionThread PostExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = PostExecutionThread;
    }

    /**
     * Executes a use case
     * @return The result {@link Observable}
     */
    public Observable<R> execute(P param) {
        // Same thread handling for every subclass: work goes to threadExecutor through Schedulers.from,
        // results go to the post-execution scheduler.
        return this.buildUseCase(param)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Null or "" gives Observable.error with an IllegalArgumentException, anything else gives
     * Observable.empty(). A blank string such as " " passes, and nothing is swapped for "none".
     */
    protected Observable<R> validate(String param) {
        return  (param == null || param.isEmpty())
                ?
                Observable.error(new IllegalArgumentException("invalid param"))
                :
                Observable.empty();
    }
}
