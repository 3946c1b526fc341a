/*
 * Chooses the body of the volunteer list screen from a loading state fixed when the object is
 * built. While the list is in its initial or loading state, nothing is drawn. An error, or a
 * success with an empty list, shows an empty view whose button opens volunteer simulation for the
 * given user. A non-empty success shows a pull-to-refresh list. That list builds one
 * MyVolunteerListItemContent per row and hands it the VIP flag and the diagnose, delete, export
 * and popup callbacks.
 */
package com.obvolia.gaokao.feature.volunteer.my.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.result.Volunteer2026ListItem
import com.obvolia.gaokao.model.UserInfo
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.widget.loading.PullRefreshList

internal class MyVolunteerListBodyContent(
    private val volunteerListState: LoadingState<List<Volunteer2026ListItem>>,
    private val navActions: AppNavigationActions,
    private val userInfo: UserInfo,
    private val isRefreshing: Boolean,
    private val onRefresh: () -> Unit,
    private val isVip: Boolean,
    private val onDiagnoseVolunteer: (Volunteer2026ListItem) -> Unit,
    private val onDeleteVolunteer: (Volunteer2026ListItem) -> Unit,
    private val onExportVolunteer: (Volunteer2026ListItem) -> Unit,
    private val onShowVipPopup: () -> Unit
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding is applied before the background, so the light grey fill covers only the area
        // inside the scaffold padding.
        Box(
            modifier = Modifier.fillMaxSize()
                .padding(paddingValues)
                .background(Color(0xFFF1F5F9)),
            contentAlignment = Alignment.TopStart
        ) {
            when (volunteerListState) {
                // Nothing is shown until the list has been loaded
                is LoadingState.Initial, is LoadingState.Loading -> { }
                is LoadingState.Success -> {
                    val data = volunteerListState.data
                    // An empty result shows the same empty view as a failed load, which offers
                    // creating a volunteer plan instead of an empty list.
                    if (data.isEmpty()) {
                        EmptyVolunteerList(
                            onCreateVolunteer = {
                                navActions.navigateToVolunteerSimulation(userInfo)
                            }
                        )
                    } else {
                        // The four unnamed arguments fill PullRefreshList's parameters by position
                        // after isRefreshing. Load-more does nothing, so the rows come only from
                        // data and new content arrives only through onRefresh. Each row builds its
                        // own item holder with the current VIP flag and callbacks, then invokes it
                        // with the row index and item.
                        com.obvolia.gaokao.widget.loading.PullRefreshList(
                            data,
                            isRefreshing = isRefreshing,
                            false,
                            false,
                            null,
                            false,
                            onRefresh = onRefresh,
                            onLoadMore = { },
                            modifier = Modifier.fillMaxSize(),
                            enablePullRefresh = true,
                            // Items without an id are keyed by their hash code
                            itemKey = { it.id ?: it.hashCode() },
                            enableItemAnimation = true,
                            itemContent = { index, volunteer ->
                                MyVolunteerListItemContent(isVip, onDiagnoseVolunteer = onDiagnoseVolunteer, navActions = navActions, onDeleteVolunteer = onDeleteVolunteer, onExportVolunteer = onExportVolunteer, onShowVipPopup = onShowVipPopup)(index, volunteer)
                            }
                        )
                    }
                }
                is LoadingState.Error -> {
                    // A failed load shows no error text, only the empty view with its create
                    // button.
                    EmptyVolunteerList(
                        onCreateVolunteer = {
                            navActions.navigateToVolunteerSimulation(userInfo)
                        }
                    )
                }
            }
        }
    }
}
