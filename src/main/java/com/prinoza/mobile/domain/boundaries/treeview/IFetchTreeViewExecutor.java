/*
 * Boundary that emits the treeview series entity for the given video id as an Observable.
 */
package com.prinoza.mobile.domain.boundaries.treeview;

import com.prinoza.mobile.domain.entities.treeview.TreeviewSeriesEntity;

import io.reactivex.Observable;

public interface IFetchTreeViewExecutor {
    Observable<TreeviewSeriesEntity> fetchTreeView(String videoId);
}
