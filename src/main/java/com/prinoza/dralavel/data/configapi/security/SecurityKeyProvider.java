package com.prinoza.dralavel.data.configapi.security;

/**
 * Interface to abstract where the security key value comes from
 */
public interface SecurityKeyProvider {
    /**
     * TokenGenerator uses the result as the HmacSHA1 key bytes.
     */
    String provideSecurityKey();
}
