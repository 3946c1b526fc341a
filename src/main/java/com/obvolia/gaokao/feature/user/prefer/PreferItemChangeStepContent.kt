/*
 * Renders one page of a multi-step preference editor in Jetpack Compose, choosing the page body
 * from the step number and ending with a save button. Every selection lives in MutableState
 * holders supplied by the caller. The option items here write into those holders on click, and
 * reading their values during composition makes the page redraw when they change. The save handler
 * gathers the current values of all holders, not just the one for this step, into a copy of the
 * stored user preference and passes it to onSaveClick. Saving does nothing until the current step
 * has a selection, and a batch change on step 1 also swaps majors and careers for their
 * unrestricted entries.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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

import com.obvolia.gaokao.R
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.UserPreferenceData
import com.obvolia.gaokao.ui.theme.alimamaBold
import com.obvolia.gaokao.ui.theme.color333333
import com.obvolia.gaokao.util.getBottomNavigationBarHeight
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.widget.button.LoginButton

/**
 * Keeps no state of its own beyond its constructor arguments. step selects which page Content
 * draws, and originalBatch is compared with selectedBatch on save to decide whether majors and
 * careers are reset. The two onUpdate callbacks are not called here; they are forwarded to the
 * major and career option groups.
 */
class PreferItemChangeStepContent(
    private val onBackClick: () -> Unit,
    private val step: Int,
    private val uiState: PreferItemChangeUiState,
    private val selectedBatch: MutableState<String?>,
    private val selectedCityReq: MutableState<String>,
    private val selectedCityMore: MutableState<Set<String>>,
    private val isRegionsExpanded: MutableState<Boolean>,
    private val selectedSchoolReq: MutableState<String?>,
    private val isSchoolTypeExpanded: MutableState<Boolean>,
    private val selectedSchoolMore: MutableState<Set<String>>,
    private val onUpdateSelectedSpecials: (Set<PreferenceSelection>) -> Unit,
    private val selectedMajors: MutableState<Set<PreferenceSelection>>,
    private val showMajorSelectDialog: MutableState<Boolean>,
    private val onUpdateSelectedCareers: (Set<PreferenceSelection>) -> Unit,
    private val selectedCareers: MutableState<Set<PreferenceSelection>>,
    private val showCareerSelectDialog: MutableState<Boolean>,
    private val selectedPriority: MutableState<String?>,
    private val selectedTuitionSensitivity: MutableState<String?>,
    private val onSaveClick: (UserPreferenceData) -> Unit,
    private val originalBatch: MutableState<String?>,
) {

    /**
     * Lays out a full-screen white column with a fixed header, a middle section that scrolls and
     * takes all remaining height through weight(1f), and a save area below it. The button
     * therefore stays visible however long a step's options get.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // Header
            HeaderSection(onBackClick)
            
            // Scrollable Content
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Steps 1 to 7 each have their own page. Any other value draws an empty scroll
                // area, and the save check below also yields false for it, so the button stays
                // grey and inert.
                when (step) {
                    1 -> {
                        // 批次调整
                        Spacer(modifier = Modifier.height(15.dp))
                        // Each page title is an annotated string so that one key word is tinted
                        // blue while the rest keeps the dark color set on the Text.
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

                        // Batches whose status is not 1 are still listed but cannot be picked.
                        // Their click does nothing, and they are never shown as selected, even if
                        // selectedBatch already holds their name.
                        uiState.batchList.forEachIndexed { index, batch ->
                            val isAvailable = batch.status == 1
                            val isSelected = isAvailable && selectedBatch.value == batch.batchName
                            BatchOptionItem(
                                batchName = batch.batchName ?: "",
                                score = batch.score ?: 0,
                                selected = isSelected,
                                isAvailable = isAvailable,
                                onClick = {
                                    if (isAvailable) {
                                        selectedBatch.value = batch.batchName ?: ""
                                    }
                                }
                            )
                            // Gaps go only between items. With three batches, indices 0 and 1 get
                            // a 15dp spacer and index 2 (size - 1) does not, so the list ends
                            // flush with its last item.
                            if (index < uiState.batchList.size - 1) Spacer(modifier = Modifier.height(15.dp))
                        }
                    }

                    2 -> {
                        // 地域偏好
                        Spacer(modifier = Modifier.height(15.dp))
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

                        // 第一行: 不限地域, 本省, 一线城市
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Choosing the unrestricted option also empties selectedCityMore, so
                            // no province picks from the expanded list remain beside it. The other
                            // region options in these rows leave that set untouched.
                            RegionOptionItem(
                                text = "不限地域",
                                selected = selectedCityReq.value == "不限地域",
                                modifier = Modifier.weight(1f),
                                onClick = { 
                                    selectedCityReq.value = "不限地域"
                                    selectedCityMore.value = emptySet()
                                }
                            )
                            // Region choices are single-select: each click overwrites
                            // selectedCityReq. An option is highlighted by comparing that string
                            // with its own label, so the saved cityReq is the label text itself.
                            RegionOptionItem("本省", selectedCityReq.value == "本省", modifier = Modifier.weight(1f)) {
                                selectedCityReq.value = "本省"
                            }
                            RegionOptionItem("一线城市", selectedCityReq.value == "一线城市", modifier = Modifier.weight(1f)) {
                                selectedCityReq.value = "一线城市"
                            }
                        }

                        Spacer(modifier = Modifier.height(10.dp))

                        // 第二行: 新一线, 省会城市
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // This row has only two options, so a weighted empty spacer fills the
                            // third slot. Because all three share weight 1, these two line up
                            // under the first two columns of the row above.
                            RegionOptionItem("新一线城市", selectedCityReq.value == "新一线城市", modifier = Modifier.weight(1f)) {
                                selectedCityReq.value = "新一线城市"
                            }
                            RegionOptionItem("省会城市", selectedCityReq.value == "省会城市", modifier = Modifier.weight(1f)) {
                                selectedCityReq.value = "省会城市"
                            }
                            // 为了对齐，添加一个空的占位 Spacer
                            Spacer(modifier = Modifier.weight(1f))
                        }

                        Spacer(modifier = Modifier.height(20.dp))

                        // 更多省份 (折叠)
                        val rotation by animateFloatAsState(
                            targetValue = if (isRegionsExpanded.value) -90f else 90f,
                            label = "rotation"
                        )
                        // Tapping this row flips isRegionsExpanded. The arrow angle is animated
                        // between 90 degrees when collapsed and -90 when expanded, so the icon
                        // turns through 180 degrees as the section opens.
                        Row(
                            modifier = Modifier
                                .noRippleClickable { isRegionsExpanded.value = !isRegionsExpanded.value },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label switches on the same flag that drives the arrow angle, so
                            // text and arrow always agree.
                            Text(
                                text = if (isRegionsExpanded.value) "收起" else "展开全部省份",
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

                        // The extra province list is composed only while expanded, animating
                        // height and alpha on enter and exit. It receives the same
                        // selectedCityMore holder that the unrestricted option clears.
                        AnimatedVisibility(
                            visible = isRegionsExpanded.value,
                            enter = expandVertically() + fadeIn(),
                            exit = shrinkVertically() + fadeOut()
                        ) {
                            RegionMoreOptions(selectedCityMore)
                        }
                    }

                    3 -> {
                        // 大学偏好
                        Spacer(modifier = Modifier.height(15.dp))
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

                        // 第一部分：基础要求 (单选)
                        val schoolReqs = listOf(
                            "必须是“双一流”/211/985，有名校情结",
                            "更看重院校特色",
                            "公办普通本科即可",
                            "民办/独立学院也能接受",
                            "没特定要求，都能接受"
                        )

                        // The five requirement texts serve as both labels and stored values, so
                        // selectedSchoolReq holds one of these exact strings. Rewording a label
                        // changes what gets saved and which earlier saved value is recognised as
                        // selected.
                        schoolReqs.forEach { req ->
                            SchoolReqOptionItem(
                                text = req,
                                selected = selectedSchoolReq.value == req,
                                onClick = { selectedSchoolReq.value = req }
                            )
                            Spacer(modifier = Modifier.height(15.dp))
                        }

                        // Unlike the batch list, a spacer follows every option including the last.
                        // This 15dp adds to it, giving 30dp before the subtitle.
                        Spacer(modifier = Modifier.height(15.dp))
                        Text(
                            text = "有特定想去的院校类型",
                            color = color333333,
                            fontSize = 15.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(15.dp))

                        // 第二部分：院校类型 (多选, 折叠)
                        val schoolRotation by animateFloatAsState(
                            targetValue = if (isSchoolTypeExpanded.value) -90f else 90f,
                            label = "school_rotation"
                        )
                        // This is the same expand toggle as on the region page, but driven by its
                        // own isSchoolTypeExpanded holder and its own animated angle, so the two
                        // sections open independently.
                        Row(
                            modifier = Modifier
                                .noRippleClickable { isSchoolTypeExpanded.value = !isSchoolTypeExpanded.value },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = if (isSchoolTypeExpanded.value) "收起" else "展开院校类型",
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

                        AnimatedVisibility(
                            visible = isSchoolTypeExpanded.value,
                            enter = expandVertically() + fadeIn(),
                            exit = shrinkVertically() + fadeOut()
                        ) {
                            // SchoolTypeOptions gets the whole uiState together with
                            // selectedSchoolMore, the set that save later joins with commas into
                            // schoolMore.
                            SchoolTypeOptions(uiState, selectedSchoolMore)
                        }
                    }

                    4 -> {
                        // 专业偏好
                        Spacer(modifier = Modifier.height(15.dp))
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
                        // This hint is plain text; Content itself does not count the chosen majors
                        // against it.
                        Text(
                            text = "(最多可选5项)",
                            color = Color(0xFF94A3B8),
                            fontSize = 13.sp
                        )
                        Spacer(modifier = Modifier.height(30.dp))

                        // 常用专业
                        val majorNames =
                            listOf("不限专业") + ((uiState.memberPreferenceConfig?.majors?.mapNotNull { it.name } ?: emptyList()))
                        // majorNames always starts with the unrestricted entry, followed by the
                        // config's major names with null names dropped. Config names [null, A]
                        // give [不限专业, A], and a missing config or major list leaves just the one
                        // entry.
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            MajorOptions(
                                majors = majorNames,
                                uiState = uiState,
                                onUpdateSelectedSpecials = onUpdateSelectedSpecials,
                                selectedMajorsState = selectedMajors
                            )
                        }

                        Spacer(modifier = Modifier.height(30.dp))

                        // 虚线
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .drawBehind {
                                    // Draws a dashed rule along the top edge of the 1dp box across
                                    // its full measured width: a 2px stroke with 10px dashes, 10px
                                    // gaps and phase 0.
                                    drawLine(
                                        color = Color(0xFFE2E8F0),
                                        start = Offset(0f, 0f),
                                        end = Offset(size.width, 0f),
                                        strokeWidth = 2f,
                                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                                    )
                                }
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // 全部专业
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            // This second group shares onUpdateSelectedSpecials and selectedMajors
                            // with the group above, so both edit the same selection set. It also
                            // receives the holder that flags the major picker dialog.
                            MajorExtraOptions(
                                onUpdateSelectedSpecials = onUpdateSelectedSpecials,
                                selectedMajors = selectedMajors,
                                showMajorSelectDialog = showMajorSelectDialog
                            )
                        }
                    }

                    5 -> {
                        // 职业偏好
                        Spacer(modifier = Modifier.height(15.dp))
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

                        // 常用职业
                        val careerNames = 
                            listOf("不限职业") + ((uiState.memberPreferenceConfig?.careers?.mapNotNull { it.name } ?: emptyList()))

                        // careerNames is built the same way as majorNames, with the unrestricted
                        // career entry always first and null names dropped.
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            CareerOptions(
                                careerNames = careerNames,
                                uiState = uiState,
                                onUpdateSelectedCareers = onUpdateSelectedCareers,
                                selectedCareers = selectedCareers,
                            )
                        }

                        Spacer(modifier = Modifier.height(30.dp))

                        // 虚线
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .drawBehind {
                                    // This is the same dashed separator as on the major page, with
                                    // identical stroke and dash lengths.
                                    drawLine(
                                        color = Color(0xFFE2E8F0),
                                        start = Offset(0f, 0f),
                                        end = Offset(size.width, 0f),
                                        strokeWidth = 2f,
                                        pathEffect = PathEffect.dashPathEffect(
                                            floatArrayOf(
                                                10f,
                                                10f
                                            ), 0f
                                        )
                                    )
                                }
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // 全部职业
                        FlowRow(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalArrangement = Arrangement.spacedBy(15.dp)
                        ) {
                            // Mirrors the major page: both career groups get the same
                            // selectedCareers set and update callback, and this group also
                            // receives the holder for the career picker dialog.
                            CareerExtraOptions(
                                onUpdateSelectedCareers = onUpdateSelectedCareers,
                                selectedCareers = selectedCareers,
                                showCareerSelectDialog = showCareerSelectDialog,
                            )
                        }
                    }

                    6 -> {
                        // 院校/专业偏好
                        Spacer(modifier = Modifier.height(15.dp))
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

                        // Priority is single-select and stored as the card title; the description
                        // line is only shown and never saved.
                        PriorityOptionItem(
                            title = "院校优先",
                            desc = "先看学校层次和名气，再看专业",
                            isSelected = selectedPriority.value == "院校优先",
                            onClick = { selectedPriority.value = "院校优先" }
                        )

                        Spacer(modifier = Modifier.height(15.dp))

                        PriorityOptionItem(
                            title = "专业优先",
                            desc = "先锁定想学的专业，再看能上什么学校",
                            isSelected = selectedPriority.value == "专业优先",
                            onClick = { selectedPriority.value = "专业优先" }
                        )

                        Spacer(modifier = Modifier.height(15.dp))

                        PriorityOptionItem(
                            title = "职业优先",
                            desc = "从未来想做的工作为出发点，选能就业、好发展的专业和学校",
                            isSelected = selectedPriority.value == "职业优先",
                            onClick = { selectedPriority.value = "职业优先" }
                        )
                    }

                    7 -> {
                        // 学费敏感度
                        Spacer(modifier = Modifier.height(15.dp))
                        // This is the only page whose title has no highlighted word, so it is a
                        // plain string rather than an annotated one.
                        Text(
                            text = "你对学费的敏感度？",
                            color = Color(0xFF0F172B),
                            fontSize = 22.sp,
                            fontFamily = alimamaBold
                        )
                        Spacer(modifier = Modifier.height(30.dp))

                        // Reuses the school requirement item for the two tuition choices, storing
                        // the chosen label text in selectedTuitionSensitivity.
                        SchoolReqOptionItem(
                            text = "不在意，能上名校就行",
                            selected = selectedTuitionSensitivity.value == "不在意，能上名校就行",
                            onClick = {
                                selectedTuitionSensitivity.value = "不在意，能上名校就行"
                            }
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        SchoolReqOptionItem(
                            text = "学费较低的",
                            selected = selectedTuitionSensitivity.value == "学费较低的",
                            onClick = { selectedTuitionSensitivity.value = "学费较低的" }
                        )
                    }

                    else -> {}
                }
            }

            // Bottom Save Button
            val isSelected = when(step) {
                // Decides whether the current step has an answer by reading only that step's
                // holder. Nullable single choices must be non-null, the region string must be
                // non-empty, and the major or career set needs at least one entry. Because this is
                // read during composition, a click that fills the holder recomposes the page and
                // enables the button.
                1 -> selectedBatch.value != null
                2 -> selectedCityReq.value.isNotEmpty() // 选了任一地域即认为有选择
                3 -> selectedSchoolReq.value != null
                4 -> selectedMajors.value.isNotEmpty()
                5 -> selectedCareers.value.isNotEmpty()
                6 -> selectedPriority.value != null
                7 -> selectedTuitionSensitivity.value != null
                else -> false
            }

            // Bottom padding adds the navigation bar height to 12dp so the button sits above the
            // system navigation area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(bottom = getBottomNavigationBarHeight() + 12.dp),
                contentAlignment = Alignment.TopStart
            ) {

                // The click handler is rebuilt on each composition, but its body runs only when
                // isSelected is true. A tap on the grey button is simply ignored.
                val onSaveAction = {
                    if (isSelected) {
                        // 批次调整后与原批次不同时，专业和职业重置为不限
                        val needReset = step == 1 && selectedBatch.value != originalBatch.value

                        // Starts from the stored preference and overwrites all nine editable
                        // fields from their holders, so saving on any step also writes whatever
                        // the other holders currently contain. Null single choices become empty
                        // strings, and the two sets are joined with commas, so {a, b} in that
                        // iteration order becomes "a,b". When needReset holds, for example
                        // original batch X and selected batch Y, majors and careers are each
                        // replaced by a single entry with id "0", whatever the sets contain.
                        onSaveClick(
                            uiState.userPreference.copy(
                                selectedBatch = selectedBatch.value ?: "",
                                cityReq = selectedCityReq.value,
                                cityMore = selectedCityMore.value.joinToString(","),
                                selectedSchoolReq = selectedSchoolReq.value ?: "",
                                schoolMore = selectedSchoolMore.value.joinToString(","),
                                selectedMajors = if (needReset) listOf(PreferenceSelection(id = "0", name = "不限专业")) else selectedMajors.value.toList(),
                                selectedCareers = if (needReset) listOf(PreferenceSelection(id = "0", name = "不限职业")) else selectedCareers.value.toList(),
                                selectedPriority = selectedPriority.value ?: "",
                                selectedTuitionSensitivity = selectedTuitionSensitivity.value ?: "",
                            )
                        )
                    }
                }

                // Color is the only visible sign of readiness: blue with white text when
                // isSelected, light grey with muted text otherwise. The button stays clickable in
                // both cases, and the guard in onSaveAction decides whether anything happens.
                LoginButton(
                    text = "保存",
                    onClick = onSaveAction,
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = if (isSelected) Color(0xFF155DFC) else Color(0xFFF5F6F8),
                    textColor = if (isSelected) Color.White else Color(0xFF94A3B8),
                    fontSize = 17.sp,
                )
            }
        }
    }
}
