/*
 * Checks that FollowedSchoolViewModel lists a user's collected schools newest first. The test
 * collects two schools through SchoolRepository, then builds the model, which loads them by
 * itself. The wait also requires brochure loading to have ended before the list is read.
 */
package com.obvolia.gaokao.main.home.subpage

import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.UserRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowedSchoolViewModelTest {
    private val graph = AppGraph()

    @Test
    fun theUsersCollectedSchoolsNewestFirst() {
        graph.login("13500000005")
        val schools = SchoolRepository(graph.remote, graph.dataStore)
        // Collected in this order and each flow run to its end, so both are stored before the
        // model loads.
        runBlocking { schools.collectSchool("5003").last(); schools.collectSchool("5001").last() }
        val model = FollowedSchoolViewModel(UserRepository(graph.remote, graph.dataStore), schools)
        graph.awaitUntil { model.uiState.value.followedSchools.size == 2 && !model.uiState.value.isBrochuresLoading }
        // The expected names come in the reverse of the collection order.
        assertEquals(listOf("北辰大学", "江淮理工大学"), model.uiState.value.followedSchools.map { it.name })
    }
}
