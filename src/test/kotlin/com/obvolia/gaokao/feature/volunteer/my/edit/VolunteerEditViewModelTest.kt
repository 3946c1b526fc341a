package com.obvolia.gaokao.feature.volunteer.my.edit

import com.mj.data.college.common.LoadingState
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.AspirationRepository
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.AppGraph
import com.obvolia.gaokao.feature.volunteer.simulation.data.Volunteer
import com.obvolia.gaokao.widget.loading.LoadingDialogState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.VolunteerApi

@RunWith(RobolectricTestRunner::class)
class VolunteerEditViewModelTest {
    private val graph = AppGraph()

    @Test
    fun removingASchoolsLastMajorRemovesTheSchoolAndTheSavedTableKeepsTheRest() {
        graph.login("13800002102")
        val aspirations = AspirationRepository(graph.remote, graph.dataStore)
        // 东岳大学 with two majors, 江淮理工大学 with one.
        val detail = runBlocking {
            // last() drains each repository flow, so the score is stored before the table is built
            // from it.
            ScoreRepository(graph.remote, graph.dataStore).saveScore(SaveScoreReq(score = "600", province = "32", firstSubject = "1", secondSubject = "3,4")).last()
            val majors = listOf("5002-1001", "5002-1005", "5003-1002").map { mapOf("specialId" to it, "acceptAdjustment" to 1) }
            val id = (aspirations.saveAspiration2026(mapOf("name" to "删专业表", "specialIds" to majors)).last() as LoadingState.Success).data
            (aspirations.getAspiration2026Detail(id).last() as LoadingState.Success).data
        }
        val model = VolunteerEditViewModel(aspirations, LoadingDialogState())
        // As the detail screen hands the table to the editor.
        model.initVolunteer(Volunteer(id = detail.id, name = detail.name, schools = detail.schoolScoresWithSelectedSpecials!!))
        // Deleting school 1's only major first leaves school 0's index unchanged for the next
        // call, and it drops 江淮理工大学 from the table altogether.
        model.deleteSpecial(1, 0)
        // This removes the first of 东岳大学's two majors, so only the second, 5002-1005, remains.
        model.deleteSpecial(0, 0)
        val schools = model.currentVolunteer.value!!.schools
        assertEquals(listOf("东岳大学"), schools.map { it.schoolName })
        assertEquals(listOf("电子信息工程"), schools[0].selectedSpecials!!.map { it.spName })
        model.saveVolunteer()
        graph.awaitUntil { model.saveState.value is LoadingState.Success }
        assertEquals(listOf("5002-1005"), VolunteerApi.tables[detail.id]!!.entries.map { it.enrollId })
    }
}
