/*
 * Produces a hex signature for a video URL. It strips a known URL prefix, optionally drops the
 * query, and builds a payload of a flag byte, a four-byte expiry time, an HMAC-SHA1 checksum of
 * those bytes plus the resource path, and a decrypted key from the signing config. Both the HMAC
 * key and the trailing key are decrypted from MpxSigning values using the key and vector from
 * SignatureKeyProvider.
 */
package com.prinoza.android.tveapps.interactor.videoplayer;

import com.prinoza.android.tveapps.interactor.signature.SignatureKeyProvider;
import com.prinoza.mobile.domain.boundaries.video.IVideoSignatureGenerator;

import graphql.core.model.MpxSigning;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import media.app.shared.core.crypto.Decryptor;

public class MpxSignSignatureGenerator implements IVideoSignatureGenerator {

    private static final List<String> URL_PREFIXES = Arrays.asList("http://link.theplatform.com/s/",
            "https://link.theplatform.com/s/");

    /**
     * Added as seconds to the current time, so a link made now expires 60000 seconds later.
     */
    private static final int LIFE_SPAN_IN_SECONDS = 60000;

    private MpxSigning signingConfigEntity;
    private SignatureKeyProvider keyProvider;

    public MpxSignSignatureGenerator(MpxSigning signingConfigEntity, SignatureKeyProvider keyProvider) {
        this.signingConfigEntity = signingConfigEntity;
        this.keyProvider = keyProvider;
    }

    @Override
    public String generate(String url, boolean maintainQueryParams) {
        Calendar cal = new GregorianCalendar();
        cal.add(Calendar.SECOND, LIFE_SPAN_IN_SECONDS); // how long the link should work for
        // Milliseconds since the epoch divided by 1000 gives epoch seconds; only its low four
        // bytes are kept below.
        long expiration = cal.getTime().getTime() / 1000;
        String matchingUrlPrefix = getMatchingUrlPrefix(url);
        String resource;
        String query = "";
        // An empty prefix also passes this test, so a URL with no known prefix is split at its
        // first '?' from index 0; for example prefix plus "abc?x=1" gives resource "abc" and query
        // "?x=1".
        if (url.startsWith(matchingUrlPrefix)) {
            if (url.contains("?")) {
                resource = url.substring(matchingUrlPrefix.length(), url.indexOf('?'));
                query = url.substring(url.indexOf('?'));
            } else {
                resource = url.substring(matchingUrlPrefix.length());
            }
        } else {
            resource = url;
        }
        if (!maintainQueryParams) {
            query = "";
        }
        byte[] toSign = combineByteArray(
                longToByteArray(getFlags(maintainQueryParams), 1),
                longToByteArray(expiration, 4));
        // The HMAC covers flag, expiry, resource and any kept query, with the string encoded in
        // the platform default charset; HMAC-SHA1 yields 20 bytes.
        byte[] checksum = generateChecksum(combineByteArray(toSign, (resource + query).getBytes()));
        byte[] encrypted = Decryptor.decrypt(signingConfigEntity.getKey(), keyProvider.getKey(), keyProvider.getVector()).getBytes();
        // Payload layout is 1 flag byte, 4 expiry bytes, 20 checksum bytes, then the decrypted
        // key.
        byte[] payload = combineByteArray(combineByteArray(toSign, checksum), encrypted);
        return byteArrayToHexString(payload);
    }

    private String getMatchingUrlPrefix(String url) {
        for (String prefix : URL_PREFIXES) {
            if (url.startsWith(prefix)) {
                return prefix;
            }
        }
        return "";
    }

    private String byteArrayToHexString(byte[] bytes) {
        String result = "";
        for (byte b : bytes) {
            // Adding 0x100 forces three hex digits so substring(1) keeps two with a leading zero,
            // e.g. 0x0A becomes 266, "10a", then "0a".
            result += Integer.toString((b & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }


    private int getFlags(boolean maintainQueryParams) {
        int flags = 0;
        if (maintainQueryParams) flags |= 0x10;
        return flags;
    }

    private byte[] longToByteArray(long value, int bytes) {
        byte[] ret = new byte[bytes];
        // Writes big-endian with the lowest byte last: 0x12345678 with 4 bytes gives 12 34 56 78,
        // and any higher bytes are dropped.
        for (int x = bytes - 1; x >= 0; x--) {
            ret[x] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return ret;
    }


    private byte[] combineByteArray(byte[] one, byte[] two) {
        byte[] combined = new byte[one.length + two.length];

        System.arraycopy(one, 0, combined, 0, one.length);
        System.arraycopy(two, 0, combined, one.length, two.length);
        return combined;
    }

    /**
     * Any failure throws an IllegalStateException, so no malformed payload is produced.
     */
    private byte[] generateChecksum(byte[] toSign) {
        try {
            String additionalBits = Decryptor.decrypt(signingConfigEntity.getValue(), keyProvider.getKey(), keyProvider.getVector());
            byte[] keyBytes = additionalBits.getBytes("ISO-8859-1");
            SecretKeySpec key = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);
            return mac.doFinal(toSign);
        } catch (Exception e) {
            // any failure is reported to the caller
            throw new IllegalStateException("Could not generate signature checksum", e);
        }
    }

}
