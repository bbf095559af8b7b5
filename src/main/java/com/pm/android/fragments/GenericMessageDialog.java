/*
 * A dialog fragment that shows a title and a message with one OK button. newInstance stores both
 * strings in the arguments, and onCreateDialog reads them back when the dialog is built.
 */
package com.pm.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A message with a title and an OK button.
 */
public class GenericMessageDialog extends DialogFragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public static GenericMessageDialog newInstance(String title, String message) {
        GenericMessageDialog dialog = new GenericMessageDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null listener the OK button only closes the dialog, because AlertDialog buttons
        // dismiss it on a tap.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
