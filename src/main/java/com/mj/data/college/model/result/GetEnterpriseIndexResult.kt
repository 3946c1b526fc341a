/*
 * Pairs an enterprise list with a count, and toString prints it as JSON.
 */
package com.mj.data.college.model.result

import com.mj.common.util.GsonUtils

data class GetEnterpriseIndexResult(
    val count: Int? = 0,
    val list: List<EnterpriseItem>? = null
) {
    override fun toString(): String = GsonUtils.toJson(this)
}
