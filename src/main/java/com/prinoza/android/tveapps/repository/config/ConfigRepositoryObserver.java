/*
 * Signals that configuration is ready: onConfigChanged emits true, and late subscribers receive
 * the latest value at once.
 */
package com.prinoza.android.tveapps.repository.config;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

public class ConfigRepositoryObserver {

  private final BehaviorSubject<Boolean> subject = BehaviorSubject.create();

  public Observable<Boolean> isInitialized() {
    return subject.hide();
  }

  public void onConfigChanged() {
    subject.onNext(true);
  }
}
