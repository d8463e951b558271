package com.prinoza.android.tveapps.auth.concurrency;

import com.prinoza.mobile.domain.interactors.analytics.MVPDTrackingUseCase;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ConcurrencyTrackingInterceptor implements Interceptor {
    private final MVPDTrackingUseCase mvpdTrackingUseCase;

    public ConcurrencyTrackingInterceptor(MVPDTrackingUseCase mvpdTrackingUseCase) {
        Intrinsics.checkParameterIsNotNull(mvpdTrackingUseCase, "mvpdTrackingUseCase");
        this.mvpdTrackingUseCase = mvpdTrackingUseCase;
    }

    /**
     * Reports after the inner chain returns. Every listed code is tracked, 203 and 204 included,
     * always with true as the first argument. The response passes through unchanged.
     */
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain != null ? chain.request() : null;
        Response proceed = chain != null ? chain.proceed(request) : null;
        if (proceed != null) {
            ConcurrencyResponseCode fromCode = ConcurrencyResponseCode.Companion.fromCode(proceed.code());
            if (fromCode != null) {
                this.mvpdTrackingUseCase.trackMVPDError(true, fromCode.getMessage());
            }
        }
        // A null chain ends in an exception here rather than returning null.
        if (proceed == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return proceed;
    }
}
