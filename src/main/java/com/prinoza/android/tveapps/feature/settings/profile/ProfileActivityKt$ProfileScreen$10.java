/*
 * Supplies an action that ignores its call: invoke runs an empty body and returns Unit.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$ProfileScreen$10 extends Lambda implements Function0 {
    /**
     * A single shared instance serves every use, since the callback captures no state.
     */
    public static final ProfileActivityKt$ProfileScreen$10 INSTANCE = new ProfileActivityKt$ProfileScreen$10();

    ProfileActivityKt$ProfileScreen$10() {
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
