/*
 * Supplies the RxJava Scheduler on which use cases observe their results.
 */
package com.prinoza.mobile.domain.executors;

import io.reactivex.Scheduler;

public interface PostExecutionThread {

    Scheduler getScheduler();
}
