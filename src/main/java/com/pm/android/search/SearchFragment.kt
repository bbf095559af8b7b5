/*
 * Loads the member's default search once, then requests results twenty per page. Page 1 replaces
 * the adapter's list; later pages are appended when the list is scrolled to its end. A view model
 * holds the load state, sort type and list-or-grid choice, and each change to it re-renders view
 * visibility and, when the choice changed, the layout. Each row can open the profile, send a
 * one-click flirt remembered by encoded member id, or open the message dialog.
 */
package com.pm.android.search

import android.databinding.Observable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.peoplemedia.delightful.R
import com.pm.android.PeopleMediaFragment
import com.pm.android.core.interaction.MemberInteractions
import com.pm.android.list.ListType
import com.pm.android.profile.ProfileActivity
import com.pm.android.ui.components.GridItemDecoration
import com.pm.android.ui.helpers.ActivityTitleHelper
import com.pm.android.ui.helpers.ImageLoader
import com.pm.android.ui.helpers.MediaUtils
import com.pm.data.DataRepository
import com.pm.data.request.SearchCriteriaRequest
import com.pm.data.request.SearchRequest
import com.pm.model.profile.Gender
import com.pm.model.profile.MemberProfile
import com.pm.model.search.SearchSortType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Search results for the member's default criteria, as a list or a grid, sorted as the member
 * chooses and paged in as the member scrolls; a flirt or a message from a row.
 */
class SearchFragment : PeopleMediaFragment() {

    /**
     * This is also the fullness test: a page with at least this many members is taken to have more
     * after it.
     */
    private val pageSize = 20
    private val viewModel = SearchViewModel()
    private val adapter = SearchResultsAdapter()
    /**
     * Null until the default criteria load, and search does nothing before then; the cache key
     * from the server's last response is stored on it.
     */
    private var criteria: SearchRequest? = null
    /**
     * The last page that loaded successfully; the scroll trigger asks for the one after it.
     */
    private var page = 0
    private var lastPageFull = false
    /**
     * The layout that render last applied; it starts null, so the first render always sets a
     * layout manager.
     */
    private var shownListType: ListType? = null
    /**
     * Kept so the spacing can be taken off again when the layout changes, which keeps toggling
     * from stacking decorations.
     */
    private var gridSpacing: GridItemDecoration? = null
    private lateinit var results: RecyclerView
    private lateinit var root: View

    override fun getScreenName() = "SearchFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_search, container, false)
        results = root.findViewById(R.id.search_results)!!
        results.adapter = adapter
        results.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires at the bottom only when the last page was full and nothing is loading:
                // after 20 members page 2 is requested, after 13 none is. The PAGING state set by
                // search stops repeat calls while a page is in flight.
                if (!recyclerView.canScrollVertically(1) && lastPageFull && viewModel.getState() == SearchViewModel.State.RESULTS) {
                    search(page + 1)
                }
            }
        })

        val sort = root.findViewById<Spinner>(R.id.search_sort)!!
        sort.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_spinner_dropdown_item, viewModel.getSortOptionNames())
        sort.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is used as an index into SearchSortType's values, so the
                // option names must be in the same order. Picking the current sort, as on the
                // spinner's first selection, starts no search.
                val sortType = SearchSortType.values()[position]
                if (sortType != viewModel.getSortType()) {
                    viewModel.setSortType(sortType)
                    search(1)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        root.findViewById<View>(R.id.search_list_type)!!.setOnClickListener { viewModel.toggleListType() }

        viewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = render()
        })
        render()
        return root
    }

    override fun onStart() {
        super.onStart()
        ActivityTitleHelper(activity as AppCompatActivity).setTitle(getString(R.string.nav_search))
        // Criteria load only once per fragment instance; coming back to the screen keeps what was
        // already loaded.
        if (criteria == null) {
            loadCriteria()
        }
    }

    private fun loadCriteria() {
        addDisposable(DataRepository.getInstance().fetch(SearchCriteriaRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        criteria = result.item.defaultSearchRequest
                        search(1)
                    } else {
                        viewModel.setState(SearchViewModel.State.ERROR)
                    }
                }, { viewModel.setState(SearchViewModel.State.ERROR) }))
    }

    /** The first page replaces the results; a later one is added to them. */
    private fun search(page: Int) {
        // The request is a copy, so the page, size and sort set here never change the stored
        // criteria; with no criteria yet, nothing is requested.
        val request = criteria?.clone() ?: return
        request.page = page
        request.pageSize = pageSize
        request.searchSortType = viewModel.getSortType()
        // Page 1 is sent without a cache key; later pages send the key stored from the previous
        // response.
        request.cacheKey = if (page > 1) request.cacheKey else null
        // Any state other than RESULTS also blocks the scroll trigger until this request ends.
        viewModel.setState(if (page > 1) SearchViewModel.State.PAGING else SearchViewModel.State.UNKNOWN)
        addDisposable(DataRepository.getInstance().fetch(request, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccess) {
                        val members = result.item.members ?: emptyList()
                        // Page and fullness change only on success: a failed page 3 leaves page at
                        // 2, and the ERROR state keeps the scroll trigger off.
                        this.page = page
                        lastPageFull = members.size >= pageSize
                        criteria?.cacheKey = result.item.cacheKey
                        adapter.members = if (page > 1) adapter.members + members else members
                        viewModel.setState(if (adapter.members.isEmpty()) SearchViewModel.State.NO_RESULTS else SearchViewModel.State.RESULTS)
                    } else {
                        viewModel.setState(SearchViewModel.State.ERROR)
                    }
                }, { viewModel.setState(SearchViewModel.State.ERROR) }))
    }

    private fun render() {
        val state = viewModel.getState()
        show(R.id.search_progress, state == SearchViewModel.State.UNKNOWN || state == SearchViewModel.State.PAGING)
        show(R.id.search_results, viewModel.getShowingResults())
        show(R.id.search_no_results, viewModel.getNoResults())
        show(R.id.search_error, viewModel.getError())
        val listType = viewModel.listType
        // The layout manager is replaced only when the choice changed, since a new one loses the
        // scroll position.
        if (listType != shownListType) {
            shownListType = listType
            // The old spacing comes off first, so setting the grid again doesn't give it two. In
            // list mode the field keeps the removed decoration, and removing it again does
            // nothing.
            gridSpacing?.let { results.removeItemDecoration(it) }
            if (listType == ListType.GRID) {
                results.layoutManager = GridLayoutManager(context, 2)
                gridSpacing = GridItemDecoration(2, resources.getDimensionPixelSize(R.dimen.search_grid_spacing), null)
                results.addItemDecoration(gridSpacing)
            } else {
                results.layoutManager = LinearLayoutManager(context)
            }
        }
    }

    private fun show(id: Int, shown: Boolean) {
        root.findViewById<View>(id)!!.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private inner class SearchResultsAdapter : RecyclerView.Adapter<ResultHolder>() {
        var members: List<MemberProfile> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /**
         * Encoded ids of members flirted with from this screen; they are kept across new searches
         * and sorts for the life of the adapter.
         */
        val flirted = HashSet<String>()

        override fun getItemCount() = members.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ResultHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_search, parent, false))

        override fun onBindViewHolder(holder: ResultHolder, position: Int) = holder.bind(members[position])
    }

    private inner class ResultHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val photo = view.findViewById<ImageView>(R.id.search_row_photo)!!
        private val username = view.findViewById<TextView>(R.id.search_row_username)!!
        private val ageLocation = view.findViewById<TextView>(R.id.search_row_age_location)!!
        private val flirt = view.findViewById<View>(R.id.flirt_container)!!
        private val message = view.findViewById<View>(R.id.message_container)!!

        fun bind(member: MemberProfile) {
            username.text = member.username
            // Age always shows; a null city is dropped along with its comma, giving for example
            // "34, Austin" or just "34".
            ageLocation.text = listOfNotNull(member.age.toString(), member.location?.city).joinToString(", ")
            val picture = member.primaryPhoto
            val placeholder = if (member.gender == Gender.Male) R.drawable.no_photo_m else R.drawable.no_photo_f
            if (picture != null) {
                ImageLoader.loadImageWithPlaceholder(photo, MediaUtils.buildProtocolUrl(picture.rootUrl, picture.square), placeholder)
            } else {
                photo.setImageResource(placeholder)
            }
            // A member already flirted with shows the message side only, as the flirt's transition left it.
            val sent = adapter.flirted.contains(member.encodedMemberId)
            // Weights 0 and 100 give the whole row width to the message side; 50 and 50 split it
            // evenly.
            setWeight(flirt, if (sent) 0f else 50f)
            setWeight(message, if (sent) 100f else 50f)
            flirt.findViewById<View>(R.id.flirt_label)!!.alpha = if (sent) 0f else 1f
            flirt.findViewById<View>(R.id.flirt_icon)!!.alpha = if (sent) 0f else 1f

            itemView.setOnClickListener {
                startActivity(ProfileActivity.createIntent(itemView.context, member.encodedMemberId)
                        .putExtra("MemberProfileGender", member.gender.toString()))
            }
            // A tap on a member already flirted with sends no second flirt.
            flirt.setOnClickListener { if (!adapter.flirted.contains(member.encodedMemberId)) sendFlirt(member) }
            message.setOnClickListener {
                MemberInteractions().showSendMessageDialog(fragmentManager!!, member.username, member.encodedMemberId)
            }
        }

        private fun sendFlirt(member: MemberProfile) {
            // Only a true result marks the member and plays the transition; a false result or an
            // error leaves the row ready to flirt again. The id is recorded first, so a later
            // rebind draws the sent layout.
            addDisposable(MemberInteractions().sendOneClickFlirt(member, screenName).subscribe({ sent ->
                if (sent) {
                    adapter.flirted.add(member.encodedMemberId)
                    FlirtAnimator(results.layoutManager).animateFlirt(adapterPosition)
                }
            }, { }))
        }

        private fun setWeight(view: View, weight: Float) {
            val params = view.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = weight
            view.layoutParams = params
        }
    }
}
