package com.prinoza.watch.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The result is hex of: 1 flag byte, a 4-byte big-endian expiry in Unix seconds, a 20-byte
 * HMAC-SHA1, then the secretKey bytes. That is 50 hex characters plus 2 per key byte.
 */
public class MpxSignSignatureService {
	
	/** Best practice notice :
	 * 1) SECRET_KEY should stay securely with server. Never share it with client application that runs on mobile device
	 * 2) Do not use too big life span value e.g. several days or more to avoid security violation
	 * 3) It is strongly recommended to implement control sign signature lifespan at server side self
	 * e.g. not just taking it from user session and additionally processing some logic in advance
	 * before it be send to client
	 * */

	//---------------------------------------------------------------private as parameters
    private final String secretKey = "YOUR_SECRET_KEY";

    private final String secretValue = "YOUR_SECRET_VALUE";
    /**
     * Added to the current time, so the default of 600 sets the expiry 10 minutes ahead.
     */
    private int lifeSpanInSeconds = 600;


    //---------------------------------------------------------------
    private String urlPrefix = "http://link.theplatform.com/s/";

    public int getLifeSpanInSeconds() {
        return lifeSpanInSeconds;
    }

    /**
     * For new value of life span seconds
     */
    public void setLifeSpanInSeconds(int lifeSpanInSeconds) {
        this.lifeSpanInSeconds = lifeSpanInSeconds;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    //---------------------------------------------------------------implementation part
	/**
	 * 
	 * @param source
	 *            - should contain a full URL starting with the url prefix
	 *            or its relative part after the url prefix
	 * @param includeQueryParameters
	 *            - false- means includes just part of url only till sign -'?'
	 * @return hex encoded signature
	 */
	public String generateSignSignature(String source, boolean includeQueryParameters) {
        //1) prepare expiration time
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.SECOND, lifeSpanInSeconds);
        // Integer division truncates to whole seconds. Only the low 32 bits are kept by
        // longToByteArray.
        long expirationTime = (calendar.getTime().getTime() / 1000);
        //------------------------------
        String url = source;
        String queryString = "";
        //--------------make sure we have relative url, not full one----------------
        if (source.startsWith(urlPrefix)) {
            url = source.substring(urlPrefix.length());
        }
        //split off the query string for both full and relative urls
        if (url.contains("?")) {
            // queryString keeps its leading '?'. For example, prefix + "a/b?x=1" gives url
            // "a/b" and queryString "?x=1".
            queryString = url.substring(url.indexOf("?"));
            url = url.substring(0, url.indexOf("?"));
        }
        //-------------------------------------------------- 
        String checkSumSourceString = url + (includeQueryParameters ? queryString : "");
        //-------------------------------------------------- 
        byte[] flagBytes = longToByteArray(getFlags(includeQueryParameters), 1);
        byte[] expirationTimeBytes = longToByteArray(expirationTime, 4);
        //-------------------------------------------------- 
        byte[] signatureBytes = combineByteArray(flagBytes, expirationTimeBytes);
        //the checksum is calculated over flags, expiration time and source string
        byte[] checkSumSourceBytes = combineByteArray(signatureBytes, checkSumSourceString.getBytes());
        // generateChecksum returns null if HMAC setup fails, and the next combineByteArray then
        // throws NullPointerException.
        byte[] checkSumBytes = generateChecksum(checkSumSourceBytes);        //--------------------------------------------------
        signatureBytes = combineByteArray(signatureBytes, checkSumBytes);        //add checksum to the final string
        //-------------------------------------------------- 
        byte[] secretBytes = secretKey.getBytes();
        // The key bytes are appended after the checksum and are not part of the HMAC input.
        signatureBytes = combineByteArray(signatureBytes, secretBytes);
        //-------------------------------------------------- 
        return byteArrayToHexString(signatureBytes);

    }

    /**
     * long to big-endian byte array converter of the given byte count
     */
    private byte[] longToByteArray(long longData, int bitLength) {
        // bitLength counts bytes. Higher bytes are dropped: 0x12345678 with 4 gives 12 34 56 78,
        // and with 1 gives only 78.
        byte[] result = new byte[bitLength];
        for (int i = bitLength - 1; i >= 0; i--) {
            result[i] = (byte) (longData & 0XFF);
            longData >>= 8;
        }
        return result;
    }

    /**
     * get calculated flags value
     */
    private int getFlags(boolean includeQueryParameters) {
        int result = 0;
        //We assume we cover at least 1 flag - use null value by default for it
        //---------------------
        result |= 0;//--00-0 0000:Expiration timestamp is in seconds from the UNIX epoch (January 1 1970)
        //--------------------- 
        if (includeQueryParameters) {
            result |= 16;//flags |= 0x10; --0001-0000 -Query parameters were included in the string that was signed
        }
        return result;
    }

    /**
     * Combine given values into one
     */
    private byte[] combineByteArray(byte[] expirationTimeBytes, byte[] flagBytes) {
        // Whatever the parameter names, the first array is copied first and the second follows it.
        byte[] result = new byte[expirationTimeBytes.length + flagBytes.length];
        System.arraycopy(expirationTimeBytes, 0, result, 0, expirationTimeBytes.length);
        System.arraycopy(flagBytes, 0, result, expirationTimeBytes.length, flagBytes.length);
        return result;
    }

    private byte[] generateChecksum(byte[] bytes) {
        byte[] result = null;
        try {
            //HMAC-SHA1 using the secret value
            byte[] keyBytes = secretValue.getBytes("ISO-8859-1");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            //--------------------
            result = mac.doFinal(bytes);
        } catch (Exception e) {
        }


        //-------------------------------
        return result;
    }

    //convert byte[] to string
    private String byteArrayToHexString(byte[] array) {
        String result = "";
        for (byte value : array) {
            // Adding 0x100 and dropping the first digit keeps a leading zero. For example, 0x0A
            // becomes "10a", which gives "0a".
            result += Integer.toString((value & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }

    /**
     * USAGE: stringToHex(new String(result)) to proceed with no-hex result and convert into hex format
     */
    private String stringToHex(String base) {
        String convertedName = "";
        for (int i = 0; i < base.length(); i++) {
            convertedName += decimalToHex(base.charAt(i));

        }

        return convertedName;
    }

    /**
     * Convert decimal value to hex format
     */
    private String decimalToHex(int d) {
        String hex = Integer.toHexString(d);
        while (hex.length() < 2) {
            hex = "0" + hex;
        }

        return hex;
    }

}
