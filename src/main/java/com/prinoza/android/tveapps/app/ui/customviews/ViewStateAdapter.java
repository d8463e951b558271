/*
 * Copies view state from an externally supplied ObservableField of Parcelable into the public
 * value field, which is what other code observes. Once setObservableViewState is called, each
 * change of the supplied field is mirrored into value. The field's current content is not copied
 * at registration, only on its next change.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

public class ViewStateAdapter extends BaseObservable
{
	public final ObservableField<Parcelable> value = new ObservableField<>();
	private ObservableField<Parcelable> field;

	@Bindable
	public ObservableField<Parcelable> getField()
	{
		return field;
	}

	public void setObservableViewState(ObservableField<Parcelable> observableField)
	{
		field = observableField;
		field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
		{
			@Override
			public void onPropertyChanged(Observable observable, int i)
			{
				value.set(field.get());
			}
		});
	}
}
