/*
 * Sends progress requests through the Retrofit service held by a PulseRestService, signing each
 * one with the config's signature header and brand. Every request method subscribes the given
 * Subscriber on the IO scheduler at once and also returns the Observable. Retrofit's RxJava
 * observables are cold, so subscribing to the returned one again would issue a second request.
 * Single-record posts are wrapped into a list and share the list path, which filters records
 * before sending.
 */
package com.prinoza.pulse.rest;

import com.prinoza.pulse.boundaries.PulseNetworkDataRepository;
import com.prinoza.pulse.boundaries.PulseRestService;
import com.prinoza.pulse.entities.PulseConfig;
import com.prinoza.pulse.entities.PulsePostBody;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.entities.PulseResponse;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PulseNetworkDataRepositoryImpl implements PulseNetworkDataRepository {
    private PulseRestService pulseRestService;

    public PulseNetworkDataRepositoryImpl(PulseRestService pulseRestService) {
        this.pulseRestService = pulseRestService;
    }

    @Override
    public Observable<PulseResponse> fetchPulseProgressById(PulseConfig pulseConfig, String videoId, Subscriber subscriber) {
        Observable<PulseResponse> pulseResponseObservable = null;
        // getService must already return a service here; with PulseRestServiceImpl that means
        // configure has been called.
        pulseResponseObservable = pulseRestService.getService().fetchPulseProgressByVideoId(
                pulseConfig.getXSignatureHeaderString(), pulseConfig.getBrand(), videoId);

        pulseResponseObservable.subscribeOn(Schedulers.io())
                .subscribe(subscriber);

        return pulseResponseObservable;
    }

    @Override
    public Observable<PulseResponse> fetchAllPulseProgressForCurrentUser(PulseConfig pulseConfig, Subscriber subscriber) {
        Observable<PulseResponse> pulseResponseObservable = null;
        pulseResponseObservable = pulseRestService.getService().featchAllPulseProgress(
                pulseConfig.getXSignatureHeaderString(), pulseConfig.getBrand());

        pulseResponseObservable.subscribeOn(Schedulers.io())
                .subscribe(subscriber);

        return pulseResponseObservable;
    }

    @Override
    public void configure(PulseConfig pulseConfig) {
        if (pulseConfig != null) {
            pulseRestService.configure(pulseConfig);
        }
    }

    /**
     * Wraps the record in a one-item list, so it passes through the same position and runtime
     * filter and may end in onCompleted with a null return.
     */
    @Override
    public Observable<PulseResponse> postPulseProgress(PulseConfig pulseConfig, PulseProgressObject pulseProgress, Subscriber<PulseResponse> subscriber) {
        ArrayList<PulseProgressObject> pulseProgressObjectList = new ArrayList<>();
        pulseProgressObjectList.add(pulseProgress);

        return postPulseProgressList(pulseConfig, pulseProgressObjectList, subscriber);
    }

    @Override
    public Observable<PulseResponse> postPulseProgressList(PulseConfig pulseConfig, ArrayList<PulseProgressObject> pulseList, Subscriber<PulseResponse> subscriber) {
        Observable<PulseResponse> pulseResponseObservable = null;
        ArrayList<PulsePostBody> list = convertPulseProgressToPostBody(pulseList);
        // A null or empty list after filtering means nothing is sent. The subscriber gets
        // onCompleted synchronously on the caller's thread with no onNext, and the method returns
        // null.
        if (list != null && list.size() > 0) {
            pulseResponseObservable = pulseRestService.getService().postPulseProgressList(pulseConfig.getXSignatureHeaderString(),
                    pulseConfig.getBrand(), list);
            pulseResponseObservable.subscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        } else {
            subscriber.onCompleted();
        }
        return pulseResponseObservable;
    }

    @Override
    public Observable<PulseResponse> deletePulseProgress(PulseConfig pulseConfig, String videoId, Subscriber<PulseResponse> subscriber) {
        Observable<PulseResponse> pulseResponseObservable = null;
        pulseResponseObservable = pulseRestService.getService().deletePulseProgress(
                pulseConfig.getXSignatureHeaderString(), pulseConfig.getBrand(), videoId);


        pulseResponseObservable.subscribeOn(Schedulers.io())
                .subscribe(subscriber);

        return pulseResponseObservable;
    }

    /**
     * Maps records to post bodies, keeping only those whose position and runtime are both above
     * zero and casting both to int; e.g. [(a, 0, 100), (b, 30, 100)] yields one body, for b. A
     * null list returns null, and a fully filtered list returns an empty one.
     */
    private ArrayList<PulsePostBody> convertPulseProgressToPostBody(ArrayList<PulseProgressObject> pulseProgressList) {
        ArrayList<PulsePostBody> pulseList = pulseProgressList == null ? null : new ArrayList<>(pulseProgressList.size());
        if (pulseProgressList != null) {
            for (PulseProgressObject pulseProgress : pulseProgressList) {
                if (pulseProgressList != null && pulseProgress.position > 0 && pulseProgress.runtime > 0) {
                    pulseList.add(new PulsePostBody(pulseProgress.videoId, (int) pulseProgress.position, (int) pulseProgress.runtime));
                }
            }
        }
        return pulseList;
    }
}
