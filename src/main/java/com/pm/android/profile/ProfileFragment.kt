package com.pm.android.profile

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.peoplemedia.delightful.R
import com.pm.android.PeopleMediaFragment
import com.pm.android.core.interaction.MemberInteractions
import com.pm.android.ui.components.ProfileImageView
import com.pm.android.ui.helpers.ActivityTitleHelper
import com.pm.android.ui.helpers.MediaUtils
import com.pm.data.DataRepository
import com.pm.data.request.ProfileRequest
import com.pm.model.interaction.FavoriteStatus
import com.pm.model.profile.Gender
import com.pm.model.profile.MemberProfile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Another member's profile: photos, what the profile says, and what the member can do to them
 * (favourite, flirt, like a photo, message, block, report), each through [MemberInteractions].
 */
class ProfileFragment : PeopleMediaFragment() {

    companion object {
        fun newInstance(encodedMemberId: String): ProfileFragment {
            val fragment = ProfileFragment()
            // The id is stored under the same key the activity uses for its extra.
            fragment.arguments = Bundle().apply { putString(ProfileActivity.EXTRA_ENCODED_MEMBER_ID, encodedMemberId) }
            return fragment
        }
    }

    private val interactions = MemberInteractions()
    private var profile: MemberProfile? = null
    /**
     * Set in onCreateView. show, showError and the favourite helpers all look up views through it.
     */
    private lateinit var root: View

    override fun getScreenName() = "ProfileFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_profile, container, false)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The profile is fetched on each start until one has been shown, so a failed load is tried
        // again when the screen returns. Once a profile is shown, it is not fetched again.
        if (profile == null) {
            load(arguments!!.getString(ProfileActivity.EXTRA_ENCODED_MEMBER_ID)!!)
        }
    }

    /** The member's profile, counted as a view of it. */
    private fun load(encodedMemberId: String) {
        // The fetch runs on an io thread, and the answer comes back on the main thread because it
        // changes views.
        addDisposable(DataRepository.getInstance().fetch(ProfileRequest(encodedMemberId, false), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess && result.item.profile != null) {
                        show(result.item.profile)
                    } else {
                        showError(result.errorMessage)
                    }
                }, { showError(getString(R.string.message_network_unavailable)) }))
    }

    private fun showError(message: String?) {
        val error = root.findViewById<TextView>(R.id.profile_error)!!
        error.text = message
        error.visibility = View.VISIBLE
    }

    private fun show(member: MemberProfile) {
        // Stored first, so placeholderGender reads this member's gender for the photos below.
        profile = member
        root.findViewById<View>(R.id.profile_content)!!.visibility = View.VISIBLE
        ActivityTitleHelper(activity as AppCompatActivity).setTitle(member.username)
        root.findViewById<TextView>(R.id.profile_username)!!.text = member.username
        // Age, city and state joined with ", ", with missing parts dropped: "34, Austin, TX", or
        // just "34".
        root.findViewById<TextView>(R.id.profile_age_location)!!.text =
                listOfNotNull(member.age.toString(), member.location?.city, member.location?.stateProvince).joinToString(", ")

        val photos = root.findViewById<LinearLayout>(R.id.profile_photos)!!
        // Cleared so that calling show again does not duplicate photos. The primary photo comes
        // first, then the secondary ones.
        photos.removeAllViews()
        for (photo in listOfNotNull(member.primaryPhoto) + (member.secondaryPhotos ?: emptyList())) {
            val item = LayoutInflater.from(context).inflate(R.layout.item_profile_photo, photos, false)
            // placeholderGender prefers the stored profile. Otherwise it reads the opener's extra,
            // where a missing extra gives null (the female placeholder) and a value that is not a
            // Gender constant name makes valueOf throw.
            val placeholder = if (placeholderGender() == Gender.Male) R.drawable.no_photo_m else R.drawable.no_photo_f
            item.findViewById<ProfileImageView>(R.id.profile_photo)!!
                    .loadImage(MediaUtils.buildProtocolUrl(photo.rootUrl, photo.full), placeholder)
            val like = item.findViewById<TextView>(R.id.profile_photo_like)!!
            showLiked(like, photo.isLiked)
            like.setOnClickListener {
                // The photo is marked liked only when the server reports it sent. After that,
                // showLiked keeps the button disabled.
                send(like, interactions.sendPhotoLike(member, photo.mediaId, screenName)) { showLiked(like, true) }
            }
            photos.addView(item)
        }

        val questions = root.findViewById<LinearLayout>(R.id.profile_questions)!!
        questions.removeAllViews()
        // Each group adds a bold heading, then its summary or one line per question, such as
        // "Smoke: No" or "Pets: Dog, Cat".
        for (group in member.profileQuestions ?: emptyList()) {
            addText(questions, group.category, true)
            addText(questions, group.responseSummary
                    ?: group.questions.orEmpty().joinToString("\n") { q -> q.text + ": " + q.responses.orEmpty().joinToString(", ") { it.text } }, false)
        }

        // A null favourite status is shown as None.
        showFavorite(member.favorite ?: FavoriteStatus.None)
        val favorite = root.findViewById<View>(R.id.profile_favorite)!!
        favorite.setOnClickListener {
            // The button stays disabled until the toggle answers, and is re-enabled on success or
            // error. isFavorite reads the tag that showFavorite keeps.
            favorite.isEnabled = false
            addDisposable(interactions.toggleFavorite(member.encodedMemberId, member.siteId, isFavorite(), screenName)
                    .subscribe({ status ->
                        showFavorite(status)
                        favorite.isEnabled = true
                    }, { favorite.isEnabled = true }))
        }

        val flirt = root.findViewById<TextView>(R.id.profile_flirt)!!
        flirt.setOnClickListener {
            // A birthday flirt when the profile offers one, a request for a picture when it has none.
            val sending = when {
                // Once a birthday flirt has been sent, the choice falls through to the cases
                // below.
                member.isShowBirthdayFlirt && !member.isBirthdayFlirtSent -> interactions.sendBirthdayFlirt(member, screenName)
                member.primaryPhoto == null -> interactions.sendMissingPictureFlirt(member, screenName)
                else -> interactions.sendOneClickFlirt(member, screenName)
            }
            send(flirt, sending) { flirt.setText(R.string.profile_flirt_sent) }
        }
        root.findViewById<View>(R.id.profile_message)!!.setOnClickListener {
            interactions.showSendMessageDialog(fragmentManager!!, member.username, member.encodedMemberId)
        }
        root.findViewById<View>(R.id.profile_block)!!.setOnClickListener {
            interactions.showBlockMemberDialog(fragmentManager!!, member.username, member.encodedMemberId, member.siteId)
        }
        root.findViewById<View>(R.id.profile_report)!!.setOnClickListener {
            interactions.showReportConcernDialog(fragmentManager!!, member.username, member.encodedMemberId, member.siteId)
        }
    }

    /** The gender the opener passed, until the profile itself is known. */
    private fun placeholderGender(): Gender? =
            profile?.gender ?: activity?.intent?.getStringExtra("MemberProfileGender")?.let { Gender.valueOf(it) }

    private fun addText(parent: LinearLayout, text: String?, heading: Boolean) {
        val view = TextView(context)
        view.text = text
        if (heading) {
            view.setTypeface(null, android.graphics.Typeface.BOLD)
            // The top padding is 16 pixels, not dp, and separates each group from the one above.
            view.setPadding(0, 16, 0, 0)
        }
        parent.addView(view)
    }

    /** The button waits for the answer, and stays off once the send has succeeded. */
    private fun send(button: View, sending: Single<Boolean>, onSent: () -> Unit) {
        button.isEnabled = false
        // A false answer or an error re-enables the button so the member can try again.
        addDisposable(sending.subscribe({ sent ->
            if (sent) onSent() else button.isEnabled = true
        }, { button.isEnabled = true }))
    }

    /**
     * The tag is the Boolean that showFavorite sets. Before the first showFavorite it is null,
     * which reads as not a favourite.
     */
    private fun isFavorite() = root.findViewById<TextView>(R.id.profile_favorite_label)!!.tag == true

    private fun showFavorite(status: FavoriteStatus) {
        val label = root.findViewById<TextView>(R.id.profile_favorite_label)!!
        label.tag = status != FavoriteStatus.None
        label.setText(if (status != FavoriteStatus.None) R.string.profile_remove_favorite else R.string.profile_add_favorite)
    }

    private fun showLiked(like: TextView, liked: Boolean) {
        like.setText(if (liked) R.string.profile_liked else R.string.profile_like)
        // A photo that is already liked cannot be liked again.
        like.isEnabled = !liked
    }
}
