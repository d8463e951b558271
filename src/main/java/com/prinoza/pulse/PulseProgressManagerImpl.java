package com.prinoza.pulse;

import com.prinoza.pulse.boundaries.PulseLocalDataRepository;
import com.prinoza.pulse.boundaries.PulseNetworkDataRepository;
import com.prinoza.pulse.entities.PulseConfig;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.entities.PulseResponse;
import com.prinoza.pulse.exceptions.InvalidConfigException;
import com.prinoza.pulse.interactors.PulseProgressManager;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Interactor. Will perform any logic on data (manipulation, business rules, etc).
 * Implements the PulseProgressManager interface.
 */
public class PulseProgressManagerImpl implements PulseProgressManager {

    /**
     * Both repositories come from the caller. Only the local one is null-checked in some methods,
     * so the network one must be set.
     */
    private PulseNetworkDataRepository networkDataRepository;
    private PulseLocalDataRepository localDataRepository;
    private ENVIRONMENT environment;
    private String brand;
    /**
     * Guards only fetchAllPulseProgress against overlapping calls. fetchPulseProgressById ignores
     * it.
     */
    private boolean mIsFetching;
    private PulseConfig pulseConfig;
    /**
     * Each delegate is replaced on every call. Post requests keep the delegate they started with;
     * for full fetches only the latest caller gets notified. Deletes notify their own subscriber.
     */
    private Subscriber<PulseResponse> mDelegateFetchSubscriber;
    private Subscriber<PulseResponse> mDelegatePostSubscriber;

    /**
     * Constructor
     *
     * @param environment Default environment override
     * @param brand       Default brand override
     */
    public PulseProgressManagerImpl(ENVIRONMENT environment, String brand, PulseNetworkDataRepository networkDataRepository, PulseLocalDataRepository localDataRepository) {
        this.environment = environment;
        this.brand = brand;
        this.networkDataRepository = networkDataRepository;
        this.localDataRepository = localDataRepository;
    }

    /**
     * Initializes the Pulse 'controller'
     */
    @Override
    public void init(PulseConfig config) {
        // A null config is stored as is. The network side is then not configured, and every later
        // call reports InvalidConfigException.
        this.pulseConfig = config;
        if (this.pulseConfig != null) {
            networkDataRepository.configure(config);
        }
    }

    private Subscriber<PulseResponse> getFetchSubscriber() {
        return new Subscriber<PulseResponse>() {
            @Override
            public void onCompleted() {
                // Cleared on every terminal event so the next fetchAllPulseProgress can start.
                mIsFetching = false;
                if (mDelegateFetchSubscriber != null) {
                    mDelegateFetchSubscriber.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                mIsFetching = false;
                if (mDelegateFetchSubscriber != null) {
                    mDelegateFetchSubscriber.onError(e);
                }
            }

            @Override
            public void onNext(PulseResponse pulseResponse) {
                // Cleared on the first item as well, so a second fetch may start before this one
                // completes.
                mIsFetching = false;
                if (mDelegateFetchSubscriber != null) {
                    mDelegateFetchSubscriber.onNext(pulseResponse);
                }
                // Saved after the delegate is notified. Items are marked by whether a config is
                // set at this moment.
                savePulseProgressListLocal(pulseResponse.results);
            }
        };
    }

    private Subscriber<PulseResponse> getPostSubscriber() {
        final Subscriber<PulseResponse> delegate = mDelegatePostSubscriber;
        return new Subscriber<PulseResponse>() {
            @Override
            public void onCompleted() {
                if (delegate != null) {
                    delegate.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (delegate != null) {
                    delegate.onError(e);
                }
            }

            @Override
            public void onNext(PulseResponse pulseResponse) {
                // Unlike fetch, the post saves the results before notifying the delegate.
                savePulseProgressListLocal(pulseResponse.results);
                if (delegate != null) {
                    delegate.onNext(pulseResponse);
                }
            }
        };
    }


    private Subscriber<PulseResponse> getFetchByIdSubscriber(final Subscriber<PulseResponse> delegate) {
        return new Subscriber<PulseResponse>() {
            @Override
            public void onCompleted() {
                if (delegate != null) {
                    delegate.onCompleted();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (delegate != null) {
                    delegate.onError(e);
                }
            }

            @Override
            public void onNext(PulseResponse pulseResponse) {
                if (delegate != null) {
                    delegate.onNext(pulseResponse);
                }
                savePulseProgressListLocal(pulseResponse.results);
            }
        };
    }

    /**
     * Gets a reference to the current config
     *
     * @return PulseConfig instance comprised of environment, brand, userId, signature
     */
    @Override
    public PulseConfig getPulseConfig() {
        return pulseConfig;
    }

    /**
     * Should be called when the user logs out of their SSO account
     */
    @Override
    public void onSSOLogout() {
        // With the config null, configIsValid is false, so every later network call emits
        // InvalidConfigException until the next login.
        pulseConfig = null;
        if(localDataRepository != null) {
            localDataRepository.clearPulseProgress();
        }
    }

    /**
     * Should be called when the user logs into their SSO account
     */
    @Override
    public void onSSOLogin() {
        //re init the manager, associates data with newly logged in user
        init(createConfig(environment, brand, localDataRepository));

        // post what you have, then pull full list
        postAndSavePulseProgressList(getPulseProgressLocal(), new Subscriber<PulseResponse>() {
            @Override
            public void onCompleted() {
                // handled by nested onNext
            }

            // Whether the post fails or succeeds, the full list is pulled again. The null delegate
            // means the results are only saved locally.
            @Override
            public void onError(Throwable e) {
                //pull full pulse back, if post fails
                fetchAllPulseProgress(null);
            }

            @Override
            public void onNext(PulseResponse pulseResponse) {
                //pull fresh list of videos with pulse data, if post succeeds
                fetchAllPulseProgress(null);
            }
        });

    }

    /**
     * Fetch all pulse progress stored on the server, based on the config.
     */
    @Override
    public Observable<PulseResponse> fetchAllPulseProgress(Subscriber<PulseResponse> delegateSubscriber) {
        Observable<PulseResponse> observable = null;

        // While a fetch is running, this returns null. The new delegate is neither stored nor
        // notified.
        if (!mIsFetching) {
            mIsFetching = true;
            // Stored before the config check, so with an invalid config this delegate remains for
            // later fetches.
            mDelegateFetchSubscriber = delegateSubscriber;
            if (configIsValid()) {
                observable = networkDataRepository.fetchAllPulseProgressForCurrentUser(getPulseConfig(), getFetchSubscriber());
            } else {
                // Reset because no request was made. Otherwise every later fetch would be refused.
                mIsFetching = false;
                emitInvalidConfigError(delegateSubscriber);
            }
        }

        return observable;
    }

    /**
     * Post a pulseProgress object.
     *
     * @param pulseProgress PulseProgressObject with all mandatory fields filled.
     * @param subscriber Subscriber for tracking post.
     */
    @Override
    public Observable<PulseResponse> postAndSavePulseProgress(PulseProgressObject pulseProgress, Subscriber<PulseResponse> subscriber) {
        // Wraps one object as a single-item list. A null object is added as a null element.
        ArrayList<PulseProgressObject> list = new ArrayList<PulseProgressObject>();
        list.add(pulseProgress);
        return postAndSavePulseProgressList(list, subscriber);
    }

    /**
     * Post a list of progress objects to the network, and also save them to local storage.
     * @param pulseList List of objects.
     * @param subscriber Subscriber for tracking post.
     */
    @Override
    public Observable<PulseResponse> postAndSavePulseProgressList(ArrayList<PulseProgressObject> pulseList, Subscriber<PulseResponse> subscriber) {
        // Replaced even when no request is sent.
        this.mDelegatePostSubscriber = subscriber;

        //saving is fire and forget, so we don't need to pass a subscriber
        //marks if this save was associated with a logged in user or not. Helps us when we login
        savePulseProgressListLocal(pulseList);

        // The local save above always runs. Without a config, items are saved with
        // wasLoggedInWhenSaved false.
        if (configIsValid()) {
            // If the network repository is null, this returns null and the subscriber hears
            // nothing.
            if(networkDataRepository != null) {
                return networkDataRepository.postPulseProgressList(getPulseConfig(), pulseList, getPostSubscriber());
            }
        } else {
            emitInvalidConfigError(subscriber);
        }
        // Returns null when the config is invalid or no network repository is set.
        return null;
    }

    /**
     * Delete all progress about this video from the network and local storage.
     * @param videoId The video id to delete.
     * @param subscriber Subscriber for tracking the delete action.
     */
    @Override
    public Observable<PulseResponse> deletePulseProgress(String videoId, Subscriber<PulseResponse> subscriber) {
        // Local data is removed before the network call, whatever the config. Unlike the save
        // path, the local repository is not null-checked here.

        //saving is fire and forget, so we don't need to pass a subscriber
        this.localDataRepository.deletePulseProgress(videoId);

        if (configIsValid()) {
            return this.networkDataRepository.deletePulseProgress(getPulseConfig(), videoId, new Subscriber<PulseResponse>() {
                @Override
                public void onCompleted() {
                    if (subscriber != null) {
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (subscriber != null) {
                        subscriber.onError(e);
                    }
                }

                @Override
                public void onNext(PulseResponse pulseResponse) {
                    if (subscriber != null) {
                        subscriber.onNext(pulseResponse);
                    }
                }
            });

        } else {
            emitInvalidConfigError(subscriber);
        }
        return null;
    }

    /**
     * Fetch progress for a specific video based on id.
     *
     * @param id         Video id
     * @param subscriber Subscriber to track progress
     */
    @Override
    public Observable<PulseResponse> fetchPulseProgressById(String id, Subscriber subscriber) {
        Observable<PulseResponse> observable = null;

        // Neither checks nor sets mIsFetching, and leaves the delegate of any running full fetch
        // alone.

        if (configIsValid()) {
            observable = networkDataRepository.fetchPulseProgressById(getPulseConfig(), id, getFetchByIdSubscriber(subscriber));
        } else {
            emitInvalidConfigError(subscriber);
        }

        return observable;
    }

    /**
     * Makes sure we have everything we need to make calls to the pulse backend
     */
    public boolean configIsValid() {
        // Checks only for a non-null config. Field checks happen in createConfig, not for configs
        // passed to init directly.
        return getPulseConfig() != null;
    }

    /**
     * Unified way to emit invalid configuration error
     * @param subscriber Subscriber to notify error
     */
    private void emitInvalidConfigError(Subscriber<PulseResponse> subscriber) {
        // With a null subscriber the error is dropped and nothing is reported.
        if(subscriber != null) {
            subscriber.onError(new InvalidConfigException("pulse config not set or was invalid"));
        }
    }

    /**
     * Creates a pulse configuration for network calls
     *
     * @param environment     Environment of request
     * @param brand           Brand of request
     * @param configUtils     Persistence utilities
     */
    @Override
    public PulseConfig createConfig(ENVIRONMENT environment, String brand, PulseLocalDataRepository configUtils) {
        // Environment and brand are kept even when this returns null. onSSOLogin reuses them.
        this.environment = environment;
        this.brand = brand;
        // Returns null unless the environment, brand, user id and signature are all present. The
        // timestamp is not checked.
        return environment != null && !isNullOrEmpty(brand) && configUtils != null && !isNullOrEmpty(configUtils.getUserId()) && !isNullOrEmpty(configUtils.getSignature())
                ? new PulseConfig(environment, brand, configUtils.getUserId(), configUtils.getSignature(), configUtils.getSignatureTimeStamp())
                : null;
    }


    /**
     * Overwrites wasLoggedInWhenSaved on the caller's own objects before storing them. A null list
     * or repository makes this do nothing.
     */
    @Override
    public void savePulseProgressListLocal(ArrayList<PulseProgressObject> pulseList) {
        //save to persistence. The repository is in charge of either saving to local memory (for fast reads),
        //or persistence for cache.
        if(this.localDataRepository != null && pulseList != null) {
            for(PulseProgressObject progressObject : pulseList) {
                //mark the progress as whether this config was valid when it was saved
                progressObject.wasLoggedInWhenSaved = this.configIsValid();
            }
            this.localDataRepository.savePulseProgressList(pulseList);
        }
    }

    /**
     * Saves a progress datum to memory or persistence.
     * @param pulseProgressObject A single progress object instance to save.
     */
    @Override
    public void savePulseProgressLocal(PulseProgressObject pulseProgressObject) {
        if(pulseProgressObject != null) {
            // Wrapped so single saves follow the same marking rule as list saves. A null object is
            // ignored.
            ArrayList<PulseProgressObject> fakeList = new ArrayList<>();
            fakeList.add(pulseProgressObject);
            savePulseProgressListLocal(fakeList);
        }
    }

    /**
     * Fetch a list of pulse progress objects stored in memory or persistence.
     * @return Array of progress objects.
     */
    @Override
    public ArrayList<PulseProgressObject> getPulseProgressLocal() {
        // No null check on localDataRepository here, unlike the save path.
        return localDataRepository.getPulseProgressLocal();
    }

    /**
     * Checks if a String is either null or empty
     * @param text String to test
     * @return boolean of whether text is null or empty
     */
    private boolean isNullOrEmpty(String text) {
        // Whitespace-only text counts as present.
        return text == null || text.isEmpty();
    }
}
