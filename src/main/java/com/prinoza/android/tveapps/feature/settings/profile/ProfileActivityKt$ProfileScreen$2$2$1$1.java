/*
 * Supplies the content of one navigation destination. Each invocation reads the current view state
 * from the captured State, then draws ProfileScreen with that state, the autoback flag and the
 * view model. It also passes a callback that navigates to the delete-account route. The Object
 * overload unpacks the four arguments of the composable lambda and converts the last one to an
 * int. Trace calls surround the drawing only while a composition trace is running.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$ProfileScreen$2$2$1$1 extends Lambda implements Function4 {
    final boolean $autoback;
    final ProfileViewModel $viewModel;
    final State<ProfileViewModel.ViewState> $viewState$delegate;
    final NavHostController $navController;

    ProfileActivityKt$ProfileScreen$2$2$1$1(boolean z, ProfileViewModel profileViewModel, State<ProfileViewModel.ViewState> state, NavHostController navHostController) {
        super(4);
        this.$autoback = z;
        this.$viewModel = profileViewModel;
        this.$viewState$delegate = state;
        this.$navController = navHostController;
    }

    @Override
    public Object invoke(Object composable, Object it, Object composer, Object i) {
        invoke((AnimatedContentScope) composable, (NavBackStackEntry) it, (Composer) composer, ((Number) i).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-487494048, i, -1, "com.prinoza.android.tveapps.feature.settings.profile.ProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileActivity.kt:147)");
        }
        // Reading the State during composition ties this content to it, so a new view state
        // redraws ProfileScreen. A fresh navigation callback is built on each pass.
        ProfileActivityKt.access$ProfileScreen(ProfileActivityKt.ProfileScreen$lambda$0(this.$viewState$delegate), this.$autoback,
                this.$viewModel, new ProfileActivityKt$ProfileScreen$2$2$1$1$1(this.$navController), composer, 512, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
