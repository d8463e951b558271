// Stand-in for the download SDK's provider helpers (outside code, not served).
package com.briridor.virtuososdk.database.impl.provider;

import java.util.ArrayList;
import java.util.List;

public final class Utility {
    private Utility() {}

    /** "a, b,,c" gives [a, b, c]; null or empty text gives an empty list. */
    public static List<String> csvToList(String csv) {
        List<String> out = new ArrayList<>();
        if (csv == null) return out;
        for (String part : csv.split(",")) {
            String value = part.trim();
            if (!value.isEmpty()) out.add(value);
        }
        return out;
    }
}
