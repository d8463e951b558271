/*
 * Provides a horizontal search field built from an inflated CustomEditText and a clear button,
 * with a styled hint and soft-keyboard handling. The constructor reads styled attributes for
 * fonts, hint text, highlight range and the close icon, builds the hint, and wires listeners: each
 * text change refreshes the clear button and forwards the text to the registered OnTextChanged
 * listener. Focus changes show or hide the keyboard, focus requests are redirected to the inner
 * field, and detaching hides the keyboard. TypefaceSpan applies a Typeface to both the drawing and
 * the measuring of hint text.
 */
package com.prinoza.android.tveapps.app.ui.customviews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.res.ResourcesCompat;

import com.prinoza.lifetime.watch.R;

public class AESearchView extends LinearLayout {

    /**
     * Sentinel meaning no value was given; it is the default for every resource id and int read
     * from the attributes, and each is compared against it before use.
     */
    private final static int DEFAULT_FONT_RES_ID = -1;
    private final CustomEditText searchSrcTextView;
    private final ImageView closeButton;
    /**
     * May stay null; text changes are then only reflected in the clear button.
     */
    private OnTextChanged onTextChangedListener;

    public AESearchView(Context context) {
        this(context, null);
    }

    public AESearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AESearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
        TintTypedArray tintedAttrs = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.AESearchView,
                defStyleAttr, 0);

        LayoutInflater.from(context).inflate(R.layout.ae_search_view, this, true);
        searchSrcTextView = (CustomEditText) findViewById(R.id.search_src_text);
        // onTextChanged also fires for setText(""), so clearing through the close button hides the
        // button and hands the listener empty text.
        searchSrcTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCloseButton();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(s);
                }

            }
        });
        // Gaining focus shows the keyboard and losing it hides it.
        searchSrcTextView.setOnFocusChangeListener((v, hasFocus) -> setImeVisibility(hasFocus));
        // clearFocus on this layout clears the focused child, which fires the focus listener above
        // with false and so hides the keyboard.
        searchSrcTextView.setKeyboardListener(this::clearFocus);
        // Posted so the request runs after the current setup; requestFocus() ends in the override
        // below, which forwards to the text field.
        searchSrcTextView.post(this::requestFocus);

        // A custom font is applied only when the attribute names a resource.
        int fontId = tintedAttrs.getResourceId(6, AESearchView.DEFAULT_FONT_RES_ID);
        if (fontId != AESearchView.DEFAULT_FONT_RES_ID) {
            searchSrcTextView.setTypeface(ResourcesCompat.getFont(getContext(), fontId));
        }


        final CharSequence defaultHint = tintedAttrs.getText(5);
        int defaultTypefaceResId = tintedAttrs.getResourceId(1, DEFAULT_FONT_RES_ID);
        int hintTypefaceResId = tintedAttrs.getResourceId(3, DEFAULT_FONT_RES_ID);
        int highlightedHintIndexStart = tintedAttrs.getInt(4, -1);
        int highlightedHintIndexEnd = tintedAttrs.getInt(2, -1);
        // The highlight start and end fall back to -1 when absent, and setHint uses them only when
        // a highlight font is set.
        setHint(defaultHint, defaultTypefaceResId, hintTypefaceResId, highlightedHintIndexStart, highlightedHintIndexEnd);

        closeButton = (ImageView) findViewById(R.id.search_close_btn);
        // The drawable may be null; updateCloseButton checks for that before setting its state.
        closeButton.setImageDrawable(tintedAttrs.getDrawable(0));
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClicked();
            }
        });
        // Sets the initial state, hidden for an empty field, because the text watcher fires only
        // on later edits.
        updateCloseButton();

        // Recycled only after every attribute has been read, since the array cannot be used
        // afterwards.
        tintedAttrs.recycle();
    }

    /**
     * Clearing the text triggers the text watcher, which hides the button and notifies the
     * listener, then the keyboard is shown again for new input.
     */
    private void onCloseClicked() {
        searchSrcTextView.setText("");
        setImeVisibility(true);
    }

    /**
     * Returns without touching the field for an empty hint. The base font span covers the whole
     * hint, while the highlight font and white colour cover only the range from start up to end,
     * so a range of 4 to 7 styles characters 4, 5 and 6.
     */
    private void setHint(final CharSequence defaultHint, int defaultFontResId, int highlightedFontResId,
                         int highlightedRangeIndexStart, int highlightedRangeIndexEnd) {
        if (TextUtils.isEmpty(defaultHint))
            return;

        // Set default SpannableString
        SpannableString spannableString = new SpannableString(defaultHint.toString());

        if (defaultFontResId != DEFAULT_FONT_RES_ID) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), defaultFontResId);
            TypefaceSpan defaultHintTypeface = new TypefaceSpan(typeface);
            spannableString.setSpan(defaultHintTypeface, 0, defaultHint.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Also copy over any existing style spans
            if (defaultHint instanceof Spanned) {
                Spanned originalSpannedString = (Spanned) defaultHint;
                StyleSpan[] spans = originalSpannedString.getSpans(0, defaultHint.length(), StyleSpan.class);
                for (final StyleSpan itemSpan : spans) {
                    spannableString.setSpan(itemSpan, originalSpannedString.getSpanStart(itemSpan),
                            originalSpannedString.getSpanEnd(itemSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
        }


        if (highlightedFontResId != DEFAULT_FONT_RES_ID) {
            Typeface typeface = ResourcesCompat.getFont(getContext(), highlightedFontResId);
            TypefaceSpan spönniesTypefaceSpan = new TypefaceSpan(typeface);
            spannableString.setSpan(spönniesTypefaceSpan, highlightedRangeIndexStart, highlightedRangeIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            int textColorWhite = getResources().getColor(android.R.color.white);
            ForegroundColorSpan spönniesColorSpan = new ForegroundColorSpan(textColorWhite);
            spannableString.setSpan(spönniesColorSpan, highlightedRangeIndexStart, highlightedRangeIndexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        searchSrcTextView.setHint(spannableString);
    }

    /**
     * true shows the keyboard for the text field, false hides it using the field's window token;
     * with no InputMethodManager it does nothing.
     */
    private void setImeVisibility(boolean resumed) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        if (resumed) {
            imm.showSoftInput(searchSrcTextView, 0);
        } else {
            imm.hideSoftInputFromWindow(searchSrcTextView.getWindowToken(), 0);
        }
    }

    /**
     * The button is visible only while there is text, and its drawable switches between the
     * enabled and empty state sets so a state-list drawable can change its look.
     */
    private void updateCloseButton() {
        boolean hasText = !TextUtils.isEmpty(searchSrcTextView.getText());
        closeButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        Drawable closeDrawable = closeButton.getDrawable();
        if (null != closeDrawable) closeDrawable.setState(hasText ? ENABLED_STATE_SET : EMPTY_STATE_SET);
    }

    public String getText() {
        return searchSrcTextView.getText().toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the keyboard so it does not stay open once the field has left the window.
        setImeVisibility(false);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return searchSrcTextView.requestFocus(direction, previouslyFocusedRect);
    }

    public void setOnTextChangedListener(OnTextChanged onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public void setTypeface(Typeface typeface) {
        searchSrcTextView.setTypeface(typeface);
    }

    /**
     * Applying the typeface in both updateDrawState and updateMeasureState keeps the measured
     * width consistent with the drawn glyphs; the constructor rejects a null typeface with
     * IllegalArgumentException.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            if (typeface == null) {
                throw new IllegalArgumentException("typeface is null");
            }
            this.typeface = typeface;
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            apply(ds);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }
    }
}
