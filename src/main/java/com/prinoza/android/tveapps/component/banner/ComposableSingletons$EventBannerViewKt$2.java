/*
 * A second shared function object with the same shape as the first one. It draws EventBanner from
 * previewData, but under its own trace key and source position. The untyped invoke casts and
 * unboxes its arguments and then delegates to the typed invoke. The typed invoke skips when the
 * changed bits and the composer allow it, and otherwise emits the banner.
 */
package com.prinoza.android.tveapps.component.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$EventBannerViewKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$EventBannerViewKt$2 INSTANCE = new ComposableSingletons$EventBannerViewKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The integer flags arrive boxed and are unboxed here; the result is always Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip recomposition when inputs are unchanged
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            // Skipping reuses the output already in the composition instead of calling EventBanner
            // again.
            composer.skipToGroupEnd();
        } else {
            // The start and end calls are both guarded by the same check, so each trace start is
            // matched by an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1406172696, changed, -1,
                        "com.prinoza.android.tveapps.component.banner.ComposableSingletons$EventBannerViewKt.lambda-2.<anonymous> (EventBannerView.kt:329)");
            }
            EventBannerViewKt.EventBanner(EventBannerViewKt.previewData, null, false, composer, 8, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$EventBannerViewKt$2() {
        super(2);
    }
}
