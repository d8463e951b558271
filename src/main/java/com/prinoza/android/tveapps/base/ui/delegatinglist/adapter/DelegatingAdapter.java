package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One item type of a {@link ComposableAdapter}: says which models it takes, creates their holders
 * and binds them. The lifecycle hooks and the payload bind default to doing nothing more than a
 * full bind.
 */
public interface DelegatingAdapter<T, VH extends DelegatingViewHolder> {

  @NonNull
  DelegatingItemDiffer<T> getDiffer();

  boolean isModelAppropriate(@NonNull Object model);

  @NonNull
  DelegatingViewHolder createViewHolder(@NonNull ViewGroup parent);

  void bindViewHolder(@NonNull T model, @NonNull VH viewHolder);

  /** A bind with the change payloads of {@link DelegatingItemDiffer#payload}; without override, a full bind. */
  default void bindViewHolder(@NonNull T model, @NonNull VH viewHolder, @NonNull List<Object> payloads) {
    bindViewHolder(model, viewHolder);
  }

  default void onViewRecycled(@NonNull VH viewHolder) {
  }

  default void onViewAttachedToWindow(@NonNull VH viewHolder) {
  }

  default void onViewDetachedFromWindow(@NonNull VH viewHolder) {
  }
}
