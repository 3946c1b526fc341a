package com.obvolia.gaokao.feature.aspiration

import com.mj.data.college.model.EnrollmentHisCloud
import com.mj.data.college.model.SchoolCloud
import com.mj.data.college.model.SpecialCloud

// Preview sample data for the aspiration input screen.
// It builds one fixed school with its special majors and admission history.
internal val previewSchoolCloud = SchoolCloud(
    "10001", "上海理工大学",
    "https://example.com/logo/shangli.png", "108", "04", "上海", "理工类", "3131",
    "211,双一流,本科", "公办", 2025, "11", "物和化", "2", "4%",
    "25年选科 物和化", "冲", "574", "17970", "较高风险",
    "本科批", "(中外合作办学)",
    listOf(
        SpecialCloud(
            "20001", "计算机科学与技术", "080901", null, null,
            null, "1", null, "577", "15033", "物和化", "四年", "本科批", "4720",
            2025, "国家级特色专业", "3%", 3,
            "25年选科 物和化", "计算机类", "难",
            "极高风险",
            listOf(
                EnrollmentHisCloud(2024, "物和化", "2", "578", "15033", null, "低3698", null, 578),
                EnrollmentHisCloud(2023, "不限", "-", "-", "-", null, "-", null, 565)
            )
        ),
        SpecialCloud(
            "20002", "工商管理", "120201K", null, null, null, "1", null, "-",
            null, "不限", "四年", "本科批", "25000", 2025, null, "2%", 2,
            null, "工商管理类", "稳", "中等风险",
            listOf(
                EnrollmentHisCloud(2024, null, "1", "568", "18900", "580", "高1200", "高10", 568)
            )
        )
    ),
    listOf(
        EnrollmentHisCloud(2024, "物和化", "3", "576", "17500", null, "低2000", null, 576),
        EnrollmentHisCloud(2023, "不限", "4", "565", "19800", "585", "-", "低5", 565),
        EnrollmentHisCloud(2022, "不限", "4", "565", "19800", "585", "-", "低5", 565)
    ),
    "1937438513358585862",
    null, "1181", "081004", "四年", "4900", "1", "土木类", "020", "83%", 83,
    listOf(
        "电子/电器/仪器仪表 21%", "工程/机械/能源 16%", "质量安全 12%",
        "生产/营运 10%", "机械机床 6%"
    ),
    "保"
)
