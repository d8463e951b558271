/*
 * Inflates a data-bound MVPD logout layout into itself and passes a view model to the binding. On
 * detach from the window it forwards the event to that view model, so setViewModel must be called
 * before the view can be detached.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.prinoza.lifetime.watch.R;

import base.mobile.app.core.databinding.MvpdLogoutViewBinding;
import base.mobile.app.core.viewmodel.mvpd.MvpdLogoutViewModel;

public class MvpdLogoutView extends LinearLayout {
	private MvpdLogoutViewBinding binding;

	public MvpdLogoutView(@NonNull Context context) {
		this(context, null);
	}

	public MvpdLogoutView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public MvpdLogoutView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyle) {
		super(context, attributeSet, defStyle);
		// The inflated root is attached to this LinearLayout, which becomes the parent of the
		// logout layout's content.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.mvpd_logout_view, this, true);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The view model is read back from the binding rather than stored in a field.
		binding.getViewModel().onDetached();
	}

	public void setViewModel(MvpdLogoutViewModel viewModel) {
		binding.setViewModel(viewModel);
	}
}
