/*
 * Asks an upgrade checker whether a newer version exists for the running app and emits the
 * resulting UpgradeState once. The version provider and the checker are injected, and both are
 * called only when the stream returned by buildUseCase is subscribed, not when it is built.
 */
package com.prinoza.mobile.domain.interactors.upgrade;

import com.prinoza.mobile.domain.boundaries.config.IVersionProvider;
import com.prinoza.mobile.domain.boundaries.upgrade.IUpgradeCheckerExecutor;
import com.prinoza.mobile.domain.boundaries.upgrade.UpgradeState;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class CheckNewVersionAvailableUseCase extends ArgumentlessUseCase<UpgradeState> {

    private final IUpgradeCheckerExecutor upgradeCheckerExecutor;
    private final IVersionProvider versionProvider;

    public CheckNewVersionAvailableUseCase(ThreadExecutor executor, PostExecutionThread postExecutionThread, IUpgradeCheckerExecutor upgradeCheckerExecutor, IVersionProvider versionProvider) {
        super(executor, postExecutionThread);
        this.upgradeCheckerExecutor = upgradeCheckerExecutor;
        this.versionProvider = versionProvider;
    }

    @Override
    protected Observable<UpgradeState> buildUseCase() {
        // fromCallable runs the lookup again on each subscription and turns any exception from
        // getCurrentAppVersion or check into an error signal instead of an emitted state.
        return Observable.fromCallable(new Callable<UpgradeState>() {
            @Override
            public UpgradeState call() throws Exception {
                return upgradeCheckerExecutor.check(versionProvider.getCurrentAppVersion());
            }
        });
    }
}
