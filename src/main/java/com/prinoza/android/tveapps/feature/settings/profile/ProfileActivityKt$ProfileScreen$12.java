/*
 * An empty zero-argument callback: invoke delegates to invoke_2, which does nothing, then returns
 * Unit.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$ProfileScreen$12 extends Lambda implements Function0 {
    /**
     * Held in a static field because nothing is captured, so every reference shares this object.
     */
    public static final ProfileActivityKt$ProfileScreen$12 INSTANCE = new ProfileActivityKt$ProfileScreen$12();

    ProfileActivityKt$ProfileScreen$12() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
    }
}
