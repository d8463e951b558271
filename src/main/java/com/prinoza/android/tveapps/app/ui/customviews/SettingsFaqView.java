package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.prinoza.lifetime.watch.R;

import base.mobile.app.core.databinding.FaqViewBinding;
import base.mobile.app.core.viewmodel.settings.faq.FaqModel;

/**
 * Frame layout built only from code that inflates the FAQ layout and binds one FAQ model to it. A
 * null model leaves the layout unbound.
 */
public class SettingsFaqView extends FrameLayout {
	private FaqViewBinding binding;

	public SettingsFaqView(Context context, FaqModel faqDetails) {
		super(context);
		init(context, faqDetails);
	}

	private void init(Context context, FaqModel faqDetails) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.faq_view, this, true);
		if (faqDetails != null) {
			binding.setFaq(faqDetails);
			// Applies the binding at once, so the FAQ text is in place before the first measure
			// and draw instead of on the next frame.
			binding.executePendingBindings();
		}
	}
}
