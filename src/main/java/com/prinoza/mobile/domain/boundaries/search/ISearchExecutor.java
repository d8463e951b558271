package com.prinoza.mobile.domain.boundaries.search;

import com.prinoza.mobile.domain.entities.search.ISearchResult;

import f0.b.n;

import java.util.List;

public interface ISearchExecutor {
    /**
     * SearchUseCase passes the raw query here while building its chain.
     */
    n<List<ISearchResult>> search(String query);
}
