package com.prinoza.mobile.domain.boundaries.treeview;

import com.prinoza.mobile.domain.entities.treeview.TreeviewSeriesEntity;

import f0.b.n;

public interface IFetchTreeViewExecutor {
    /**
     * Looks up a TreeviewSeriesEntity for the given video id.
     */
    n<TreeviewSeriesEntity> fetchTreeView(String videoId);
}
