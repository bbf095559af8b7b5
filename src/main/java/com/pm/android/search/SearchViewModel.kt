/*
 * Backs the search screen's data binding: it holds the current search state and sort type, and
 * keeps the results view type in BaseSettings under a fixed key. setState refreshes every bound
 * property because the three boolean getters all derive from state. toggleListType flips the
 * stored view type between LIST and GRID.
 */
package com.pm.android.search

import android.databinding.BaseObservable
import com.pm.android.di.ServiceLocator
import com.pm.android.core.e.BaseSettings
import com.pm.android.core.e.ErrorReporter
import com.pm.android.list.ListType
import com.pm.model.search.SearchSortType

class SearchViewModel : BaseObservable() {
    private val defaultListType = ListType.LIST
    private val viewTypeKey = "resultsViewTypeKey"
    private var sortType = SearchSortType.Default
    private var state = State.UNKNOWN

    val listType: ListType
        get() {
            // Read from settings on every access, so a toggle is seen at once. If the value is
            // null or not a ListType name, valueOf throws, the error is reported and LIST is
            // returned.
            val listTypeValue = ServiceLocator.api().get<BaseSettings>(BaseSettings::class.java).getString(viewTypeKey, null)
            var listType: ListType? = null
            try {
                listType = ListType.valueOf(listTypeValue)
            } catch (e: Exception) {
                ServiceLocator.api().get<ErrorReporter>(ErrorReporter::class.java).logThrowable(e, null)
            }

            return listType ?: defaultListType
        }

    fun getShowingResults():Boolean {
        // PAGING counts as showing results, the same as RESULTS.
        return state == SearchViewModel.State.RESULTS || state == SearchViewModel.State.PAGING
    }

    fun getNoResults(): Boolean {
        return state == SearchViewModel.State.NO_RESULTS
    }

    fun getError(): Boolean {
        return state == SearchViewModel.State.ERROR
    }

    fun getSortOptionNames(): List<String?> {
        val options: MutableList<String?> = ArrayList()
        // One entry per SearchSortType in declaration order, so an index into this list matches
        // values().
        for (t in com.pm.model.search.SearchSortType.values()) {
            options.add(t?.displayName)
        }
        return options
    }

    fun setSortType(t: com.pm.model.search.SearchSortType) {
        sortType = t
        // data binding property id of the sort text
        notifyPropertyChanged(3);
    }

    fun getSortType(): com.pm.model.search.SearchSortType {
        return this.sortType
    }

    fun getSortValue(): Int {
        // Returns the numeric value of the current sort type rather than the enum itself.
        return this.sortType.value
    }

    fun toggleListType(): Unit {
        // Unreadable stored values read as LIST and so toggle to GRID. Any other stored type goes
        // back to LIST.
        if (listType == ListType.LIST) {
            ServiceLocator.api().get<BaseSettings>(BaseSettings::class.java).putString(viewTypeKey, ListType.GRID.name, 0);
        } else {
            ServiceLocator.api().get<BaseSettings>(BaseSettings::class.java).putString(viewTypeKey, ListType.LIST.name, 0);
        }
        // data binding property id of the list type
        notifyPropertyChanged(8);
    }

    fun setState(state: SearchViewModel.State) {
        this.state = state;
        notifyChange();
    }

    fun getState(): SearchViewModel.State {
        return this.state
    }



    enum class State { UNKNOWN, RESULTS, NO_RESULTS, PAGING, ERROR }
}
