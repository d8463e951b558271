/*
 * Builds time-limited tokens of the form "<expiry seconds>_<hex HMAC-SHA1>". generateTokenForTime
 * computes an epoch-second expiry, signs its decimal text with the key from SecurityKeyProvider,
 * and joins the two with an underscore. The checked exceptions from the algorithm lookup and key
 * initialisation are logged through ILogger rather than thrown.
 */
package com.prinoza.dralavel.data.configapi;

import com.prinoza.dralavel.data.configapi.security.SecurityKeyProvider;
import com.prinoza.mobile.domain.boundaries.ILogger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TokenGenerator {

    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";
    private static final int SECOND_IN_MILLIS = 1000;
    private static final String TOKEN_SEPARATOR = "_";
    /**
     * In minutes, since getExpirationTime converts it with TimeUnit.MINUTES.
     */
    private static final int DEFAULT_TOKEN_EXPIRATION_TIME = 2;
    private static final char[] HEX_ARRAY = "0123456789abcdef".toCharArray();

    private final SecurityKeyProvider securityKeyProvider;
    private ILogger logger;

    public TokenGenerator(SecurityKeyProvider securityKeyProvider,
        ILogger logger) {
        this.securityKeyProvider = securityKeyProvider;
        this.logger = logger;
    }

    private String assemblyToken(String timeInSec, String genHash) {
        return timeInSec + TOKEN_SEPARATOR + genHash;
    }

    private String generateHashSafely(String data, String securityKey) {
        try {
            return createHmacSha1(data, securityKey);
        } catch (NoSuchAlgorithmException nsale) {
            logger.e(nsale);
        }

        // Reached only when HmacSHA1 is unavailable. String concatenation in assemblyToken then
        // turns the null into a token ending in "_null".
        return null;
    }

    private void initMacSafely(Mac mac, SecretKeySpec key) {
        try {
            mac.init(key);
        } catch (InvalidKeyException ikea) {
            logger.e(ikea);
        }
    }

    public String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking turns the signed byte into 0..255. For example, byte -1 becomes 255, both
            // nibbles are 15, and "ff" is written.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    public String createHmacSha1(String data, String key) throws NoSuchAlgorithmException {
        // Both the key and the data are encoded with the platform default charset through
        // getBytes().
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);

        initMacSafely(mac, keySpec);

        return bytesToHex(mac.doFinal(data.getBytes()));
    }

    public String generateToken() {
        return generateTokenForTime(DEFAULT_TOKEN_EXPIRATION_TIME);
    }

    public String generateTokenForTime(int tokenExpirationTime) {
        String time = String.valueOf(getExpirationTime(tokenExpirationTime));
        return assemblyToken(time, generateHashSafely(time, securityKeyProvider.provideSecurityKey()));
    }

    public long getExpirationTime(int tokenExpirationTime) {
        // For example, now = 1,000,000 ms plus 2 minutes (120,000 ms) gives 1,120,000 ms, and
        // integer division by 1000 yields 1120 seconds.
        return (System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(
            tokenExpirationTime)) / SECOND_IN_MILLIS;
    }
}
