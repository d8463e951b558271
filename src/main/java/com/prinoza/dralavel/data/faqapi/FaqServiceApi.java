/*
 * GETs a JSON file named relative to the base URL and parses it as FaqData.
 */
package com.prinoza.dralavel.data.faqapi;

import com.prinoza.dralavel.data.faqapi.models.FaqData;

import retrofit2.http.GET;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface FaqServiceApi {

    @GET("{json_file}")
    Observable<FaqData> getFaq(@Path("json_file") String json_file);

}
