/*
 * Package-private contract for a private-key source with a validity check.
 */
package com.prinoza.watch.auth;

import java.security.PrivateKey;

interface IKeyInfo {
    boolean isValid();
    PrivateKey getPrivateKey();
}
