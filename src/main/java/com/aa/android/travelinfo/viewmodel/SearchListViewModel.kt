/*
 * Backs a searchable list screen: a SearchList built from a ListCase supplies the full list,
 * filtered results and click handling, and each result reaches observers through displayList.
 * setScreen, which initialize calls, replaces the SearchList, so later search and onClick calls
 * follow the new case.
 */
package com.aa.android.travelinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.compose_ui.ui.search.data.SearchableData
import com.aa.android.travelinfo.listcase.ListCase
import com.aa.android.travelinfo.util.SearchList
import com.aa.data2.configuration.appConfig.ResourceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SearchListViewModel @Inject constructor(
    val resourceRepository: ResourceRepository
) : ViewModel() {
    /**
     * Defaults to the AIRPORT_MAP_LIST case until a screen is set.
     */
    var searchList = SearchList(ListCase.from("AIRPORT_MAP_LIST", resourceRepository))
    val toolbarText: Int get() = searchList.case.toolbarText
    val list = MutableLiveData<List<SearchableData>>()
    val displayList: LiveData<List<SearchableData>> = list

    fun initialize(currentScreen: String) {
        setScreen(currentScreen)
    }

    /**
     * Null selections are dropped.
     */
    fun onClick(data: SearchableData?) {
        data?.let {
            searchList.onClick(it)
        }
    }

    fun search(queryString: String) {
        viewModelScope.launch {
            list.value = searchList.search(queryString)
        }
    }

    /**
     * A null screen leaves both searchList and list unchanged.
     */
    fun setScreen(screen: String?) {
        viewModelScope.launch {
            screen?.let {
                searchList = SearchList(ListCase.from(it, resourceRepository))
                list.value = searchList.getList()
            }
        }
    }
}
