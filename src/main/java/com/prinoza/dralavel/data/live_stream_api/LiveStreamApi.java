package com.prinoza.dralavel.data.live_stream_api;

import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.live_stream.LiveStreamProgram;
import com.prinoza.dralavel.data.feedsapi.entities.models.live_stream.LiveStreamSchedule;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

// This is the RetroFit API Interface that corresponds to the provided BASE URL
// Contained herein are all of the API routes that can be hit.
public interface LiveStreamApi {

  /**
   * The no-cache header tells every cache between app and server not to reuse a stored response,
   * so each call returns a fresh live listing.
   */
  @GET("listings/live")
  @Headers( "Cache-Control: no-cache, no-store, must-revalidate")
  Observable<Envelope<LiveStreamSchedule>> getLiveStreamSchedule();

  /**
   * Both schedule bounds are sent as raw long query values; the parameter names mark them as
   * milliseconds, and no conversion happens here.
   */
  @GET("listings")
  @Headers( "Cache-Control: no-cache, no-store, must-revalidate")
  Observable<Envelope<LiveStreamProgram>> getLiveStreamScheduleByStationId
      (@Query("stationId") long stationId,
       @Query("startschedule") long startDateTimeInMs,
       @Query("endschedule") long endDateTimeInMs);

}
