/*
 * Renders a multi-step preference questionnaire as one composable screen: a header, a scrolling
 * middle area whose content is chosen by currentStep (0 is an intro, 1 to 7 are questions), and a
 * bottom button area. The class keeps no state of its own. Every selection and every expanded flag
 * arrives through the constructor, and every tap goes back out through a callback, so the screen
 * only changes when the caller supplies new values and recomposes. On steps 1 to 7 a progress bar
 * advances by about one seventh per step, and the bottom button only accepts taps once that step's
 * answer is set. A currentStep outside 0..7 shows just the header and an empty scroll area.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.mj.data.college.model.result.BatchListItem
import com.mj.data.college.model.result.GetMemberPreferenceConfigResult
import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.SchoolTypeFilter
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * Holds, for each question, the current answer paired with the callback that changes it. Most
 * single-choice answers are plain strings matched by exact equality against the option labels
 * below, so a stored value only shows as selected if it matches a label character for character.
 * Multi-choice answers are sets. The two expanded flags drive only the collapsible sections on
 * steps 2 and 3.
 */
internal class PreferenceGuideContentLambda(
    private val onBackClick: () -> Unit,
    private val currentStep: Int,
    private val batchList: List<BatchListItem>,
    private val isRegionsExpanded: Boolean,
    private val onToggleRegionsExpanded: () -> Unit,
    private val isSchoolTypeExpanded: Boolean,
    private val onToggleSchoolTypeExpanded: () -> Unit,
    private val memberPreferenceConfig: GetMemberPreferenceConfigResult?,
    private val selectedPriority: String?,
    private val onPrioritySelect: (String) -> Unit,
    private val selectedTuitionSensitivity: String?,
    private val onTuitionSensitivitySelect: (String) -> Unit,
    private val selectedBatch: String?,
    private val onBatchSelect: (String?) -> Unit,
    private val selectedCityReq: String,
    private val onCityReqSelect: (String) -> Unit,
    private val selectedCityMore: Set<String>,
    private val onCityMoreSelect: (String) -> Unit,
    private val selectedSchoolReq: String?,
    private val onSchoolReqSelect: (String) -> Unit,
    private val schoolTypeFilterList: List<SchoolTypeFilter>,
    private val selectedSchoolMore: Set<String>,
    private val onSchoolMoreSelect: (String) -> Unit,
    private val selectedMajors: Set<PreferenceSelection>,
    private val onMajorSelect: (String) -> Unit,
    private val onShowMajorSelectDialog: () -> Unit,
    private val selectedCareers: Set<PreferenceSelection>,
    private val onCareerSelect: (String) -> Unit,
    private val onShowCareerSelectDialog: () -> Unit,
    private val onNotNowClick: () -> Unit,
    private val onSetPreferenceClick: () -> Unit,
    private val onNextClick: () -> Unit,
) {
    // The OptIn covers the FlowRow calls on steps 4 and 5, which are declared under
    // ExperimentalLayoutApi. Calling the instance as a function draws the whole screen for the
    // values it was built with.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // The outer column fills the screen and splits vertically into header, weighted content
        // and bottom buttons, in that order.
        Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
            // The header and its back callback appear on every step, including step 0 and
            // out-of-range steps.
            HeaderSection(onBackClick)
            // weight(1f) gives the question content all height left after the header and the
            // bottom buttons, so the buttons stay pinned while only this part scrolls. The scroll
            // state is remembered at this call site and is not keyed on currentStep, so the scroll
            // offset carries across step changes, clamped to the new content height.
            Column(
                modifier = Modifier.weight(1f).padding(horizontal = 20.dp).verticalScroll(rememberScrollState())
            ) {
                // Each question branch starts with the same 15dp top gap, then a progress bar, a
                // 30dp gap and a 22sp title with one highlighted word.
                when (currentStep) {
                    // The intro step has no progress bar; its two buttons are drawn below, outside
                    // the scroll area.
                    0 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        Text(
                            text = buildAnnotatedString {
                                // The title is built in two spans so that only the final word
                                // takes the blue accent 0xFF155DFC, the same accent used in every
                                // step title.
                                append("我们需要了解你的")
                                withStyle(SpanStyle(color = Color(0xFF155DFC))) {
                                    append("偏好")
                                }
                            },
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The subtitle deliberately reuses the title's 22sp bold style rather than
                        // a smaller body style.
                        Text(
                            text = "填写后，系统会优先匹配更符合你需求的院校与专业",
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                    }

                    // Step 1: choose one batch from the list supplied by the caller.
                    1 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        // The progress values follow step divided by seven, rounded down to two
                        // places: 1/7 ≈ 0.142 gives 0.14 here, then 0.28, 0.43, 0.57, 0.71, 0.85,
                        // and exactly 1.0 on step 7.
                        ProgressBarSection(0.14f)
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(
                            text = buildAnnotatedString {
                                append("想读哪个")
                                withStyle(SpanStyle(color = Color(0xFF155DFC))) {
                                    append("批次")
                                }
                                append("的大学？")
                            },
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // One row per batch, in the order of batchList; an empty list draws no
                        // rows.
                        batchList.forEachIndexed { index, item ->
                            // Only batches with status 1 can be picked
                            val isAvailable = item.status == 1
                            // Selection is matched by batch name, so two available batches with
                            // the same name would both show as selected. A selectedBatch naming an
                            // unavailable batch shows nothing selected, although the next button
                            // below still counts it as answered.
                            val selected = isAvailable && selectedBatch == item.batchName
                            // A null name is shown as an empty label and a null score as 0. Only
                            // the display uses these fallbacks; the click still sends the raw,
                            // possibly null, name.
                            val batchName = item.batchName ?: ""
                            val score = item.score ?: 0
                            // The row gets isAvailable so it can draw itself differently. Taps on
                            // unavailable rows are dropped in the onClick below, never reaching
                            // onBatchSelect.
                            BatchOptionItem(
                                batchName = batchName,
                                selected = selected,
                                isAvailable = isAvailable,
                                score = score,
                                onClick = { if (isAvailable) onBatchSelect(item.batchName) }
                            )
                            // Spacers go only between rows, so there is no trailing gap after the
                            // last batch.
                            if (index < batchList.size - 1) {
                                Spacer(modifier = Modifier.height(15.dp))
                            }
                        }
                    }

                    // Step 2: one required region choice from five fixed labels, plus an optional
                    // multi-select list of provinces under a collapsible section.
                    2 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        ProgressBarSection(0.28f)
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(
                            text = buildAnnotatedString {
                                append("想去")
                                withStyle(SpanStyle(color = Color(0xFF155DFC))) {
                                    append("哪里")
                                }
                                append("读大学？")
                            },
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // The first row holds three equally weighted options, so each gets one
                        // third of the width after two 10dp gaps.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            RegionOptionItem(
                                text = "不限地域",
                                selected = selectedCityReq == "不限地域",
                                modifier = Modifier.weight(1.0f),
                                onClick = { onCityReqSelect("不限地域") }
                            )
                            RegionOptionItem(
                                text = "本省",
                                selected = selectedCityReq == "本省",
                                modifier = Modifier.weight(1.0f),
                                onClick = { onCityReqSelect("本省") }
                            )
                            RegionOptionItem(
                                text = "一线城市",
                                selected = selectedCityReq == "一线城市",
                                modifier = Modifier.weight(1.0f),
                                onClick = { onCityReqSelect("一线城市") }
                            )
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        // The second row has only two options, and the weighted Spacer fills the
                        // third slot. This keeps these two the same width as the options above, so
                        // both rows line up in columns.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            RegionOptionItem(
                                text = "新一线城市",
                                selected = selectedCityReq == "新一线城市",
                                modifier = Modifier.weight(1.0f),
                                onClick = { onCityReqSelect("新一线城市") }
                            )
                            RegionOptionItem(
                                text = "省会城市",
                                selected = selectedCityReq == "省会城市",
                                modifier = Modifier.weight(1.0f),
                                onClick = { onCityReqSelect("省会城市") }
                            )
                            Spacer(modifier = Modifier.weight(1.0f))
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        // The arrow image points right. Rotating it by 90 degrees clockwise points
                        // it down while collapsed, and by -90 points it up while expanded.
                        // animateFloatAsState tweens between the two when the flag flips.
                        val rotation by animateFloatAsState(
                            targetValue = if (isRegionsExpanded) -90f else 90f,
                            label = "rotation"
                        )
                        // The whole row, label and arrow together, is the tap target. It only asks
                        // the caller to flip isRegionsExpanded; the new value comes back through
                        // the constructor.
                        Row(
                            modifier = Modifier.noRippleClickable { onToggleRegionsExpanded() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label alternates between a collapse word and an
                            // expand-all-provinces prompt, following the same flag as the arrow.
                            Text(
                                text = if (isRegionsExpanded) "收起" else "展开全部省份",
                                color = Color(0xFF62748E),
                                fontSize = 13.sp
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(R.drawable.shape_arrow_right_gray),
                                contentDescription = null,
                                modifier = Modifier.size(10.dp).rotate(rotation)
                            )
                        }
                        // The extra provinces are composed only while visible or while the exit
                        // animation runs. Fade and vertical expand/shrink play together because
                        // the transitions are combined with plus.
                        AnimatedVisibility(
                            visible = isRegionsExpanded,
                            enter = fadeIn() + expandVertically(),
                            exit = fadeOut() + shrinkVertically()
                        ) {
                            // Collapsing hides the choices but does not clear them, because
                            // selectedCityMore belongs to the caller.
                            CityMoreOptions(selectedCityMore, onCityMoreSelect)
                        }
                    }

                    // Step 3: one required school-level requirement, plus optional school types
                    // under a collapsible section.
                    3 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        ProgressBarSection(0.43f)
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(
                            text = buildAnnotatedString {
                                append("你对")
                                withStyle(SpanStyle(color = Color(0xFF155DFC))) {
                                    append("学校")
                                }
                                append("有什么要求？")
                            },
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // These strings are both the visible labels and the values passed to
                        // onSchoolReqSelect and compared with selectedSchoolReq. Changing the text
                        // changes which stored answers still match.
                        val schoolReqOptions = listOf(
                            "必须是“双一流”/211/985，有名校情结",
                            "更看重院校特色",
                            "公办普通本科即可",
                            "民办/独立学院也能接受",
                            "没特定要求，都能接受"
                        )
                        // Each option is followed by a 15dp spacer, including the last. With the
                        // extra 15dp spacer after the loop, that gives 30dp before the subheading.
                        for (item in schoolReqOptions) {
                            SchoolReqOptionItem(
                                text = item,
                                selected = selectedSchoolReq == item,
                                onClick = { onSchoolReqSelect(item) }
                            )
                            Spacer(modifier = Modifier.height(15.dp))
                        }
                        Spacer(modifier = Modifier.height(15.dp))
                        Text(
                            text = "有特定想去的院校类型",
                            color = color333333,
                            fontSize = 15.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        // This is a separate animated value from the region arrow, with its own
                        // label, driven by isSchoolTypeExpanded. It uses the same 90/-90 down/up
                        // convention.
                        val schoolRotation by animateFloatAsState(
                            targetValue = if (isSchoolTypeExpanded) -90f else 90f,
                            label = "school_rotation"
                        )
                        Row(
                            modifier = Modifier.noRippleClickable { onToggleSchoolTypeExpanded() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = if (isSchoolTypeExpanded) "收起" else "展开院校类型",
                                color = Color(0xFF62748E),
                                fontSize = 13.sp
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Image(
                                painter = painterResource(R.drawable.shape_arrow_right_gray),
                                contentDescription = null,
                                modifier = Modifier.size(10.dp).rotate(schoolRotation)
                            )
                        }
                        // The school-type filter list gets the multi-select set and its toggle
                        // callback. It is optional: the next button on this step checks only
                        // selectedSchoolReq.
                        AnimatedVisibility(
                            visible = isSchoolTypeExpanded,
                            enter = fadeIn() + expandVertically(),
                            exit = fadeOut() + shrinkVertically()
                        ) {
                            SchoolTypeFilterList(schoolTypeFilterList, selectedSchoolMore, onSchoolMoreSelect)
                        }
                    }

                    // Step 4: multi-select majors from a fixed no-limit entry plus names from the
                    // member preference config, with a second area opened through a dialog.
                    4 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        ProgressBarSection(0.57f)
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(
                            text = buildAnnotatedString {
                                append("最想学的")
                                withStyle(SpanStyle(color = Color(0xFF155DFC))) {
                                    append("专业")
                                }
                                append("是什么？")
                            },
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The five-item limit is only shown as text here; nothing in this class
                        // counts selectedMajors.
                        Text(
                            text = "(最多可选5项)",
                            color = Color(0xFF94A3B8),
                            fontSize = 13.sp
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // The no-limit entry always comes first. A null config or null majors list
                        // leaves just that entry, and mapNotNull drops majors without a name. For
                        // example, names [A, null, B] give [no-limit, A, B].
                        val list = listOf("不限专业") + (memberPreferenceConfig?.majors?.mapNotNull { it.name }
                            ?: emptyList())
                        // FlowRow wraps the chips onto new lines as needed, with 10dp between
                        // chips in a line and 15dp between lines.
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            MajorOptions(list, selectedMajors, onMajorSelect)
                        }
                        Spacer(modifier = Modifier.height(30.dp))
                        // The dash pattern is 10 pixels drawn, then 10 pixels skipped, starting at
                        // phase 0. These are raw pixels, not dp, so the dashes look shorter on
                        // denser screens.
                        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                        // The box is 1dp tall and only hosts the drawing. The line is drawn along
                        // its top edge at y = 0, so the 2-pixel stroke straddles that edge by one
                        // pixel on each side.
                        Box(
                            modifier = Modifier.fillMaxWidth().height(1.dp).drawBehind {
                                drawLine(
                                    color = Color(0xFFE2E8F0),
                                    start = Offset(0f, 0f),
                                    end = Offset(size.width, 0f),
                                    strokeWidth = 2f,
                                    pathEffect = pathEffect
                                )
                            }
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // A second wrapping row holds the dialog entry. It gets the same selection
                        // set and toggle callback as the chips above, plus the callback that asks
                        // the caller to open the major picker.
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            MajorDialogEntry(selectedMajors, onShowMajorSelectDialog, onMajorSelect)
                        }
                    }

                    // Step 5 mirrors step 4 for careers: a no-limit entry plus config names, a
                    // dashed divider, then a dialog entry.
                    5 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        ProgressBarSection(0.71f)
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(
                            text = buildAnnotatedString {
                                append("毕业后想从事什么")
                                withStyle(SpanStyle(color = Color(0xFF155DFC))) {
                                    append("职业")
                                }
                                append("？")
                            },
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "(最多可选5项)",
                            color = Color(0xFF94A3B8),
                            fontSize = 13.sp
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // The same rules as the major list apply: the no-limit entry comes first,
                        // a null config or careers list leaves only it, and unnamed careers are
                        // dropped.
                        val list = listOf("不限职业") + (memberPreferenceConfig?.careers?.mapNotNull { it.name }
                            ?: emptyList())
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            CareerOptions(list, selectedCareers, onCareerSelect)
                        }
                        Spacer(modifier = Modifier.height(30.dp))
                        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                        Box(
                            modifier = Modifier.fillMaxWidth().height(1.dp).drawBehind {
                                drawLine(
                                    color = Color(0xFFE2E8F0),
                                    start = Offset(0f, 0f),
                                    end = Offset(size.width, 0f),
                                    strokeWidth = 2f,
                                    pathEffect = pathEffect
                                )
                            }
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            CareerDialogEntry(selectedCareers, onShowCareerSelectDialog, onCareerSelect)
                        }
                    }

                    // Step 6: pick one of three priority modes. Each option's title string is both
                    // what is shown and what is stored.
                    6 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        ProgressBarSection(0.85f)
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(color = Color(0xFF155DFC))) {
                                    append("选志愿")
                                }
                                append("时你最看重什么？")
                            },
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // isSelected and onClick use the same literal as the title. Renaming one
                        // without the others would leave a stored answer that never shows as
                        // selected.
                        PriorityOptionItem(
                            title = "院校优先",
                            desc = "先看学校层次和名气，再看专业",
                            isSelected = selectedPriority == "院校优先",
                            onClick = { onPrioritySelect("院校优先") }
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        PriorityOptionItem(
                            title = "专业优先",
                            desc = "先锁定想学的专业，再看能上什么学校",
                            isSelected = selectedPriority == "专业优先",
                            onClick = { onPrioritySelect("专业优先") }
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        PriorityOptionItem(
                            title = "职业优先",
                            desc = "从未来想做的工作为出发点，选能就业、好发展的专业和学校",
                            isSelected = selectedPriority == "职业优先",
                            onClick = { onPrioritySelect("职业优先") }
                        )
                    }

                    // Step 7: the last question, with a full progress bar and two fixed tuition
                    // answers.
                    7 -> {
                        Spacer(modifier = Modifier.height(15.dp))
                        ProgressBarSection(1.0f)
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(
                            text = "你对学费的敏感度？",
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        // The school-requirement row composable is reused here, so these options
                        // look the same as step 3's; the label string is again the stored value.
                        SchoolReqOptionItem(
                            text = "不在意，能上名校就行",
                            selected = selectedTuitionSensitivity == "不在意，能上名校就行",
                            onClick = { onTuitionSensitivitySelect("不在意，能上名校就行") }
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        SchoolReqOptionItem(
                            text = "学费较低的",
                            selected = selectedTuitionSensitivity == "学费较低的",
                            onClick = { onTuitionSensitivitySelect("学费较低的") }
                        )
                    }

                    else -> {}
                }
            }
            // The bottom area sits outside the scroll column, so it stays visible whatever the
            // content height. Step 0 gets two buttons, steps 1 to 7 one button, and any other step
            // none.
            if (currentStep == 0) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                        .padding(bottom = getBottomNavigationBarHeight() + 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    // The skip button has weight 1 against weight 2 for the set-preference button.
                    // After the 15dp gap, it takes one third of the remaining width and the
                    // outlined border marks it as secondary.
                    LoginButton(
                        text = "暂不设置",
                        onClick = onNotNowClick,
                        modifier = Modifier.weight(1.0f)
                            .border(width = 0.5.dp, color = Color(0xFF62748E), shape = RoundedCornerShape(4.dp)),
                        backgroundColor = Color.White,
                        disabledBackgroundColor = Color(0xFFF5F5F5),
                        disabledTextColor = Color(0xFF62748E),
                        fontSize = 14.sp,
                        cornerRadius = 4.dp
                    )
                    // This button starts the questionnaire; moving on to step 1 is left to the
                    // caller through onSetPreferenceClick.
                    LoginButton(
                        text = "设置偏好",
                        onClick = onSetPreferenceClick,
                        modifier = Modifier.weight(2.0f),
                        backgroundColor = Color(0xFF155DFC),
                        disabledBackgroundColor = Color(0xFF155DFC).copy(alpha = 0.8f),
                        disabledTextColor = Color.White,
                        fontSize = 14.sp,
                        cornerRadius = 4.dp
                    )
                }
            } else if (currentStep in 1..7) {
                // One full-width button serves all question steps. Its label, colours and tap
                // gating all depend on currentStep.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
                        .padding(bottom = getBottomNavigationBarHeight() + 12.dp)
                ) {
                    // The next button only reacts once the current step has an answer
                    val enabled = when (currentStep) {
                        // onBatchSelect accepts null, so a null batch name coming from the list
                        // would leave this step unanswered.
                        1 -> selectedBatch != null
                        // The region answer is a non-null String, so an empty string stands for no
                        // answer. Any non-empty value enables the button, even one that matches
                        // none of the five labels.
                        2 -> selectedCityReq.isNotEmpty()
                        3 -> selectedSchoolReq != null
                        // Multi-select steps need at least one entry. The no-limit chip counts as
                        // one, if it is selected through onMajorSelect or onCareerSelect.
                        4 -> selectedMajors.isNotEmpty()
                        5 -> selectedCareers.isNotEmpty()
                        6 -> selectedPriority != null
                        7 -> selectedTuitionSensitivity != null
                        else -> false
                    }
                    // The last step shows a finish label; steps 1 to 6 show a next-step label with
                    // an arrow.
                    val str = if (currentStep == 7) "完成" else "下一步 >"
                    // LoginButton is never told it is disabled. Taps are dropped inside the
                    // onClick lambda, and the grey colours only show that state. When not enabled,
                    // both the normal and the disabled background are the same grey, so the button
                    // looks the same either way.
                    LoginButton(
                        text = str,
                        onClick = { if (enabled) onNextClick() },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = if (enabled) Color(0xFF155DFC) else Color(0xFFF5F6F8),
                        disabledBackgroundColor = if (enabled) Color(0xFF155DFC).copy(alpha = 0.8f) else Color(0xFFF5F6F8),
                        disabledTextColor = if (enabled) Color.White else Color(0xFF94A3B8),
                        fontSize = 17.sp,
                        cornerRadius = 4.dp
                    )
                }
            }
        }
    }
}
