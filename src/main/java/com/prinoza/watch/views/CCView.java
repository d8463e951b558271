/*
 * Shows one caption line as HTML inside a frame and styles it from the user's saved caption
 * preferences. setText shows or hides the frame depending on the text, while disableView stops new
 * text from being shown. setStyle reads each preference as an index into a resource array for
 * size, colors, opacities, edge style and font. It then applies the results to the inner TextView
 * and the frame background. Both constructors run init first, which finds the TextView that the
 * other methods use.
 */
package com.prinoza.watch.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinoza.watch.R;
import com.prinoza.watch.utils.SharedPrefUtils;

public class CCView extends FrameLayout {

    private TextView ccTextView;
    /**
     * When true, non-empty captions are ignored, and the text and visibility already on screen
     * stay as they were.
     */
    private boolean disabled;

    public CCView(Context context) {
        super(context);
        init();
    }

    public CCView(Context context, AttributeSet attrs ) {
        super(context, attrs);
        init();
    }

    private void init() {
        String serviceName = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService( serviceName );
        // Attached to this frame, so the layout's views become its children and cc_line1 can be
        // found below.
        li.inflate( R.layout.view_cc, this, true );
        ccTextView = (TextView)findViewById(R.id.cc_line1);
    }

    public void setText(String cc) {
        // Null and empty text both hide the frame; only non-empty text while enabled updates and
        // shows it.
        if (cc != null) {
            if (cc.isEmpty()) {
                hide();
            } else if (!disabled) {
                ccTextView.setText(Html.fromHtml(cc));
                show();
            }
        } else {
            hide();
        }
    }

    private void hide() {
        setVisibility(GONE);
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    public void disableView(boolean tf) {
        disabled = tf;
    }

    public void setStyle() {
        // Each preference is an index into a resource array, so it must be within that array's
        // length.
        int fontSize = getResources().getIntArray(R.array.cc_text_size_value)[SharedPrefUtils.getCCTextSizeIndex()]  ;

        int textColor = getResources().getIntArray(R.array.cc_text_color_values)[SharedPrefUtils.getCCTextColorIndex()];
        int textColorOpacity = getResources().getIntArray(R.array.cc_text_opacity_values)[SharedPrefUtils.getCCTextOpacity()];
        // The opacity entry is added to the color entry as a plain integer to form the final color
        // value.
        textColor = textColor + textColorOpacity;

        int backgroundColor = getResources().getIntArray(R.array.cc_background_color_values)[SharedPrefUtils.getCCBackgroundColor()];
        int backgroundColorOpacity = getResources().getIntArray(R.array.cc_background_opacity_values)[SharedPrefUtils.getCCBackgroundOpacity()];
        // Zero opacity forces a color of 0, which is fully transparent, instead of adding; the
        // text color has no such case.
        if (backgroundColorOpacity == 0) {
            backgroundColor = 0;
        } else {
            backgroundColor = backgroundColor + backgroundColorOpacity;
        }

        int highlightColor = getResources().getIntArray(R.array.cc_highlight_color_values)[SharedPrefUtils.getCCHighlightColor()];
        int highlightColorOpacity = getResources().getIntArray(R.array.cc_highlight_opacity_values)[SharedPrefUtils.getCCHighlightOpacity()];
        if (highlightColorOpacity == 0) {
            highlightColor = 0;
        } else {
            highlightColor = highlightColor + highlightColorOpacity;
        }

        ccTextView.setTextColor(textColor);
        // setTextSize with one argument treats the value as scaled pixels.
        ccTextView.setTextSize(fontSize);
        // The highlight fills only behind the text, while the frame's own background covers the
        // whole caption area.
        ccTextView.setBackgroundColor(highlightColor);
        setBackgroundColor(backgroundColor);

        int edgeStyleIndex = SharedPrefUtils.getCCEdgeStyle();
        // Shadow sizes scale with the font size through integer division, so Math.ceil sees an
        // already truncated value; e.g. size 24 gives blur 4, offset 3, and 2 for both values of
        // styles 2 and 3.
        int shadowsize = fontSize / 5;
        int offsetSize = fontSize / 7;
        int raisedDepressedShadowsize = (int) Math.ceil(fontSize / 10);
        int raisedDepressedOffsetSize = (int) Math.ceil(fontSize / 10);


        // Style 0 removes the shadow; 1 offsets it down and right; 2 offsets it left and down; 3
        // offsets it right and up; any other index draws an unoffset shadow around the glyphs.
        switch (edgeStyleIndex) {
            case 0:
                ccTextView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                break;
            case 1:
                ccTextView.setShadowLayer(shadowsize, offsetSize, offsetSize, Color.BLACK);
                break;
            case 2:
                ccTextView.setShadowLayer(raisedDepressedShadowsize, -raisedDepressedOffsetSize, raisedDepressedOffsetSize, Color.BLACK);
                break;
            case 3:
                ccTextView.setShadowLayer(raisedDepressedShadowsize, raisedDepressedOffsetSize, -raisedDepressedOffsetSize, Color.BLACK);
                break;
            default:
                ccTextView.setShadowLayer(shadowsize, 0, 0, Color.BLACK);
                break;
        }


        int iTypeface = SharedPrefUtils.getCCFont();
        String typefaceName = getResources().getStringArray(R.array.cc_font_files)[iTypeface];
        // The font is loaded from its asset file on every call.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), typefaceName);
        ccTextView.setTypeface(tf);

    }
}
