/*
 * Feeds a RecyclerView one banner row at position 0 followed by one card per member, so every
 * member's adapter position is its list index plus one. setMembers swaps in a new list and redraws
 * all rows. createLayoutManager builds the matching manager, and in grid form it asks
 * getItemViewType so the banner can span the grid's width. The banner's click is wired once when
 * its holder is created, while member holders set their text, photo and profile-opening click on
 * each bind.
 */
package com.pm.android.list

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.peoplemedia.delightful.R
import com.pm.android.banner.BannerNavigator
import com.pm.android.profile.ProfileActivity
import com.pm.android.ui.helpers.ImageLoader
import com.pm.android.ui.helpers.MediaUtils
import com.pm.model.profile.Gender
import com.pm.model.profile.MemberProfile

/**
 * Member cards after an upgrade banner row; tapping a card opens the member's profile, tapping the
 * banner opens the upgrade.
 */
class ProfilesWithBannerAdapter(private val context: Context?,
                                private val layoutRes: Int = R.layout.item_new_member_card,
                                private val bannerNavigator: BannerNavigator)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids shared by getItemViewType, onCreateViewHolder and the grid's span lookup.
     */
    private val bannerRow = 0
    private val memberRow = 1
    private var members: List<MemberProfile> = emptyList()

    fun setMembers(members: List<MemberProfile>) {
        // The list is kept as given, not copied, and notifyDataSetChanged rebinds every row, the
        // banner included.
        this.members = members
        notifyDataSetChanged()
    }

    /** A grid of two columns, with the banner across both. */
    fun createLayoutManager(context: Context?, listType: ListType): RecyclerView.LayoutManager {
        // A LIST layout has one column, so the banner is simply the first row.
        if (listType == ListType.LIST) {
            return LinearLayoutManager(context)
        }
        val grid = GridLayoutManager(context, 2)
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The banner spans both of the 2 columns, so cards begin on the next line: position 0
            // takes the full row, and positions 1 and 2 share the following one.
            override fun getSpanSize(position: Int) = if (getItemViewType(position) == bannerRow) 2 else 1
        }
        return grid
    }

    /**
     * One extra row for the banner, so an empty member list still shows the banner alone.
     */
    override fun getItemCount() = members.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) bannerRow else memberRow

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == bannerRow) {
            // The banner has no per-position data, so its listener is set here once rather than on
            // every bind.
            val banner = inflater.inflate(R.layout.banner_upgrade, parent, false)
            banner.setOnClickListener { bannerNavigator.openUpgrade() }
            return object : RecyclerView.ViewHolder(banner) {}
        }
        // Cards use the caller's layoutRes, which must contain the three ids that MemberHolder
        // looks up.
        return MemberHolder(inflater.inflate(layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The banner holder is left as inflated; member position 3 binds members[2].
        if (holder is MemberHolder) {
            holder.bind(members[position - 1])
        }
    }

    private inner class MemberHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With `!!`, a card layout that lacks any of these ids fails as soon as the holder is
         * created.
         */
        private val photo = view.findViewById<ImageView>(R.id.member_card_photo)!!
        private val username = view.findViewById<TextView>(R.id.member_card_username)!!
        private val ageLocation = view.findViewById<TextView>(R.id.member_card_age_location)!!

        fun bind(member: MemberProfile) {
            username.text = member.username
            // Joins age and city with ", " and drops a null city: age 34 in Austin gives "34,
            // Austin", and with no location just "34".
            ageLocation.text = listOfNotNull(member.age.toString(), member.location?.city).joinToString(", ")
            val picture = member.primaryPhoto
            // Every gender other than Male gets the female placeholder, which also shows while the
            // photo loads.
            val placeholder = if (member.gender == Gender.Male) R.drawable.no_photo_m else R.drawable.no_photo_f
            if (picture != null) {
                ImageLoader.loadImageWithPlaceholder(photo, MediaUtils.buildProtocolUrl(picture.rootUrl, picture.square), placeholder)
            } else {
                photo.setImageResource(placeholder)
            }
            // Set again on each bind because a recycled holder now shows a different member.
            itemView.setOnClickListener {
                itemView.context.startActivity(ProfileActivity.createIntent(itemView.context, member.encodedMemberId))
            }
        }
    }
}
