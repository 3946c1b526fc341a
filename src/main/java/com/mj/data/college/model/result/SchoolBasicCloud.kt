package com.mj.data.college.model.result

/**
 * 学校基本信息 - 云端数据
 */
data class SchoolBasicCloud(
    val id: String?,        // 学校ID
    val name: String?,      // 清华大学
    val otherName: String?, // 清华
    val badgeUrl: String?,  // 学校校徽
    val province: String?,  // 北京市
    val city: String?,      // 北京市
    val type:String?,       // 类型（普通、专科、本科）
    val code:String?,       // 代码
    val levelLabel:String?, // 层次
    val batchName:String?,  // 批次名称
    val belong: String?,    // 所属
    val nature: String?,    // 公办
    val sort:Int?,          // 排序值
    val createBy: String?,
    val createTime: String?,
    val updateBy: String?,
    val updateTime: String?
)
