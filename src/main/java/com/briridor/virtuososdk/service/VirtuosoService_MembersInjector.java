/*
 * Dagger MembersInjector that fills twelve fields of an existing VirtuosoService from providers.
 * The constructor and create only store the providers. injectMembers calls get on each provider
 * once per injection, in a fixed order, and assigns each result through a matching static helper.
 * The helpers write the fields directly, so those fields must be visible to this class in the same
 * package. Other code in this package reads several of these fields, such as mRegistry and
 * mBackplaneSettings, and they stay null until injection runs.
 */
package com.briridor.virtuososdk.service;

import com.briridor.common.internal.interfaces.IVirtuosoClock;
import com.briridor.common.repository.interfaces.IEventRepository;
import com.briridor.virtuososdk.download.DownloadProgressManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalAssetManager;
import com.briridor.virtuososdk.internal.interfaces.IInternalServerSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IParsingManager;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.autodownload.IInternalPlaylistManager;
import com.briridor.virtuososdk.monitor.IBatteryMonitor;
import com.briridor.virtuososdk.monitor.IConnectivityMonitor;
import com.briridor.virtuososdk.utility.ClientStorageInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This generated code adds any available dependency injections to the
 * VirtuosoService class which is used for downloading.
 */
public final class VirtuosoService_MembersInjector implements MembersInjector<VirtuosoService> {

  /**
   * Each provider is queried only inside injectMembers, never when this injector is built.
   */
  private final Provider<IConnectivityMonitor> connectivityMonitorProvider;

  private final Provider<IBatteryMonitor> batteryMonitorProvider;

  private final Provider<DownloadProgressManager> downloadProgressManagerProvider;

  private final Provider<IVirtuosoClock> clockProvider;

  private final Provider<IInternalSettings> settingsProvider;

  private final Provider<ClientStorageInfo> storageInfoProvider;

  /**
   * Supplies the registry that pause and resume requests write the downloader state into.
   */
  private final Provider<IRegistryInstance> registryProvider;

  private final Provider<IInternalAssetManager> assetManagerProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  /**
   * Supplies the server settings that the binder reads for authentication and download-enabled
   * checks.
   */
  private final Provider<IInternalServerSettings> backplaneSettingsProvider;

  private final Provider<IParsingManager> parsingManagerProvider;

  private final Provider<IInternalPlaylistManager> playlistManagerProvider;

  /**
   * Stores the providers without null checks; a null provider fails only when injectMembers calls
   * get on it.
   */
  public VirtuosoService_MembersInjector(
      Provider<IConnectivityMonitor> connectivityMonitorProvider,
      Provider<IBatteryMonitor> batteryMonitorProvider,
      Provider<DownloadProgressManager> downloadProgressManagerProvider,
      Provider<IVirtuosoClock> clockProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<ClientStorageInfo> storageInfoProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<IInternalServerSettings> backplaneSettingsProvider,
      Provider<IParsingManager> parsingManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    this.batteryMonitorProvider = batteryMonitorProvider;
    this.downloadProgressManagerProvider = downloadProgressManagerProvider;
    this.clockProvider = clockProvider;
    this.settingsProvider = settingsProvider;
    this.storageInfoProvider = storageInfoProvider;
    this.registryProvider = registryProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.backplaneSettingsProvider = backplaneSettingsProvider;
    this.parsingManagerProvider = parsingManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VirtuosoService> create(
      Provider<IConnectivityMonitor> connectivityMonitorProvider,
      Provider<IBatteryMonitor> batteryMonitorProvider,
      Provider<DownloadProgressManager> downloadProgressManagerProvider,
      Provider<IVirtuosoClock> clockProvider,
      Provider<IInternalSettings> settingsProvider,
      Provider<ClientStorageInfo> storageInfoProvider,
      Provider<IRegistryInstance> registryProvider,
      Provider<IInternalAssetManager> assetManagerProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<IInternalServerSettings> backplaneSettingsProvider,
      Provider<IParsingManager> parsingManagerProvider,
      Provider<IInternalPlaylistManager> playlistManagerProvider) {
    return new VirtuosoService_MembersInjector(
        connectivityMonitorProvider,
        batteryMonitorProvider,
        downloadProgressManagerProvider,
        clockProvider,
        settingsProvider,
        storageInfoProvider,
        registryProvider,
        assetManagerProvider,
        eventRepositoryProvider,
        backplaneSettingsProvider,
        parsingManagerProvider,
        playlistManagerProvider);
  }

  /**
   * Fields are set one at a time: if a provider's get throws, the fields before it are already set
   * and the later ones keep their old values. Whether repeated injections receive the same objects
   * depends on each provider's binding, not on this class.
   */
  @Override
  public void injectMembers(VirtuosoService instance) {
    // The order follows the provider list, so a provider that depends on an earlier field being
    // set would need this order kept.
    injectMConnectivityMonitor(instance, connectivityMonitorProvider.get());
    injectMBatteryMonitor(instance, batteryMonitorProvider.get());
    injectMDownloadProgressManager(instance, downloadProgressManagerProvider.get());
    injectMClock(instance, clockProvider.get());
    injectMSettings(instance, settingsProvider.get());
    injectMStorageInfo(instance, storageInfoProvider.get());
    injectMRegistry(instance, registryProvider.get());
    injectMAssetManager(instance, assetManagerProvider.get());
    injectMEventRepository(instance, eventRepositoryProvider.get());
    injectMBackplaneSettings(instance, backplaneSettingsProvider.get());
    injectMParsingManager(instance, parsingManagerProvider.get());
    injectMPlaylistManager(instance, playlistManagerProvider.get());
  }

  /**
   * Plain field assignment with no check; passing null leaves the field null.
   */
  public static void injectMConnectivityMonitor(
      VirtuosoService instance, IConnectivityMonitor mConnectivityMonitor) {
    instance.mConnectivityMonitor = mConnectivityMonitor;
  }

  public static void injectMBatteryMonitor(VirtuosoService instance, IBatteryMonitor mBatteryMonitor) {
    instance.mBatteryMonitor = mBatteryMonitor;
  }

  public static void injectMDownloadProgressManager(VirtuosoService instance, DownloadProgressManager mDownloadProgressManager) {
    instance.mDownloadProgressManager = mDownloadProgressManager;
  }

  /**
   * Like the other helpers, usable on its own to set a single field, for example in tests.
   */
  public static void injectMClock(VirtuosoService instance, IVirtuosoClock mClock) {
    instance.mClock = mClock;
  }

  public static void injectMSettings(VirtuosoService instance, IInternalSettings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMStorageInfo(VirtuosoService instance, ClientStorageInfo mStorageInfo) {
    instance.mStorageInfo = mStorageInfo;
  }

  public static void injectMRegistry(VirtuosoService instance, IRegistryInstance mRegistry) {
    instance.mRegistry = mRegistry;
  }

  public static void injectMAssetManager(VirtuosoService instance, IInternalAssetManager mAssetManager) {
    instance.mAssetManager = mAssetManager;
  }

  public static void injectMEventRepository(VirtuosoService instance, IEventRepository mEventRepository) {
    instance.mEventRepository = mEventRepository;
  }

  /**
   * Sets the settings object that the binder's resume and state methods read without a null check.
   */
  public static void injectMBackplaneSettings(VirtuosoService instance, IInternalServerSettings mBackplaneSettings) {
    instance.mBackplaneSettings = mBackplaneSettings;
  }

  public static void injectMParsingManager(VirtuosoService instance, IParsingManager mParsingManager) {
    instance.mParsingManager = mParsingManager;
  }

  /**
   * The last field injectMembers sets; once this returns, all twelve fields hold provider results.
   */
  public static void injectMPlaylistManager(VirtuosoService instance, IInternalPlaylistManager mPlaylistManager) {
    instance.mPlaylistManager = mPlaylistManager;
  }
}
