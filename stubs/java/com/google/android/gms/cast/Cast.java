// Stand-in for the Google Cast SDK (play-services-cast is not served; a cast receiver is a device).
// The Cast API entry: Cast.API for a GoogleApiClient and Cast.CastApi for receiver-app calls.
// No receiver can be reached here, so building the API's client fails and every CastApi call
// answers with a not-connected status.
package com.google.android.gms.cast;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.concurrent.TimeUnit;

public final class Cast {
  private Cast() {
  }

  public static final Api<CastOptions> API = new Api<>("Cast.API",
      new Api.AbstractClientBuilder<Api.Client, CastOptions>() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings settings, CastOptions options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
          throw new UnsupportedOperationException("no cast receiver can be reached");
        }
      }, new Api.ClientKey<Api.Client>());

  public static final CastApi CastApi = new CastApi();

  public interface MessageReceivedCallback {
    void onMessageReceived(CastDevice castDevice, String namespace, String message);
  }

  public interface ApplicationConnectionResult extends Result {
    ApplicationMetadata getApplicationMetadata();

    String getApplicationStatus();

    String getSessionId();

    boolean getWasLaunched();
  }

  public static class Listener {
    public void onApplicationStatusChanged() {
    }

    public void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata) {
    }

    public void onApplicationDisconnected(int statusCode) {
    }

    public void onVolumeChanged() {
    }
  }

  public static final class CastOptions implements Api.ApiOptions.HasOptions {
    final CastDevice castDevice;
    final Listener listener;

    CastOptions(CastDevice castDevice, Listener listener) {
      this.castDevice = castDevice;
      this.listener = listener;
    }

    public static Builder builder(CastDevice castDevice, Listener listener) {
      return new Builder(castDevice, listener);
    }

    public static final class Builder {
      private final CastDevice castDevice;
      private final Listener listener;

      public Builder(CastDevice castDevice, Listener listener) {
        this.castDevice = castDevice;
        this.listener = listener;
      }

      public CastOptions build() {
        return new CastOptions(castDevice, listener);
      }
    }
  }

  public static final class CastApi {
    private static final Status NOT_CONNECTED = new Status(CommonStatusCodes.API_NOT_CONNECTED);

    public PendingResult<ApplicationConnectionResult> launchApplication(GoogleApiClient client, String applicationId, LaunchOptions options) {
      return new Answered<ApplicationConnectionResult>(new ApplicationConnectionResult() {
        @Override public Status getStatus() { return NOT_CONNECTED; }
        @Override public ApplicationMetadata getApplicationMetadata() { return null; }
        @Override public String getApplicationStatus() { return null; }
        @Override public String getSessionId() { return null; }
        @Override public boolean getWasLaunched() { return false; }
      });
    }

    public PendingResult<Status> leaveApplication(GoogleApiClient client) {
      return new Answered<Status>(NOT_CONNECTED);
    }

    public PendingResult<Status> sendMessage(GoogleApiClient client, String namespace, String message) {
      return new Answered<Status>(NOT_CONNECTED);
    }

    public void setMessageReceivedCallbacks(GoogleApiClient client, String namespace, MessageReceivedCallback callbacks) throws java.io.IOException {
    }

    public void removeMessageReceivedCallbacks(GoogleApiClient client, String namespace) throws java.io.IOException {
    }
  }

  /** A result that is already there. */
  static final class Answered<R extends Result> extends PendingResult<R> {
    private final R result;

    Answered(R result) {
      this.result = result;
    }

    @Override public R await() { return result; }
    @Override public R await(long time, TimeUnit unit) { return result; }
    @Override public void cancel() { }
    @Override public boolean isCanceled() { return false; }
    @Override public void setResultCallback(ResultCallback<? super R> callback) { callback.onResult(result); }
    @Override public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) { callback.onResult(result); }
  }
}
