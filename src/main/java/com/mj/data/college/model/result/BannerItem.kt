/*
 * Banner entry mapped by Gson from the id, imageUrl and link keys; each field is null when
 * missing.
 */
package com.mj.data.college.model.result

import com.google.gson.annotations.SerializedName

data class BannerItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("link")
    val link: String? = null
)
