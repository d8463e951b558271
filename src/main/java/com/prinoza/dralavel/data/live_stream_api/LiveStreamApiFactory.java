/*
 * Builds the Retrofit client for LiveStreamApi on top of the shared ApiFactory. The full
 * constructor stores the endpoint, brand and API key settings and validates the URL and brand. The
 * overridden hooks then shape the HTTP client and the JSON parser.
 */
package com.prinoza.dralavel.data.live_stream_api;

import com.prinoza.dralavel.data.ApiFactory;
import com.prinoza.dralavel.data.feedsapi.deserializers.FeatureImageDeserializer;
import com.prinoza.dralavel.data.feedsapi.deserializers.SizesDeserializer;
import com.prinoza.dralavel.data.feedsapi.deserializers.SummaryDeserializer;
import com.prinoza.dralavel.data.feedsapi.deserializers.TreeviewListDeserializer;
import com.prinoza.dralavel.data.feedsapi.entities.models.carousel.FeatureImage;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Sizes;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Summary;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.Lists;
import com.prinoza.dralavel.data.feedsapi.interceptors.ApiKeyInterceptor;
import com.prinoza.dralavel.data.feedsapi.interceptors.ForceNetworkRequestInterceptor;
import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.entities.config.ApiEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

// Configures the HTTP client and Gson used for the live stream API
public final class LiveStreamApiFactory extends ApiFactory<LiveStreamApi>{

  private INetworkMonitor networkMonitor;
  private ApiEntity apiEntity;

  public LiveStreamApiFactory(Class<LiveStreamApi> clazz, OkHttpClient.Builder clientBuilder) {
    super(clazz, clientBuilder);
  }

  public LiveStreamApiFactory(String baseUrl,
                              String brandName,
                              INetworkMonitor networkMonitor,
                              OkHttpClient.Builder clientBuilder,
                              ApiEntity apiEntity) {

    this(LiveStreamApi.class,clientBuilder);

    this.networkMonitor = networkMonitor;
    this.apiEntity = apiEntity;

    this.baseUrl = baseUrl;
    this.brandName = brandName;

    checkValue(this.baseUrl,  "base url cannot be null or empty");
    checkValue(this.brandName, "brandName cannot be null or empty");
  }

  @Override
  protected OkHttpClient.Builder addClientOptions(OkHttpClient.Builder clientBuilder){


    // The parent's options go on first and the interceptors below are appended to the same
    // builder; OkHttp runs application interceptors in the order added, so
    // ForceNetworkRequestInterceptor runs before ApiKeyInterceptor.
    final OkHttpClient.Builder okHttpClientBuilder = super.addClientOptions(clientBuilder);

    okHttpClientBuilder.addInterceptor(new ForceNetworkRequestInterceptor());
    // The key interceptor is built from apiEntity when this method runs, so apiEntity must already
    // be assigned by then.
    okHttpClientBuilder.addInterceptor(new ApiKeyInterceptor(apiEntity));
    // A null cache keeps OkHttp from storing any responses for this client.
    okHttpClientBuilder.cache(null);

    return okHttpClientBuilder;
  }

  @Override public Gson createGson() {

    final GsonBuilder gsonBuilder = new GsonBuilder();

    // Only these four model types get custom parsing; every other type uses Gson's default
    // reflection.
    gsonBuilder.registerTypeAdapter(Sizes.class, new SizesDeserializer());
    gsonBuilder.registerTypeAdapter(FeatureImage.class, new FeatureImageDeserializer());
    gsonBuilder.registerTypeAdapter(Summary.class, new SummaryDeserializer());
    gsonBuilder.registerTypeAdapter(Lists.class, new TreeviewListDeserializer());

    return gsonBuilder.create();
  }
}
