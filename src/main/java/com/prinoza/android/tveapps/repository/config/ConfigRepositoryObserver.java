package com.prinoza.android.tveapps.repository.config;

import z.b.m0.a;
import z.b.p_2;

public class ConfigRepositoryObserver {

  private final a<Boolean> subject = a.e();

  public p_2<Boolean> isInitialized() {
    return subject.hide();
  }

  /**
   * Only ever emits true, and nothing in this class emits false.
   */
  public void onConfigChanged() {
    subject.onNext(true);
  }
}
