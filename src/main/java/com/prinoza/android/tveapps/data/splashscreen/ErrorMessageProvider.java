package com.prinoza.android.tveapps.data.splashscreen;

import com.prinoza.lifetime.watch.R;

import java.io.IOException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 *   This class is doing mappings between exceptions and
 *   UI message to be present for user
 */
public class ErrorMessageProvider {

    private ErrorMessageProvider() {
    }

    public static int getErrorMsg(Throwable error) {
        // A null error matches no instanceof check and gets the default text. UnknownHostException
        // is already an IOException, so all three map to the network message.
        if (error instanceof HttpException || error instanceof UnknownHostException || error instanceof IOException)
            return R.string.no_network_error_msg;
        else if (error instanceof IllegalStateException)
            return R.string.no_config_error_msg;
        else
            return R.string.default_error_body_text;
    }
}
