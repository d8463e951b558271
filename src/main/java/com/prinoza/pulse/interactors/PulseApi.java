/*
 * Contract for keeping video progress records both in a local store and on the server. It covers
 * local get and save, Observable fetches for one video or for all, post-and-save of one or many
 * records, deletion, and SSO login and logout hooks.
 */
package com.prinoza.pulse.interactors;

import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.entities.PulseResponse;

import java.util.ArrayList;

import rx.Observable;

public interface PulseApi {

    void onSSOLogin();

    void onSSOLogout();

    ArrayList<PulseProgressObject> getPulseProgressLocal();

    void saveProgressLocal(PulseProgressObject arrayList);

    void saveProgressListLocal(ArrayList<PulseProgressObject> arrayList);

    Observable<PulseResponse> fetchPulseProgressById(String videoId);

    Observable<PulseResponse> fetchAllPulseProgress();

    void postAndSavePulseProgressList(ArrayList<PulseProgressObject> progressList);

    void deletePulseProgress(String videoId);

    void postAndSavePulseProgress(PulseProgressObject pulseProgressObject);
}
