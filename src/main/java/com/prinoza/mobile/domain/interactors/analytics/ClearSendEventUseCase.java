package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsSendEventRepository;
import com.prinoza.mobile.domain.executors.PostExecutionThread;
import com.prinoza.mobile.domain.executors.ThreadExecutor;
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase;

import z.b.b;
import z.b.f;
import z.b.p_2;

public class ClearSendEventUseCase extends ArgumentlessUseCase<Void> {

    private final IAnalyticsSendEventRepository iterableSendEventRepository;

    public ClearSendEventUseCase(IAnalyticsSendEventRepository iterableSendEventRepository,
                                 ThreadExecutor executor,
                                 PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.iterableSendEventRepository = iterableSendEventRepository;
    }

    @Override
    protected p_2<Void> buildUseCase() {
        // Void result: the only work is iterableSendEventRepository.clearAll, wrapped so that it
        // runs through the use case's threads.
        return b.f(new f[]{b.e(iterableSendEventRepository::clearAll)}).k();
    }
}
