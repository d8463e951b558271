/*
 * A no-argument action with an empty body, so calling it only yields Unit and changes nothing.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$ProfileScreen$11 extends Lambda implements Function0 {
    /**
     * It is stateless, so one static instance is enough for every caller.
     */
    public static final ProfileActivityKt$ProfileScreen$11 INSTANCE = new ProfileActivityKt$ProfileScreen$11();

    ProfileActivityKt$ProfileScreen$11() {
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
