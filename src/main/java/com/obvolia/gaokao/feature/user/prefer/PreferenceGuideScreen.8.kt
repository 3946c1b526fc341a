/*
 * Renders PreferenceGuideContent in the Compose tooling preview at every step value from 0 to 7,
 * plus second variants for steps 2 and 3, ten previews in all. Each preview wraps the call in
 * CollegeFormTheme and passes fixed selections, empty majors and regions lists, a null config and
 * no-op callbacks, so nothing here holds state or loads data. The functions share no state and may
 * render in any order. They differ only in step, the selection values and the showCityMore and
 * showSchoolMore flags; the title string is the same in all ten.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.obvolia.gaokao.ui.theme.CollegeFormTheme

/**
 * showBackground with the opaque-white ARGB backgroundColor gives the preview a solid white
 * backdrop. Every preview below uses the same settings, so differences between them come only from
 * the arguments passed to PreferenceGuideContent.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep0Preview() {
    // The content is composed inside CollegeFormTheme, so whatever that composable provides
    // reaches PreferenceGuideContent here as it would at runtime. Dropping the wrapper would
    // render the preview with whatever defaults apply outside it.
    CollegeFormTheme {
        // Every selection argument is a constant, not remembered state, and every callback is an
        // empty lambda. Clicking in an interactive preview therefore cannot change what is drawn.
        // Passing config = null and empty majors and regions lets the preview render without any
        // loaded data. This first case pairs step 0 with two provinces, one school type, one batch
        // and one priority already selected.
        PreferenceGuideContent(
            step = 0,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "不限",
            selectedProvinces = setOf("湖南省", "北京市"),
            selectedSchool = "不限",
            selectedSchoolTypes = setOf("双一流"),
            selectedBatches = setOf("批次1"),
            selectedPriorities = setOf("冲刺"),
            selectedMajor = "不限",
            selectedRegion = "不限",
            showCityMore = false,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Step 1 preview, the only one that combines a concrete selectedProvince with showCityMore set to
 * true.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep1Preview() {
    // Same theme wrapper as the other previews, so this one differs only in its arguments.
    CollegeFormTheme {
        // Passes selectedProvince "北京市", which also appears in selectedProvinces, along with two
        // priorities and empty school type and batch sets. With showCityMore true and
        // showSchoolMore false, this preview renders the city expansion flag on while the school
        // one stays off.
        PreferenceGuideContent(
            step = 1,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "北京市",
            selectedProvinces = setOf("北京市", "上海市"),
            selectedSchool = "不限",
            selectedSchoolTypes = emptySet(),
            selectedBatches = emptySet(),
            selectedPriorities = setOf("冲刺", "稳妥"),
            selectedMajor = "不限",
            selectedRegion = "不限",
            showCityMore = true,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Step 2 preview with the fullest selection at that step: a concrete selectedSchool, one school
 * type, two batches and two priorities.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep2Preview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Both "more" flags are false here. This gives the collapsed counterpart to the step 2
        // variant below, which differs in the flags and in emptier selections.
        PreferenceGuideContent(
            step = 2,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "北京市",
            selectedProvinces = setOf("北京市", "上海市"),
            selectedSchool = "985工程",
            selectedSchoolTypes = setOf("双一流"),
            selectedBatches = setOf("批次1", "批次2"),
            selectedPriorities = setOf("冲刺", "稳妥"),
            selectedMajor = "不限",
            selectedRegion = "不限",
            showCityMore = false,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Second step 2 preview, the one named Expanded.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep2ExpandedPreview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Sets showCityMore true and showSchoolMore false, with a single province and empty school
        // type, batch and priority sets. Of all the previews, this one passes the least selection
        // data at a step above 1.
        PreferenceGuideContent(
            step = 2,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "不限",
            selectedProvinces = setOf("湖南省"),
            selectedSchool = "不限",
            selectedSchoolTypes = emptySet(),
            selectedBatches = emptySet(),
            selectedPriorities = emptySet(),
            selectedMajor = "不限",
            selectedRegion = "不限",
            showCityMore = true,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Step 3 preview, the first with showSchoolMore set to true.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep3Preview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Carries the same filled selections as the step 2 preview above but flips showSchoolMore
        // on. Any visual difference between the two comes from step and that flag alone.
        PreferenceGuideContent(
            step = 3,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "北京市",
            selectedProvinces = setOf("北京市", "上海市"),
            selectedSchool = "985工程",
            selectedSchoolTypes = setOf("双一流"),
            selectedBatches = setOf("批次1", "批次2"),
            selectedPriorities = setOf("冲刺", "稳妥"),
            selectedMajor = "不限",
            selectedRegion = "不限",
            showCityMore = false,
            showSchoolMore = true,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Second step 3 preview, the one named Expanded.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep3ExpandedPreview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Keeps showSchoolMore true but narrows the data to one province, two school types, one
        // batch and no priorities. This shows the same step and flag against a different mix of
        // set sizes.
        PreferenceGuideContent(
            step = 3,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "不限",
            selectedProvinces = setOf("湖南省"),
            selectedSchool = "不限",
            selectedSchoolTypes = setOf("双一流", "大专"),
            selectedBatches = setOf("批次1"),
            selectedPriorities = emptySet(),
            selectedMajor = "不限",
            selectedRegion = "不限",
            showCityMore = false,
            showSchoolMore = true,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Step 4 preview, the first in which selectedMajor is set to something other than "不限".
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep4Preview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Reuses the filled selections of the collapsed step 2 and step 3 previews and adds
        // selectedMajor "计算机类". The majors list is still empty, so the selected value is not one
        // of the passed list entries.
        PreferenceGuideContent(
            step = 4,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "北京市",
            selectedProvinces = setOf("北京市", "上海市"),
            selectedSchool = "985工程",
            selectedSchoolTypes = setOf("双一流"),
            selectedBatches = setOf("批次1", "批次2"),
            selectedPriorities = setOf("冲刺", "稳妥"),
            selectedMajor = "计算机类",
            selectedRegion = "不限",
            showCityMore = false,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Step 5 preview, the first with a selectedRegion other than "不限".
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep5Preview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Passes selectedRegion "长三角" while regions is an empty list. Both "more" flags are false.
        PreferenceGuideContent(
            step = 5,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "不限",
            selectedProvinces = setOf("湖南省"),
            selectedSchool = "不限",
            selectedSchoolTypes = emptySet(),
            selectedBatches = setOf("批次1"),
            selectedPriorities = setOf("冲刺"),
            selectedMajor = "计算机类",
            selectedRegion = "长三角",
            showCityMore = false,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Step 6 preview.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep6Preview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Its arguments match the step 5 preview exactly, field for field. The two previews
        // therefore differ only in the step value passed.
        PreferenceGuideContent(
            step = 6,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "不限",
            selectedProvinces = setOf("湖南省"),
            selectedSchool = "不限",
            selectedSchoolTypes = emptySet(),
            selectedBatches = setOf("批次1"),
            selectedPriorities = setOf("冲刺"),
            selectedMajor = "计算机类",
            selectedRegion = "长三角",
            showCityMore = false,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}

/**
 * Step 7 preview, the highest step value shown in this file.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun PreferenceGuideStep7Preview() {
    // Same theme wrapper as the other previews.
    CollegeFormTheme {
        // Every set is empty and every single-value selection is "不限". This shows the final step
        // with nothing chosen, the opposite extreme from the filled previews earlier.
        PreferenceGuideContent(
            step = 7,
            title = "你对哪座城市情有独钟",
            majors = emptyList(),
            regions = emptyList(),
            config = null,
            selectedProvince = "不限",
            selectedProvinces = emptySet(),
            selectedSchool = "不限",
            selectedSchoolTypes = emptySet(),
            selectedBatches = emptySet(),
            selectedPriorities = emptySet(),
            selectedMajor = "不限",
            selectedRegion = "不限",
            showCityMore = false,
            showSchoolMore = false,
            onProvinceSelect = {},
            onCityMoreToggle = {},
            onSchoolSelect = {},
            onSchoolTypeToggle = {},
            onSchoolMoreToggle = {},
            onBatchToggle = {},
            onPriorityToggle = {},
            onFilterToggle = {},
            onMajorSelect = {},
            onMajorDetailToggle = {},
            onRegionSelect = {},
            onComplete = {},
            onBack = {}
        )
    }
}
