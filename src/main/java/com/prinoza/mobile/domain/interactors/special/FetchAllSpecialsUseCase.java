/*
 * Supplies the complete list of specials with no input: buildUseCase returns the special
 * executor's fetchAllSpecials observable unchanged, and the ArgumentlessUseCase base, given the
 * thread executor and post-execution thread, decides how it is executed and where the result is
 * delivered.
 */
package com.prinoza.mobile.domain.interactors.special;

import com.prinoza.mobile.domain.boundaries.special.IFetchSpecialDetailsExecutor;
import com.prinoza.mobile.domain.entities.special.SpecialEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import io.reactivex.Observable;

import java.util.List;

public class FetchAllSpecialsUseCase
        extends ArgumentlessUseCase<List<SpecialEntity>> {

    public FetchAllSpecialsUseCase(ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread,
                                   IFetchSpecialDetailsExecutor executor) {

        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<List<SpecialEntity>> buildUseCase() {
        // No mapping or caching happens here; each buildUseCase call asks the executor again.
        return executor.fetchAllSpecials();
    }

    private final IFetchSpecialDetailsExecutor executor;
}
