/*
 * Exposes the auth service's user id stream as an argument-free use case, returning it unchanged
 * with no side effects.
 */
package com.prinoza.mobile.domain.interactors.auth;

import com.prinoza.mobile.domain.boundaries.auth.IAuthService;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;
import com.prinoza.mobile.domain.interactors.auth.events.SetUserId;

import io.reactivex.Observable;

public class SetUserIdUseCase extends ArgumentlessUseCase<SetUserId> {

  private final IAuthService authService;

  public SetUserIdUseCase(ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread,
                          IAuthService authService) {
    super(threadExecutor, postExecutionThread);
    this.authService = authService;
  }

  @Override
  protected Observable<SetUserId> buildUseCase() {
    // Errors, completion and the number of ids emitted all come straight from the service's
    // stream.
    return authService.getUserId();
  }
}
