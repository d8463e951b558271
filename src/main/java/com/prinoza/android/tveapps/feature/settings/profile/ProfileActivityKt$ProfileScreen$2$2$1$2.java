/*
 * Provides the content of a navigation destination that shows a web page. Each invocation takes
 * deleteAccountUrl from the current view state and hands it to WebViewScreen. Only the State is
 * captured, so the shown page depends on nothing but that state.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$ProfileScreen$2$2$1$2 extends Lambda implements Function4 {
    final State<ProfileViewModel.ViewState> $viewState$delegate;

    ProfileActivityKt$ProfileScreen$2$2$1$2(State<ProfileViewModel.ViewState> state) {
        super(4);
        this.$viewState$delegate = state;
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
            ComposerKt.traceEventStart(1504045705, i, -1, "com.prinoza.android.tveapps.feature.settings.profile.ProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileActivity.kt:152)");
        }
        // The URL is read when this runs, not when the lambda is built. The page therefore follows
        // the latest view state, and a change to that state redraws this content.
        ProfileActivityKt.WebViewScreen(ProfileActivityKt.ProfileScreen$lambda$0(this.$viewState$delegate).getDeleteAccountUrl(), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
