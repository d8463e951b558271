/*
 * Applies fixed settings to the WebView it receives. It enables JavaScript and DOM storage, allows
 * wide viewports and zooming, starts at 30 percent scale and keeps scrollbars visible. It captures
 * nothing, so one shared instance configures every view the same way.
 */
package com.prinoza.android.tveapps.feature.settings.profile;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProfileActivityKt$WebViewScreen$1$1 extends Lambda implements Function1 {
    public static final ProfileActivityKt$WebViewScreen$1$1 INSTANCE = new ProfileActivityKt$WebViewScreen$1$1();

    ProfileActivityKt$WebViewScreen$1$1() {
        super(1);
    }

    @Override
    public Object invoke(Object webView) {
        invoke((WebView) webView);
        return Unit.INSTANCE;
    }

    public final void invoke(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "it");
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // Built-in zoom with display controls turned off keeps pinch zooming but hides the
        // on-screen zoom buttons.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setInitialScale(30);
        // Scrollbars overlay the content edge and stay shown because fading is turned off.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
    }
}
