package com.mj.data.college.model.result

/**
 * 订单详情返回（对应 JSON）
 *
 * @property id String?
 * @property memberId String?
 * @property orderName String?
 * @property orderCode String?
 * @property thirdOrderCode String?
 * @property amount Int?
 * @property payAmount Int?
 * @property discountPrice Int?
 * @property payType String?
 * @property payTime String?
 * @property busType Int?
 * @property orderType Int?
 * @property channel String?
 * @property status Int?
 * @property commentStatus Int?
 * @property operationRemark String?
 * @property solveTime String?
 * @property appId String?
 * @property orderRemark String?
 * @property remark String?
 * @property delFlag Int?
 * @property createBy String?
 * @property createTime String?
 * @property updateBy String?
 * @property updateTime String?
 * @property params String?
 * @property memberCode String?
 * @property memberCreateTime String?
 * @property examinationUrl String?
 * @property startTime String?
 * @property endTime String?
 */
class GetOrderResult(
    val id: String? = null,
    val memberId: String? = null,
    val orderName: String? = null,
    val orderCode: String? = null,
    val thirdOrderCode: String? = null,
    val amount: Int? = null,
    val payAmount: Int? = null,
    val discountPrice: Int? = null,
    val payType: String? = null,
    val payTime: String? = null,
    val busType: Int? = null,
    val orderType: Int? = null,
    val channel: String? = null,
    val status: Int? = null,
    val commentStatus: Int? = null,
    val operationRemark: String? = null,
    val solveTime: String? = null,
    val appId: String? = null,
    val orderRemark: String? = null,
    val remark: String? = null,
    val delFlag: Int? = null,
    val createBy: String? = null,
    val createTime: String? = null,
    val updateBy: String? = null,
    val updateTime: String? = null,
    val params: String? = null,
    val memberCode: String? = null,
    val memberCreateTime: String? = null,
    val examinationUrl: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
)
