/*
 * Error-recovery function that turns a NoSuchElementException into a stream that completes without
 * emitting, and re-emits every other error unchanged.
 */
package com.prinoza.dralavel.data.feedsapi.executors;

import java.util.NoSuchElementException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class UpdateResumeFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable e) {
        if (e instanceof NoSuchElementException) {
            return Observable.empty();
        }
        return Observable.error(e);
    }
}
