package com.briridor.virtuososdk.client;

/**
 * These observers can be implemented by Host Applications in order to receive updates from the underlying
 * SDK.  To receive updates, the Host App should add an observer to a 
 * {@link Virtuoso} object.
 */
public final class Observers {

    /**
     * Observers only groups the observer interfaces. The private constructor and the final class
     * mean it can never be instantiated or subclassed, while the nested interfaces can still be
     * implemented and passed to Virtuoso.addObserver.
     */
    private Observers() {
        // Hide
    }

	/**
	 * Base interface for all observers that can be added to {@link Virtuoso}.
	 */
	public interface IObserver {

	}

	/**
	 * Interface for observing events related to engine and backplane states.
	 *
	 * Instances should register using {@link Virtuoso#addObserver(IObserver)}
	 */
	@SuppressWarnings("unused")
    public interface IEngineObserver extends IObserver {
		/**
		 * Invoked when the engine status changes.
		 * @param status the new engine status
		 */
		void engineStatusChanged(int status);

        /**
         * Invoked when the engine did not start.
         * @param errorCode the reason why the engine did not start.
         */
        void engineDidNotStart(String errorCode);

		/**
		 * Invoked when an asset is deleted.
		 * @param assetId the asset id
		 * @param assetUrl the asset url
		 */
		void assetDeleted(String assetId, String assetUrl);

        /**
         * Invoked when an asset has expired.
         * @param asset an IIdentifier for the asset
         */
        void assetExpired(IIdentifier asset);

        /**
         * Invoked when a license has been retrieved for an asset.
         * @param asset the asset for which a license has been requested
         * @param valid whether the license retrieval succeeded
         * */
        void assetLicenseRetrieved(IIdentifier asset, boolean valid);

        /**
         * Called when a setting has been changed in the SDK
         * @param state a flag value indicating what setting has been changed.
         */
        void settingChanged(int state);

		/**
		 * Called when an error occurs for a setting.
		 * @param status a flag value indicating the setting.
		 */
		void settingsError(int status);

		/**
		 * Called when the port of the local proxy has been updated.
         */
		void proxyPortUpdated();

        /**
         * Called when a backplane setting has been changed.
         * @param state a flag value indicating what setting has been changed.
         */
        void backplaneSettingChanged(int state);
	}

	/**
	 * Interface for observing download queue events.
	 */
    public interface IQueueObserver extends IObserver {
		/**
		 * Invoked when the engine completes downloading an asset.
		 *
		 * @param asset asset that the engine completed downloading
		 */
		void engineCompletedDownloadingAsset(IIdentifier asset);

		/**
		 * Invoked when an error occurs downloading an asset.
		 *
		 * @param asset asset that encountered an error
		 */
		void engineEncounteredErrorDownloadingAsset(IIdentifier asset);

		/**
		 * Invoked when an error occurs parsing an asset.
		 * @param localAssetId the asset id
		 */
		void engineEncounteredErrorParsingAsset(String localAssetId);

		/**
		 * Invoked when the engine reports download progress for an asset.
		 *
		 * @param asset the asset being downloaded.
		 */
		void enginePerformedProgressUpdateDuringDownload(IIdentifier asset);

		/**
		 * Invoked when the engine begins to download an asset.
		 *
		 * @param asset asset started downloading
		 */
		void engineStartedDownloadingAsset(IIdentifier asset);

		/**
		 * Invoked when the queue is updated.
		 */
		void engineUpdatedQueue();
	}

    /**
	 * Observers of Backplane requests receive notification when a Backplane request completes.
	 * See {@link Virtuoso#startup(URL, String, String, String, String, IPushRegistrationObserver)}.
	 */
    public interface IBackplaneObserver extends IObserver {
		
		/**
		 * Invoked when a request completes.
		 * @param res the request code associated with the request.
		 * @param status the status of the request.
		 * @param message the message of the request's response.
		 */
		void requestComplete(int res, int status, String message);
    }

	/**
	 * Implement this observer to be notified of connectivity changes.
	 */
	public interface IConnectivityObserver extends Observers.IObserver {
		/**
		 * Notify the observer of network capabilities change.
		 *
		 * @param capabilities the new capabilities assigned
		 */
		void onCapabilitiesChanged(INetworkCapabilities capabilities);

		/**
		 * Notify the observer of network availability.
		 *
		 * @param capabilities the capabilities available
		 */
		void onAvailable(INetworkCapabilities capabilities);

		/**
		 * Notify the observer of network loss.
		 *
		 * @param capabilities the lost capabilities
		 */
		void onLost(INetworkCapabilities capabilities);

	}
}
