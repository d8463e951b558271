/*
 * Three nested singleton modes, AutoPlay, UserClick and None, each carry a fixed name ("autoplay",
 * "userclick", "none") that getName() returns; each mode is reached only through its INSTANCE
 * field.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ContinuousPlayMode {
    private final String name;

    private ContinuousPlayMode(String name) {
        this.name = name;
    }

    /**
     * Forwards to the private constructor; the marker argument is ignored.
     */
    public ContinuousPlayMode(String name, DefaultConstructorMarker marker) {
        this(name);
    }

    public final String getName() {
        return name;
    }

    public static final class AutoPlay extends ContinuousPlayMode {
        public static final AutoPlay INSTANCE = new AutoPlay();
        private AutoPlay() {
            super("autoplay");
        }
    }

    public static final class UserClick extends ContinuousPlayMode {
        public static final UserClick INSTANCE = new UserClick();
        private UserClick() {
            super("userclick");
        }
    }

    public static final class None extends ContinuousPlayMode {
        public static final None INSTANCE = new None();
        private None() {
            super("none");
        }
    }
}
