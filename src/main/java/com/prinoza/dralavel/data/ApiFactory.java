package com.prinoza.dralavel.data;

import com.google.gson.Gson;

import lib.net.url.paths.UrlPaths;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit service of type T. Subclasses must set baseUrl and brandName before the
 * first create().
 */
abstract public class ApiFactory<T> {

  private final OkHttpClient.Builder builder;
  private T serviceApi;
  private Class<T> type;
  protected String baseUrl;
  protected String brandName;

  public ApiFactory(Class<T> type, OkHttpClient.Builder builder) {
    this.type = type;
    this.builder = builder;
  }

  private void appendBasePath(StringBuilder endPoint, String basePath) {
    endPoint.append(basePath + UrlPaths.suffixFor(basePath));
  }

  private void appendBrandPath(StringBuilder endPoint, String brandPath) {
    // The brand path is added only when it is non-null and baseUrl is non-empty.
    if (brandPath != null && !baseUrl.isEmpty()) {
      endPoint.append(brandPath + UrlPaths.suffixFor(brandPath));
    }
  }

  private Retrofit buildRetrofitClient(OkHttpClient okHttpClient, String baseUrl, Gson gson) {
    // Retrofit throws if this URL does not end with '/'.
    return new Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();
  }

  abstract public Gson createGson();

  /**
   * Builds the end-point url from the base path and the brand path.
   *
   * @return real base url.
   */
  private String createEndPointUrl(String basePath, String brandPath) {
    StringBuilder endPoint = new StringBuilder();
    appendBasePath(endPoint, basePath);
    appendBrandPath(endPoint, brandPath);
    return endPoint.toString();
  }

  /**
   * Make an interceptor for the HttpClient.
   *
   * @return the constructed interceptor.
   */
  private HttpLoggingInterceptor createHttpClientInterceptor() {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // BASIC logs request and response lines only, without headers or bodies.
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return loggingInterceptor;
  }

  private Retrofit createRetrofitClient() {
    String endPointUrl = createEndPointUrl(baseUrl, brandName);
    OkHttpClient client = addClientOptions(builder).build();
    Gson gson = createGson();
    return buildRetrofitClient(client, endPointUrl, gson);
  }

  /**
   * Adds to the passed builder itself. Because create() caches its result, this runs once per
   * factory.
   */
  protected OkHttpClient.Builder addClientOptions(OkHttpClient.Builder builder) {
    // Override this method if you want to add custom options.
    builder.addInterceptor(createHttpClientInterceptor());
    return builder;
  }

  /**
   * Validate a value.
   *
   * @param value value to validate.
   * @param text text to contain the error message.
   */
  protected void checkValue(String value, String text) {
    // Null and empty values are both rejected, with text as the exception message.
    if (value == null || value.isEmpty()) {
      throw new IllegalArgumentException(text);
    }
  }

  /**
   * Make a real end-point for the api.
   *
   * @return real end-point services.
   */
  public T create() {
    // Built once and cached, so later changes to baseUrl, brandName or the builder have no effect.
    if (serviceApi == null) {
      Retrofit retrofit = createRetrofitClient();
      serviceApi = retrofit.create(type);
    }
    return serviceApi;
  }
}
