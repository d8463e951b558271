package com.prinoza.watch.utils;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * <p>
 * ViewHolder pattern. Call {@link #resolveViewHolder(View)} in your {@link Adapter#getView(int, View, android.view.ViewGroup)}
 * method. This class does the double duty of creating and storing the ViewHolder in the converView's tag, and re-using it.
 * </p>
 * <p>
 * <br>
 * The aim of the ViewHolder pattern is to provide a method of storing view references in the
 * converViews tag. This is done to cache these references and considerably improve performance in ListViews (which is what this class
 * was built for). ListViews (normally) render a set number of childViews which are recycled when scrolling. This allows
 * the ViewHolder pattern to save on CPU cycles by not having to fetch the references of the views, as they're cached.
 * </p>
 */
public class ViewHolderFactory {
    /**
     * The id array is kept as passed, with no copy. Later changes to the caller's array affect
     * holders built afterwards.
     */
    private final int[] mViewIds;

    /**
     * Builds a ViewHolderFactory based on the view ids passed in. These will populate the ViewHolders returned
     * 
     * @param viewIds
     *        The ids of the children of the convertView you wish to render. These will populate the ViewHolder
     */
    public ViewHolderFactory(int... viewIds) {
        mViewIds = viewIds;
    }

    /**
     * Tries to pull a ViewHolder from the convertView. If none exists, constructs one based on the mView<br>
     * Ids given in the constructor and stores it as the convertView's tag.
     * 
     * @param convertView
     *        The convertView recycled in {@link Adapter#getView(int, View, android.view.ViewGroup)}
     * @return Returns a {@link ViewHolder} based on either the argument passed in (if it already had a viewHolder), or
     *         one created and stored as its tag; null if the tag is not a ViewHolder
     */
    public ViewHolder resolveViewHolder(View convertView) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            throw new NullPointerException("Cannot get ViewHolder from null convertView");
        }

        // A tag of another type throws ClassCastException, which is logged, and null is returned
        // with the tag left as it was. A convertView that is not a ViewGroup ends the same way,
        // through the constructor's cast. Callers must handle a null holder.
        try {
            viewHolder = (ViewHolder) convertView.getTag();

            // The holder is built once per recycled view. Later calls reuse the cached references,
            // and the ids given to this factory are ignored for a view that already has a holder.
            if (viewHolder == null) {
                viewHolder = new ViewHolder(convertView, mViewIds);
                convertView.setTag(viewHolder); // we need to set the tag since it is null
            }
        } catch (ClassCastException e) {
            Log.e("ERROR", "class cast exeption", e);
        }
        return viewHolder;
    }

    public static class ViewHolder {
        private final SparseArray<View> mViews;

        /**
         * Every id gets a key, even when findViewById finds nothing. Such ids map to null, so
         * getView returns null for them instead of throwing. This is why the setters check for
         * null.
         */
        public ViewHolder(View convertView, int[] viewIds) {
            mViews = new SparseArray<View>(viewIds.length);
            ViewGroup viewGroup = (ViewGroup) convertView;
            for (int viewId : viewIds) {
                mViews.put(viewId, viewGroup.findViewById(viewId));
            }
        }

        /**
         * Returns a viewGroup (i.e. LinearLayout) from the ViewHolder if it exists inside it. Throws a
         * {@link NullPointerException} if it doesn't exist <br>
         * Useful for nested/included layouts
         * 
         * @param viewId
         *        The id of the View
         * @return A {@link ViewGroup} of the view in the ViewHolder or throws an exception if it doesn't exist
         */
        @SuppressWarnings("unchecked")
        public <E extends ViewGroup> E getViewGroup(int viewId) {
            // The cast is unchecked. A wrong type fails with ClassCastException at the caller's
            // assignment, not here.
            return (E) getView(viewId);
        }

        /**
         * Returns a view from the ViewHolder if it exists inside it. Throws a {@link NullPointerException} if it
         * doesn't exist <br>
         * 
         * @param viewId
         *        The id of the View
         * @return A {@link View} of the view in the ViewHolder or throws an exception if it doesn't exist
         */
        @SuppressWarnings("unchecked")
        public <E extends View> E getView(int viewId) {
            // The index is negative only for ids that were never passed to the constructor.
            int index = mViews.indexOfKey(viewId);
            if (index >= 0) {
                return (E) mViews.valueAt(index);
            }
            throw new NullPointerException("The requested View Id is not in the ViewHolder. Did you add it?");
        }

        /**
         * Returns a view from the ViewHolder if it exists inside it. Throws a {@link NullPointerException} if it
         * doesn't exist <br>
         * 
         * @param viewId
         *        The id of the View
         * @return A {@link View} of the view in the ViewHolder or throws an exception if it doesn't exist
         */
        public LinearLayout getLinearLayout(int viewId) {
            return getView(viewId);
        }

        /**
         * Returns a view from the ViewHolder if it exists inside it. Throws a {@link NullPointerException} if it
         * doesn't exist <br>
         * 
         * @param viewId
         *        The id of the View
         * @return A {@link View} of the view in the ViewHolder or throws an exception if it doesn't exist
         */
        public EditText getEditText(int viewId) {
            return getView(viewId);
        }

        /**
         * Returns a view from the ViewHolder if it exists inside it. Throws a {@link NullPointerException} if it
         * doesn't exist <br>
         * 
         * @param viewId
         *        The id of the View
         * @return A {@link View} of the view in the ViewHolder or throws an exception if it doesn't exist
         */
        public Spinner getSpinner(int viewId) {
            return getView(viewId);
        }

        /**
         * Sets the text of the view requested from the ViewHolder. Must be a TextView inside the ViewHolder
         * 
         * @param viewId
         *        The id of the TextView
         * @param textResId
         *        The id of the string resource to apply. Must lie inside the res -&gt; string folder
         */
        public void setTextViewText(int viewId, int textResId) {
            // instanceof is false for null too, so a missing view or a non-TextView is skipped
            // silently.
            if (getView(viewId) instanceof TextView) {
                TextView view = getTextView(viewId);
                if (view != null) {
                    view.setText(textResId);
                }
            }
        }

        /**
         * Returns a TextView from the ViewHolder if it exists inside it. Throws a {@link NullPointerException} if it
         * doesn't exist <br>
         * 
         * @param viewId
         *        The id of the TextView
         * @return A {@link TextView} of the view in the ViewHolder or throws an exception if it doesn't exist
         */
        public TextView getTextView(int viewId) {
            return getView(viewId);
        }

        /**
         * Sets the text of the view requested from the ViewHolder. Must be a TextView inside the ViewHolder
         * 
         * @param viewId
         *        The id of the TextView
         * @param text
         *        The text to apply
         */
        public void setTextViewText(int viewId, CharSequence text) {
            if (getView(viewId) instanceof TextView) {
                TextView view = getTextView(viewId);
                if (view != null) {
                    view.setText(text);
                }
            }
        }

        /**
         * Sets the text color of the view requested from the ViewHolder. Must be a View inside the ViewHolder
         * 
         * @param viewId
         *        The id of the TextView
         * @param color
         *        The color of the text in #rgb format
         */
        public void setTextViewTextColor(int viewId, int color) {
            // There is no type check here. A view that is not a TextView throws
            // ClassCastException.
            View view = getView(viewId);
            if (view != null) {
                ((TextView) view).setTextColor(color);
            }
        }

        /**
         * Sets the visibility of a view. The view is requested from the ViewHolder. Must be a View inside the
         * ViewHolder and one of {@link View#INVISIBLE}, {@link View#VISIBLE}, {@link View#GONE}
         * 
         * @param viewId
         *        The id of the View
         * @param visibility
         *        One of {@link View#INVISIBLE}, {@link View#VISIBLE}, {@link View#GONE}
         */
        public void setViewVisibility(int viewId, int visibility) {
            View view = getView(viewId);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }

        /**
         * A simple method to show or hide a view from the ViewHolder. Must exist within the ViewHolder.
         * 
         * @param viewId
         *        The id of the View
         * @param visibile
         *        The visibility of the view - true is visible, false is hidden
         */
        public void setViewVisible(int viewId, boolean visibile) {
            View view = getView(viewId);
            if (view != null) {
                // false gives GONE, which also frees the layout space. setViewInvisible uses
                // INVISIBLE, which keeps the space.
                view.setVisibility(visibile ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * A simple method to show or hide a view from the ViewHolder. The view is requested from the ViewHolder. Must
         * be a View inside the ViewHolder
         * 
         * @param viewId
         *        The id of the View
         * @param visibile
         *        The visibility of the view - true is visible, false is invisible
         */
        public void setViewInvisible(int viewId, boolean visibile) {
            View view = getView(viewId);
            if (view != null) {
                view.setVisibility(visibile ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Changes the background color of the view from the ViewHolder. Must be a View inside the ViewHolder.
         * 
         * @param viewId
         *        The id of the View
         * @param color
         *        The color of the background in #rgb format
         */
        public void setViewBackgroundColor(int viewId, int color) {
            View view = getView(viewId);
            if (view != null) {
                view.setBackgroundColor(color);
            }
        }

        /**
         * Sets the text style of the view requested from the ViewHolder. Must be a TextView inside the ViewHolder
         * 
         * @param viewId
         *        The id of the TextView
         * @param styleId
         *        The id of the style to apply. Must lie inside the res -&gt; styles folder
         */
        @SuppressWarnings("deprecation")
		public void setTextViewTextStyle(int viewId, int styleId) {
            TextView view = getTextView(viewId);
            if (view != null) {
                // The two-argument form is used because the one-argument setTextAppearance needs
                // API 23.
                view.setTextAppearance(view.getContext(), styleId);
            }
        }
    }
}
