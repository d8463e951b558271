/*
 * Calls its listener with the current text whenever a back-key release reaches the field before
 * the input method handles it; onKeyPreIme is the hook that sees keys ahead of the soft keyboard.
 */
package com.prinoza.watch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that tells its listener when the back key closes the soft keyboard, with the
 * text it holds then.
 */
public class CustomEditText extends AppCompatEditText {

    public interface EditTextImeBackListener {
        void onImeBack(CustomEditText ctrl, String text);
    }

    private EditTextImeBackListener mOnImeBack;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press gives one callback rather than one for down and one
        // for up; with no listener the key passes straight through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnImeBack != null) {
            mOnImeBack.onImeBack(this, String.valueOf(getText()));
        }
        // The key always goes on to the base class, so the listener cannot consume it.
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }
}
