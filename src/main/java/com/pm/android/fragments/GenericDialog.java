/*
 * A dialog fragment that takes its title from its arguments and shows, as its body, whatever view
 * setContentView was given before the dialog was shown.
 */
package com.pm.android.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog with a title that shows the view it is given.
 */
public class GenericDialog extends DialogFragment {

    /**
     * Set by the caller rather than kept in the arguments; onCreateView returns it as the dialog's
     * body.
     */
    private View contentView;

    public static GenericDialog newInstance(String title) {
        GenericDialog dialog = new GenericDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // newInstance put the title into the arguments under "title".
        getDialog().setTitle(getArguments().getString("title"));
        return contentView;
    }
}
