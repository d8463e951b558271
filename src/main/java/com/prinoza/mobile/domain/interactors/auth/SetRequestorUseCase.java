/*
 * Registers a requestor with the auth service and then checks whether the user is authenticated. A
 * signature is generated for the requestor first. Then the requestor and a copy of its URL list
 * are sent to the service. Each completion triggers an authentication check, and each resulting
 * status is written to the shared auth status.
 */
package com.prinoza.mobile.domain.interactors.auth;

import com.prinoza.mobile.domain.boundaries.auth.IAuthService;
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus;
import com.prinoza.mobile.domain.boundaries.auth.ISignatureGenerator;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;
import com.prinoza.mobile.domain.interactors.auth.events.SetAuthenticationStatus;
import com.prinoza.mobile.domain.interactors.auth.events.SetRequestorComplete;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class SetRequestorUseCase extends UseCase<SetRequestorUseCase.Params, SetAuthenticationStatus> {
  /**
   * Input for the use case: the requestor name and the URLs sent with it.
   */
  public static class Params {
    private final String requestor;
    private final List<String> urls;

    public Params(String requestor, List<String> urls) {
      this.requestor = requestor;
      this.urls = urls;
    }

    public String getRequestor() {
      return requestor;
    }

    public List<String> getUrls() {
      // Returns a read-only view over the list given to the constructor, so later changes to that
      // list still show through; a null list throws here.
      return Collections.unmodifiableList(urls);
    }
  }

  private final IAuthService authService;
  private final ISignatureGenerator signatureGenerator;
  private final IAuthStatus authStatus;

  public SetRequestorUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread,
                             IAuthService authService,
                             ISignatureGenerator signatureGenerator,
                             IAuthStatus authStatus) {
    super(threadExecutor, postExecutionThread);
    this.authService = authService;
    this.signatureGenerator = signatureGenerator;
    this.authStatus = authStatus;
  }

  @Override
  protected Observable<SetAuthenticationStatus> buildUseCase(final Params params) {
    final String requestor = params.getRequestor();
    // Signature generation runs on subscription, and any exception it throws ends the stream as an
    // error before the service is contacted.
    return Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        return signatureGenerator.generateSignature(requestor);
      }
    }).flatMap(new Function<String, Observable<SetRequestorComplete>>() {
      @Override
      public Observable<SetRequestorComplete> apply(String signature) {
        // A fresh ArrayList copy is handed to the service, so it gets a mutable list independent
        // of the caller's.
        return authService.setRequestor(requestor, new ArrayList<>(params.getUrls()));
      }
    }).flatMap(new Function<SetRequestorComplete, Observable<SetAuthenticationStatus>>() {
      @Override
      public Observable<SetAuthenticationStatus> apply(SetRequestorComplete setRequestorComplete) {
        return authService.checkAuthentication();
      }
    }).doOnNext(new Consumer<SetAuthenticationStatus>() {
      @Override
      public void accept(SetAuthenticationStatus setAuthenticationStatus) {
        authStatus.change(setAuthenticationStatus.isLoggedIn());
      }});
  }
}
