package com.prinoza.mobile.domain.interactors.search;

import com.prinoza.mobile.domain.boundaries.search.ISearchHistoryRepository;

import h0.a.a;

import y.b.b;

public final class SearchHistoryService_Factory implements b<SearchHistoryService> {
  private final a<ISearchHistoryRepository> repositoryProvider;

  public SearchHistoryService_Factory(a<ISearchHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Builds a new SearchHistoryService on every call; nothing is cached here.
   */
  @Override
  public SearchHistoryService get() {
    return newInstance(repositoryProvider.get());
  }

  public static SearchHistoryService_Factory create(
      a<ISearchHistoryRepository> repositoryProvider) {
    return new SearchHistoryService_Factory(repositoryProvider);
  }

  /**
   * Static path that skips the provider and wraps the repository it is given.
   */
  public static SearchHistoryService newInstance(ISearchHistoryRepository repository) {
    return new SearchHistoryService(repository);
  }
}
