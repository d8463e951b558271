/*
 * Starts two MockWebServers with the same guarded dispatcher and downloads from one through
 * FileFetcher with a user name and password. It then opens a plain HttpURLConnection to the other
 * to check that the credentials are not offered there. java.net.Authenticator's default is
 * process-wide, so the finally block resets it to null and no default authenticator outlives the
 * test.
 */
package com.prinoza.utils;

import static org.junit.Assert.assertEquals;

import com.prinoza.libs.core.AENetworkStatus;

import java.net.Authenticator;
import java.net.HttpURLConnection;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old app's file download, with the user name and password of its feed. */
@RunWith(RobolectricTestRunner.class)
public class FileFetcherTest {

    /** Answers 200 to the credentials "user:pass", and asks for Basic credentials otherwise. */
    private static MockWebServer guarded() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other Authorization header gets a 401 with a Basic WWW-Authenticate
                // challenge, the response that makes HttpURLConnection consult a default
                // Authenticator.
                return "Basic dXNlcjpwYXNz".equals(request.getHeader("Authorization")) ? new MockResponse().setBody("feed")
                        : new MockResponse().setResponseCode(401).setHeader("WWW-Authenticate", "Basic realm=\"feeds\"");
            }
        });
        server.start();
        return server;
    }

    @Test
    public void theCredentialsReachTheFeedsHostAndNoOther() throws Exception {
        AENetworkStatus.init(RuntimeEnvironment.getApplication());
        // MockWebServer is Closeable, so try-with-resources shuts down both servers even when an
        // assertion fails.
        try (MockWebServer feeds = guarded(); MockWebServer other = guarded()) {
            // The served body is "feed" with no newline, and the expected result ends in one, so
            // the fetcher's result carries a newline after the line it read.
            assertEquals("feed\n", new FileFetcher().getFileInThread(feeds.url("/seasons").toString(), "user", "pass").getResult());

            HttpURLConnection connection = (HttpURLConnection) other.url("/other").url().openConnection();
            // A 401 here means no credentials were sent to the second host's challenge, even
            // though the first host was just authenticated in the same process.
            assertEquals(401, connection.getResponseCode());
            connection.disconnect();
        } finally {
            Authenticator.setDefault(null);
        }
    }
}
