/*
 * Applies one font, read from a styled attribute, to the labels of every tab added to a Material
 * tab layout. The constructor resolves the font once and keeps it in a field, and each later
 * addTab call applies it to any TextView inside the new tab's view.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;

import lib.app.common.base.StyleableAttrs;

public final class FontTabLayout extends TabLayout {
	private Typeface mTypeface;

	public FontTabLayout(final Context context) {
		this(context, null);
	}

	public FontTabLayout(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FontTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		TintTypedArray a = TintTypedArray.obtainStyledAttributes(context,
				attrs, StyleableAttrs.FontTabLayout, defStyle, 0);
		// A value of -1 marks the attribute as absent, since a valid resource id is never -1.
		final int customTypefaceId = a.getResourceId(0, -1);
		a.recycle();
		// When no font attribute is set the field stays null, and setTypeface with a null typeface
		// falls back to the default family in NORMAL style.
		mTypeface = customTypefaceId != -1 ? ResourcesCompat.getFont(getContext(), customTypefaceId) : null;
	}

	@Override
	public void addTab(final Tab tab, final int position,
					   final boolean setSelected) {
		super.addTab(tab, position, setSelected);
		// Relies on the tab layout's first child being the strip that holds one view per tab, in
		// tab order, so the tab's position indexes its view.
		final ViewGroup mainView = (ViewGroup) getChildAt(0);
		final ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());

		int tabChildCount = tabView.getChildCount();
		// Only direct children are scanned, so a TextView nested deeper inside a custom tab view
		// keeps its own typeface.
		for (int i = 0; i < tabChildCount; i++) {
			View tabViewChild = tabView.getChildAt(i);
			if (tabViewChild instanceof TextView) {
				((TextView) tabViewChild).setTypeface(mTypeface, Typeface.NORMAL);
			}
		}
	}
}
