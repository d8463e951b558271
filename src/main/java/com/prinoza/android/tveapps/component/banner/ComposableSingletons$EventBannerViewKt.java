/*
 * Holds the two banner lambdas as static fields. Each wraps its function object's INSTANCE through
 * composableLambdaInstance, using the key that object also uses for tracing. The getters return
 * these fields.
 */
package com.prinoza.android.tveapps.component.banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$EventBannerViewKt {
    public static final ComposableSingletons$EventBannerViewKt INSTANCE = new ComposableSingletons$EventBannerViewKt();
    /**
     * Static initialisation builds each wrapper once, so every getter call returns the same
     * object.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1575448994,
            false, ComposableSingletons$EventBannerViewKt$1.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(1406172696,
            false, ComposableSingletons$EventBannerViewKt$2.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$mobile_lifetimeGoogleProdRelease() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$mobile_lifetimeGoogleProdRelease() {
        return lambda_2;
    }
}
