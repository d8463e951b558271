/*
 * An action that, when invoked, starts the activity described by the intent from
 * ExtentionKt.getSubscriptionIntent. It uses the Context captured when the action was built and
 * returns Unit.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import android.content.Context;

import com.prinoza.android.tveapps.base.utils.extentions.ExtentionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$ProfileScreen$13$1$1 extends Lambda implements Function0 {
    /**
     * Kept from construction, so every invocation starts the activity through this same Context.
     */
    final Context $context;

    ProfileActivityKt$ProfileScreen$13$1$1(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.$context.startActivity(ExtentionKt.getSubscriptionIntent());
    }
}
