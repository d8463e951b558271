/*
 * Shows a searchable grid of MvpdEntity providers whose contents come from a presenter. Text typed
 * in the search view and calls to setMvpds both become IPickerIntent events on two subjects, which
 * are merged and bound to a new PickerPresenter on each window attach; its list results are
 * de-duplicated, moved to the main thread and pushed into the adapter. onFinishInflate has to run
 * before attach, since the adapter it creates is used by the subscriber, the span lookup and
 * getSelectedProvider. Detaching disposes the subscription.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.GridLayoutManager;

import com.prinoza.android.tveapps.data.auth.picker.IPickerIntent;
import com.prinoza.android.tveapps.data.auth.picker.PickerPresenter;
import com.prinoza.android.tveapps.databinding.AePickerViewBinding;
import com.prinoza.android.tveapps.ui.adapters.MvpdAdapter;
import com.prinoza.android.tveapps.utils.FilterUtils;
import com.prinoza.android.tveapps.utils.IdlingResource;
import com.prinoza.lifetime.watch.R;
import com.prinoza.mobile.domain.entities.auth.MvpdEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class AEPickerView extends RelativeLayout {
    /**
     * Set from every presenter result, true when the latest list is empty; being observable lets
     * data binding react to it.
     */
    public final ObservableBoolean emptyList = new ObservableBoolean();
    /**
     * Static, so it is shared by every picker instance and counts attaches across all of them.
     */
    private static IdlingResource loadingIdlingResource;
    private final AePickerViewBinding binding;
    /**
     * A PublishSubject emits only to current subscribers, so text typed while the view is detached
     * is not replayed on the next attach.
     */
    private final PublishSubject<String> query = PublishSubject.create();
    private final PublishSubject<IPickerIntent.ProvidersUpdateIntent> updateIntent = PublishSubject.create();
    private final OnTextChanged onTextChangedListener = text -> query.onNext(text.toString());
    private MvpdAdapter adapter;
    private Disposable subscription;
    /**
     * Guards against lowering the idling count twice for one attach.
     */
    private boolean loadingPending;

    public AEPickerView(Context context) {
        this(context, null);
    }

    public AEPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AEPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ae_picker_view, this, true);
        binding.setView(this);
    }

    /**
     * Text that FilterUtils.isEmpty accepts becomes ClearFiltersIntent; any other text becomes a
     * FilterIntent carrying it.
     */
    private Observable<IPickerIntent> queryIntents() {
        return query.map(new Function<String, IPickerIntent>() {
            @Override
            public IPickerIntent apply(String s) {
                if (FilterUtils.isEmpty(s)) {
                    return new IPickerIntent.ClearFiltersIntent();
                } else {
                    return new IPickerIntent.FilterIntent(s);
                }
            }
        });
    }

    public static void setLoadingIdlingResource(IdlingResource loadingIdlingResource) {
        AEPickerView.loadingIdlingResource = loadingIdlingResource;
    }

    public Observable<MvpdEntity> getSelectedProvider() {
        return adapter.getSelectedProviders();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Typing and provider updates share one stream, so the presenter receives them in arrival
        // order.
        Observable<IPickerIntent> intents = Observable.merge(queryIntents(), updateIntent);
        PickerPresenter presenter = new PickerPresenter();
        // Each attach raises the idling count once. It is lowered only by the first non-empty result, so
        // repeated empty results leave it raised.
        if (loadingIdlingResource != null) {
            loadingIdlingResource.increment();
            loadingPending = true;
        }
        // distinctUntilChanged drops a result equal by List.equals to the previous one, so an
        // identical list does not redraw; the main-thread hop is needed because the subscriber
        // touches views.
        subscription = presenter.bind(intents)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MvpdEntity>>() {
                    @Override
                    public void accept(List<MvpdEntity> mvpdSpinnerItems) {
                        emptyList.set(mvpdSpinnerItems.isEmpty());
                        adapter.setProviders(mvpdSpinnerItems);
                        adapter.notifyDataSetChanged();

                        // remove loading idling resource if recyclerview has items
                        if (loadingPending && mvpdSpinnerItems.size() > 0 && loadingIdlingResource != null) {
                            loadingPending = false;
                            loadingIdlingResource.decrement();
                        }
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Disposing and nulling lets the next attach start a fresh subscription without the old
        // one still delivering.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Tier-one items take one span each; every other view type spans the full row, so with 3
        // columns three tier-one items share a row while any other item fills a row alone.
        final int columns = getResources().getInteger(R.integer.mvpd_grid_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == R.layout.mvpd_tier1_item_view) {
                    return 1;
                } else {
                    return columns;
                }
            }
        });

        binding.mvpdList.setLayoutManager(layoutManager);
        adapter = new MvpdAdapter();
        binding.mvpdList.setAdapter(adapter);
        // Each keystroke in the search view now emits its text on query.
        binding.searchView.setOnTextChangedListener(onTextChangedListener);
    }

    /**
     * Bundles the current search text with the new list so the presenter can apply the active
     * filter to it; with no subscriber attached the subject drops the update.
     */
    public void setMvpds(List<MvpdEntity> mvpds) {
        updateIntent.onNext(new IPickerIntent.ProvidersUpdateIntent(binding.searchView.getText(), mvpds));
    }
}
