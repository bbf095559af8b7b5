/*
 * Shows one message or flirt, named by the id and folder in its arguments. Each start fetches the
 * detail and fills in sender, date, subject and text, then loads the history of messages with that
 * sender below. A tap on the name opens the sender's profile, reply opens SendMessageDialog tied
 * to this message, and delete removes it and pops back to the list. A detail that fails to load is
 * reported through ErrorReporter, and its message shows in place of the content.
 */
package com.pm.android.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.peoplemedia.delightful.R
import com.pm.android.PeopleMediaFragment
import com.pm.android.conversion_other.InboxMessageFragmentException
import com.pm.android.core.e.ErrorReporter
import com.pm.android.core.nav.NavLevel
import com.pm.android.di.ServiceLocator
import com.pm.android.fragments.SendMessageDialog
import com.pm.android.core.interaction.MemberInteractions
import com.pm.android.profile.ProfileActivity
import com.pm.android.utils.DateUtils
import com.pm.data.DataRepository
import com.pm.data.request.DeleteMessageRequest
import com.pm.data.request.MessageDetailRequest
import com.pm.data.request.MessageHistoryRequest
import com.pm.model.interaction.Interaction
import com.pm.model.interaction.InteractionDirection
import com.pm.model.interaction.MessageFolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * One message or flirt, read as it opens, with the history of messages with its sender; reply and
 * delete.
 */
@NavLevel(level = NavLevel.Level.Descendant)
class InboxMessageFragment : PeopleMediaFragment() {

    companion object {
        /**
         * Arguments keys; the folder is stored by enum name.
         */
        private const val MESSAGE_ID = "messageId"
        private const val FOLDER = "folder"

        fun newInstance(messageId: Long, folder: MessageFolder): InboxMessageFragment {
            val fragment = InboxMessageFragment()
            fragment.arguments = Bundle().apply {
                putLong(MESSAGE_ID, messageId)
                putString(FOLDER, folder.name)
            }
            return fragment
        }
    }

    private lateinit var root: View
    /**
     * Set once the detail loads, to the message being shown.
     */
    private var message: Interaction? = null

    override fun getScreenName() = "InboxMessageFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_inbox_message, container, false)
        return root
    }

    /**
     * Runs on every start, so coming back from the profile screen loads the message again.
     */
    override fun onStart() {
        super.onStart()
        val request = MessageDetailRequest()
        request.messageId = arguments!!.getLong(MESSAGE_ID)
        request.folder = folder()
        addDisposable(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess && result.item.message != null) {
                        // A success that carries no message counts as a failure, so the error view
                        // shows the server's message, which may be null.
                        show(result.item.message)
                    } else {
                        showFailedLoad(result.errorMessage)
                    }
                }, { showFailedLoad(getString(R.string.message_network_unavailable)) }))
    }

    /**
     * Throws if the folder argument is missing or is not a MessageFolder name.
     */
    private fun folder() = MessageFolder.valueOf(arguments!!.getString(FOLDER)!!)

    private fun showFailedLoad(error: String?) {
        // Reported with the message id so the failed load can be traced; the error view then shows
        // the same text.
        val exception = InboxMessageFragmentException("Message " + arguments!!.getLong(MESSAGE_ID) + " did not load")
        exception.setMessage(error)
        ServiceLocator.getInstance().get(ErrorReporter::class.java).logThrowable(exception, null)
        val errorView = root.findViewById<TextView>(R.id.inbox_message_error)!!
        errorView.text = error
        errorView.visibility = View.VISIBLE
    }

    private fun show(message: Interaction) {
        this.message = message
        val sender = message.otherMemberProfile
        // The content stays hidden until a message arrives, so a failed load shows only the error.
        root.findViewById<View>(R.id.inbox_message_content)!!.visibility = View.VISIBLE
        val name = root.findViewById<TextView>(R.id.inbox_message_sender)!!
        name.text = sender.username
        name.setOnClickListener {
            // The profile opens by encoded id, with the sender's gender passed along as a string
            // extra.
            startActivity(ProfileActivity.createIntent(name.context, sender.encodedMemberId)
                    .putExtra("MemberProfileGender", sender.gender.toString()))
        }
        root.findViewById<TextView>(R.id.inbox_message_date)!!.text = message.sentDate?.let { DateUtils.formatDate(it) }
        root.findViewById<TextView>(R.id.inbox_message_subject)!!.text = message.subject
        // A flirt without text shows the fixed flirt label.
        root.findViewById<TextView>(R.id.inbox_message_text)!!.text = message.text ?: getString(R.string.inbox_flirted)

        root.findViewById<View>(R.id.inbox_message_reply)!!.setOnClickListener {
            // An existing subject is wrapped by the reply string resource; with no subject the
            // reply starts with an empty subject.
            val subject = message.subject?.let { getString(R.string.inbox_reply_subject, it) }
            // Not modal, so back or a tap outside cancels the reply. The message id passed in is
            // what makes it a reply.
            val reply = SendMessageDialog.newInstance(subject, sender.username, sender.encodedMemberId, message.id.toInt(), null, false)
            // Style 0 is DialogFragment.STYLE_NORMAL, drawn with the platform's Holo dialog theme.
            reply.setStyle(0, android.R.style.Theme_Holo_Dialog)
            reply.show(fragmentManager!!.beginTransaction(), MemberInteractions.sendMessageTag)
        }
        root.findViewById<View>(R.id.inbox_message_delete)!!.setOnClickListener { delete(message) }
        // The history needs the sender's id, so it loads only after the detail has arrived.
        loadHistory(sender.encodedMemberId, sender.username)
    }

    private fun loadHistory(encodedMemberId: String, username: String) {
        val request = MessageHistoryRequest()
        request.encodedMemberId = encodedMemberId
        addDisposable(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val history = root.findViewById<LinearLayout>(R.id.inbox_message_history)!!
                    // Cleared first, so a reload on a later start replaces the lines rather than
                    // adding to them.
                    history.removeAllViews()
                    // A failed result shows no history. Stream errors are ignored and leave any
                    // earlier lines in place.
                    for (earlier in if (result.isSuccess) result.item.messages.orEmpty() else emptyList()) {
                        val line = TextView(context)
                        // Lines the member sent are labelled with the "me" string, and all others
                        // with the sender's name.
                        val from = if (earlier.direction == InteractionDirection.Outbound) getString(R.string.inbox_me) else username
                        line.text = from + ": " + earlier.text
                        history.addView(line)
                    }
                }, { }))
    }

    private fun delete(message: Interaction) {
        val request = DeleteMessageRequest()
        // Deletes this one message; the source folder is the one this screen was opened from.
        request.addMessageId(message.id)
        request.sourceFolder = folder()
        addDisposable(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        // The confirmation mask stays 2000 ms and error masks 3000 ms.
                        mediaActivity.dialogHelper.showClearMask(getString(R.string.inbox_message_deleted), 2000)
                        // Returns to the list, which loads its folder again when it starts.
                        fragmentManager!!.popBackStack()
                    } else {
                        mediaActivity.dialogHelper.showBlackMask(result.errorMessage, 3000)
                    }
                }, { mediaActivity.dialogHelper.showBlackMask(getString(R.string.message_network_unavailable), 3000) }))
    }
}
