/*
 * Builds a hard-coded volunteer report and renders it through the stateless
 * VolunteerReportDetailContent so the detail screen can be inspected in the IDE preview without a
 * ViewModel, network call or loading dialog. The sample report fills the header fields, the region
 * counts, four analysis paragraphs, three per-school analysis entries and four professional-group
 * rows. The sample is then wrapped in a VolunteerReportDetailUiState and passed in with navigation
 * actions, a report id, the list of sections to show and the section that starts selected. Editing
 * the sample is the quickest way to see how the content copes with long text, repeated schools or
 * flagged rows.
 */
package com.obvolia.gaokao.main.ai.reportdetail

import androidx.activity.ComponentActivity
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mj.data.college.model.result.ProfessionalAnalysisItem
import com.mj.data.college.model.result.ProfessionalGroupVolunteerItem
import com.mj.data.college.model.result.RegionListItem
import com.mj.data.college.model.result.VolunteerReportDetailResult
import com.mj.data.college.model.result.VolunteerReportSectionType
import com.mj.data.college.model.result.VolunteerReportSpecialItem
import com.obvolia.gaokao.R
import com.obvolia.gaokao.main.ai.reportdetail.component.DashedLine
import com.obvolia.gaokao.main.ai.reportdetail.component.InfoItem
import com.obvolia.gaokao.main.ai.reportdetail.component.SectionTabBar
import com.obvolia.gaokao.navigation.AppNavigationActions
import com.obvolia.gaokao.ui.theme.page
import com.obvolia.gaokao.util.showToast
import com.obvolia.gaokao.widget.ScreenContainer
import com.obvolia.gaokao.widget.head.PageHeader
import com.obvolia.gaokao.widget.loading.LocalLoadingDialogState
import kotlinx.coroutines.launch
/**
 * Preview-only entry point, private so that only the Compose tooling calls it; showBackground
 * draws the preview on a filled background rather than a transparent one. The function takes no
 * parameters and reads no composition locals, so everything the screen shows here comes from the
 * literal data below.
 */
@Preview(showBackground = true)
@Composable
private fun VolunteerReportDetailPreview() {
    val sampleReportDetail = VolunteerReportDetailResult(
        id = "2061654989879357441",
        title = "志愿表方案报告202606021144",
        province = "广东",
        subject = "历史+地理+政治",
        score = 600,
        rank = 15000,
        planCount = 10,
        volunteerCount = 25,
        publicCount = 10,
        regionList = listOf(
            RegionListItem("北京", 14),
            RegionListItem("上海", 12),
            RegionListItem("江苏", 5),
            RegionListItem("浙江", 4),
            RegionListItem("湖北", 4),
            RegionListItem("广东", 4),
            RegionListItem("四川", 4),
        ),
        overallAnalysis = "整体分析：本志愿方案以院校优先为核心，兼顾专业匹配，形成冲稳保三层次合理布局。冲层聚焦211及以上院校，稳保层确保录取安全，整体兼顾院校层次与专业适配。",
        collegeAnalysis = "院校分析：冲层以华南师大、湖南大学等211/985院校为主，稳层包含北外、上财等行业强校，保层有中传等211院校，院校层次丰富，地域覆盖北京、上海、广州等核心城市。",
        regionAnalysis = "地域分析：地域分布广泛，涵盖北京、上海、广州等一线城市及长沙、苏州等新一线，既满足地域偏好又拓展选择范围，一线城市资源丰富利于未来发展。",
        majorAnalysis = "专业分析：专业以文科类为主，涵盖汉语言文学、历史学、法学、经济学等，匹配史地政选科背景，师范、语言、财经类专业就业面广，符合文科发展方向。",
        professionalAnalysis = listOf(
            ProfessionalAnalysisItem(
                id = 1,
                schoolNo = "2036",
                schoolItem = "华南师范大学",
                professionNo = "07",
                capability = "冲",
                // 院校分析：华南师大
                collegeAnalysis = "华南师大是师范类公办强校，行业特色鲜明，位于广州，虽未命中地域偏好，但广州作为一线城市资源丰富。其在教师教育领域积淀深厚，适合文科方向考生。",
                // 专业分析：专业组07含历史学
                majorAnalysis = "专业组07含历史学，直接匹配考生史地政选科背景，师范教育属性可为未来从事教育行业提供支持，虽未限定职业方向，但与文科发展路径高度相关。",
                // 风险建议
                riskLevelComment = "作为冲层志愿，录取概率仅18%，但评分高达94分，体现其高价值。若录取，能兼顾院校层次与专业对口，是上探优质平台的理想选择。",
                riskLevel = "18%"
            ),
            ProfessionalAnalysisItem(
                id = 2,
                schoolNo = "0027",
                schoolItem = "北京外国语大学",
                professionNo = "02",
                capability = "稳",
                // 院校分析：北京外国语大学
                collegeAnalysis = "北外是语言类顶尖公办院校，地处北京，行业特色极为突出。在语言教育领域声誉卓著，契合文科拔尖需求。",
                // 专业分析：专业组02含汉语言文学和英语
                majorAnalysis = "专业组包含汉语言文学和英语，均与考生学科基础一致。语言类专业普适性强，就业方向宽泛。",
                // 风险建议
                riskLevelComment = "稳层志愿，录取概率60%，评分91.2，兼具稳妥性与高性价比。满足院校优先且专业命中的双重偏好。",
                riskLevel = "60%"
            ),
            ProfessionalAnalysisItem(
                id = 3,
                schoolNo = "0030",
                schoolItem = "中国传媒大学",
                professionNo = "80",
                capability = "保",
                // 院校分析：中国传媒大学
                collegeAnalysis = "中传是综合类公办名校，行业特色鲜明，在传媒领域独树一帜。地处北京，平台资源丰富。",
                // 专业分析：专业组80含英语专业
                majorAnalysis = "专业组80含英语专业，与语言类偏好匹配。中传的国际化背景可为英语专业提供独特赋能。",
                // 风险建议
                riskLevelComment = "保底层志愿，录取概率高达92%，评分92.6，可靠近绝对安全。作为知名211，确保录取无忧。",
                riskLevel = "92%"
            ),
        ),
        // ProfessionalGroupVolunteer 测试数据（每个院校只展示一个专业）
        professionalGroupVolunteer = listOf(
            ProfessionalGroupVolunteerItem(
                2061654990240067585L,
                "1877",
                "湖南大学",
                "44",
                "06",
                "湖南",
                "长沙市",
                "985,211,双一流,强基,101计划",
                "综合类",
                "公办",
                "1%",
                "冲",
                87,
                listOf(
                    VolunteerReportSpecialItem(
                        id = 1937837902958858241L,
                        professionNo = "30",
                        professionItem = "汉语言文学",
                        rank = "1040",
                        capacity = "5",
                        fee = "5300",
                        years = "四年",
                        categoryRank = "1%",
                        remark = "(国家级一流本科专业建设点；导师制培养)"
                    )
                ),
                null,
                null,
                false,
                false
            ),
            ProfessionalGroupVolunteerItem(
                2061654990240067586L,
                "2036",
                "华南师范大学",
                "98",
                "06",
                "广东",
                "广州市",
                "211,双一流,101计划,研究生院,保研,国重点,硕博点",
                "师范类",
                "公办",
                "2%",
                "冲",
                87,
                listOf(
                    VolunteerReportSpecialItem(
                        id = 1937837904351367173L,
                        professionNo = "14",
                        professionItem = "思想政治教育",
                        rank = "1023",
                        capacity = "3",
                        fee = "6060",
                        years = "四年",
                        categoryRank = "2%",
                        remark = "(师范)"
                    )
                ),
                null,
                null,
                false,
                false
            ),
            ProfessionalGroupVolunteerItem(
                2061654990240067590L,
                "0776",
                "苏州大学",
                "118",
                "07",
                "江苏",
                "苏州市",
                "211,双一流,研究生院,保研,国重点,省重点,硕博点",
                "综合类",
                "公办",
                "14%",
                "冲",
                90,
                listOf(
                    VolunteerReportSpecialItem(
                        id = 1937837903860633602L,
                        professionNo = "18",
                        professionItem = "汉语言文学",
                        rank = "1040",
                        capacity = "2",
                        fee = "5720",
                        years = "四年",
                        categoryRank = "14%",
                        remark = "(师范)"
                    )
                ),
                null,
                null,
                false,
                false
            ),
            ProfessionalGroupVolunteerItem(
                2061654990240067591L,
                "2036",
                "华南师范大学",
                "98",
                "07",
                "广东",
                "广州市",
                "211,双一流,101计划,研究生院,保研,国重点,硕博点",
                "师范类",
                "公办",
                "18%",
                "冲",
                94,
                listOf(
                    VolunteerReportSpecialItem(
                        id = 1937837905525772290L,
                        professionNo = "15",
                        professionItem = "历史学",
                        rank = "1112",
                        capacity = "4",
                        fee = "6060",
                        years = "四年",
                        categoryRank = "18%",
                        remark = "(师范)"
                    )
                ),
                null,
                null,
                true,
                false
            )
        ),
    )

    // The state pairs the filled reportDetail with isLoading = false, matching what the content
    // receives once a load has finished. AppNavigationActions is built with a null argument, and
    // reportId "123" does not match the sample's own id, so neither is meant to be acted on here.
    // visibleSections passes every VolunteerReportSectionType entry in declaration order, so the
    // tab bar lists all sections, and OVERVIEW is chosen as the starting selection. To preview
    // another tab, change selectedSection; to preview a reduced report, pass a shorter
    // visibleSections list.
    VolunteerReportDetailContent(
        uiState = VolunteerReportDetailUiState(reportDetail = sampleReportDetail, isLoading = false),
        navActions = AppNavigationActions(null),
        reportId = "123",
        visibleSections = VolunteerReportSectionType.entries.toList(),
        selectedSection = VolunteerReportSectionType.OVERVIEW
    )
}
