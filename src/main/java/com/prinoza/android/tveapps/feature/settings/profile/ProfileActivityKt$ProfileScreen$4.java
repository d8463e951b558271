package com.prinoza.android.tveapps.feature.settings.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op callback holding no state; a single static instance is shared by every caller.
 */
final class ProfileActivityKt$ProfileScreen$4 extends Lambda implements Function0 {
    public static final ProfileActivityKt$ProfileScreen$4 INSTANCE = new ProfileActivityKt$ProfileScreen$4();

    ProfileActivityKt$ProfileScreen$4() {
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
