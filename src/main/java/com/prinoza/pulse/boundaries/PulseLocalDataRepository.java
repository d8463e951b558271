package com.prinoza.pulse.boundaries;

import com.prinoza.pulse.ENVIRONMENT;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.interactors.PulseApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Boundary. Will act as an interface,
 * and will be the only entry and exit point for data to be persisted and/or stored.
 */
public interface PulseLocalDataRepository {

    /**
     * Delete any local storage cache for pulse progress. Should be called when logged out, any
     * previous user data should not be saved.
     */
    void clearPulseProgress();

    /**
     * Allows running the app with different Pulse backends.
     *
     * @return The environment overridden by the developer settings
     */
    ENVIRONMENT getPulseEnvironmentOverride();

    /**
     * Fetch the user id of the current user.
     * @return String of the user id
     */
    String getUserId();

    /**
     * Fetch the user's signature. The signature is required for Pulse requests.
     * @return string of signature
     */
    String getSignature();

    /**
     * The timestamp of the signature
     * @return long
     */
    long getSignatureTimeStamp();

    /**
     * Save a list of progress objects.
     * @param pulseProgressObjects A list of progress objects to store.
     */
    void savePulseProgressList(List<PulseProgressObject> pulseProgressObjects);

    /**
     * Saves this pulse progress to storage
     * @param pulseProgressObject Progress object instance to save
     */
    void savePulseProgressItem(PulseProgressObject pulseProgressObject);

    /**
     * Fetch the latest progress object list that was saved, or queued to save.
     *
     * @return List of saved progress objects.
     */
    ArrayList<PulseProgressObject> getPulseProgressLocal();

    /**
     * Set the default pulse api for any local data access that needs to occur, if any
     * @param pulseApi API to use.
     */
    void setPulseApi(PulseApi pulseApi);

    /**
     * Removes stored progress for one video id. The manager calls this before the network delete,
     * even when no config is set, so local progress disappears whether or not the server call
     * happens or succeeds. It is also the only local removal by id; clearPulseProgress removes
     * everything on logout.
     */
    void deletePulseProgress(String tpID);
}
