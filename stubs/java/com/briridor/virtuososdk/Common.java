// Stand-in for the download SDK's shared constants and helpers (outside code, not served).
package com.briridor.virtuososdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

public final class Common {
    public static final String START_VIRTUOSO_SERVICE = "com.briridor.virtuososdk.START_VIRTUOSO_SERVICE";

    private Common() {}

    /** Java serialization carried as Base64 text. */
    public static final class Base64Serialization {
        private Base64Serialization() {}

        public static String serialize(Serializable value) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                throw new IllegalArgumentException("Not serializable: " + value, e);
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        }

        /** Throws IllegalArgumentException when the text is no serialized object of a known class. */
        public static Object deserialize(String data) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(data)))) {
                return in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalArgumentException("Cannot deserialize", e);
            }
        }
    }
}
