/*
 * Builds a signed hex token for a video URL. Either of the two known link prefixes is stripped,
 * and the query is kept only on request. The token is a one-byte flag, a four-byte expiry in epoch
 * seconds, an HMAC-SHA1 over flag, expiry and resource, and then the bytes of a string that b.a
 * returns for the config key and both provider keys. The MAC key comes from the same b.a call
 * applied to the config value instead.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.android.tveapps.auth.signature.SignatureKeyProvider;
import com.prinoza.mobile.domain.boundaries.video.IVideoSignatureGenerator;
import com.prinoza.mobile.domain.entities.config.SigningConfigEntity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import k.b.a.a.g.b;

public class MpxSignSignatureGenerator implements IVideoSignatureGenerator {

    private static final int LIFE_SPAN_IN_SECONDS = 60000; //16.6 hours
    /**
     * A URL starting with neither prefix is signed with its whole text up to any query.
     */
    private static final List<String> URL_PREFIXES = Arrays.asList("http://link.theplatform.com/s/",
            "https://link.theplatform.com/s/");

    /**
     * Supplies getKey for the payload tail and getValue for the MAC key, each combined with the
     * provider's two keys.
     */
    private SigningConfigEntity signingConfigEntity;
    private SignatureKeyProvider keyProvider;

    public MpxSignSignatureGenerator(SigningConfigEntity signingConfigEntity, SignatureKeyProvider keyProvider) {
        this.signingConfigEntity = signingConfigEntity;
        this.keyProvider = keyProvider;
    }

    @Override
    public String generate(String uri, boolean shouldIncludeQuery) {
        // Starts from the current time; the expiry is always the lifespan after the moment
        // generate runs.
        Calendar cal = new GregorianCalendar();
        cal.add(Calendar.SECOND, LIFE_SPAN_IN_SECONDS);

        // Converts milliseconds to whole epoch seconds.
        long expiration = cal.getTime().getTime() / 1000L;
        // An empty prefix makes both startsWith checks true, so unprefixed URLs still get their
        // query split off.
        String urlPrefix = getMatchingUrlPrefix(uri);
        String query = null;

        if (uri.startsWith(urlPrefix) && uri.contains("?")) {
            query = uri.substring(uri.indexOf('?'));
            uri = uri.substring(urlPrefix.length(), uri.indexOf('?'));
        } else if (uri.startsWith(urlPrefix)) {
            uri = uri.substring(urlPrefix.length());
        }

        // The query is signed only when it exists and the caller asked for it; otherwise the
        // resource is the bare path.
        query = query != null && shouldIncludeQuery ? query : "";

        String resource = uri + query;

        // The flag byte tells the verifier whether the resource in the checksum included the
        // query.
        byte[] flags = longToByteArray(getFlags(shouldIncludeQuery), 1);
        // Keeps only the low four bytes of the expiry, in big-endian order.
        byte[] expiryTime = longToByteArray(expiration, 4);
        byte[] initialPayload = combineByteArray(flags, expiryTime);
        // resource.getBytes() uses the platform default charset, so non-ASCII paths depend on it.
        byte[] checksum = generateChecksum(combineByteArray(initialPayload, resource.getBytes()));
        // Final layout: 1 flag byte, 4 expiry bytes, 20 HMAC-SHA1 bytes, then the key string's
        // bytes.
        byte[] payload = combineByteArray(combineByteArray(initialPayload, checksum), b.a(
                signingConfigEntity.getKey(), keyProvider.getFirstKey(), keyProvider.getSecondKey()).getBytes());

        return byteArrayToHexString(payload);
    }

    private int getFlags(boolean includeQuery) {
        int flags = 0x00;
        if (!includeQuery) {
            return flags;
        }

        // Bit 0x10 is the only flag set, giving 0x10 with the query and 0x00 without.
        flags = flags | 0x10;
        return flags;
    }

    private byte[] combineByteArray(byte[] array1, byte[] array2) {
        byte[] combinedArr = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, combinedArr, 0, array1.length);
        System.arraycopy(array2, 0, combinedArr, array1.length, array2.length);
        return combinedArr;
    }

    /**
     * Wraps any failure in IllegalStateException, so generate never returns a partial token.
     */
    private byte[] generateChecksum(byte[] data) {
        byte[] result;

        try {
            byte[] encodedMacKey = b.a(
                    signingConfigEntity.getValue(), keyProvider.getFirstKey(), keyProvider.getSecondKey())
                    .getBytes("ISO-8859-1");
            SecretKeySpec key = new SecretKeySpec(encodedMacKey, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            result = mac.doFinal(data);
        } catch (Exception e) {
            // Any failure is reported to the caller, so no malformed payload is produced.
            throw new IllegalStateException("Could not generate signature checksum", e);
        }
        return result;
    }

    /**
     * Writes the value big-endian from the last index backward and drops higher bytes; 0x12345678
     * with length 4 gives 12 34 56 78.
     */
    private byte[] longToByteArray(long value, int byteArrayLength) {
        byte[] bytes = new byte[byteArrayLength];

        for (int i = byteArrayLength - 1; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= Byte.SIZE;
        }

        return bytes;
    }

    private String byteArrayToHexString(byte[] byteArray) {
        String result = "";

        for (byte aByteArray : byteArray) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, so each
            // byte becomes two lowercase digits: 0x0a gives "10a", then "0a", and -1 gives "1ff",
            // then "ff".
            result += Integer.toString((aByteArray & 0xff) + 0x100, 16).substring(1);
        }

        return result;
    }

    /**
     * Returns the first listed prefix the URL starts with, or an empty string when none matches.
     */
    private String getMatchingUrlPrefix(String url) {
        Iterator prefixes = URL_PREFIXES.iterator();
        String prefix;

        do {
            if (!prefixes.hasNext()) {
                return "";
            }

            prefix = (String) prefixes.next();
        } while (!url.startsWith(prefix));

        return prefix;
    }
}
