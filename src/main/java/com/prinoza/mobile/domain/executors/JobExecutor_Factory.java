/*
 * Factory for JobExecutor: create() returns one shared factory instance held by a lazily loaded
 * holder class, while get() and newInstance() build a new JobExecutor with its no-argument
 * constructor on every call.
 */
package com.prinoza.mobile.domain.executors;

import dagger.internal.Factory;

public final class JobExecutor_Factory implements Factory<JobExecutor> {

    public static JobExecutor_Factory create() {
        return JobExecutor_Factory.InstanceHolder.INSTANCE;
    }

    public static JobExecutor newInstance() {
        return new JobExecutor();
    }

    @Override
    public JobExecutor get() {
        return newInstance();
    }

    private static final class InstanceHolder {

        private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();
    }
}
