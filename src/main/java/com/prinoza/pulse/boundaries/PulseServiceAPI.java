package com.prinoza.pulse.boundaries;

import com.prinoza.pulse.entities.PulsePostBody;
import com.prinoza.pulse.entities.PulseResponse;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Alludes to the API service used by Retrofit to communicate with the Pulse web-service
 */
public interface PulseServiceAPI {
    /**
     * Header name shared by every endpoint below, each taking the signature as its value. The
     * brand is always the first path segment. Posting a list goes to videos/sync, while a single
     * post, fetch and delete share video/{id} and differ only by HTTP method. The fetch-all method
     * name featchAllPulseProgress is used as spelled by callers.
     */
    String X_SIGNATURE = "X-Signature";

    /**
     * Posts a list of progress updates to the backend.
     *
     * @param sig                  Signature header.
     * @param brand                User's current brand
     * @param body                 A list of PulsePostBody instances.
     * @return  Observable of PulseResponse
     */
    @POST("{brand}/point/videos/sync")
    Observable<PulseResponse> postPulseProgressList(@Header(X_SIGNATURE) String sig,  @Path("brand") String brand, @Body ArrayList<PulsePostBody> body);

    /**
     * Pings backend with a progress update for a video.
     *
     * @param sig                  Signature header.
     * @param brand                User's current brand
     * @param id                   Video id
     * @param body                 A PulsePostBody instance.
     * @return  Observable of PulseResponse
     */
    @POST("{brand}/point/video/{id}")
    Observable<PulseResponse> postProgressById(@Header(X_SIGNATURE) String sig,  @Path("brand") String brand, @Path("id") String id, @Body PulsePostBody body);

    /**
     * Fetch all of the users progress data for pulse videos.
     *
     * @param sig                  Signature header.
     * @param brand                User's current brand
     * @return  Observable of PulseResponse
     */
    @GET("{brand}/point/videos")
    Observable<PulseResponse> featchAllPulseProgress(@Header(X_SIGNATURE) String sig,  @Path("brand") String brand);

    /**
     * Fetch a video's progress data.
     *
     * @param sig                  Signature header.
     * @param brand                User's current brand
     * @param id                   Video id
     * @return  Observable of PulseResponse
     */
    @GET("{brand}/point/video/{id}")
    Observable<PulseResponse> fetchPulseProgressByVideoId(@Header(X_SIGNATURE) String sig,  @Path("brand") String brand, @Path("id") String id);

    /**
     * Deletes a video's progress data.
     *
     * @param sig                  Signature header.
     * @param brand                User's current brand
     * @param id                   Video id
     * @return  Observable of PulseResponse
     */
    @DELETE("{brand}/point/video/{id}")
    Observable<PulseResponse> deletePulseProgress(@Header(X_SIGNATURE) String sig,  @Path("brand") String brand, @Path("id") String id);
}
