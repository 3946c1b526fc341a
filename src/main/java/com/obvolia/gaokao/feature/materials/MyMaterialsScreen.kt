/*
 * Collects the view model's uiState and asks for the download log once, on first composition. It
 * draws a back bar, four tab labels and a loading wrapper whose content is a
 * MyMaterialsScreenTabContent built from the state holder and the view model. Tab taps, retries
 * and dialog dismissal all go through the view model. The download dialog appears whenever the
 * state sets showDownloadDialog, and it takes its title, url, type, id and single flag from that
 * state. The list and card functions below take a Composer and an int and run their composable
 * bodies on that composer through runOn, so they may only be called while a composition is in
 * progress.
 */
package com.obvolia.gaokao.feature.materials

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.mj.data.college.model.result.DownloadLogBdItem
import com.mj.data.college.model.result.DownloadLogCcItem
import com.mj.data.college.model.result.DownloadLogZjItem
import com.mj.data.college.model.result.DownloadLogZtItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.paper.DownloadPaper
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.util.getTopStatusBarHeight
import com.obvolia.gaokao.widget.loading.LoadingStateView

/**
 * 我的资料：四类下载记录（专家数据、模拟冲刺、高考真题、提分宝典），点击条目重新下载。
 */
@Composable
fun MyMaterialsScreen(
    navActions: AppNavigationActions,
    viewModel: MyMaterialsViewModel = hiltViewModel(),
) {
    // The State object itself is kept, not only its value. collectAsState returns the same
    // remembered State each time, so the tab content remembered below is built once and can read
    // the current value through it.
    val uiStateDelegate = viewModel.uiState.collectAsState()
    val uiState = uiStateDelegate.value
    val context = LocalContext.current

    // Keyed on Unit, the load runs when the screen enters composition and not on recomposition;
    // leaving the screen and coming back loads again.
    LaunchedEffect(Unit) {
        viewModel.loadDownloadLog()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF1F5F9))
    ) {
        Spacer(modifier = Modifier.height(getTopStatusBarHeight()))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.aspiration_input_back_icon),
                contentDescription = "返回",
                modifier = Modifier.clickable { navActions.backToLastPage(context as? ComponentActivity) }
            )
            Text(
                text = "我的资料",
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The order of the labels fixes the tab indices 0 to 3 that are compared against
            // selectedTab.
            listOf("专家数据", "模拟冲刺", "高考真题", "提分宝典").forEachIndexed { index, title ->
                val selected = uiState.selectedTab == index
                Text(
                    text = title,
                    color = if (selected) Color(0xFF155DFC) else Color(0xFF62748E),
                    fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.clickable { viewModel.selectTab(index) }
                )
            }
        }
        // onRetry runs the same full load as the first one.
        LoadingStateView(
            isLoading = uiState.isLoading,
            modifier = Modifier.fillMaxSize(),
            onRetry = { viewModel.loadDownloadLog() }
        ) {
            val tabContent = remember(uiStateDelegate, viewModel) {
                MyMaterialsScreenTabContent(uiStateDelegate, viewModel)
            }
            // Called with the composer of this composition and 0 as its int argument.
            tabContent(currentComposer, 0)
        }
    }

    // Placed after the Column so the dialog draws over the screen. It stays while the flag is set,
    // and its onDismiss goes to dismissDownloadDialog.
    if (uiState.showDownloadDialog) {
        DownloadPaper(
            title = uiState.downloadTitle,
            url = uiState.downloadUrl,
            type = uiState.downloadType,
            id = uiState.downloadId,
            isActivity = uiState.downloadIsSingle,
            onDismiss = { viewModel.dismissDownloadDialog() }
        )
    }
}

/** Runs a composable body on the composer the compiled tab content hands in. */
private fun runOn(composer: Composer, content: @Composable () -> Unit) {
    // This is an unchecked cast: content is called directly with the given composer and 1, so each
    // caller must pass the composer of a composition in progress.
    @Suppress("UNCHECKED_CAST")
    val body = content as (Composer, Int) -> Unit
    body(composer, 1)
}

@Composable
private fun MaterialList(count: Int, itemContent: (LazyItemScope, Int, Composer, Int) -> Unit) {
    // With no rows, only the message is drawn: there is no list and no trailing item.
    if (count == 0) {
        Box(modifier = Modifier.fillMaxSize().padding(top = 60.dp), contentAlignment = Alignment.TopCenter) {
            Text(text = "暂无下载记录", color = Color(0xFF90A1B9), fontSize = 14.sp)
        }
        return
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
    ) {
        // Row i calls itemContent with this lazy scope, i, the current composer and 0, and one
        // fixed item follows the last row.
        items(count) { index -> itemContent(this, index, currentComposer, 0) }
        item(content = ComposableSingletonsMyMaterialsScreenKt.lambda1)
    }
}

/**
 * Each list wrapper passes items.size as the row count and remembers its item content on items and
 * onReDownload, so a new list or a new callback builds a new content object. The four wrappers
 * differ only in item type and content class.
 */
internal fun ExpertDataList(items: List<DownloadLogZjItem>, onReDownload: (DownloadLogZjItem) -> Unit, composer: Composer, changed: Int) =
    runOn(composer) { MaterialList(items.size, remember(items, onReDownload) { ExpertDataListItemContent(items, onReDownload) }) }

internal fun MockExamList(items: List<DownloadLogCcItem>, onReDownload: (DownloadLogCcItem) -> Unit, composer: Composer, changed: Int) =
    runOn(composer) { MaterialList(items.size, remember(items, onReDownload) { MockExamListItemContent(items, onReDownload) }) }

internal fun ExamPaperList(items: List<DownloadLogZtItem>, onReDownload: (DownloadLogZtItem) -> Unit, composer: Composer, changed: Int) =
    runOn(composer) { MaterialList(items.size, remember(items, onReDownload) { ExamPaperListItemContent(items, onReDownload) }) }

internal fun ScoreBookList(items: List<DownloadLogBdItem>, onReDownload: (DownloadLogBdItem) -> Unit, composer: Composer, changed: Int) =
    runOn(composer) { MaterialList(items.size, remember(items, onReDownload) { ScoreBookListItemContent(items, onReDownload) }) }

/** 一条下载记录：名称、科目与最近下载时间，有更新时标出；点击重新下载。 */
internal fun CommonMaterialItemCard(
    name: String,
    subject: String?,
    lastDownloadTime: String?,
    isUpdate: Int?,
    isLast: Boolean,
    onReDownload: () -> Unit,
    composer: Composer,
    changed: Int,
) = runOn(composer) {
    // The parts that are present are joined by two spaces. Subject S with time T gives "S  下载于 T",
    // only T gives "下载于 T", and neither gives an empty line. Only an isUpdate of exactly 1 shows
    // the badge; null or any other value hides it.
    MaterialItemCard(name, listOfNotNull(subject, lastDownloadTime?.let { "下载于 $it" }).joinToString("  "), isUpdate == 1, isLast, onReDownload)
}

internal fun ExpertDataItemCard(item: DownloadLogZjItem, isLast: Boolean, onReDownload: () -> Unit, composer: Composer, changed: Int) =
    runOn(composer) {
        // Uses the same joining with province, year as text, range and time, and null parts drop
        // out. A null name shows as empty.
        val info = listOfNotNull(item.province, item.year?.toString(), item.range, item.lastDownloadTime?.let { "下载于 $it" })
        MaterialItemCard(item.name ?: "", info.joinToString("  "), item.isUpdate == 1, isLast, onReDownload)
    }

internal fun ScoreBookItemCard(item: DownloadLogBdItem, isLast: Boolean, onReDownload: () -> Unit, composer: Composer, changed: Int) =
    runOn(composer) {
        // Score books show subject and bdType before the download time, again skipping nulls.
        val info = listOfNotNull(item.subject, item.bdType, item.lastDownloadTime?.let { "下载于 $it" })
        MaterialItemCard(item.name ?: "", info.joinToString("  "), item.isUpdate == 1, isLast, onReDownload)
    }

@Composable
private fun MaterialItemCard(name: String, info: String, isUpdate: Boolean, isLast: Boolean, onReDownload: () -> Unit) {
    // The click is applied before the padding, so the whole padded card responds to taps,
    // including the info line and the divider.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onReDownload).padding(horizontal = 16.dp)) {
        Row(modifier = Modifier.padding(top = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(text = name, fontSize = 15.sp, fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f))
            if (isUpdate) {
                Text(
                    text = "有更新",
                    color = Color(0xFF193CB8),
                    fontSize = 11.sp,
                    modifier = Modifier.background(Color(0xFFEFF6FF), RoundedCornerShape(2.dp)).padding(horizontal = 5.dp)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = "重新下载", color = Color(0xFF155DFC), fontSize = 12.sp)
        }
        Text(text = info, color = Color(0xFF62748E), fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp, bottom = 14.dp))
        // The last card draws no divider, so the list ends without a line.
        if (!isLast) {
            HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFE2E8F0))
        }
    }
}
