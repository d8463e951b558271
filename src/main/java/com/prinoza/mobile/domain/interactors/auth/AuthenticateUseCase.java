/*
 * Turns a stream of user intents into UI events and merges them with the service's own
 * authentication events. The intent stream is shared once and split by type. Provider selection
 * emits a form or loading event and then records the provider. Submission emits loading and then
 * asks the service for a token. Cancellation clears the provider without emitting anything. Every
 * status event in the merged stream updates the shared auth status before it reaches the
 * subscriber.
 */
package com.prinoza.mobile.domain.interactors.auth;

import com.prinoza.mobile.domain.boundaries.auth.IAuthService;
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.UseCase;
import com.prinoza.mobile.domain.interactors.auth.events.Event;
import com.prinoza.mobile.domain.interactors.auth.events.Loading;
import com.prinoza.mobile.domain.interactors.auth.events.SetAuthenticationStatus;
import com.prinoza.mobile.domain.interactors.auth.events.ShowForm;
import com.prinoza.mobile.domain.interactors.auth.intents.AuthIntent;
import com.prinoza.mobile.domain.interactors.auth.intents.CancelFlow;
import com.prinoza.mobile.domain.interactors.auth.intents.SelectProvider;
import com.prinoza.mobile.domain.interactors.auth.intents.Submit;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Turns the user's authentication intents into events, merged with the
 * service's authentication events, and keeps the auth status in sync.
 */
public class AuthenticateUseCase extends UseCase<Observable<AuthIntent>, Event> {

  private final IAuthService authService;
  private final IAuthStatus authStatus;

  /**
   * Chooses the event sent when a provider is selected: true gives ShowForm, false gives Loading.
   */
  private final boolean isCustomTabSupported;

  public AuthenticateUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread,
                             IAuthService authService,
                             IAuthStatus authStatus,
                             boolean isCustomTabSupported) {
    super(threadExecutor, postExecutionThread);
    this.authService = authService;
    this.authStatus = authStatus;
    this.isCustomTabSupported = isCustomTabSupported;
  }

  /**
   * Handles cancellation purely as a side effect: each CancelFlow clears the selected provider and
   * maps to an empty stream, so nothing is emitted downstream.
   */
  private ObservableTransformer<CancelFlow, Event> cancelFlow() {
    return new ObservableTransformer<CancelFlow, Event>() {
      @Override
      public Observable<Event> apply(Observable<CancelFlow> getAuthCancelEventObservable) {
        return getAuthCancelEventObservable.flatMap(new Function<CancelFlow, Observable<Event>>() {
          @Override
          public Observable<Event> apply(CancelFlow cancelEvent) {

            authService.setSelectedProvider(null);

            return Observable.empty();
          }
        });
      }
    };
  }

  private Event getSelectProviderForm() {
    return isCustomTabSupported ? new ShowForm() : new Loading();
  }

  private Observable<Event> observeIntents(Observable<AuthIntent> publish) {
    // publish shares a single subscription to the intent stream among the three ofType branches,
    // so each intent reaches its matching branch without every branch resubscribing the source.
    return publish.publish(new Function<Observable<AuthIntent>, Observable<Event>>() {
      @Override
      public Observable<Event> apply(Observable<AuthIntent> intentPublish) {
        return Observable.merge(
                intentPublish.ofType(SelectProvider.class).compose(selectProvider()),
                intentPublish.ofType(Submit.class).compose(submit()),
                intentPublish.ofType(CancelFlow.class).compose(cancelFlow())
        );
      }
    });
  }

  private ObservableTransformer<SelectProvider, Event> selectProvider() {
    return new ObservableTransformer<SelectProvider, Event>() {
      @Override
      public Observable<Event> apply(Observable<SelectProvider> getSelectProviderObservable) {
        return getSelectProviderObservable.flatMap(new Function<SelectProvider, Observable<Event>>() {
          @Override
          public Observable<Event> apply(final SelectProvider selectProvider) {

            return Observable.just(getSelectProviderForm())
                    .doOnComplete(new Action() {
                      @Override
                      public void run() {

                        authService.setSelectedProvider(selectProvider.getMvpdId());
                      }
                    });
          }
        });
      }
    };
  }

  private ObservableTransformer<Submit, Event> submit() {
    return new ObservableTransformer<Submit, Event>() {
      @Override
      public Observable<Event> apply(Observable<Submit> getSubmitEventObservable) {
        return getSubmitEventObservable.flatMap(new Function<Submit, Observable<? extends Event>>() {
          @Override
          public Observable<? extends Event> apply(Submit submitEvent) {

            return Observable.just(new Loading())
                    .doOnComplete(new Action() {
                      @Override
                      public void run() {

                        authService.getAuthenticationToken();
                      }
                    });
          }
        });
      }
    };
  }

  @Override
  protected Observable<Event> buildUseCase(Observable<AuthIntent> observable) {

    // The service's authentication events and the intent-driven events are merged into one stream,
    // and an error from either side ends it.
    return authService.getAuthentication()
            .mergeWith(observeIntents(observable)).doOnNext(new Consumer<Event>() {
              @Override
              public void accept(Event event) {

                // Only status events touch the shared status; other event types pass through
                // unchanged.
                if (event instanceof SetAuthenticationStatus) {
                  authStatus.change(((SetAuthenticationStatus)event).isLoggedIn());

                  // After the status change, the service is also asked for the selected provider
                  // id, the user id and the Hba status; their returned values are not used in this
                  // chain.
                  authService.getSelectedProviderId();
                  authService.getUserId();
                  authService.getHbaStatus();
                }
              }
            });
  }
}
