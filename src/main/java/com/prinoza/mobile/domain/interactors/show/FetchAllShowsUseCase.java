/*
 * Supplies the complete list of shows with no input: buildUseCase hands back the show executor's
 * fetchAllShows observable, and the ArgumentlessUseCase base, built with the thread executor and
 * post-execution thread, decides how that observable is run and delivered.
 */
package com.prinoza.mobile.domain.interactors.show;

import com.prinoza.mobile.domain.boundaries.show.IFetchShowDetailsExecutor;
import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import io.reactivex.Observable;

import java.util.List;

public class FetchAllShowsUseCase extends ArgumentlessUseCase<List<ShowEntity>> {

    public FetchAllShowsUseCase(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                IFetchShowDetailsExecutor executor) {

        super(threadExecutor, postExecutionThread);
        this.executor = executor;
    }

    @Override
    protected Observable<List<ShowEntity>> buildUseCase() {
        // The executor's observable is returned as is, so the list arrives without filtering,
        // sorting or mapping by this class.
        return executor.fetchAllShows();
    }

    public final IFetchShowDetailsExecutor executor;
}
