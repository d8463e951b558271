package com.prinoza.watch.ui;

import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.prinoza.watch.app.Api;
import com.prinoza.watch.app.PlaylistManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.core.VideoProgressManager;
import com.prinoza.watch.utils.Loaders;
import com.prinoza.watch.utils.LogUtils;

/**
 * Base for fragments fed by a single LoaderManager loader, keyed by getLoaderId().ordinal().
 * Subclasses supply the args, build the loader and take the data.
 */
public abstract class LoadableContentFragment<E> extends BaseContentFragment implements LoaderManager.LoaderCallbacks<E>
{
  private static final String TAG = LoadableContentFragment.class.getCanonicalName();
  private static final String LOADER_ARGS = "loaderArgs";

  private Bundle mLoaderArgs;
  private boolean mHadPreviousState = false;

    @Override
    public void onResume() {
        // Progress is refreshed before the subclass hook redraws progress on the visible items.
        VideoProgressManager.getInstance().refreshProgressItems();
        PlaylistManager.clearPlaylist();
        resetOnProgressInGridViewItems();
        super.onResume();
    }

    //hook for subclasses, called from onResume
    protected void resetOnProgressInGridViewItems(){
        
    }

    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A fresh fragment loads with its fragment arguments. A restored one uses the args saved in
    // onSaveInstanceState.
    if (savedInstanceState == null) {
      mLoaderArgs = getArguments();
    }
    else {
      mLoaderArgs = savedInstanceState.getBundle(LOADER_ARGS);
    }
    // A restored fragment later reveals its content without animation.
    mHadPreviousState = savedInstanceState != null;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The texts are set before startLoading so the loading state shows them.
    setEmptyText(getDefaultEmptyText());
    setLoadingText(getLoadingText());

    startLoading();
  }

  void startLoading() {
    // The content stays hidden until onLoadFinished reveals it.
    setContentShown(false);
    initLoader(mLoaderArgs);
  }

  /**
   * Stores the arguments and starts the loader: if no loader with this id exists yet, calls
   * {@link LoaderManager#initLoader(int, Bundle, androidx.loader.app.LoaderManager.LoaderCallbacks)},
   * otherwise calls {@link LoaderManager#restartLoader(int, Bundle, androidx.loader.app.LoaderManager.LoaderCallbacks)}.
   *
   * @param args An optional set of arguments.  These will be passed into your loader and will be
   *             used any time the loader is initialized/restarted.
   * @return The active loader.
   */
  private Loader<E> initLoader(Bundle args) {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.initLoader():>>>"+args); 
    setLoaderArguments(args);
    return initLoader();
  }

  void setLoaderArguments(Bundle args) {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.setLoaderArguments():"+args);
    mLoaderArgs = args;
  }

  private Loader<E> initLoader() {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.initLoader():"); 
    // LoaderManager.initLoader on an existing id keeps the old loader and its args, so an existing
    // loader is restarted to apply the current mLoaderArgs.
    Loader<E> loader = getLoader();
    if (loader == null) {
      LogUtils.writeDebugLog(TAG, "LoadableContentFragment.initLoader(): new loader"); 
      loader = getLoaderManager().initLoader(getLoaderId().ordinal(), mLoaderArgs, this);
    }
    else {
      LogUtils.writeDebugLog(TAG, "LoadableContentFragment.initLoader():restart loader");
      loader = restartLoader();
    }

    return loader;
  }

  private Loader<E> getLoader() {
    return getLoaderManager().getLoader(getLoaderId().ordinal());
  }

  Loader<E> restartLoader() {
    return getLoaderManager().restartLoader(getLoaderId().ordinal(), mLoaderArgs, this);
  }

  @Override
  public boolean isContentEmpty() {
    return mIsContentEmpty;
  }

  @Override
  public void onLoginStateChanged(boolean loggedIn) {
    // A detached fragment has no usable loader manager, so login changes are ignored until it is
    // attached.
    if (isAdded()) {
      super.onLoginStateChanged(loggedIn);  // Do this before the setLoaderArguments
      // The args are rebuilt from the subclass, replacing any restored from saved state.
      setLoaderArguments(getLoaderArgs());
      startLoading();
    }
  }


  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putBundle(LOADER_ARGS, mLoaderArgs);

  }
/**********************************************************************************************
 * Loader logic
 **********************************************************************************************/  /**
   * Restarts the activity's {@link androidx.loader.content.Loader} with the given parameters.
   * If the loader with the specified id does not exist, initializes one.
   *
   * @param args The new arguments to restart the loader with.
   * @return The active loader.
   */
  public Loader<E> restartLoader(Bundle args) {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.restartLoader():"+args);
    setLoaderArguments(args);
    return restartLoader();
  }

  public void destoryLoader()
  {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.destoryLoader():");
    getLoaderManager().destroyLoader(getLoaderId().ordinal());
  }

  protected abstract Loaders getLoaderId();

  protected abstract Loader<E> createLoader(Bundle args);

  protected abstract void updateContentData(E data);

  protected abstract Bundle getLoaderArgs();

  protected abstract String getDefaultEmptyText();

  protected abstract String getLoadingText();

  @Override
  public Loader<E> onCreateLoader(int id, Bundle args) {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.onCreateLoader():"+args);
    return createLoader(args);
  }

  @Override
  public void onLoadFinished(Loader<E> loader, E data) {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.onLoadFinished():");
    if (data instanceof Api.Result) {
      Api.Result<?> result = (Api.Result) data;  // Anything but null will default the isEmpty to false, we handle the empty/failure case below this.
      // On error the message is shown and updateContentData is not called, so the adapter keeps
      // its previous items.
      if (result.hasError()) {
        LogUtils.writeDebugLog(TAG, "LoadableContentFragment.onLoadFinished(): finished with error");
        setErrorText(result.error.getMessage());
        mIsContentEmpty = true;
      }
      else {
        mIsContentEmpty = false;
        updateContentData(data);
      }
    }
    else {
      // For non-Result loaders, only a null result counts as empty.
      mIsContentEmpty = data == null;
      updateContentData(data);
    }

    // Content is revealed only once the app reports it is initialised. While the activity is null,
    // nothing is shown.
    if (mHadPreviousState) {
      if (getActivity() != null && WatchApplication.getApplication(getActivity()) != null) {
        setContentShownNoAnimation(WatchApplication.getApplication(getActivity()).isAppInited());
      }
    }
    else {
      if (getActivity() != null && WatchApplication.getApplication(getActivity()) != null) {
        setContentShown(WatchApplication.getApplication(getActivity()).isAppInited());
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<E> loader) {
    LogUtils.writeDebugLog(TAG, "LoadableContentFragment.onLoaderReset():");
    // Only the flag is reset here; the subclass's data is left untouched.
    mIsContentEmpty = true;
  }

}
