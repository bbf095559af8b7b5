package com.pm.android.home

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.util.Pair
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.peoplemedia.delightful.R
import com.pm.android.PeopleMediaActivity
import com.pm.android.abtesting.AbTestManager
import com.pm.android.abtesting.AbTestsModule
import com.pm.android.abtesting.DaggerAbComponent
import com.pm.android.ab.tests.swipe.SwipeTest
import com.pm.android.ab.tests.swipe.SwipeUiStrategy
import com.pm.android.banner.BannerNavigator
import com.pm.android.banner.BannerPresenter
import com.pm.android.banner.BannerType
import com.pm.android.connect.ConnectActivity
import com.pm.android.core.android.BaseFragment
import com.pm.android.core.cache.ApplicationCache
import com.pm.android.core.e.Controller
import com.pm.android.drawer.CountsManager
import com.pm.android.events.CountsUpdatedEvent
import com.pm.android.events.ProfileLoadFailedEvent
import com.pm.android.events.ProfileLoadedEvent
import com.pm.android.di.ServiceLocator
import com.pm.android.recent.RecentProfiles
import com.pm.android.profile.SelfProfileManager
import com.pm.android.inbox.InboxActivity
import com.pm.android.list.ListType
import com.pm.android.list.ProfilesWithBannerAdapter
import com.pm.android.ui.components.SwipeDecisionHandler
import com.pm.android.utils.CountdownTimer
import com.pm.android.utils.apprating.RateTheAppManager
import com.pm.android.utils.apprating.RateTheAppPrompt
import com.pm.banner.databinding.BannerAdBinding
import com.pm.core.databinding.FragmentHomeBinding
import com.pm.data.DataRepository
import com.pm.data.DataResult
import com.pm.data.request.MemberCountsRequest
import com.pm.data.request.NewMembersInMyAreaRequest
import com.pm.data.request.SelfProfileDetailRequest
import com.pm.model.Upn
import com.pm.model.interaction.InteractionDirection
import com.pm.model.interaction.InteractionType
import com.pm.model.member.MemberCountsResponse
import com.pm.model.profile.MemberProfile
import com.pm.model.profile.ProfileDetailLevel
import com.pm.model.profile.SelfProfileDetailResponse
import com.pm.model.search.SearchResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * This is the fragment that controls the home screen.
 */
class HomeFragment : BaseFragment(), HomeNavigator {

    /**
     * Inflated on first access from the stored inflater and container, so onCreateView stores both
     * before touching the binding.
     */
    private val binding: FragmentHomeBinding by lazy { inflateBinding() }

    /**
     * Built through the Dagger A/B component on first use; its UI strategy both attaches the swipe
     * area and shows the cards.
     */
    private val swipeProvider: SwipeTest by lazy { buildSwipeProvider() }

    /**
     * Created once and reused by every new-members load.
     */
    private val profilesAdapter: ProfilesWithBannerAdapter by lazy { buildProfilesAdapter() }

    private var inflater: LayoutInflater? = null

    private var container: ViewGroup? = null

    /**
     * Created in onCreateView and null before that, hence the null-checked calls in onResume and
     * handleProfileData.
     */
    private var bannerManager: BannerPresenter? = null

    /**
     * Read from the arguments in onCreateView; when true, the next onResume handles the first
     * start and resets it.
     */
    var firstAppStart: Boolean = false

    private var profile: MemberProfile? = null

    /**
     * Stopped and cleared in onPause.
     */
    private var timer: CountdownTimer? = null

    /**
     * Argument key shared by newInstance and readArguments.
     */
    private val firstAppStartKey = "firstappstart"

    private val adManager = HomeAdManager()

    // Shows an ad when available once the swipe cards run out, otherwise the new members.
    private val swipeDecisionHandler = object : SwipeDecisionHandler(this, HomeFragment::class.java.simpleName) {
        override fun onStackEmpty() {
            val context = this@HomeFragment.context
            // The ad branch needs a non-null context; both branches still load new members, and
            // only the display state differs.
            if (context != null && adManager.shouldShowAd(context)) {
                // Assumes the fragment's view still exists when the stack empties.
                val adLayout = this@HomeFragment.view!!.findViewById<View>(R.id.ad)
                adManager.showAd(adLayout)
                binding.viewModel.displayState = HomeDisplayState.AD
                loadNewMembers()
            } else {
                binding.viewModel.displayState = HomeDisplayState.NEW_MEMBERS
                loadNewMembers()
            }
        }
    }

    override fun getScreenName(): String {
        return "HomeFragment"
    }

    companion object {
        /** Creates the fragment with the given first app start flag. */
        @JvmStatic
        fun newInstance(firstAppStart: Boolean): HomeFragment {
            val fragment = HomeFragment()

            val args = Bundle()
            args.putBoolean(fragment.firstAppStartKey, firstAppStart)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        readArguments()
        this.inflater = inflater
        this.container = container
        binding.viewModel = HomeViewModel()
        binding.navigator = this
        bannerManager = BannerPresenter(context)
        // The swipe UI and banner are attached only when the A/B fetch emits; the subscription is
        // handed to addDisposable.
        val disposable = AbTestManager.getInstance()
                .fetchTests()
                .subscribe { updateSwipeUi(it) }
        addDisposable(disposable)
        return binding.root
    }

    private fun updateSwipeUi(testsFetched: Boolean?) {
        // The fetched flag is not read; the attach runs on every emission.
        swipeProvider.getUiStrategy().attach(inflater, binding.root.findViewById<View>(R.id.scrollView) as ScrollView,
                SwipeUiStrategy.Location.HOME)
        // Binds the banner_ad layout to the presenter set in onCreateView, so this must run after
        // bannerManager is assigned.
        val bannerAdBinding = DataBindingUtil.bind<BannerAdBinding>(binding.root.findViewById(R.id.banner_ad))
        bannerAdBinding.setBannerItem(bannerManager)
        bannerAdBinding.setBanner(BannerNavigator(context))
    }

    private fun inflateBinding(): FragmentHomeBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
    }

    private fun buildSwipeProvider(): SwipeTest {
        return DaggerAbComponent.builder()
                .setModule(AbTestsModule())
                .build()
                .swipeTest
    }

    private fun buildProfilesAdapter(): ProfilesWithBannerAdapter {
        return ProfilesWithBannerAdapter(context, R.layout.item_new_member_card, BannerNavigator(context))
    }

    override fun onStart() {
        super.onStart()
        // Profile and counts are reloaded on every start, not just the first.
        loadSelfProfileAndCounts()
    }

    override fun onResume() {
        super.onResume()

        bannerManager?.observeBannerType()

        // On the first start only: marks the controller active, records a launch and may show the
        // rate prompt, which needs an attached activity.
        if (firstAppStart) {
            val controller = ServiceLocator.getInstance().get(Controller::class.java)
            controller.setActive(true)
            RateTheAppManager.getInstance().recordLaunch()
            if (RateTheAppManager.getInstance().shouldPromptAfterLaunches()) {
                RateTheAppPrompt.show(activity!!, RateTheAppManager.RateTheAppPromptDisplayPath.Login)
            }
            // The start is counted once, not again on each later resume.
            firstAppStart = false
        }

        // Paired with the unregister in onPause, so onEvent receives counts only while resumed.
        EventBus.getDefault().register(this)

        // Any ad-state emission switches the screen to new members, whatever the value.
        adManager.observeAdState()
                .subscribe {
                    binding.viewModel.displayState = HomeDisplayState.NEW_MEMBERS
                }
    }

    override fun onPause() {
        super.onPause()

        // Stopping the countdown here keeps it from running while the fragment is paused.
        if (timer != null) {
            timer?.stop()
            timer = null
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * Updates the shown counts when they change.
     */
    @Subscribe
    fun onEvent(evt: CountsUpdatedEvent) {
        binding.viewModel.counts = evt.counts
    }

    private fun loadSelfProfileAndCounts() {
        val loadProfile = DataRepository.getInstance().fetch(
                SelfProfileDetailRequest(ProfileDetailLevel.Everything))
        val loadCounts = DataRepository.getInstance().fetch(MemberCountsRequest())

        // combineLatest emits only once both requests have emitted, pairing their latest items
        // through ProfileCountsCombiner. A later emission from either re-runs handleProfileData
        // with the other's last item. The work runs on the io scheduler and results arrive on the
        // main thread.
        val disposable = Observable.combineLatest(loadProfile, loadCounts, ProfileCountsCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleProfileData(it) }

        addDisposable(disposable)
    }

    private fun handleProfileData(pair: Pair<SelfProfileDetailResponse, MemberCountsResponse>) {
        val profileResponse = pair.first
        val counts = pair.second

        // Without a profile nothing else runs: the failure is logged and ProfileLoadFailedEvent is
        // posted, and counts are ignored too.
        if (profileResponse != null && profileResponse.profile != null) {
            profile = profileResponse.profile
            // The profile goes to SelfProfileManager and the auto-login detail to the cache label
            // before ProfileLoadedEvent is posted, so listeners see both.
            SelfProfileManager.getInstance().profile = profileResponse.profile
            ServiceLocator.getInstance().get(ApplicationCache::class.java)
                    .setLabel(profileResponse.autoLoginDetail)
            EventBus.getDefault().post(ProfileLoadedEvent())

            if (counts != null) {
                // Counts pass through CountsManager, and the view model gets the manager's
                // collection back rather than the raw response.
                val etcCounts = counts.getCounts()
                CountsManager
                        .getInstance()
                        .setCounts(etcCounts)
                val countsCollection = CountsManager
                        .getInstance()
                        .counts
                binding.viewModel.counts = countsCollection
            }

            Log.v("HomeFragment", "DisplayState " +
                    binding.viewModel.displayState.name)

            // The view model starts in IM_INTERESTED, so the first load fetches the swipe stack.
            // Once the stack empties the state becomes AD or NEW_MEMBERS, and every later load
            // shows new members instead.
            if (binding.viewModel.displayState == HomeDisplayState.IM_INTERESTED) {
                val disposable = HomeFeed.getInstance().fetchImInterested()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { handleImInterested(it) }

                addDisposable(disposable)
            } else {
                binding.viewModel.displayState = HomeDisplayState.NEW_MEMBERS
                loadNewMembers()
            }


            // The upgrade banner is shown only when the presenter reports the UPGRADE type.
            if (bannerManager?.bannerType == BannerType.UPGRADE) {
                bannerManager?.showUpgrade()
            }
        } else {
            Log.e("HomeFragment", "Unable to retrieve profile")
            EventBus.getDefault().post(ProfileLoadFailedEvent())
        }
    }

    private fun handleImInterested(imInterested: List<MemberProfile>) {
        Log.v("HomeFragment", "imInterestedLoaded " + imInterested.size)

        // Stored even when the list is empty.
        RecentProfiles
                .getInstance()
                .setProfiles(imInterested)

        // A non-empty list becomes swipe cards, and swipeDecisionHandler.onStackEmpty handles the
        // end of the stack; an empty list falls straight back to new members.
        if (imInterested.isNotEmpty()) {
            swipeProvider.getUiStrategy().showCards(imInterested, swipeDecisionHandler)
        } else {
            binding.viewModel.displayState = HomeDisplayState.NEW_MEMBERS
            loadNewMembers()
        }
    }

    /**
     * Loads the new members in the user's area and shows them in a grid.
     */
    fun loadNewMembers() {
        // Each call issues a fresh request, and the result reaches handleNewMembers on the main
        // thread.
        val disposable = DataRepository.getInstance().fetch(NewMembersInMyAreaRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleNewMembers(it) }

        addDisposable(disposable)
    }

    private fun handleNewMembers(response: DataResult<SearchResponse>?) {
        // A null or failed result, or one with no members, leaves the grid and title as they were.
        if (response != null && response.isSuccess) {
            val searchResponse = response.item

            if (searchResponse.members != null && searchResponse.members.size > 0) {
                val profiles = searchResponse.members

                // The cast assumes the host activity is a PeopleMediaActivity with a support
                // action bar.
                val activity = activity as PeopleMediaActivity
                activity.supportActionBar!!.title = "New Members"

                val recyclerView = binding.recyclerView

                // The adapter and grid layout manager are set again on every successful load; the
                // same adapter instance receives the new list.
                recyclerView.adapter = profilesAdapter
                recyclerView.layoutManager = profilesAdapter.createLayoutManager(context, ListType.GRID)

                profilesAdapter.setMembers(profiles)
            }
        }
    }

    override fun openInbox() {
        val intent = Intent(activity, InboxActivity::class.java)
        // Opens the inbox with the string form of Upn.InboxTab under the UPN extra.
        intent.putExtra("UPN", Upn.InboxTab.toString())
        startActivity(intent)
    }

    override fun openConnectViews() {
        val intent = Intent(activity, ConnectActivity::class.java)
        // Inbound views on the connect screen, passed as the string forms of the enum values.
        intent.putExtra("IntentInteractionDirectionKey", InteractionDirection.Inbound.toString())
        intent.putExtra("IntentInteractionTypeKey", InteractionType.View.toString())
        startActivity(intent)
    }

    override fun openInboxFlirts() {
        val intent = Intent(activity, InboxActivity::class.java)
        intent.putExtra("InboxCommunicationTypeKey", InteractionType.Flirt.toString())
        // The own encoded profile id is read from SelfProfileManager at click time.
        intent.putExtra("EncodedMemberProfileId",
                SelfProfileManager.getInstance().encodedProfileId)
        startActivity(intent)
    }

    override fun openFavorites() {
        val intent = Intent(activity, ConnectActivity::class.java)
        // Same connect screen as the views, but with AddFavorite as the interaction type.
        intent.putExtra("IntentInteractionDirectionKey", InteractionDirection.Inbound.toString())
        intent.putExtra("IntentInteractionTypeKey", InteractionType.AddFavorite.toString())
        startActivity(intent)
    }

    private fun readArguments() {
        val args = arguments
        // Without arguments, firstAppStart keeps its current value; a bundle without the key
        // yields false.
        if (args != null) {
            firstAppStart = args.getBoolean(firstAppStartKey)
        }
    }

    /**
     * Keeps only the item of each DataResult; handleProfileData then treats a null item as
     * missing.
     */
    private object ProfileCountsCombiner
        : BiFunction<DataResult<SelfProfileDetailResponse>, DataResult<MemberCountsResponse>,
            Pair<SelfProfileDetailResponse, MemberCountsResponse>> {

        override fun apply(selfProfDataResponse: DataResult<SelfProfileDetailResponse>,
                           memberCountsDataResponse: DataResult<MemberCountsResponse>)
                : Pair<SelfProfileDetailResponse, MemberCountsResponse> {
            return Pair(selfProfDataResponse.item, memberCountsDataResponse.item)
        }
    }
}
