/*
 * Asks the user to confirm blocking another member, sends the block request, shows the outcome as
 * a timed mask and then closes itself. Tapping OK calls sendBlockRequest, whose result reaches
 * handleBlockResponse on the main thread and then scheduleDismiss. The timer calls dismissIfReady,
 * which dismisses only while the fragment is resumed, and onResume retries it.
 */
package com.pm.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.peoplemedia.delightful.R;
import com.pm.android.analytics.Analytics;
import com.pm.android.analytics.eventTracking.EventBuilder;
import com.pm.android.analytics.eventTracking.EventType;
import com.pm.android.ui.helpers.DialogHelper;
import com.pm.android.utils.CountdownTimer;
import com.pm.data.DataRepository;
import com.pm.data.DataResult;
import com.pm.data.request.BlockMemberRequest;
import com.pm.model.profile.BlockMemberResponse;
import com.pm.model.profile.MemberProfile;

import java.util.Date;

public class BlockMemberDialog extends DialogFragment {

    /**
     * Set 100 above the 4000 passed as the mask duration in both response branches, so the dismiss
     * timer runs a little longer than the result mask is asked to show.
     */
    private static final int DIALOG_DISMISS_DELAY = 4100;
    private static final int MESSAGE_VIEW_TIMEOUT = 4000;

    private String encodedProfileId;
    private String username;
    private Integer siteId = null;

    /**
     * When true, setCancelable(false) stops back presses and outside touches from closing the
     * dialog.
     */
    private boolean modal;
    private DialogHelper dialogHelper;
    private CountdownTimer dismissTimer;
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Set once a response arrives, whether it succeeded or failed. It turns away further OK taps
     * and lets onResume finish a dismissal that the timer could not.
     */
    private boolean dismissPending = false;
    private boolean blocked = false;

    public static BlockMemberDialog newInstance(
        String username, String encodedProfileId, int siteId) {
        return newInstance(username, encodedProfileId, siteId, false);
    }

    /**
     * Stores the values as fragment arguments so they survive re-creation, and readArguments reads
     * them back under the same keys.
     */
    public static BlockMemberDialog newInstance(
        String username, String encodedProfileId, Integer siteId, boolean modal){
        BlockMemberDialog dialog = new BlockMemberDialog();
        Bundle bundle = new Bundle();

        bundle.putString("username", username);
        bundle.putString("encodedprofileid", encodedProfileId);
        bundle.putInt("siteid", siteId);
        bundle.putBoolean("modal", modal);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Must run before setCancelable, which depends on modal.
        readArguments();

        setCancelable(!modal);

        disposables = new io.reactivex.disposables.CompositeDisposable();

        // remove the dialog title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_blockmember, container, false);

        // DialogHelper needs an AppCompatActivity. With any other host it stays null and every
        // mask call below is skipped.
        Context ctx = getActivity() instanceof AppCompatActivity?
                getActivity() : null;

        if(ctx != null){
            dialogHelper = new DialogHelper((AppCompatActivity)ctx);
        }

        bindButtons(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the timer finished or was stopped while the dialog was paused, the pending dismissal
        // happens as soon as it is resumed.
        if(dismissPending)
            dismissIfReady();
    }

        @Override
    public void onPause(){
        super.onPause();

        // Stops the countdown while hidden. dismissPending stays true, so onResume can still
        // dismiss later.
        if(dismissTimer != null)
            dismissTimer.stop();
    }

    @Override
    public void onStop(){
        super.onStop();

        if(dismissTimer != null)
            dismissTimer.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels an in-flight block request so its callbacks do not run against a destroyed view.
        if(disposables != null && !disposables.isDisposed())
            disposables.dispose();
    }

    private void readArguments(){
        Bundle bundle = getArguments();

        if(bundle != null){

            encodedProfileId = bundle.getString("encodedprofileid");

            username = bundle.getString("username");

            siteId = bundle.containsKey("siteid") ?
                    bundle.getInt("siteid") : null;

            modal = bundle.getBoolean("modal", false);
        }
    }

    private void bindButtons(View view){

        Button btnOk = (Button)view
                .findViewById(R.id.dialog_blockmember_button_ok);

        Button btnCancel = (Button)view
                .findViewById(R.id.dialog_blockmember_button_cancel);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps once any response has arrived, so a finished request is not sent
                // again.
                if(!blocked && !dismissPending)
                    sendBlockRequest();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String message = String.format(
            "Are you sure you want to block %1$s?", username);
        TextView tv = (TextView)view
                .findViewById(R.id.dialog_blockmember_textview_header);

        tv.setText(message);

    }

    private void sendBlockRequest(){
        // The analytics event is tracked at tap time, before the request's outcome is known.
        Analytics.getInstance().trackEvent(
                new EventBuilder()
                    .setEventType(EventType.MEMBER_BLOCKED)
                .build());

        BlockMemberRequest request = new BlockMemberRequest();
        MemberProfile profile = new MemberProfile();

        profile.setEncodedMemberId(encodedProfileId);

        request.setMemberProfile(profile);

        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the masks and the dismissal touch the UI. A network error shows a mask for 3000 but sets
        // neither flag, so the user can tap OK again.
        io.reactivex.disposables.Disposable disposable = DataRepository.getInstance().fetch(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (result) ->{
                            handleBlockResponse(result);
                        }, (error) ->{
                            if(dialogHelper != null)
                                dialogHelper.showBlackMask(
                                    getString(R.string.message_network_unavailable),
                                    3000);
                        });

        disposables.add(disposable);
    }

    private void handleBlockResponse(
            DataResult<BlockMemberResponse> result){
        // A null error counts as success. Both outcomes show a mask and schedule the dismissal,
        // but only success sets blocked.
        if(result.getError() == null){
            if(dialogHelper != null)
                dialogHelper.showClearMask("Member Blocked", 4000);

            blocked = true;
            scheduleDismiss();
        }else{
            if(dialogHelper != null)
                dialogHelper.showBlackMask("Unable to block this member at this time.",
                    MESSAGE_VIEW_TIMEOUT);
            scheduleDismiss();
        }
    }

    private void scheduleDismiss(){

        dismissPending = true;

        // Each call builds a new timer counting from the current time, kept in this field so
        // onPause and onStop can stop it.
        dismissTimer = new CountdownTimer(
            getActivity(), new Date().getTime());

        dismissTimer.withDuration(DIALOG_DISMISS_DELAY);

        // controller object for the inner classes
        final BlockMemberDialog dialog = this;

        dismissTimer.addListener(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(){}
            @Override
            public void onFinish(){

                dialog.dismissIfReady();
            }
        });

        dismissTimer.start();
    }

    private void dismissIfReady(){
        // Calling dismiss after the fragment's state is saved throws, so this waits until the
        // fragment is resumed and still attached. Otherwise onResume tries again while
        // dismissPending stays true.
        if(dismissPending && isResumed() &&
                !isRemoving() && isAdded() && !isDetached())
            dismiss();
    }
}
