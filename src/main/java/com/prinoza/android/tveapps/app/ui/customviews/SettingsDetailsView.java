package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import base.mobile.app.core.databinding.SettingsDetailsViewBinding;

/**
 * Frame layout that inflates the settings details layout into itself through its generated binding
 * and exposes that binding, so callers fill in the content. The binding exists from construction,
 * so getBinding never returns null once a constructor has finished.
 */
public class SettingsDetailsView extends FrameLayout {
    private SettingsDetailsViewBinding binding;

    public SettingsDetailsView(Context context) {
        this(context, null);
    }

    public SettingsDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = SettingsDetailsViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public SettingsDetailsViewBinding getBinding() {
        return binding;
    }
}
