/*
 * Sends member-to-member interactions (flirts, photo likes and favorite changes) through
 * DataRepository, and opens the block, report and message dialogs. Each send method builds a
 * request, logs an analytics event with the caller's tag, and returns a Single. That Single takes
 * the first emission on the IO scheduler and delivers it on the main thread. Communication sends
 * end in sendCommunication and SendSuccessMapper, which reduce the result to a Boolean.
 * toggleFavorite first runs FavoriteUpdateConsumer to update ProfileManager and analytics, then
 * maps the result to a FavoriteStatus with FavoriteStatusMapper.
 */
package com.pm.android.core.interaction

import android.support.v4.app.FragmentManager
import com.peoplemedia.delightful.R
import com.pm.android.PeopleMediaApplication
import com.pm.android.analytics.Analytics
import com.pm.android.analytics.eventTracking.EventBuilder
import com.pm.android.analytics.eventTracking.EventType
import com.pm.android.fragments.BlockMemberDialog
import com.pm.android.fragments.ReportConcernDialog
import com.pm.android.fragments.SendMessageDialog
import com.pm.android.profile.ProfileManager
import com.pm.data.DataRepository
import com.pm.data.DataRequest
import com.pm.data.DataResult
import com.pm.data.request.ManageFavoriteRequest
import com.pm.data.request.SendCommunicationRequest
import com.pm.data.request.SendFlirtRequest
import com.pm.data.request.SendPhotoLikeRequest
import com.pm.model.communication.FlirtCallingFeature
import com.pm.model.communication.FlirtType
import com.pm.model.communication.SendCommunicationResponse
import com.pm.model.interaction.FavoriteStatus
import com.pm.model.interaction.ManageFavoriteResponse
import com.pm.model.profile.Gender
import com.pm.model.profile.MemberProfile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class MemberInteractions {
    
    /**
     * Public getters expose the private tag constants, so callers can look up a shown dialog with
     * FragmentManager.findFragmentByTag using the same strings.
     */
    companion object Companion {
        val blockMemberTag: String get() = BLOCK_MEMBER_TAG
        private const val BLOCK_MEMBER_TAG: String = "block_member"
        val reportConcernTag: String get() = REPORT_CONCERN_TAG
        private const val REPORT_CONCERN_TAG: String = "report_concern"
        val sendMessageTag: String get() = SEND_MESSAGE_TAG
        private const val SEND_MESSAGE_TAG: String = "send_message"
    }
    
    /**
     * Each call begins a fresh transaction that DialogFragment.show adds and commits itself;
     * calling it twice shows a second dialog under the same tag.
     */
    fun showBlockMemberDialog(fragmentManager: FragmentManager, username: String, profileId: String, siteId: Int) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        val dialogFragment =
            BlockMemberDialog.newInstance(username, profileId, siteId, false)
        dialogFragment.setStyle(0, android.R.style.Theme_Holo_Dialog)
        dialogFragment.show(fragmentTransaction, blockMemberTag)
    }
    
    /**
     * Follows the same transaction and style steps as showBlockMemberDialog, under the report tag.
     */
    fun showReportConcernDialog(fragmentManager: FragmentManager, username: String, profileId: String, siteId: Int) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        val dialogFragment =
            ReportConcernDialog.newInstance(username, profileId, siteId, false)
        dialogFragment.setStyle(0, android.R.style.Theme_Holo_Dialog)
        dialogFragment.show(fragmentTransaction, reportConcernTag)
    }
    
    /**
     * Unlike the birthday and missing-picture flirts, no flirtId is set here; only the feature
     * marks the flirt type.
     */
    fun sendOneClickFlirt(profile: MemberProfile, tag: String): Single<Boolean> {
        val flirtRequest = SendFlirtRequest()
        val recipient = copyProfileForRecipient(profile)
        flirtRequest.recipient = recipient
        flirtRequest.feature = FlirtCallingFeature.OneClickFlirt
        
        // The event is logged when this method runs, before the returned Single is subscribed, so
        // it is recorded even if the send later fails or never runs.
        Analytics.getInstance().trackEvent(
            EventBuilder().setEventType(EventType.FLIRT_SENT).setSource(tag)
                .build()
        )
        return sendCommunication(flirtRequest)
    }
    
    fun sendBirthdayFlirt(profile: MemberProfile, tag: String): Single<Boolean> {
        val flirtRequest = SendFlirtRequest()
        flirtRequest.flirtId = FlirtType.BirthdayFeature.value
        val recipient = copyProfileForRecipient(profile)
        flirtRequest.recipient = recipient
        flirtRequest.feature = FlirtCallingFeature.BirthdayFeature
        
        Analytics.getInstance().trackEvent(
            EventBuilder().setEventType(EventType.BIRTHDAY_FLIRT_SENT)
                .setSource(tag).build()
        )
        return sendCommunication(flirtRequest)
    }
    
    /**
     * The recipient goes onto the request as given, without copyProfileForRecipient, so the whole
     * profile object travels with it.
     */
    fun sendPhotoLike(
        recipient: MemberProfile, mediaId: Int,
        tag: String
    ): Single<Boolean> {
        val photoLikeRequest = SendPhotoLikeRequest()
        photoLikeRequest.recipient = recipient
        photoLikeRequest.mediaId = mediaId
        Analytics.getInstance().trackEvent(
            EventBuilder().setEventType(EventType.PHOTO_LIKED).setSource(tag)
                .build()
        )
        return sendCommunication(photoLikeRequest)
    }
    
    fun sendMissingPictureFlirt(profile: MemberProfile, tag: String): Single<Boolean> {
        val flirtRequest = SendFlirtRequest()
        flirtRequest.flirtId = FlirtType.MissingPicture.value
        val recipient = copyProfileForRecipient(profile)
        flirtRequest.recipient = recipient
        flirtRequest.feature = FlirtCallingFeature.MissingPicture
        
        Analytics.getInstance().trackEvent(
            EventBuilder().setEventType(EventType.PICTURE_REQUEST_SENT)
                .setSource(tag).build()
        )
        return sendCommunication(flirtRequest)
    }
    
    /**
     * Builds a new profile carrying only the encoded member id, site id and gender; every other
     * field keeps the default from MemberProfile().
     */
    private fun copyProfileForRecipient(fromProfile: MemberProfile): MemberProfile {
        val recipient = MemberProfile()
        recipient.setEncodedMemberId(fromProfile.getEncodedMemberId())
        recipient.setSiteId(fromProfile.getSiteId())
        recipient.setGender(fromProfile.getGender())
        return recipient
    }
    
    /**
     * Builds the same three-field recipient from raw values, for callers that have an id but no
     * loaded profile.
     */
    fun createMemberProfile(profileId: String, siteId: Int, gender: Gender): MemberProfile {
        val recipient = MemberProfile()
        recipient.setEncodedMemberId(profileId)
        recipient.setSiteId(siteId)
        recipient.setGender(gender)
        return recipient
    }
    
    /**
     * firstOrError keeps only the first emission and fails with NoSuchElementException if the
     * stream completes empty. A DataResult that is not a success arrives as false, while stream
     * errors reach the subscriber as a Single error.
     */
    private fun sendCommunication(interactionRequest: SendCommunicationRequest): Single<Boolean> {
        val dataProviderManager = DataRepository.getInstance()
        return dataProviderManager.fetch<SendCommunicationResponse>(interactionRequest as DataRequest<SendCommunicationResponse>).firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map<Boolean>(SendSuccessMapper)
    }
    
    /**
     * Opens the compose dialog for one member in a new committed transaction, under
     * sendMessageTag.
     */
    fun showSendMessageDialog(
        fragmentManager: FragmentManager,
        username: String,
        profileId: String
    ) {
        val transaction = fragmentManager.beginTransaction()
        val sendMessageDialog: SendMessageDialog =
            SendMessageDialog.newInstance(null, username, profileId, null, null, false)
        sendMessageDialog.setStyle(0, android.R.style.Theme_Holo_Dialog)
        sendMessageDialog.show(transaction, MemberInteractions.sendMessageTag)
    }
    
    
    /**
     * The request asks for the opposite of currentStatus: true sends addFavorite false (remove),
     * and false sends addFavorite true (add).
     */
    fun toggleFavorite(
        profileId: String,
        siteId: Int,
        currentStatus: Boolean,
        tag: String
    ): Single<FavoriteStatus> {
        val favoriteRequest = ManageFavoriteRequest()
        favoriteRequest.setEncodedMemberId(profileId)
        favoriteRequest.setSiteId(siteId)
        favoriteRequest.setAddFavorite(!currentStatus)
        var toastMessage: String
        if (currentStatus) {
            toastMessage = PeopleMediaApplication.getInstance().getString(R.string.unfaved)
        } else {
            toastMessage = PeopleMediaApplication.getInstance().getString(R.string.faved)
        }
        
        val dataProviderManager = DataRepository.getInstance()
        // doOnSuccess runs before map on the main thread, so ProfileManager already holds the new
        // status when the subscriber receives the mapped FavoriteStatus.
        return dataProviderManager.fetch<ManageFavoriteResponse>(favoriteRequest as DataRequest<ManageFavoriteResponse>).firstOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(
                MemberInteractions.FavoriteUpdateConsumer(
                    profileId,
                    currentStatus,
                    tag
                )
            )
            .map<FavoriteStatus>(FavoriteStatusMapper)
    }
    
    /**
     * Falls back to FavoriteStatus.None when the result has no item or the item has no status.
     */
    private object FavoriteStatusMapper :
        Function<DataResult<ManageFavoriteResponse>, FavoriteStatus> {
        @Throws(Exception::class)
        override fun apply(dataResponse: DataResult<ManageFavoriteResponse>): FavoriteStatus {
            return mapFavoriteStatus(dataResponse)
        }
        
        private fun mapFavoriteStatus(dataResponse: DataResult<ManageFavoriteResponse>): FavoriteStatus {
            val favoriteResponse = dataResponse.item
            var favoriteStatus =
                FavoriteStatus.None
            if (favoriteResponse != null) {
                favoriteStatus = favoriteResponse.favoriteStatus ?: FavoriteStatus.None
            }
            return favoriteStatus
        }
    }
    
    /**
     * Writes the status reported by the server into ProfileManager. The analytics event type comes
     * from wasFavorite, not from the response: true logs PROFILE_UNFAVED and false logs
     * PROFILE_FAVED. The caller's tag is used as the event source.
     */
    private class FavoriteUpdateConsumer(
        private val profileId: String,
        private val wasFavorite: Boolean,
        private val event: String
    ) : Consumer<DataResult<ManageFavoriteResponse>> {
        @Throws(Exception::class)
        override fun accept(dataResponse: DataResult<ManageFavoriteResponse>) {
            updateFavoriteStatus(dataResponse)
        }
        
        private fun updateFavoriteStatus(dataResponse: DataResult<ManageFavoriteResponse>) {
            var favoriteStatus = FavoriteStatus.None
            val favoriteResponse = dataResponse.item
            if (favoriteResponse != null) {
                favoriteStatus = favoriteResponse.favoriteStatus ?: FavoriteStatus.None
            }
            
            ProfileManager.getInstance().setFavoriteStatus(profileId, favoriteStatus)
            
            // Analytics
            val eventType: EventType
            if (wasFavorite) {
                eventType = EventType.PROFILE_UNFAVED
            } else {
                eventType = EventType.PROFILE_FAVED
            }
            Analytics.getInstance().trackEvent(
                EventBuilder().setEventType(eventType).setSource(event)
                    .build()
            )
        }
    }
    
    /**
     * Success is read only from DataResult.isSuccess; the response item is not inspected.
     */
    private object SendSuccessMapper :
        Function<DataResult<SendCommunicationResponse>, Boolean> {
        @Throws(Exception::class)
        override fun apply(t: DataResult<SendCommunicationResponse>): Boolean? {
            return mapSuccess(t)
        }
        
        private fun mapSuccess(dataResponse: DataResult<out SendCommunicationResponse?>): Boolean {
            return dataResponse.isSuccess()
        }
    }
}
