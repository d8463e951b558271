/*
 * Authorizes playback of a video by turning it into an MRSS body and sending that to the service's
 * authorization check. The check's event stream is shared once and split by type. Tokens pass
 * through, and a failed token request becomes an AuthException. An authentication status event
 * first updates the shared status and then also becomes an AuthException. Only the first token or
 * error is delivered, after which the stream ends.
 */
package com.prinoza.mobile.domain.interactors.auth;

import com.prinoza.mobile.domain.boundaries.auth.IAuthService;
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;
import com.prinoza.mobile.domain.interactors.auth.events.Event;
import com.prinoza.mobile.domain.interactors.auth.events.SetAuthenticationStatus;
import com.prinoza.mobile.domain.interactors.auth.events.SetToken;
import com.prinoza.mobile.domain.interactors.auth.events.TokenRequestFailed;

import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class AuthorizeUseCase extends UseCase<VideoEntity, SetToken> {
  private final MrssMapper mrssMapper;
  private final IAuthService authService;
  private final IAuthStatus authStatus;

  public AuthorizeUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MrssMapper mrssMapper, IAuthService authService, IAuthStatus authStatus) {
    super(threadExecutor, postExecutionThread);
    this.mrssMapper = mrssMapper;
    this.authService = authService;
    this.authStatus = authStatus;
  }

  /**
   * Any event that is not a token, a failed request or a status is dropped by the three ofType
   * filters; publish keeps the three branches on one subscription to the check.
   */
  final Observable<SetToken> authorize(final String body) {
    return authService.checkAuthorization(body).publish(new Function<Observable<Event>, Observable<SetToken>>() {
      @Override
      public Observable<SetToken> apply(Observable<Event> eventPublish) {
        return Observable.merge(
                eventPublish.ofType(SetToken.class),
                eventPublish.ofType(TokenRequestFailed.class).compose(transformTokenRequestFailedEvent()),
                eventPublish.ofType(SetAuthenticationStatus.class).compose(transformSetAuthenticationStatusEvent())
        );
      }
    });
  }

  /**
   * Prefers the description and falls back to the error code when the description is null, empty
   * or the literal text "null" in any case; a description of "NULL" with code "E1" yields "E1".
   */
  private String mapErrorMessage(TokenRequestFailed tokenRequestFailed) {

    String errorDescription = tokenRequestFailed.getErrorDescription();
    final String errorMessage = (errorDescription == null || errorDescription.isEmpty() || errorDescription.equalsIgnoreCase("null")) ? tokenRequestFailed.getErrorCode() : errorDescription;
    return errorMessage;
  }

  private ObservableTransformer<SetAuthenticationStatus, SetToken> transformSetAuthenticationStatusEvent() {
    return new ObservableTransformer<SetAuthenticationStatus, SetToken>() {
      @Override
      public Observable<SetToken> apply(Observable<SetAuthenticationStatus> setAuthenticationStatusObservable) {
        // The shared status is changed before the error is raised, so a logged-out result is
        // recorded even though the subscriber only sees the failure.
        return setAuthenticationStatusObservable
                .doOnNext(new Consumer<SetAuthenticationStatus>() {
                  @Override
                  public void accept(SetAuthenticationStatus setAuthenticationStatus) {
                    authStatus.change(setAuthenticationStatus.isLoggedIn());
                  }})
                .flatMap(new Function<SetAuthenticationStatus, Observable<? extends SetToken>>() {
          @Override
          public Observable<? extends SetToken> apply(SetAuthenticationStatus setAuthenticationStatus) {
            return Observable.error(new AuthException(setAuthenticationStatus.getErrorCode()));
          }
        });
      }
    };
  }

  private ObservableTransformer<TokenRequestFailed, SetToken> transformTokenRequestFailedEvent() {
    return new ObservableTransformer<TokenRequestFailed, SetToken>() {
      @Override
      public Observable<SetToken> apply(Observable<TokenRequestFailed> tokenRequestFailedObservable) {
        return tokenRequestFailedObservable.flatMap(new Function<TokenRequestFailed, Observable<SetToken>>() {
          @Override
          public Observable<SetToken> apply(TokenRequestFailed tokenRequestFailed) {

            String errorMessage = mapErrorMessage(tokenRequestFailed);

            return Observable.error(new AuthException(errorMessage));
          }
        });
      }
    };
  }

  @Override
  protected Observable<SetToken> buildUseCase(final VideoEntity videoEntity) {
    // fromCallable defers building the body until subscription and delivers a mapping failure,
    // such as an unsupported encoding, as an error rather than a throw.
    return Observable.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        return mrssMapper.fromVideo(videoEntity);
      }
    }).flatMap(
            new Function<String, Observable<SetToken>>() {
              @Override
              public Observable<SetToken> apply(final String body) {
                return authorize(body);
              }
            })
            .firstElement().toObservable();
  }
}
