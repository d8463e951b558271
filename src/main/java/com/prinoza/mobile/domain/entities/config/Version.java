/*
 * Wraps a non-negative integer version so versions can be parsed, ordered numerically and compared
 * for equality.
 */
package com.prinoza.mobile.domain.entities.config;

public class Version implements Comparable<Version> {
    private final int versionNumber;

    public Version(final int versionNumber) {
        // Negatives are clamped, so new Version(-3) holds 0.
        this.versionNumber = versionNumber < 0 ? 0 : versionNumber;
    }

    public static Version fromString(final String version) {
        // Null, empty and unparsable input all yield version 0. For example, "12" gives 12, "1.2"
        // or " 12" throw NumberFormatException and give 0, and "-5" parses but the constructor
        // clamps it to 0.
        if (version != null && !version.isEmpty()) {
            try {
                int numericVersion = Integer.parseInt(version);
                return new Version(numericVersion);
            } catch (final NumberFormatException exception) {
                return new Version(0);
            }
        }
        return new Version(0);
    }

    private int getVersionNumber() {
        return versionNumber;
    }

    @Override
    public int compareTo(final Version version) {
        // Numeric comparison puts 9 before 10, which a string comparison would not; a null
        // argument throws NullPointerException.
        return Integer.compare(getVersionNumber(), version.getVersionNumber());
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (Version.class != obj.getClass())) {
            return false;
        }
        final Version data = (Version) obj;
        return toString().equals(data.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }
}
