/*
 * Inflates a data-bound MVPD authentication layout into itself, applies a styled horizontal margin
 * to its container and hands the view model to the binding. When the view leaves the window it
 * tells that view model through onDetached.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.TintTypedArray;
import androidx.databinding.DataBindingUtil;

import com.prinoza.lifetime.watch.R;

import base.mobile.app.core.StyleableAttrs;
import base.mobile.app.core.databinding.MvpdAuthViewBinding;
import base.mobile.app.core.viewmodel.mvpd.MvpdAuthViewModel;

public class MvpdAuthView extends RelativeLayout {
	private MvpdAuthViewBinding binding;

	public MvpdAuthView(Context context) {
		this(context, null);
	}

	public MvpdAuthView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MvpdAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Attaching to this view during inflation makes the layout's root a child of this
		// RelativeLayout, and the binding keeps references to its views.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mvpd_auth_view, this, true);
		TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, StyleableAttrs.MvpdAuthView, defStyleAttr, 0);
		// The dimension defaults to 0, so with no attribute the container gets no start or end
		// margin; this must run after inflation because it edits the inflated container.
		setHorizontalMargin(a.getDimensionPixelSize(0, 0));
		a.recycle();
	}

	private void setHorizontalMargin(int horizontalMargin) {
		// The cast assumes the container's parent gives it margin-capable layout params; setting
		// the params back afterwards makes the change trigger a new layout.
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.container.getLayoutParams();
		layoutParams.setMarginStart(horizontalMargin);
		layoutParams.setMarginEnd(horizontalMargin);
		binding.container.setLayoutParams(layoutParams);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// A view model must have been passed to setViewModel before the view is detached, because
		// the binding's view model is dereferenced here without a check.
		binding.getViewModel().onDetached();
	}

	public void setViewModel(MvpdAuthViewModel viewModel) {
		binding.setViewModel(viewModel);
	}
}
