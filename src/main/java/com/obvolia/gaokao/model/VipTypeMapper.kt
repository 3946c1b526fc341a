/*
 * Maps a nullable raw member type to a VipLevel and to a Chinese label.
 */
package com.obvolia.gaokao.model

/**
 * 会员类型==0 普通会员
 * 会员类型==1 白金会员
 * 会员类型==2 黄金会员
 * 会员类型==3 钻石会员
 */
internal object VipTypeMapper {
    fun mapVipTypeToLevel(vipType: Int?): Int {
        return when (vipType) {
            1 -> VipLevel.VIP
            // Types 2 and 3 both become SUPER_VIP, so the level loses their difference.
            2,3 -> VipLevel.SUPER_VIP
            // Null and unknown types give NOT_VIP, the same as 0.
            0 -> VipLevel.NOT_VIP
            else -> VipLevel.NOT_VIP
        }
    }
    fun mapVipTypeToDesc(vipType: Int?): String {
        return when (vipType) {
            1 -> "白金会员"
            2 -> "黄金会员"
            3 -> "钻石会员"
            0 -> "普通会员"
            else -> "普通会员"
        }
    }
}
