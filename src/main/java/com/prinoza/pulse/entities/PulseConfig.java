/*
 * Holds the environment, brand and signed user credentials for Pulse network calls. The rest layer
 * reads getEnv for the base URL, and each request sends getXSignatureHeaderString and getBrand.
 */
package com.prinoza.pulse.entities;

import com.prinoza.pulse.ENVIRONMENT;

/**
 * A class to store requirred network configuration
 */

public class PulseConfig {
    private final ENVIRONMENT env;
    private final String userId;
    private final String signature;
    private final long sigTimeStamp;
    private String brand;


    public PulseConfig(ENVIRONMENT env,
                       String brand,
                       String userId,
                       String signature,
                       long sigTimeStamp) {
        this.env = env;
        this.brand = brand;
        this.userId = userId;
        this.signature = signature;
        this.sigTimeStamp = sigTimeStamp;

    }

    public ENVIRONMENT getEnv() {
        return env;
    }

    public String getUserId() {
        return userId;
    }

    public String getSignature() {
        return signature;
    }

    public long getSigTimeStamp() {
        return sigTimeStamp;
    }

    /**
     * Builds the signature header from three fields, each ending in a semicolon; e.g. userId u1,
     * sigTimeStamp 42 and signature s give "AETN uid=u1; signature_timestamp=42; signature=s;". A
     * null userId or signature appears as the text null.
     */
    public String getXSignatureHeaderString() {
        return "AETN" + " "
                + "uid" + "=" + userId + ";"
                + " " + "signature_timestamp" + "=" + sigTimeStamp + ";"
                + " " + "signature" + "=" + signature + ";";
    }

    public String getBrand() {
        return brand;
    }

    @Override
    public String toString() {
        return "PulseConfig{" +
                "env=" + env +
                ", userId='" + userId + '\'' +
                ", signature='" + signature + '\'' +
                ", sigTimeStamp=" + sigTimeStamp +
                ", brand='" + brand + '\'' +
                '}';
    }
}
