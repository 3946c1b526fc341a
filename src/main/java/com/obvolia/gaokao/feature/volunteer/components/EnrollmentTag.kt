/*
 * Renders an enrollment-type tag and, on request, a bottom-anchored dialog that explains that
 * type. EnrollmentTag turns the raw type into a label with getEnrollmentLabel, and a null or blank
 * label suppresses all output. Otherwise it draws either plain text or a tappable hint row, and a
 * local `show` flag in that row drives EnrollmentDetailDialog. The dialog looks up the label and
 * the description again for the same type and returns early if either is missing. It then makes
 * its window transparent and undimmed, and draws its own scrim with a card at the bottom.
 */
package com.obvolia.gaokao.feature.volunteer.components

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.obvolia.gaokao.R
import com.obvolia.gaokao.util.noRippleClickable
import com.obvolia.gaokao.util.getScreenHeight

// Inner padding of the enrollment detail card.
private val UniPadding = 16.dp

/**
 * 招生类型。
 *
 * - 类型不合法（[getEnrollmentLabel] 返回 null 或空）：不渲染。
 * - showDetail=true：渲染「提示图标 + 精简标签」按钮，点击弹出详情对话框；
 *   可通过 modifier 调整按钮外部布局（如 padding）。
 * - showDetail=false：直接用 [color]/[fontSize]/[modifier] 渲染纯文本标签（调用处自管布局）。
 *
 * 详情浮窗的文案与精简标签的映射统一维护在本文件下方的
 * [getEnrollmentLabel] / [getEnrollmentDes]，编辑浮窗内容或标签只改那两处。
 */
@Composable
fun EnrollmentTag(
    type: String?,
    showDetail: Boolean = true,
    color: Color = Color(0xFF0F172B),
    fontSize: TextUnit = 14.sp,
    modifier: Modifier = Modifier
) {
    // Dialog visibility lives in this one flag, so the row's tap handler and the dialog's dismiss
    // callback read and write the same state. It starts false and is lost whenever the tag leaves
    // composition.
    var show by remember { mutableStateOf(false) }
    val label = getEnrollmentLabel(type)
    // "普通类", null and any type not in the label table all map to null. With type = "普通类", nothing
    // is emitted at all: no empty row, and no dialog.
    if (label.isNullOrBlank()) return

    // Plain mode has no click handler and never composes the dialog. fillMaxWidth is appended
    // after the caller's modifier, and only here do the color and fontSize parameters take effect.
    if (!showDetail) {
        Text(
            text = label,
            modifier = modifier.fillMaxWidth(),
            color = color,
            fontWeight = FontWeight.Medium,
            fontSize = fontSize
        )
        return
    }

    // The whole row, icon and label together, is the tap target, and the click only sets `show` to
    // true.
    Row(
        modifier = modifier
            .noRippleClickable {
                show = true
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The hint icon (10dp) and the label (12sp, fixed blue) ignore the color and fontSize
        // parameters, which only style the plain-text mode.
        Image(
            painter = painterResource(R.mipmap.ic_hint_blue),
            contentDescription = "点击查看具体内容",
            modifier = Modifier.size(10.dp)
        )
        Text(
            text = label,
            color = Color(0xFF0084D1),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    }
    // This call happens on every recomposition of the row, but the dialog returns at once while
    // `show` is false. Both the system dismiss request and the Close button route through this
    // lambda and clear the flag.
    EnrollmentDetailDialog(
        visible = show,
        type = type,
        onDismiss = { show = false }
    )
}

/**
 * Shows the long description for `type` in a full-screen dialog: a half-transparent scrim with a
 * white card pinned to the bottom. Nothing is drawn unless `visible` is true and both lookup
 * tables return text for the type.
 */
@Composable
private fun EnrollmentDetailDialog(
    visible: Boolean,
    type: String?,
    onDismiss: () -> Unit
) {
    if (!visible) return
    // Both lookups are repeated here rather than passed in, so the dialog guards itself. For "普通类"
    // or null, it returns before any Dialog window is created.
    val label = getEnrollmentLabel(type) ?: return
    val des = getEnrollmentDes(type) ?: return
    // Turning off the platform default width lets the content span the full window width, so the
    // card can reach the screen edges. decorFitsSystemWindows = false lets the content extend
    // under the system bars.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {

        val androidView = LocalView.current
        // When the parent does not provide the dialog window, the safe cast yields null and the window
        // adjustments below are skipped. The platform's own dim then stays on top of the scrim.
        val androidDialog = (androidView.parent as? DialogWindowProvider)

        // Keyed on the window provider, so this reruns if it changes. It removes the window
        // background and the platform dim so that only the scrim Box below shades the screen.
        // Nothing is restored on dispose.
        DisposableEffect(androidDialog) {
            androidDialog?.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0f)
            }
            onDispose {
            }
        }
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // A full-size black layer at 0x80 alpha (about 50%) acts as the scrim; it is drawn
            // first, so the card column sits on top of it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x80000000))
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This weighted spacer takes all leftover height in the full-screen column, which
                // pushes the card to the bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                ElevatedCard(
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    ),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    ),
                ) {
                    // The scroll state is remembered inside the dialog content, so each time the
                    // dialog opens, the description starts scrolled to the top.
                    val scrollState = rememberScrollState()
                    // 弹窗内容最大高度 = 屏高 × 60%，长文可滚动、底部带「关闭」按钮。
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = getScreenHeight() * 0.6f),
                        contentAlignment = Alignment.TopCenter
                    ) {
                        Column(
                            modifier = Modifier.padding(UniPadding)
                        ) {
                            Text(
                                text = label,
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )
                            Spacer(modifier = Modifier.height(UniPadding))
                            // With weight(1f, fill = false), the description keeps its natural
                            // height when short, so the card hugs its content. When long, it
                            // shrinks to whatever the 60% cap leaves after the title, spacers,
                            // padding and button, and then scrolls. For example, an 800dp screen
                            // caps the card at 480dp, and 64dp of that goes to padding and
                            // spacers.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f, fill = false)
                                    .verticalScroll(scrollState)
                            ) {
                                Text(
                                    text = des,
                                    style = MaterialTheme.typography.bodyMedium,
                                    lineHeight = 22.sp
                                )
                            }
                            Spacer(modifier = Modifier.height(UniPadding))
                            // The Close button shares the same dismiss callback as the system
                            // dismiss request, so both clear the caller's flag.
                            OutlinedButton(
                                onClick = onDismiss,
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text("关闭")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Five cases: the first three types produce tappable tags, while "普通类" and null produce nothing,
 * so only three rows appear.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun EnrollmentTagPreview() {

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        EnrollmentTag(type = "专项计划")
        EnrollmentTag(type = "中外合作")
        EnrollmentTag(type = "定向招生")
        EnrollmentTag(type = "普通类")

        EnrollmentTag(type = null)
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun EnrollmentDetailDialogPreview() {
    // Forced visible, with a no-op dismiss, so neither Close nor the scrim hides it in the
    // preview.
    EnrollmentDetailDialog(
        visible = true,
        type = "专项计划",
        onDismiss = {
        })
}

/**
 * 招生类型两套口径的映射，定义在本文件下方（文件私有）。
 *  - 精简标签：类型 -> 展示在 tag 的文案，列表与详情共用；
 *  - 详情文案：类型 -> 点击展开浮窗的长文案。
 * 新增/修改招生类型时只需同时在两个映射里各加一项；未收录的类型安全降级（不展示 tag / 浮窗返回不可见）。
 *
 */
private fun getEnrollmentLabel(type: String?): String? = when (type) {
    "专项计划" -> "专项计划（含国家专项、地方专项等）"
    "定向招生" -> "定向招生计划"
    "中外合作" -> "中外合作办学"
    "校企合作" -> "校企合作办学"
    "少数民族" -> "少数民族相关招生类型"
    "新增院校" -> "新增招生院校"
    "预科" -> "预科班 / 少数民族预科班"

    "色弱色盲" -> "色弱色盲"
    "视力要求" -> "视力要求"

    "语种要求" -> "语种要求"

    "师范" -> "师范类专业"
    "普通类" -> null
    else -> null
}

/**
 * The keys here match the label table one to one, which keeps the dialog reachable for every tag
 * that renders. Each text is two paragraphs joined by "\n\n", except "少数民族", which is a single
 * paragraph. "普通类" returns null explicitly, with the same result as the else branch.
 */
private fun getEnrollmentDes(type: String?): String? = when (type) {
    "专项计划" ->
        "专项计划是面向特定地区、特定人群或符合专项政策条件考生设置的招生计划，常见类型包括国家专项、地方专项、高校专项等。此类计划通常会对考生的户籍、学籍、就读经历、报名资格或审核结果提出明确要求，不同专项的适用范围也有所不同。\n\n" +
                "填报前，建议考生先确认自己是否已经通过相应资格审核，并仔细查看当年招生政策和院校说明，避免因资格不符影响录取。"

    "定向招生" ->
        "定向招生通常是为特定地区、行业、单位或基层岗位培养人才而设置的招生类型。考生被录取后，一般需要按照招生协议或相关政策，在毕业后到指定地区或单位就业，部分项目还会约定服务年限。此类招生在培养目标和就业去向上通常具有较强的明确性和约束性。\n\n" +
                "填报前，考生应认真了解是否需要签订协议、是否存在服务期要求、违约责任如何约定，并结合个人升学和就业规划慎重选择。"

    "中外合作" ->
        "中外合作办学一般是由国内高校与国外高校联合开展的人才培养项目，课程体系、培养模式和资源配置通常与普通专业有所区别。部分项目会采用双语教学或全英文教学，学费标准也通常高于普通专业，有些项目还可能涉及海外学习、联合培养或不同的证书授予方式。\n\n" +
                "填报前，建议考生重点关注学费、授课语言、培养地点、出国安排以及毕业证书和学位证书情况，确认自己能够适应并接受相关安排后再报考。"

    "校企合作" ->
        "校企合作是由高校与企业共同参与人才培养的一类专业或项目，通常会在课程设置、实践训练、实习安排、能力培养方向等方面更贴近行业需求和就业场景。不同院校的校企合作项目差异较大，有些会强化实践环节，有些会引入企业课程、企业导师或联合培养机制，学费标准和培养方式也可能与普通专业不同。\n\n" +
                "填报前，建议考生了解合作企业背景、培养方案、实习实训安排、收费标准及毕业发展方向，确认是否符合自己的学习和职业预期。"

    "色弱色盲" ->
        "色弱或色盲限制主要来源于高校招生体检标准，部分专业对考生辨色能力有明确要求。这类限制常见于医学、药学、口腔、护理、化学、生物、食品、地质、材料及部分设计、艺术、实验类专业。若考生存在色弱或色盲情况，即使成绩符合要求，也可能不适合报考相关专业，或在录取时受到限制。\n\n" +
                "填报前，建议结合本人体检结果和院校专业说明，重点核查相关限制要求，避免误报后影响录取结果。"

    "视力要求" ->
        "部分专业会对考生的裸眼视力、矫正视力或眼部健康状况提出具体限制，这类要求常见于医学、公安、司法、航海、飞行、交通运输及部分对职业能力有特殊要求的专业。即使分数达到要求，如果体检结果不符合专业限制，也可能无法被录取到相关专业。\n\n" +
                "填报时，考生应结合本人高考体检结论，认真核对院校及专业的视力要求，避免因为忽视体检限制而出现退档、调剂或无法就读的情况。"

    "语种要求" ->
        "部分院校或专业会对考生的高考外语语种提出明确要求，也有一些专业会对入学后的授课语言作出特别说明。例如，有的专业只招收英语语种考生，有的专业在培养过程中会采用英语授课或双语教学。如果考生的高考语种与招生要求不符，或者自身语言基础难以适应后续学习，可能会对录取或专业学习产生影响。\n\n" +
                "填报前，建议认真查看院校招生章程中的语种要求，确认自己符合条件并具备相应学习基础。"

    "师范" ->
        "师范类专业主要面向教育教学及相关领域培养人才，适合未来有志于从事教师、教育管理或教育服务工作的考生报考。需要注意的是，师范并不完全等同于毕业后自动成为教师，不同专业、不同培养类型在课程设置、教师资格要求、就业方向和政策支持方面都可能存在差异。部分师范项目还可能涉及公费培养、定向就业或服务期等特殊要求。\n\n" +
                "填报前，建议考生结合自身职业规划，重点关注培养方向、教师资格证要求以及是否存在就业约束。"

    "预科" ->
        "预科通常是正式进入本科或专科专业学习之前设置的过渡培养阶段，学生一般需要先完成预科学习，再按照相关规定进入后续专业阶段学习。预科的培养周期、课程安排、转入方式和适用人群与普通专业录取存在明显差异，通常面向特定招生对象，并不适用于所有考生。\n\n" +
                "填报前，建议考生重点了解预科的招生条件、培养年限、后续转入规则以及毕业路径，确认自己对培养节奏和学习安排有充分认知后再进行选择。"

    "少数民族" ->
        "少数民族相关招生类型，通常是面向符合条件的少数民族考生设置的专项招生安排或培养计划。不同院校、不同计划对民族身份、生源地、户籍、报考资格等条件的要求可能并不相同，有些还会结合专项政策或地区政策进行实施。考生在填报前，应先核实自己是否符合对应报考条件，并查看院校招生章程中的具体说明，避免把不符合资格的招生类型误认为普通计划进行填报。"

    "新增院校" ->
        "新增院校一般指首次招生、刚开始在本省投放计划，或近年刚纳入考生报考范围的院校。由于此类院校或招生计划历史较短，往往缺少连续、稳定的往年录取数据，考生在参考分数和位次时可借鉴的信息相对有限。因此，新增院校在志愿分析中通常具有一定不确定性。\n\n" +
                "填报前，建议考生除了参考分数匹配结果外，还结合院校办学背景、主管单位、学科建设、专业设置、地理位置和招生计划变化进行综合判断。"

    "普通类" -> null

    else -> null
}
