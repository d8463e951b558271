package com.prinoza.pulse.boundaries;

import com.prinoza.pulse.entities.PulseConfig;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.entities.PulseResponse;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Repositories are the boundary between outer layers (controllers, etc) and this application.
 * In the clean architecture pattern, we are looking to regulate the flow of the data.
 * Requests come in from controllers, and go out to managers.
 * Ex Controller -> Request Models -> Repository -> Manager (Looks for Request Entity -> Request DTOs)
 * LocalManager | NetworkManager ->
 * LocalDataSwap | RestClient ->
 * SQL | Retrofit
 */
public interface PulseNetworkDataRepository {
    /**
     * Called by the manager's init only with a non-null config.
     */
    void configure(PulseConfig pulseConfig);

    Observable<PulseResponse> fetchAllPulseProgressForCurrentUser(PulseConfig config, Subscriber subscriber);

    Observable<PulseResponse> fetchPulseProgressById(PulseConfig config, String tpVideoId, Subscriber subscriber);

    /**
     * The manager has already saved these objects locally with wasLoggedInWhenSaved set, and
     * passes its own subscriber.
     */
    Observable<PulseResponse> postPulseProgressList(PulseConfig config, ArrayList<PulseProgressObject> progObjects, Subscriber<PulseResponse> subscriber);

    Observable<PulseResponse> postPulseProgress(PulseConfig config, PulseProgressObject progObject, Subscriber<PulseResponse> subscriber);

    Observable<PulseResponse> deletePulseProgress(PulseConfig config, String tpVideoId, Subscriber<PulseResponse> subscriber);
}
