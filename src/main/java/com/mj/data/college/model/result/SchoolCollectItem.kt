package com.mj.data.college.model.result

/**
 * 收藏学校
 */
data class SchoolCollectItem(
  val id: String?,
  val name: String?,
  val badge_url: String?,
  val province: String?, // 北京
  val city: String?, // 北京
  val type:String?,
  val code:String?,
  val level_label:String?,
  val batch_name:String?,
  val belong: String?,
  val nature: String?,
  val sort:Int?,
  val create_time: String?,
)
