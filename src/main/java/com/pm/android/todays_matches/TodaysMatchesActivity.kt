/*
 * Shows the day's suggested matches, each paired with that member's profile, and lets the member
 * answer yes or no on each. load fetches and sorts the matches, fetches one profile per match and
 * passes the pairs to show. show replaces the adapter's list and toggles the empty view. The
 * adapter's list is the only state the screen keeps. Each row's holder wires its buttons to decide
 * and its tap to the profile screen; decide shows the list again without the decided match once
 * the server accepts.
 */
package com.pm.android.todays_matches

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.peoplemedia.delightful.R
import com.pm.android.NavDrawerActivity
import com.pm.android.core.nav.NavLevel
import com.pm.android.core.nav.RequiresUserLevel
import com.pm.android.profile.ProfileActivity
import com.pm.android.ui.helpers.ActivityTitleHelper
import com.pm.android.ui.helpers.ImageLoader
import com.pm.android.ui.helpers.MediaUtils
import com.pm.data.DataRepository
import com.pm.data.request.ProfileRequest
import com.pm.data.request.TodaysMatchesRequest
import com.pm.data.request.UpdateTodaysMatchesRequest
import com.pm.model.match.MatchActionType
import com.pm.model.profile.Gender
import com.pm.model.profile.MemberProfile
import com.pm.model.profile.SuggestedMatch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Today's suggested members, each with its profile; yes or no on each, and a tap opens the
 * profile. A decided match leaves the list.
 */
@NavLevel(level = NavLevel.Level.Root)
@RequiresUserLevel(level = RequiresUserLevel.Level.Authenticated)
class TodaysMatchesActivity : NavDrawerActivity() {

    private val adapter = MatchesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the parent's onCreate has already finished the activity, no layout is built and
        // nothing is fetched.
        if (isFinishing) {
            return
        }
        setContentView(R.layout.activity_todays_matches)
        ActivityTitleHelper(this).setTitle(getString(R.string.nav_todays_matches))
        val list = findViewById(R.id.todays_matches_list) as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        load()
    }

    /**
     * A failed or empty list answer gives an empty list. A match whose profile fetch fails is
     * dropped by the filter, so fewer rows can show than were suggested. concatMapEager runs the
     * profile fetches together but emits them in sorted order. toList waits for all of them, so
     * show runs once. Any error shows the empty state.
     */
    private fun load() {
        // Each fetch gives one answer and stays open, so one answer of each is taken.
        addDisposable(DataRepository.getInstance().fetch(TodaysMatchesRequest(), true).take(1)
                .flatMap { result -> Observable.fromIterable(if (result.isSuccess) result.item.matches.orEmpty().sorted() else emptyList()) }
                .concatMapEager { match ->
                    DataRepository.getInstance().fetch(ProfileRequest(match.encodedMemberId, true)).take(1)
                            .filter { it.isSuccess }
                            .map { Pair(match, it.item.profile) }
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ matches -> show(matches) }, { show(emptyList()) }))
    }

    /**
     * The whole list is replaced and every row redrawn. The empty view shows only when no pair is
     * left, which includes after the last match is decided.
     */
    private fun show(matches: List<Pair<SuggestedMatch, MemberProfile>>) {
        adapter.matches = matches
        adapter.notifyDataSetChanged()
        findViewById(R.id.todays_matches_empty)!!.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun decide(match: SuggestedMatch, action: MatchActionType) {
        val request = UpdateTodaysMatchesRequest()
        request.encodedMemberId = match.encodedMemberId
        request.memberId = match.memberId
        request.matchSlot = match.matchSlot
        request.matchAction = action
        addDisposable(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        // The filter compares by identity, so it removes only the pair holding
                        // this very match object. A new list is built rather than the old one
                        // changed.
                        show(adapter.matches.filter { it.first !== match })
                    } else {
                        // The server's message shows for 3000 ms and the match stays in the list,
                        // so the member can choose again.
                        dialogHelper.showBlackMask(result.errorMessage, 3000)
                    }
                }, { dialogHelper.showBlackMask(getString(R.string.message_network_unavailable), 3000) }))
    }

    /**
     * The adapter never changes matches itself; show sets it and then calls notifyDataSetChanged.
     */
    private inner class MatchesAdapter : RecyclerView.Adapter<MatchHolder>() {
        var matches: List<Pair<SuggestedMatch, MemberProfile>> = emptyList()

        override fun getItemCount() = matches.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                MatchHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_todays_match, parent, false))

        override fun onBindViewHolder(holder: MatchHolder, position: Int) = holder.bind(matches[position].first, matches[position].second)
    }

    private inner class MatchHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val photo = view.findViewById<ImageView>(R.id.todays_match_photo)!!
        private val username = view.findViewById<TextView>(R.id.todays_match_username)!!
        private val ageLocation = view.findViewById<TextView>(R.id.todays_match_age_location)!!

        fun bind(match: SuggestedMatch, member: MemberProfile) {
            username.text = member.username
            // listOfNotNull drops a missing city. Age 30 in Austin reads "30, Austin", and age 30
            // with no city reads "30".
            ageLocation.text = listOfNotNull(member.age.toString(), member.location?.city).joinToString(", ")
            val picture = member.primaryPhoto
            // Any gender other than Male gets the female placeholder. It shows while the photo
            // loads and in place of a missing primary photo.
            val placeholder = if (member.gender == Gender.Male) R.drawable.no_photo_m else R.drawable.no_photo_f
            if (picture != null) {
                ImageLoader.loadImageWithPlaceholder(photo, MediaUtils.buildProtocolUrl(picture.rootUrl, picture.square), placeholder)
            } else {
                photo.setImageResource(placeholder)
            }
            // Listeners are set again on every bind, so a recycled row never keeps the previous
            // member's tap or choice.
            itemView.setOnClickListener {
                // The profile screen gets the gender as the enum's string under
                // "MemberProfileGender".
                startActivity(ProfileActivity.createIntent(this@TodaysMatchesActivity, member.encodedMemberId)
                        .putExtra("MemberProfileGender", member.gender.toString()))
            }
            itemView.findViewById<View>(R.id.todays_match_yes)!!.setOnClickListener { decide(match, MatchActionType.Yes) }
            itemView.findViewById<View>(R.id.todays_match_no)!!.setOnClickListener { decide(match, MatchActionType.No) }
        }
    }
}
