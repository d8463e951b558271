/*
 * Grid-tile use case that takes no argument; the stream built by buildUseCase completes at once
 * without emitting any list.
 */
package com.prinoza.mobile.domain.interactors.showgrid;

import com.prinoza.mobile.domain.entities.showgrid.GridTile;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import java.util.List;

import io.reactivex.Observable;

public class FetchShowGridDataUseCase extends ArgumentlessUseCase<List<? extends GridTile>> {

    public FetchShowGridDataUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<List<? extends GridTile>> buildUseCase() {
        // Subscribers receive only onComplete, never an onNext with tiles.
        return Observable.empty();
    }
}
