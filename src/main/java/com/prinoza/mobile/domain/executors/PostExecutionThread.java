package com.prinoza.mobile.domain.executors;

import z.b.x;

/**
 * Supplies the scheduler that use cases hand their results back on.
 */
public interface PostExecutionThread {

    x getScheduler();
}
