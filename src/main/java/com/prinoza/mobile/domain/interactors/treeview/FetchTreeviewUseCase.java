/*
 * Loads the tree-view series for an id. buildUseCase puts the base class's validate observable
 * ahead of the tree-view executor's fetchTreeView stream, and the UseCase base, holding the two
 * threading objects, runs the combined chain.
 */
package com.prinoza.mobile.domain.interactors.treeview;

import com.prinoza.mobile.domain.boundaries.treeview.IFetchTreeViewExecutor;
import com.prinoza.mobile.domain.entities.treeview.TreeviewSeriesEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;

import io.reactivex.Observable;

public class FetchTreeviewUseCase
        extends UseCase<String, TreeviewSeriesEntity> {

    public FetchTreeviewUseCase(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                IFetchTreeViewExecutor treeViewExecutor) {
        super(threadExecutor, postExecutionThread);
        this.treeViewExecutor = treeViewExecutor;
    }

    @Override
    protected Observable<TreeviewSeriesEntity> buildUseCase (String id) {
        // concatWith subscribes to fetchTreeView's observable only after validate's completes, so
        // an error from validate ends the stream before any series is emitted; the fetchTreeView
        // call still happens while the chain is built.
        return validate(id)
                .concatWith(treeViewExecutor.fetchTreeView(id));
    }

    private final IFetchTreeViewExecutor treeViewExecutor;
}
