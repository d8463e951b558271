/*
 * A callback handed to the profile content. When invoked, it moves the captured NavHostController
 * to the delete-account route. It holds no other state and returns Unit.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$ProfileScreen$2$2$1$1$1 extends Lambda implements Function0 {
    /**
     * Captured at creation, so navigation acts on this controller's back stack.
     */
    final NavHostController $navController;

    ProfileActivityKt$ProfileScreen$2$2$1$1$1(NavHostController navHostController) {
        super(0);
        this.$navController = navHostController;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // Opens the delete-account destination with default options and no extras
        this.$navController.navigate(ProfileNavigation.DeleteAccount.INSTANCE.getRoute(), null, null);
    }
}
