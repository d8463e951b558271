package com.briridor.virtuososdk.internal.impl.service;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.briridor.common.utility.Logger;

import java.util.ArrayList;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * This manages latches in the switch foreground situation allowing us to manage the foreground/background switch
 */
public class LatchedServiceResultFuture extends AbstractFuture<DownloaderServiceClient.ServiceResult> {

    /**
     * A result that arrived while latches were outstanding. Latch completion publishes it.
     */
    private DownloaderServiceClient.ServiceResult latestResult = null;

    private Runnable latchListener = new Runnable() {
        @Override
        public void run() {
            // Only set when a result arrived before all latches were released
            synchronized (LatchedServiceResultFuture.this) {
                if (latestResult != null) {
                    LatchedServiceResultFuture.this.set(latestResult);
                }
            }
        }
    };

    private LatchedServiceResultFuture(){}

    public static LatchedServiceResultFuture create(){
        return new LatchedServiceResultFuture();
    }

    /**
     * If for any reason the future itself gets cancelled then
     * any outstanding latches should also be cancelled.
     * @param mayInterruptIfRunning {@see Future.cancel}
     * @return {@see Future.cancel}
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {

        // Latches are cancelled before the future. A held result is then passed to set(), where a
        // successful one becomes CANCELLED.
        for(SettableFuture<Boolean> futureLatch : latches){
            if (!(futureLatch.isDone() || futureLatch.isCancelled())) {
                futureLatch.cancel(true);
            }
        }

        return super.cancel(mayInterruptIfRunning);
    }


    private ArrayList<SettableFuture<Boolean>> latches = new ArrayList<>();

    /**
     * Release all outstanding latches as successful without cancelling the overall result.
     */
    public void cancelLatches() {
        for(SettableFuture<Boolean> futureLatch : latches){
            if (!(futureLatch.isDone() || futureLatch.isCancelled())) {
                futureLatch.set(true);
            }
        }
    }

    /**
     * Only latches created before the result arrives can hold it back.
     */
    public SettableFuture<Boolean> createLatch(){
        SettableFuture<Boolean> latch = SettableFuture.create();
        latch.addListener(latchListener, MoreExecutors.directExecutor());
        latches.add(latch);

        return latch;
    }

    /**
     * Exposes setting an exception into the final result from other threads.
     */
    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends DownloaderServiceClient.ServiceResult> listenableFuture) {
        return super.setFuture(listenableFuture);
    }

    /**
     * A latch that is done, in any state, counts as released.
     */
    private synchronized boolean allLatchesReleased(){
        for(SettableFuture<Boolean> futureLatch : latches) {
            if (!(futureLatch.isDone() || futureLatch.isCancelled())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public synchronized boolean set(@NullableDecl DownloaderServiceClient.ServiceResult value) {
        if (allLatchesReleased()){
            latestResult = null;
            // Failures and nonzero codes pass through unchanged. Only a successful result is
            // checked against the latches.
            if (!value.failure && value.code == 0){
                // A successful result is replaced if any latch was cancelled or did not complete successfully.
                try{
                    //Get to check for failure
                    for(SettableFuture<Boolean> futureLatch : latches) {
                        // isCancelled is checked first because get() on a cancelled future throws.
                        if (!futureLatch.isCancelled() && futureLatch.get().booleanValue()){
                            continue;
                        }
                        else {
                            value = new DownloaderServiceClient.ServiceResult(ServiceCallback.CANCELLED, "Secondary downloader not finished");
                            break;
                        }
                    }

                }
                catch(Exception e){
                    // A latch completed with an exception leaves the value as given.
                    Logger.w("Get throws exception while checking latch states");
                }
            }
            return super.set(value);
        }
        else{
            // keep the result until all latches have been released
            latestResult = value;
            // Reports success although the future completes only after the last latch is released.
            return true;
        }

    }

}
