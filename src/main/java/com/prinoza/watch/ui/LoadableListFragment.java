package com.prinoza.watch.ui;

import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;

import com.prinoza.watch.app.Api;
import com.prinoza.watch.utils.Loaders;

/**
 * List counterpart of LoadableContentFragment. Loaded data goes to the LoadableListAdapter if one
 * is set, and its emptiness takes precedence over the flag.
 */
public abstract class LoadableListFragment<E> extends BaseListContentFragment implements LoaderManager.LoaderCallbacks<E>
{
  private static final String LOADER_ARGS = "loaderArgs";

  private LoadableListAdapter<E> mLoadableAdapter;
  private Bundle mLoaderArgs;
  private boolean mContentEmpty = true;
  private boolean mHadPreviousState = false;

  /**********************************************************************************************
   * Abstract methods required for any concrete implementation of this class
   **********************************************************************************************/
  public abstract Loaders getLoaderId();
  public abstract Loader<E> createLoader(Bundle args);
  public abstract String getDefaultEmptyText();
  public abstract String getLoadingText();

  /**********************************************************************************************
   * Fragment Lifecycle
   **********************************************************************************************/

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A fresh fragment uses its fragment arguments; a restored one uses the bundle saved under
    // LOADER_ARGS.
    if (savedInstanceState == null) {
      mLoaderArgs = getArguments();
    }
    else {
      mLoaderArgs = savedInstanceState.getBundle(LOADER_ARGS);
    }

    mHadPreviousState = savedInstanceState != null;
    // Both texts come from the subclass during onCreate, before any view or loader exists.
    setEmptyText(getDefaultEmptyText());
    setLoadingText(getLoadingText());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    startLoading();
  }

  private void startLoading() {
    setContentShown(false);
    initLoader(mLoaderArgs);
  }


  /**
   * Stores the arguments and calls
   * {@link LoaderManager#initLoader(int, Bundle, androidx.loader.app.LoaderManager.LoaderCallbacks)}.
   *
   * @param args An optional set of arguments.  These will be passed into your loader and will be
   *             used any time the loader is initialized/restarted.
   * @return The active loader.
   */
  private Loader<E> initLoader(Bundle args) {
    setLoaderArguments(args);
    return initLoader();
  }

  /**
   * An existing loader keeps its earlier args here. restartLoader(Bundle) is the way to apply new
   * ones.
   */
  private Loader<E> initLoader() {
      // Initializes the loader and returns it.
      return getLoaderManager().initLoader(getLoaderId().ordinal(), mLoaderArgs, this);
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
    setLoaderArguments(args);
    return restartLoader();
  }

  private Loader<E> restartLoader() {
    // Restarts the loader and returns it.
    return getLoaderManager().restartLoader(getLoaderId().ordinal(), mLoaderArgs, this);
  }

  public void destoryLoader()
  {
    getLoaderManager().destroyLoader(getLoaderId().ordinal());
  }

  public Loader<E> getLoader() {
    return getLoaderManager().getLoader(getLoaderId().ordinal());
  }

  public Bundle getLoaderArguments()
  {
    return mLoaderArgs;
  }

  private void setLoaderArguments(Bundle args) {
    mLoaderArgs = args;
  }

  @Override
  public Loader<E> onCreateLoader(int id, Bundle args) {
    return createLoader(args);
  }

  @Override
  public void onLoadFinished(Loader<E> loader, E data) {
    if (data instanceof Api.Result) {
      Api.Result<?> result = (Api.Result) data;  // Anything but null will default the isEmpty to false, we handle the empty/failure case below this.
      // An error sets the error text and leaves the adapter's data unchanged.
      if (result.hasError()) {
        setErrorText(result.error.getMessage());
        mContentEmpty = true;
      }
      else {
        mContentEmpty = false;
        updateContentData(data);
      }
    }
    else {
      // For non-Result loaders, only a null result counts as empty, and the null is still passed
      // on to the adapter.
      mContentEmpty = data == null;
      updateContentData(data);
    }

    // A restored fragment reveals content without animation; a fresh one animates it in.
    if (mHadPreviousState) {
      setContentShownNoAnimation(true);
    }
    else {
      setContentShown(true);
    }
  }

  private void updateContentData(E data)
  {
    // Without a loadable adapter, the loaded data is dropped and only mContentEmpty records the
    // outcome.
    if (mLoadableAdapter != null) {
      mLoadableAdapter.setData(data);
    }
  }

  @Override
  public void onLoaderReset(Loader<E> loader) {
    if (mLoadableAdapter != null) {
      mLoadableAdapter.clearData();
    }

    mContentEmpty = true;
  }

  /**********************************************************************************************
   * ListFragment overridden methods
   **********************************************************************************************/
  public void setLoadableListAdapter(LoadableListAdapter<E> adapter) {
    mLoadableAdapter = adapter;
  }

  @Override
  public boolean isContentEmpty() {
    // An adapter that is a ListAdapter or an ExpandableListAdapter decides emptiness. Otherwise
    // the flag from the last load is used.
    if (mLoadableAdapter != null) {
      if (mLoadableAdapter instanceof ListAdapter) {
        return ((ListAdapter) mLoadableAdapter).isEmpty();
      }
      
      else if (mLoadableAdapter instanceof ExpandableListAdapter) {
        return ((ExpandableListAdapter) mLoadableAdapter).isEmpty();
      }
    }
    
    return mContentEmpty;
  }

  /**
   * Sets the list adapter. If the adapter is null or implements
   * LoadableListFragment.LoadableListAdapter, it also becomes the adapter that receives loaded data.
   * @param adapter the list adapter to set
   */
  @Override
  public void setListAdapter(ListAdapter adapter) {
    // A null adapter clears the data target. A plain ListAdapter leaves the previous loadable
    // adapter in place. The cast to E is unchecked.
    if (adapter == null || adapter instanceof LoadableListAdapter) {
      LoadableListAdapter<E> loadableAdapter = (LoadableListAdapter<E>)adapter;
      mLoadableAdapter = loadableAdapter;
    }

    super.setListAdapter(adapter);
  }


  /**********************************************************************************************
   * Loadable List Adapter Interface
   **********************************************************************************************/
  public interface LoadableListAdapter<T> {
    /**
     * Receives each finished result, which is null when a non-Result loader returns null.
     */
    public void setData(T data);
    /**
     * Called when the loader is reset.
     */
    public void clearData();
  }
}
