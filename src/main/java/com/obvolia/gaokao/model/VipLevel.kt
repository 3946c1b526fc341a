/*
 * Integer levels that VipTypeMapper collapses raw member types into.
 */
package com.obvolia.gaokao.model

object VipLevel {
    const val NOT_VIP = 0
    const val VIP = 1
    const val SUPER_VIP = 2
}
