// Stand-in for the renamed ExoPlayer 1 copy (com.google.android.exoplayer1, not served): the HTTP load errors its players report.
package com.google.android.exoplayer1.upstream;

import java.io.IOException;

public interface HttpDataSource {
  class HttpDataSourceException extends IOException {
    public HttpDataSourceException(String message) {
      super(message);
    }

    public HttpDataSourceException(IOException cause) {
      super(cause);
    }
  }

  final class InvalidResponseCodeException extends HttpDataSourceException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
      super("Response code: " + responseCode);
      this.responseCode = responseCode;
    }
  }
}
