/*
 * Shows a compose form addressed to one member, prefilled with the subject and text it was given.
 * It sends them as a SendMessageRequest, tied to an earlier message when a reply-to id was given.
 * Send is refused while the text is blank; the subject may be empty. On success it confirms,
 * counts the message for the rate-the-app prompt, may show that prompt and closes. On failure it
 * shows an error and keeps the draft. A pending send is cleared when the view goes.
 */
package com.pm.android.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.ui.helpers.DialogHelper;
import com.pm.android.utils.apprating.RateTheAppManager;
import com.pm.android.utils.apprating.RateTheAppPrompt;
import com.pm.data.DataRepository;
import com.pm.data.request.SendMessageRequest;
import com.pm.model.profile.MemberProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes a message to a member and sends it, as a reply when it answers a message.
 */
public class SendMessageDialog extends DialogFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private DialogHelper dialogHelper;

    /**
     * Subject, reply-to message id and text may be null: a new message with nothing filled in.
     */
    public static SendMessageDialog newInstance(String subject, String username, String encodedProfileId,
                                                Integer replyToId, String text, boolean modal) {
        SendMessageDialog dialog = new SendMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putString("username", username);
        bundle.putString("encodedprofileid", encodedProfileId);
        // The key is left out when there is no reply-to id, so send tells a reply from a new
        // message by whether the key exists; a stored default int could not show that.
        if (replyToId != null) {
            bundle.putInt("replytoid", replyToId);
        }
        bundle.putString("text", text);
        bundle.putBoolean("modal", modal);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When modal is true, back and a tap outside cannot cancel the dialog.
        setCancelable(!getArguments().getBoolean("modal"));
        // Turned off before the content is set, because the layout has its own header.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogHelper = new DialogHelper((AppCompatActivity) getActivity());

        View view = inflater.inflate(R.layout.dialog_sendmessage, container, false);
        ((TextView) view.findViewById(R.id.dialog_sendmessage_header))
                .setText(getString(R.string.message_to, getArguments().getString("username")));
        final EditText subject = (EditText) view.findViewById(R.id.dialog_sendmessage_subject);
        final EditText text = (EditText) view.findViewById(R.id.dialog_sendmessage_text);
        // A null subject or text leaves that field empty.
        subject.setText(getArguments().getString("subject"));
        text.setText(getArguments().getString("text"));

        view.findViewById(R.id.dialog_sendmessage_button_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.dialog_sendmessage_button_send).setOnClickListener(v -> {
            // Whitespace alone counts as empty: "  " trims to "", so the field shows the error
            // instead of sending.
            if (TextUtils.isEmpty(text.getText().toString().trim())) {
                text.setError(getString(R.string.message_text_required));
            } else {
                // The text is sent as typed, untrimmed; only the check uses the trimmed copy.
                send(subject.getText().toString(), text.getText().toString());
            }
        });
        return view;
    }

    private void send(String subject, String text) {
        MemberProfile recipient = new MemberProfile();
        recipient.setEncodedMemberId(getArguments().getString("encodedprofileid"));
        SendMessageRequest request = new SendMessageRequest();
        request.setRecipient(recipient);
        request.setSubject(subject);
        request.setText(text);
        // Uses containsKey rather than getInt, since getInt would give 0 for a new message.
        if (getArguments().containsKey("replytoid")) {
            request.setReplyToId(getArguments().getInt("replytoid"));
        }
        disposables.add(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        dialogHelper.showClearMask(getString(R.string.message_sent), 3000);
                        // The send is recorded before the check, so the message just sent counts
                        // toward whether the prompt appears.
                        RateTheAppManager.getInstance().recordMessageSent();
                        if (RateTheAppManager.getInstance().shouldPromptAfterMessages()) {
                            // Shown over the hosting activity and tagged as reached by sending a
                            // message.
                            RateTheAppPrompt.show(getActivity(), RateTheAppManager.RateTheAppPromptDisplayPath.MessageSend);
                        }
                        dismiss();
                    } else {
                        // On a failed result the dialog stays open with the draft and shows the
                        // server's message.
                        dialogHelper.showBlackMask(result.getErrorMessage(), 3000);
                    }
                }, error -> dialogHelper.showBlackMask(getString(R.string.message_network_unavailable), 3000)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps a pending send from calling back after the view is gone.
        disposables.clear();
    }
}
