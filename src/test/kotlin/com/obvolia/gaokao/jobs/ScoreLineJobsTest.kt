/*
 * Checks the score-line tools: same-score direction, the score-to-rank table, and the province
 * batch lines. open logs a phone in and, when a score is given, saves it through ScoreRepository
 * before starting the route; only the same-score test needs one. Each test uses its own phone
 * number.
 */
package com.obvolia.gaokao.jobs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTextReplacement
import com.mj.data.college.model.req.SaveScoreReq
import com.mj.data.college.repository.ScoreRepository
import com.obvolia.gaokao.AppDriver
import com.obvolia.gaokao.AppGraph
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Score lines, one point per section, same-score direction through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ScoreLineJobsTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * score is optional; when given, it is saved with the same province and subject codes the
     * other score tests use.
     */
    private fun open(route: String, phone: String, score: String? = null): AppDriver {
        val graph = AppGraph()
        graph.login(phone)
        // runBlocking with last() waits until the save's flow completes, before the app launches.
        if (score != null) runBlocking {
            ScoreRepository(graph.remote, graph.dataStore)
                .saveScore(SaveScoreReq(score = score, province = "32", firstSubject = "1", secondSubject = "3,4")).last()
        }
        val app = AppDriver(rule).start(route)
        app.agreePrivacy()
        return app
    }

    @Test fun sameScoreDirectionShowsTheScoreRanges() {
        // With a saved score of 600, the page lists score ranges, including one above it.
        open("sameScoreDirection", "13700000001", score = "600").waitFor("620-629")
    }

    @Test fun onePointPerSectionFindsTheRankOfAScore() {
        val app = open("onePointPerSection", "13700000002")
        // performTextReplacement replaces any text already in the field with 600, unlike
        // performTextInput, which adds to it.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("600")
        app.tap("查询")
        // The rank expected for 600 points in the table the backend serves.
        app.waitFor("5722")
    }

    @Test fun provinceLinesShowTheBatchLinesWithRanks() {
        // A batch line shown as score/rank.
        open("provinceLine", "13700000003").waitFor("434/41848")
    }
}
