/*
 * Stand-in for the shared crypto helper of the older TV-app version, which decrypted the config's
 * hidden signing secrets with keys from a native library that is not in the tree. No decoder of
 * hidden keys is written: every call refuses, so no video link is signed by that version.
 */
package media.app.shared.core.crypto;

public final class Decryptor {

    private Decryptor() { }

    public static String decrypt(String encrypted, String key, String vector) {
        throw new UnsupportedOperationException("Hidden signing secrets are not decrypted");
    }
}
