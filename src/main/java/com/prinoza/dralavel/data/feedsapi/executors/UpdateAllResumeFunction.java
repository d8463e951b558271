/*
 * Error-recovery function for list streams: a NoSuchElementException, which RxJava raises when an
 * operator that needs an item finds none, becomes a single empty list; other errors are
 * re-emitted.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class UpdateAllResumeFunction<T> implements Function<Throwable, Observable<List<T>>> {

    @Override
    public Observable<List<T>> apply(Throwable e) {
        if (e instanceof NoSuchElementException) {
            return Observable.just(Collections.<T>emptyList());
        }
        return Observable.error(e);
    }
}
