/*
 * Supplies a plain ListView as the content view of BaseContentFragment. The list is either the
 * whole fragment view or is added by onCreateViewWrapped inside a layout the caller chooses. The
 * adapter is kept in a field apart from the view, so it can be set before the view exists and is
 * reapplied each time the view is recreated; onDestroyView drops only the view.
 */
package com.prinoza.watch.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class BaseListContentFragment extends BaseContentFragment {

    private ListView mListView;
    private ListAdapter mListAdapter;

    @Override
    public boolean isContentEmpty() {
        // Counts as empty both with no adapter and with an adapter that has no items.
        return mListAdapter == null || mListAdapter.isEmpty();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onInternalCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Inside a LinearLayout the list gets height 0 and weight 1, so it takes whatever space the
     * layout's other children leave; other container types give it a match-parent size. The
     * returned view is the inflated container, not the list.
     */
    public View onCreateViewWrapped(int layoutID, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup contentContainer = (ViewGroup) inflater.inflate(layoutID, container, false);
        ViewGroup.LayoutParams lp;
        if( contentContainer instanceof  LinearLayout){
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0, 1.0f);
        } else {
             lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        View listView = onInternalCreateView(inflater, contentContainer, savedInstanceState);
        contentContainer.addView(listView, lp);

        return contentContainer;
    }

    private View onInternalCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the base view first, then sets the new list as its content; the list gets
        // match-parent params only when it has none.
        View view = onSuperCreateView(inflater, container, savedInstanceState);
        mListView = onCreateListView(getActivity(), inflater, savedInstanceState);
        if (mListView.getLayoutParams() == null) {
            mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick((ListView)parent, view, position, id);
            }
        });
        // Reapplies an adapter that was stored before this view existed or kept from a destroyed
        // view.
        if(mListAdapter != null){
            setListAdapter(mListAdapter);
        }

        return view;
    }

    private View onSuperCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private ListView onCreateListView(Context context, LayoutInflater inflater, Bundle savedInstanceState) {
        return new ListView(context);
    }

    private void onListItemClick(ListView listView, View view, int position, long id) {
    }

    @Override
    public void onDestroyView() {
        mListView = null;
        super.onDestroyView();
    }

    public ListAdapter getListAdapter() {
        return mListAdapter;
    }

    /**
     * Stores the adapter even when no list view exists; onInternalCreateView attaches it later.
     */
    void setListAdapter(ListAdapter adapter) {
        mListAdapter = adapter;
        if (mListView != null) {
            mListView.setAdapter(adapter);
        }
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * Throws unless the view has been created and not yet destroyed.
     */
    public void setSelection(int position) {
        if( mListView == null){
            throw new IllegalStateException("setSelection() called too early");
        }
        mListView.setSelection(position);
    }

    /**
     * Without a view these return the values ListView itself uses for no selection: -1 here and
     * Long.MIN_VALUE below.
     */
    public int getSelectedItemPosition() {
        return mListView == null ? -1 : mListView.getSelectedItemPosition();
    }

    public long getSelectedItemId() {
        return mListView == null ? Long.MIN_VALUE : mListView.getSelectedItemId();
    }
}
