/*
 * Dagger Factory that builds a SearchHistoryService from a provider of the history repository.
 * get() asks the provider for a repository on every call and hands it to newInstance. Because
 * newInstance uses new, each get() returns a fresh service. The static create and newInstance let
 * callers build the factory or the service directly.
 */
package com.prinoza.mobile.domain.interactors.search;

import com.prinoza.mobile.domain.boundaries.search.ISearchHistoryRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchHistoryService_Factory implements Factory<SearchHistoryService> {
  private final Provider<ISearchHistoryRepository> repositoryProvider;

  public SearchHistoryService_Factory(Provider<ISearchHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchHistoryService get() {
    // A new service is made on each call, so any sharing depends on how the provider and this
    // factory are scoped.
    return newInstance(repositoryProvider.get());
  }

  public static SearchHistoryService_Factory create(
      Provider<ISearchHistoryRepository> repositoryProvider) {
    return new SearchHistoryService_Factory(repositoryProvider);
  }

  public static SearchHistoryService newInstance(ISearchHistoryRepository repository) {
    return new SearchHistoryService(repository);
  }
}
