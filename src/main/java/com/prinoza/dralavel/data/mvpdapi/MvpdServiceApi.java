/*
 * Retrofit endpoint fetching mobile/mvpd.json, relative to the base URL, as one MvpdConfig.
 */
package com.prinoza.dralavel.data.mvpdapi;

import com.prinoza.dralavel.data.configapi.models.MvpdConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MvpdServiceApi {

	@GET("mobile/mvpd.json")
	Observable<MvpdConfig> getConfig();
}
