/*
 * Logs the user out through the auth service and mirrors each resulting status into the shared
 * auth status before it reaches the subscriber.
 */
package com.prinoza.mobile.domain.interactors.auth;

import com.prinoza.mobile.domain.boundaries.auth.IAuthService;
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;
import com.prinoza.mobile.domain.interactors.auth.events.SetAuthenticationStatus;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class LogoutUseCase extends ArgumentlessUseCase<SetAuthenticationStatus> {

  private final IAuthService authService;
  private final IAuthStatus authStatus;

  public LogoutUseCase(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       IAuthService authService,
                      IAuthStatus authStatus)  {
    super(threadExecutor, postExecutionThread);
    this.authService = authService;
    this.authStatus = authStatus;
  }

  @Override
  protected Observable<SetAuthenticationStatus> buildUseCase() {
    // The status is written in doOnNext, ahead of delivery, so anything reading the shared status
    // when the subscriber gets the event already sees the new value; a logout that emits no event
    // leaves the status untouched.
    return authService.logout().doOnNext(new Consumer<SetAuthenticationStatus>() {
      @Override
      public void accept(SetAuthenticationStatus setAuthenticationStatus) {
        authStatus.change(setAuthenticationStatus.isLoggedIn());
      }});
  }
}
