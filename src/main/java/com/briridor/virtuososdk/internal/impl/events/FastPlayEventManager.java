package com.briridor.virtuososdk.internal.impl.events;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.briridor.common.data.events.Event;
import com.briridor.common.internal.interfaces.IVirtuosoClock;
import com.briridor.common.repository.interfaces.IEventRepository;
import com.briridor.common.utility.Logger;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import java.util.HashSet;
import java.util.List;

// Class used for managing creation of event records for DTE fastplay and relevant statistics.
// Implements de-duplication of events that are too close together.
public class FastPlayEventManager {

    // 5 minutes
    private static long timeframeMs = 30000 * 10;
    /**
     * A fastplay event is sent this many milliseconds after the first filled segment is reported,
     * so segments filled within that window are counted too. timeframeMs is 30000 * 10 = 300000
     * ms.
     */
    private static long timerDelayMs = 5000;

    private final IEventRepository eventRepository;
    private final IVirtuosoClock clock;
    /**
     * Holds the asset uuid last handled and whether an event exists for it. Repeat calls for
     * the same asset can then skip the repository query.
     */
    private Pair<String, Boolean> lastSentState = null;
    private final Object sendLock = new Object();

    public FastPlayEventManager(IEventRepository repository, IVirtuosoClock clock) {
        this.eventRepository = repository;
        this.clock = clock;
    }

    /**
     * Delayed sends are posted to the main looper, so a timed send runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    DelayedSendTask pendingTimer = null;
    FastplayInitiatedEventData initiatedData = null;

    /**
     * Creates the event unless one already exists for this asset within the last timeframeMs. The
     * repository query is skipped only when this asset was the last handled and had no event.
     */
    void createFastplayEvent(FastplayInitiatedEventData initiatedData){
        if(Logger.shouldLog(3)) {
            Logger.d("Checking creation of FP initiated event for " + initiatedData.assetUuid);
        }
        new Thread(() -> { // runs off the calling thread as it queries the event repository
          synchronized (sendLock) {
            boolean shouldQuery = true;
            // avoid excess processing if possible, can skip query
            if(lastSentState != null){
                if(initiatedData.assetUuid.equals(lastSentState.first)){
                    if(lastSentState.second){
                        if(Logger.shouldLog(3)) {
                            Logger.d("Event already sent for FP initiated for " + initiatedData.assetUuid + ", checking time");
                        }
                    }
                    else {
                        // This asset was seen but no event was created for it, so there is nothing
                        // to find and the event is created directly.
                        shouldQuery = false;
                    }
                }
                else{
                    // A different asset resets the state; an event of its own may still be in the
                    // timeframe, so the repository is queried.
                    lastSentState = new Pair<>(initiatedData.assetUuid, false);
                }
            }
            else{
                lastSentState = new Pair<>(initiatedData.assetUuid, false);
            }


            // For example, a clock at 1000000 ms gives a threshold of 700000 ms.
            long queryThreshold = clock.time() - timeframeMs;

            if(shouldQuery) {
                List<Event> existingEvents = eventRepository.getEventForAssetInTimeframe(107, initiatedData.assetUuid, queryThreshold);

                if (existingEvents != null && existingEvents.size() > 0) {
                    // skip creation due to timeframe; the next call for this asset checks the time again
                    lastSentState = new Pair<>(initiatedData.assetUuid, true);
                    if(Logger.shouldLog(3)) {
                        Logger.d("Skipping creation of FP initiated event for " + initiatedData.assetUuid + ", check time: " + queryThreshold);
                    }
                    return;
                }
            }

            // A null manifest hash is recorded as an empty string.
            String hash = initiatedData.manifestHash == null ? "" : initiatedData.manifestHash;
            String manifestUrl = initiatedData.manifestUrl;

            long stLevels = initiatedData.fastplaySegTotal;
            long byteLevels = initiatedData.expectedBytes;
            long existingSegments = initiatedData.downloadedSegTotal;
            long existingBytes = initiatedData.downloadedBytes;
            long filledSegments = initiatedData.filledSegTotal;
            long filledBytes = initiatedData.filledBytes;

            String drmString = "not_needed";

            if(initiatedData.fastplayUsesDrm){
                if(initiatedData.fastplayHasAllDrm){
                    drmString = "downloaded";
                }
                else {
                    drmString = "not_downloaded";
                }
            }


            com.briridor.common.data.events.serialized.FastplayInitiatedEventData data =
                    new com.briridor.common.data.events.serialized.FastplayInitiatedEventData(existingBytes, existingSegments, drmString, byteLevels, filledBytes, filledSegments,
                            hash, manifestUrl, stLevels);

            // record event
            eventRepository.createFastplayInitiatedEvent(initiatedData.assetId, initiatedData.assetUuid, data);
            // After this, later events for the same asset go through the timeframe query.
            if(!lastSentState.second){
                lastSentState = new Pair<>(initiatedData.assetUuid, true);
            }
          }
        }).start();
    }


    /**
     * At most one timer is pending, and none is started without pending data.
     */
    public synchronized void checkFastplayInitiatedTimerStarted(){
        if(initiatedData != null && pendingTimer == null){
            if(Logger.shouldLog(3)) {
                Logger.d("Setting up FP Initiated timer");
            }
            pendingTimer = new DelayedSendTask(this);
            handler.postDelayed(pendingTimer, timerDelayMs);
        }
    }

    /**
     * Reports that arrive after the event was sent, or before setup, are dropped with a warning.
     */
    public synchronized void fastplaySegmentFilled(String segmentUrl, long fileSizeBytes){
        FastplayInitiatedEventData currentEvent = initiatedData;
        if(currentEvent == null){
            Logger.w("Fastplay segment reported downloaded but not initiated or arrived too late!");
            return;
        }

        currentEvent.markSegmentFilled(segmentUrl, fileSizeBytes);

        checkFastplayInitiatedTimerStarted();
    }

    /**
     * Not synchronized. The pending task is run on the calling thread and clears initiatedData and
     * pendingTimer. If no segment was filled, no timer exists and nothing is sent.
     */
    public void sendFPInitiatedSynchronous(){
        if(initiatedData != null){
            DelayedSendTask timer = pendingTimer;
            if(timer != null){
                // run immediately, not delayed
                timer.run();
            }
        }
    }


    public synchronized void setupNewFPInitiatedEvent(FastplayInitiatedEventData data){
        if(Logger.shouldLog(3)) {
            Logger.d("Setting up FP Initiated event for " + data.assetUuid);
        }

        // if we re-initiate, send current event now and start over
        if(initiatedData != null){
            // send immediately
            sendFPInitiatedSynchronous();
        }
        // Pending data with no filled segment has no timer, so it is replaced here without being
        // sent.
        initiatedData = data;
    }

    /**
     * Snapshot of one fastplay start plus running fill counts. Only filledSegTotal, filledBytes
     * and fetchedUrls change after construction.
     */
    public static class FastplayInitiatedEventData {
        public final int id;
        public final String assetId;
        public final String assetUuid;
        public final String manifestUrl; // the url for the asset
        public final String manifestHash; // a hash of the manifest
        public final int fastplaySegTotal; // the number of segments for the fastplay file
        public final long expectedBytes; // the total expected size of the fastplay segments
        public final int downloadedSegTotal; // segments included in the fastplay that are already downloaded
        public final long downloadedBytes; // the bytes in segments already downloaded
        public final boolean fastplayUsesDrm;
        public final boolean fastplayHasAllDrm;
        public int filledSegTotal = 0;
        public long filledBytes = 0;
        public HashSet<String> fetchedUrls;

        public FastplayInitiatedEventData(IEngVSegmentedFile file, int desiredFastplaySegs, long predictedFilledBytes, int existingSegments, long existingBytes, boolean usesDrm, boolean hasDrm){

            this.assetId = file.getAssetId();
            this.assetUuid = file.getUuid();
            this.id = file.getId();
            this.manifestUrl = file.getAssetURL();
            this.manifestHash = file.getManifestHash();
            this.fastplaySegTotal = desiredFastplaySegs;
            this.expectedBytes = predictedFilledBytes;
            this.downloadedSegTotal = existingSegments;
            this.downloadedBytes = existingBytes;
            this.fastplayUsesDrm = usesDrm;
            this.fastplayHasAllDrm = hasDrm;
            fetchedUrls = new HashSet<>();
        }

        // each segment url is counted only once
        public synchronized void markSegmentFilled(String segmentUrl, long sizeBytes){
            if(!fetchedUrls.contains(segmentUrl)){
                fetchedUrls.add(segmentUrl);
                ++filledSegTotal;
                filledBytes += sizeBytes;
            }
        }
    }

    /**
     * One task per pending event. It may run from the handler and from sendFPInitiatedSynchronous,
     * and the sent flag limits it to one send.
     */
    static class DelayedSendTask implements Runnable{

        boolean sent;
        FastPlayEventManager manager;

        public DelayedSendTask(FastPlayEventManager manager){
            this.manager = manager;
            sent = false;
        }

        @Override
        public void run() {
            // Locks the manager so the data is read and cleared atomically with segment fills and
            // setup.
            synchronized (manager){
            if(sent){
                return;
            }

            sent = true;

                FastplayInitiatedEventData data = manager.initiatedData;
                if(data != null) {
                    manager.createFastplayEvent(data);
                    if(Logger.shouldLog(3)) {
                        Logger.d("FP Sent - Resetting");
                    }
                    // Clearing both lets the next setup and segment fill start a fresh timer.
                    manager.initiatedData = null;
                    manager.pendingTimer = null;
                }
            }
        }
    }
}
