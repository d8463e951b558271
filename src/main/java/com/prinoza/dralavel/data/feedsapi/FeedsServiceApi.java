package com.prinoza.dralavel.data.feedsapi;

import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Newsletter;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface FeedsServiceApi {

    /**
     * Resolved against the factory's base url; newsletters arrive in results.
     */
    @GET("newsletters")
    Observable<Envelope<Newsletter>> getNewsletters();
}
