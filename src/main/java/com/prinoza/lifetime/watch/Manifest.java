/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.prinoza.lifetime.watch;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.prinoza.lifetime.watch.permission.C2D_MESSAGE";
    }
}
