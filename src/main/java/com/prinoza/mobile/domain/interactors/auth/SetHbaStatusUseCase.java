/*
 * Exposes the auth service's Hba status stream as an argument-free use case, passing it through
 * with no changes or side effects.
 */
package com.prinoza.mobile.domain.interactors.auth;

import com.prinoza.mobile.domain.boundaries.auth.IAuthService;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;
import com.prinoza.mobile.domain.interactors.auth.events.SetHbaStatus;

import io.reactivex.Observable;

public class SetHbaStatusUseCase extends ArgumentlessUseCase<SetHbaStatus> {
  private final IAuthService authService;

  public SetHbaStatusUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread,
                             IAuthService authService) {
    super(threadExecutor, postExecutionThread);
    this.authService = authService;
  }

  @Override
  protected Observable<SetHbaStatus> buildUseCase() {
    // The service's stream is returned as is, so timing, completion and errors all come from the
    // service.
    return authService.getHbaStatus();
  }
}
