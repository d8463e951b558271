/*
 * Plain Executor type that use cases wrap with Schedulers.from to run work.
 */
package com.prinoza.mobile.domain.executors;

import java.util.concurrent.Executor;

public abstract interface ThreadExecutor extends Executor {

}
