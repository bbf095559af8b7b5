/*
 * Dialog fragment that LoginActivity shows when login fails with the "RSO" error. It inflates its
 * own layout, renders the rso_problem string as HTML into the content view, and closes when the
 * dismiss button is tapped.
 */
package com.pm.android.login;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.core.config.ConfigRegistry;

public class RsoDialogFragment extends DialogFragment {
    static RsoDialogFragment newInstance() {
        return new RsoDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rso, container, false);

        TextView body = (TextView) v.findViewById(R.id.content);
        ConfigRegistry.getInstance().getManager().getConfig().getRestrictContactAddress();

        body.setText(Html.fromHtml(getString(R.string.rso_problem)));
        // LinkMovementMethod makes the links in the rendered HTML respond to taps.
        body.setMovementMethod(LinkMovementMethod.getInstance());

        v.findViewById(R.id.dismiss).setOnClickListener(view -> dismiss());
        // The title feature is removed here, before the dialog's window shows its content, so the
        // dialog has no title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return v;
    }
}
