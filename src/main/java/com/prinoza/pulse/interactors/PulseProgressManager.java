/*
 * Entry-point contract for progress syncing. A PulseConfig, built with createConfig from an
 * environment, a brand and a local repository, is handed to init and read back through
 * getPulseConfig. Each network method takes a Subscriber for the result and also returns the
 * Observable. Local save and read methods and SSO login and logout hooks round it out.
 */
package com.prinoza.pulse.interactors;

import com.prinoza.pulse.ENVIRONMENT;
import com.prinoza.pulse.boundaries.PulseLocalDataRepository;
import com.prinoza.pulse.entities.PulseConfig;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.entities.PulseResponse;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public interface PulseProgressManager {

    void init(PulseConfig pulseConfig);

    PulseConfig createConfig(ENVIRONMENT env, String brand, PulseLocalDataRepository pulseLocalDataRepository);

    PulseConfig getPulseConfig();

    void onSSOLogin();

    void onSSOLogout();

    Observable<PulseResponse> fetchPulseProgressById(String videoId, Subscriber<PulseResponse> subscriber);

    Observable<PulseResponse> fetchAllPulseProgress(Subscriber<PulseResponse> subscriber);

    Observable<PulseResponse> postAndSavePulseProgressList(ArrayList<PulseProgressObject> pulseList, Subscriber<PulseResponse> subscriber);

    Observable<PulseResponse> postAndSavePulseProgress(PulseProgressObject pulse, Subscriber<PulseResponse> subscriber);

    Observable<PulseResponse> deletePulseProgress(String videoId, Subscriber<PulseResponse> subscriber);

    void savePulseProgressListLocal(ArrayList<PulseProgressObject> pulses);

    void savePulseProgressLocal(PulseProgressObject pulse);

    ArrayList<PulseProgressObject> getPulseProgressLocal();


}
