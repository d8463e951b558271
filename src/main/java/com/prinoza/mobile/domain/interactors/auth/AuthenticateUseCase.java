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

import z.b.g0.a;
import z.b.g0.g;
import z.b.g0.o;
import z.b.p_2;
import z.b.v;

/**
 * Turns the user's authentication intents into events, merged with the
 * service's authentication events, and keeps the auth status in sync.
 */
public class AuthenticateUseCase extends UseCase<p_2<AuthIntent>, Event> {

  private final IAuthService authService;
  private final IAuthStatus authStatus;

  private final boolean isCustomTabSupported;

  /**
   * isCustomTabSupported decides which event a provider selection produces; see
   * getSelectProviderForm.
   */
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
   * A cancel emits no event. It only clears the selected provider, so a later Submit starts
   * without one.
   */
  private v<CancelFlow, Event> cancelFlow() {
    return new v<CancelFlow, Event>() {
      @Override
      public p_2<Event> apply(p_2<CancelFlow> getAuthCancelEventObservable) {
        return getAuthCancelEventObservable.flatMap(new o<CancelFlow, p_2<Event>>() {
          @Override
          public p_2<Event> apply(CancelFlow cancelEvent) {

            authService.setSelectedProvider(null);

            return p_2.empty();
          }
        });
      }
    };
  }

  /**
   * With custom tabs the UI is told to show the form; otherwise it gets Loading instead.
   */
  private Event getSelectProviderForm() {
    return isCustomTabSupported ? new ShowForm() : new Loading();
  }

  /**
   * Intents of any type other than SelectProvider, Submit or CancelFlow produce no events.
   */
  private p_2<Event> observeIntents(p_2<AuthIntent> publish) {
    // The three ofType branches split one published intent stream rather than each subscribing to
    // the source separately.
    return publish.publish(new o<p_2<AuthIntent>, p_2<Event>>() {
      @Override
      public p_2<Event> apply(p_2<AuthIntent> intentPublish) {
        return p_2.merge(
                intentPublish.ofType(SelectProvider.class).compose(selectProvider()),
                intentPublish.ofType(Submit.class).compose(submit()),
                intentPublish.ofType(CancelFlow.class).compose(cancelFlow())
        );
      }
    });
  }

  private v<SelectProvider, Event> selectProvider() {
    return new v<SelectProvider, Event>() {
      @Override
      public p_2<Event> apply(p_2<SelectProvider> getSelectProviderObservable) {
        return getSelectProviderObservable.flatMap(new o<SelectProvider, p_2<Event>>() {
          @Override
          public p_2<Event> apply(final SelectProvider selectProvider) {

            // The form or loading event goes out first. The provider id is stored only once that
            // one-item stream completes.
            return p_2.just(getSelectProviderForm())
                    .doOnComplete(new a() {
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

  private v<Submit, Event> submit() {
    return new v<Submit, Event>() {
      @Override
      public p_2<Event> apply(p_2<Submit> getSubmitEventObservable) {
        return getSubmitEventObservable.flatMap(new o<Submit, p_2<? extends Event>>() {
          @Override
          public p_2<? extends Event> apply(Submit submitEvent) {

            // Loading is emitted before the token is requested, so the UI shows progress before
            // any result event arrives.
            return p_2.just(new Loading())
                    .doOnComplete(new a() {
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

  /**
   * Service authentication events and intent-driven events come out as one stream.
   */
  @Override
  protected p_2<Event> buildUseCase(p_2<AuthIntent> observable) {

    return authService.getAuthentication()
            .mergeWith(observeIntents(observable)).doOnNext(new g<Event>() {
              @Override
              public void accept(Event event) {

                // Only SetAuthenticationStatus updates the shared status. The status is changed
                // before the provider, user and HBA getters are called.
                if (event instanceof SetAuthenticationStatus) {
                  authStatus.change(((SetAuthenticationStatus)event).isLoggedIn());

                  authService.getSelectedProviderId();
                  authService.getUserId();
                  authService.getHbaStatus();
                }
              }
            });
  }
}
