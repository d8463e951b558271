/*
 * Builds the key managers for TLS client authentication from a keystore and password. It uses the
 * platform's default key manager algorithm and wraps every X509KeyManager in a
 * VirtuosoX509KeyManager. Any other key manager is kept as it is, at the same position in the
 * array.
 */
package com.briridor.common.net.security

import java.security.KeyStore
import java.security.NoSuchAlgorithmException

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.X509KeyManager

/**
 * Key manager factory that wraps each X509KeyManager of the default factory in a VirtuosoX509KeyManager
 */
class VirtuosoKeyManagerFactory
{
    val keyManagers : Array<KeyManager>
    // A null password stays null; otherwise the String is turned into a CharArray before the main
    // constructor runs.
    constructor(keystore:KeyStore?, password:String?)  : this(keystore, password?.toCharArray())

    constructor(keystore:KeyStore?, password:CharArray?) {
        val kmFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).also {
            it.init(keystore, password)
        }
        val keyManagers = kmFactory.keyManagers
        keyManagers.size.let { size ->
            if (size == 0)
                // An empty result is treated as failure, so keyManagers is never an empty array.
                throw NoSuchAlgorithmException("no manager found")
            this.keyManagers = Array(size) {
                when (val keyManager = keyManagers[it]) {
                    is X509KeyManager -> VirtuosoX509KeyManager(keyManager)
                    else -> keyManager
                }
            }
        }
    }
}
