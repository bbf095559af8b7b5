/*
 * Lists one folder, messages or flirts, loaded as the first page of 50 sorted by send date, newest
 * first. The two tabs switch the folder and reload, and each start reloads the current folder. A
 * tap on a row replaces the list with InboxMessageFragment on the back stack, so back returns here
 * and reloads. The adapter holds the last loaded list. An empty or failed load shows a text in
 * place of rows, which is the server's error when the load failed.
 */
package com.pm.android.inbox

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.peoplemedia.delightful.R
import com.pm.android.PeopleMediaFragment
import com.pm.android.ui.components.DividerItemDecoration
import com.pm.android.ui.helpers.ActivityTitleHelper
import com.pm.android.ui.helpers.ImageLoader
import com.pm.android.ui.helpers.MediaUtils
import com.pm.android.utils.DateUtils
import com.pm.data.DataRepository
import com.pm.data.request.MessageSummaryRequest
import com.pm.model.core.SortDirection
import com.pm.model.interaction.Interaction
import com.pm.model.interaction.MessageFolder
import com.pm.model.interaction.MessageGrouping
import com.pm.model.interaction.MessageSortType
import com.pm.model.profile.Gender
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The member's messages or flirts, newest first, new ones marked; a tap opens the conversation.
 */
class InboxFragment : PeopleMediaFragment() {

    companion object {
        /**
         * Arguments key; the folder is stored by enum name and read back with valueOf.
         */
        private const val FOLDER = "folder"

        fun newInstance(folder: MessageFolder): InboxFragment {
            val fragment = InboxFragment()
            fragment.arguments = Bundle().apply { putString(FOLDER, folder.name) }
            return fragment
        }
    }

    /**
     * One adapter serves the whole life of the fragment, and each load swaps its list.
     */
    private val adapter = MessagesAdapter()
    /**
     * Set from the arguments in onCreateView, then by each tab tap; onStart reloads whichever
     * folder was set last.
     */
    private lateinit var folder: MessageFolder
    private lateinit var root: View

    override fun getScreenName() = "InboxFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or unknown folder name throws here.
        folder = MessageFolder.valueOf(arguments!!.getString(FOLDER)!!)
        root = inflater.inflate(R.layout.fragment_inbox, container, false)
        val list = root.findViewById<RecyclerView>(R.id.inbox_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(DividerItemDecoration(context, R.drawable.list_divider))
        list.adapter = adapter
        // A tab tap reloads at once and becomes the folder for later starts.
        root.findViewById<View>(R.id.inbox_messages)!!.setOnClickListener { show(MessageFolder.Messages) }
        root.findViewById<View>(R.id.inbox_flirts)!!.setOnClickListener { show(MessageFolder.Flirts) }
        return root
    }

    /** Loaded again each time the list shows, so that read and deleted messages are up to date. */
    override fun onStart() {
        super.onStart()
        show(folder)
    }

    private fun show(folder: MessageFolder) {
        // Stored first, so that open passes the folder now shown on to the detail screen.
        this.folder = folder
        ActivityTitleHelper(activity as AppCompatActivity).setTitle(getString(
                if (folder == MessageFolder.Flirts) R.string.inbox_flirts else R.string.inbox_messages))
        val request = MessageSummaryRequest()
        request.folder = folder
        request.sortType = MessageSortType.DateSent
        request.sortDirection = SortDirection.Descending
        // The grouping follows the folder: flirts with flirts, messages with messages.
        request.grouping = if (folder == MessageFolder.Flirts) MessageGrouping.Flirts else MessageGrouping.Messages
        request.page = 1
        // Only page 1 is fetched, so at most 50 rows show.
        request.pageSize = 50
        addDisposable(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val messages = if (result.isSuccess) result.item.messages.orEmpty() else emptyList()
                    // A failed load empties the list rather than keeping the old rows.
                    adapter.messages = messages
                    adapter.notifyDataSetChanged()
                    val empty = root.findViewById<TextView>(R.id.inbox_empty)!!
                    // The same view serves both cases: on success it reads as an empty folder, and
                    // on failure it shows the server's error message.
                    empty.text = if (result.isSuccess) getString(R.string.inbox_empty) else result.errorMessage
                    // Visible only when there are no rows, so after a failed load the error shows.
                    // Errors from the stream itself are ignored and leave the list as it was.
                    empty.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
                }, { }))
    }

    private fun open(message: Interaction) {
        // Replace plus back stack means back pops to this list, whose view is rebuilt and started
        // again, which reloads the folder.
        fragmentManager!!.beginTransaction()
                .replace(R.id.inbox_container, InboxMessageFragment.newInstance(message.id, folder))
                .addToBackStack(null)
                .commit()
    }

    private inner class MessagesAdapter : RecyclerView.Adapter<MessageHolder>() {
        /**
         * Replaced whole on each load, never changed in place.
         */
        var messages: List<Interaction> = emptyList()

        override fun getItemCount() = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_inbox, parent, false))

        override fun onBindViewHolder(holder: MessageHolder, position: Int) = holder.bind(messages[position])
    }

    private inner class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val photo = view.findViewById<ImageView>(R.id.inbox_row_photo)!!
        private val name = view.findViewById<TextView>(R.id.inbox_row_name)!!
        private val text = view.findViewById<TextView>(R.id.inbox_row_text)!!
        private val date = view.findViewById<TextView>(R.id.inbox_row_date)!!
        private val unread = view.findViewById<View>(R.id.inbox_row_new)!!

        fun bind(message: Interaction) {
            val sender = message.otherMemberProfile
            name.text = sender?.username
            // Unread rows are bold and show the new marker. Read rows are plain, with the marker
            // invisible but still taking its space.
            name.setTypeface(null, if (message.read) Typeface.NORMAL else Typeface.BOLD)
            // Falls back from subject to text to a fixed flirt label, so a flirt with neither
            // still has a line.
            text.text = message.subject ?: message.text ?: getString(R.string.inbox_flirted)
            date.text = message.sentDate?.let { DateUtils.formatDate(it) }
            unread.visibility = if (message.read) View.INVISIBLE else View.VISIBLE
            val picture = sender?.primaryPhoto
            // Any gender other than Male, or none at all, gets the female placeholder.
            val placeholder = if (sender?.gender == Gender.Male) R.drawable.no_photo_m else R.drawable.no_photo_f
            if (picture != null) {
                // The placeholder shows while the square photo loads; with no primary photo it is
                // set straight away.
                ImageLoader.loadImageWithPlaceholder(photo, MediaUtils.buildProtocolUrl(picture.rootUrl, picture.square), placeholder)
            } else {
                photo.setImageResource(placeholder)
            }
            // Set on every bind, because holders are reused for other messages.
            itemView.setOnClickListener { open(message) }
        }
    }
}
