/*
 * Saves one SearchHistory object as JSON under a single key and lets callers observe it. observe
 * emits the stored value first, then every history later passed to save.
 */
package com.prinoza.android.tveapps.repository.search;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class SearchHistoryRepository {

  private static final String KEY = "search_history";

  private final SharedPreferences sharedPreferences;
  private final Gson gson;
  private final PublishSubject<SearchHistory> historySubject = PublishSubject.create();

  public SearchHistoryRepository(SharedPreferences sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
    gson = new Gson();
  }

  public SearchHistory get() {
    // With no stored JSON a new empty SearchHistory is returned, not null.
    String historyJson = sharedPreferences.getString(KEY, null);
    if (historyJson == null) {
      return new SearchHistory();
    } else {
      return gson.fromJson(historyJson, SearchHistory.class);
    }
  }

  public Observable<SearchHistory> observe() {
    // fromCallable reads storage when subscribed; mergeWith adds the subject, which delivers only
    // saves made after subscribing.
    return Observable.fromCallable(this::get)
        .mergeWith(historySubject);
  }

  public void save(SearchHistory searchHistory) {
    sharedPreferences.edit()
        .putString(KEY, gson.toJson(searchHistory))
        .apply();

    // Subscribers receive the object passed in, not a copy read back from storage.
    historySubject.onNext(searchHistory);
  }
}
