/*
 * Shows a form to report a concern about another member: a reason picked from every
 * ReportConcernType, plus optional free text. OK builds a ReportConcernRequest for the member
 * named by the encoded id and site id in the arguments and sends it off the main thread. On
 * success it shows a short confirmation and closes. On a failed result or an error it shows a
 * message and stays open, so the member can try again. A send still running when the view is
 * destroyed is cleared.
 */
package com.pm.android.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.ui.helpers.DialogHelper;
import com.pm.data.DataRepository;
import com.pm.data.request.ReportConcernRequest;
import com.pm.model.profile.MemberProfile;
import com.pm.model.profile.ReportConcernType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports a concern about a member: the reason, and more words if the member wants.
 */
public class ReportConcernDialog extends DialogFragment {

    /**
     * Holds the send subscription so that onDestroyView can clear it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onCreateView; send uses it for the confirmation and error masks.
     */
    private DialogHelper dialogHelper;

    /**
     * When modal is true the dialog cannot be cancelled with back or a tap outside it.
     */
    public static ReportConcernDialog newInstance(String username, String encodedProfileId, int siteId, boolean modal) {
        ReportConcernDialog dialog = new ReportConcernDialog();
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("encodedprofileid", encodedProfileId);
        bundle.putInt("siteid", siteId);
        bundle.putBoolean("modal", modal);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(!getArguments().getBoolean("modal"));
        // The layout carries its own header, so the window title is turned off; the feature has to
        // be requested before the dialog's content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogHelper = new DialogHelper((AppCompatActivity) getActivity());

        View view = inflater.inflate(R.layout.dialog_reportconcern, container, false);
        ((TextView) view.findViewById(R.id.dialog_reportconcern_header))
                .setText(getString(R.string.report_concern_about, getArguments().getString("username")));
        final Spinner reason = (Spinner) view.findViewById(R.id.dialog_reportconcern_reason);
        // The reasons are listed in the enum's own order, so spinner position i is
        // ReportConcernType.values()[i], which the OK handler relies on.
        String[] reasons = new String[ReportConcernType.values().length];
        for (int i = 0; i < reasons.length; i++) {
            reasons[i] = ReportConcernType.values()[i].getDisplayValue();
        }
        reason.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_spinner_dropdown_item, reasons));
        final EditText info = (EditText) view.findViewById(R.id.dialog_reportconcern_info);

        view.findViewById(R.id.dialog_reportconcern_button_cancel).setOnClickListener(v -> dismiss());
        // Maps the selected position back to its enum value. The extra text may be empty, since
        // nothing checks it.
        view.findViewById(R.id.dialog_reportconcern_button_ok).setOnClickListener(v ->
                send(ReportConcernType.values()[reason.getSelectedItemPosition()], info.getText().toString()));
        return view;
    }

    private void send(ReportConcernType concernType, String info) {
        // Only the encoded id and site id are set on this profile, and together they name the
        // member being reported.
        MemberProfile profile = new MemberProfile();
        profile.setEncodedMemberId(getArguments().getString("encodedprofileid"));
        profile.setSiteId(getArguments().getInt("siteid"));
        ReportConcernRequest request = new ReportConcernRequest();
        request.setMemberProfile(profile);
        request.setConcernType(concernType);
        request.setAdditionalInfo(info);
        disposables.add(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Masks stay for 3000 ms, and the dialog closes only on this success path.
                        dialogHelper.showClearMask(getString(R.string.concern_reported), 3000);
                        dismiss();
                    } else {
                        // On a failed result the dialog stays open and shows the server's error
                        // message.
                        dialogHelper.showBlackMask(result.getErrorMessage(), 3000);
                    }
                }, error -> dialogHelper.showBlackMask(getString(R.string.message_network_unavailable), 3000)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps a pending send from calling back into a view that is gone.
        disposables.clear();
    }
}
