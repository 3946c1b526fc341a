/*
 * Checks that the collections list shows collected schools first and switches to collected majors
 * when the type changes to 2. A school and a major are collected through their own repositories
 * before the list model exists, and init() is called before the first wait.
 */
package com.obvolia.gaokao.main.mine.collectionList

import com.mj.data.college.model.result.SchoolCollectItem
import com.mj.data.college.model.result.SpecialCollectItem
import com.mj.data.college.repository.CollectRepository
import com.mj.data.college.repository.SchoolRepository
import com.mj.data.college.repository.SpecialRepository
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionListViewModelTest {
    private val graph = AppGraph()

    @Test
    fun listsTheCollectedSchoolsThenMajors() {
        graph.login("13100000004")
        // runBlocking with last() runs each collect flow to its end, so both items are saved
        // before the list is read.
        runBlocking {
            SchoolRepository(graph.remote, graph.dataStore).collectSchool("5004").last()
            SpecialRepository(graph.remote, graph.dataStore).collectSpecial("1002").last()
        }
        val model = CollectionListViewModel(CollectRepository(graph.remote, graph.dataStore))
        model.init()
        graph.awaitUntil { model.listUiState.value.items.isNotEmpty() }
        assertEquals(listOf("钱塘科技大学"), model.listUiState.value.items.map { (it as SchoolCollectItem).name })
        // The wait checks the first item's class rather than just non-emptiness, because the list
        // already holds school items.
        model.updateType(2)
        graph.awaitUntil { model.listUiState.value.items.firstOrNull() is SpecialCollectItem }
        assertEquals(listOf("软件工程"), model.listUiState.value.items.map { (it as SpecialCollectItem).name })
    }
}
