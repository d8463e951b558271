/*
 * Builds a configurable AlertDialog inside a DialogFragment and reports button presses and
 * cancellation to an AlertListener, tagged with the dialog id so one listener can serve several
 * dialogs. The id travels in the fragment arguments and is read in onCreateDialog. Title, message,
 * button titles, custom view, icon and listener are plain fields set through the setters. Those
 * setters must run before the dialog is created, because createAlertDialog reads the fields only
 * then and they are not kept in the arguments across fragment recreation.
 */
package com.prinoza.watch.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.view.View;

import com.prinoza.watch.core.AlertListener;
import com.prinoza.watch.utils.LogUtils;

public class AlertDialogFragment extends DialogFragment
{
    private static final String TAG = "AlertDialogFragment";

    private String mTitle;

    private int mDialogId;

    private View mAlertView;

    private String mMessage;

    private String mPositiveTitle;

    private String mNeutralTitle;

    private String mNegativeTitle;

    private int mIconResId;

    /**
     * Cleared in onDetach; every callback checks it for null, so a press after detach only
     * dismisses the dialog.
     */
    private AlertListener mListenerIntf;

    public AlertDialogFragment()
    {
    }

    /**
     * Stores the id in the arguments Bundle so it survives recreation of the fragment, unlike the
     * fields supplied through the setters.
     */
    public static AlertDialogFragment newInstance(int dialogId)
    {
        AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("dialogId", dialogId);
        frag.setArguments(args);
        return frag;
    }

    public void setListener(AlertListener listener)
    {
        mListenerIntf = listener;
    }

    public void setTitle(String title)
    {
        mTitle = title;
    }

    public void setMessage(String message)
    {
        mMessage = message;
    }

    public void setPositiveTitle(String pTitle)
    {
        mPositiveTitle = pTitle;
    }

    public void setNegativeTitle(String nTitle)
    {
        mNegativeTitle = nTitle;
    }

    public void setNeutralTitle(String neuTitle)
    {
        mNeutralTitle = neuTitle;
    }

    public void setAlertView(View view)
    {
        mAlertView = view;
    }

    public void setIconResId(int resId)
    {
        mIconResId = resId;
    }

    @Override
    public void onDetach()
    {
        LogUtils.writeVerboseLog(TAG, "onDetach()");
        super.onDetach();

        // Dropping the view and listener lets the host that supplied them be collected once the
        // fragment is detached.
        mAlertView = null;
        mListenerIntf = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        mDialogId = getArguments().getInt("dialogId");
        return createAlertDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        LogUtils.writeVerboseLog(TAG, "onCancel()");
        super.onCancel(dialog);
        if (mListenerIntf != null) {
            mListenerIntf.onCancel(mDialogId);
        }
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        LogUtils.writeVerboseLog(TAG, "onDismiss()");
        super.onDismiss(dialog);
    }

    /**
     * Adds only the parts whose fields are non-null, so an unset title, message, view or button is
     * left out of the dialog.
     */
    private AlertDialog createAlertDialog()
    {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                getActivity());

        if (mTitle != null) {
            alertBuilder.setTitle(mTitle);
        }
        if (mMessage != null) {
            // The message is parsed as HTML, so tags in it are rendered and literal angle brackets
            // must be escaped.
            alertBuilder.setMessage(Html.fromHtml(mMessage));
        }
        if (mAlertView != null) {
            alertBuilder.setView(mAlertView);
        }

        alertBuilder.setIcon(mIconResId);

        if (mPositiveTitle != null) {
            alertBuilder.setPositiveButton(mPositiveTitle,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                int which)
                        {
                            if (mListenerIntf != null) {
                                // Passes the custom view back so the listener can read input from
                                // it; the other buttons report only the id.
                                mListenerIntf.onPositiveClick(mDialogId,
                                        mAlertView);
                            }
                            dialog.dismiss();
                        }
                    });
        }

        if (mNegativeTitle != null) {
            alertBuilder.setNegativeButton(mNegativeTitle,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                int which)
                        {
                            if (mListenerIntf != null) {
                                mListenerIntf.onNegativeClick(mDialogId);
                            }
                            dialog.dismiss();
                        }
                    });

            // Nested inside the negative check, so a neutral button appears only when a negative
            // title is also set.
            if (mNeutralTitle != null) {
                alertBuilder.setNeutralButton(mNeutralTitle,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which)
                            {
                                if (mListenerIntf != null) {
                                    mListenerIntf.onNeutralClick(mDialogId);
                                }
                                dialog.dismiss();
                            }
                        });
            }
        }

        // Reports cancellation of the dialog to the listener with the dialog id, mirroring
        // onCancel above.
        alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (mListenerIntf != null) {
                    mListenerIntf.onCancel(mDialogId);
                }
                dialog.dismiss();
            }
        });

        return alertBuilder.create();
    }
}
