/*
 * Builds fixed PreferChangeContent calls over one sample Score, and all the callbacks passed are
 * no-ops, so interacting with a preview changes nothing. Because the values live in an object,
 * each lambda is created once and the same instance is handed out on every access. Each preview
 * lambda passes the empty slot declared just before it as its last argument.
 */
package com.obvolia.gaokao.feature.user.prefer

import androidx.compose.runtime.Composable
import com.obvolia.gaokao.model.PreferenceSelection
import com.obvolia.gaokao.model.Province
import com.obvolia.gaokao.model.Score
import com.obvolia.gaokao.model.UserPreferenceData

/**
 * PreferChangeScreen 预览所用的可组合 lambda 单例。
 *
 * 奇数项为空的内容插槽，偶数项为不同步骤、不同偏好数据下的 PreferChangeContent 预览。
 */
internal object PreferChangeScreenSingletons {
    /**
     * Accepts a content lambda but never invokes it, so whatever PreferChangeContent places in
     * this slot renders nothing.
     */
    val lambda_1: @Composable (() -> Unit) -> Unit = {}
    val lambda_2: @Composable () -> Unit = {
        PreferChangeContent(
            Score(
                province = Province(name = "广东省", code = "44"),
                batch = "本科",
                wlfl = setOf("物理"),
                cards = setOf("化学", "生物"),
                score = "600",
                rank = "1000",
            ),
            UserPreferenceData(),
            1,
            false,
            { _ -> },
            {},
            {},
            {},
            { _ -> },
            lambda_1,
        )
    }
    val lambda_3: @Composable (() -> Unit) -> Unit = {}
    /**
     * Uses the same Score and integer 1 as lambda_2, and only the UserPreferenceData differs: a
     * city, two PreferenceSelection entries, and comma- and slash-separated strings. The two
     * previews therefore contrast empty and filled preferences.
     */
    val lambda_4: @Composable () -> Unit = {
        PreferChangeContent(
            Score(
                province = Province(name = "广东省", code = "44"),
                batch = "本科",
                wlfl = setOf("物理"),
                cards = setOf("化学", "生物"),
                score = "600",
                rank = "1000",
            ),
            UserPreferenceData(
                wylxgkCity = "北京",
                hyfl = listOf(
                    PreferenceSelection("1", "计算机类"),
                    PreferenceSelection("2", "金融类"),
                ),
                provinces = "上海,天津",
                froms = "双一流/985/211",
                nature = "院校优先",
                requirement = "无要求",
            ),
            1,
            false,
            { _ -> },
            {},
            {},
            {},
            { _ -> },
            lambda_3,
        )
    }
    val lambda_5: @Composable (() -> Unit) -> Unit = {}
    /**
     * Matches lambda_2 except that the integer argument is 0 instead of 1, which isolates that
     * argument's effect.
     */
    val lambda_6: @Composable () -> Unit = {
        PreferChangeContent(
            Score(
                province = Province(name = "广东省", code = "44"),
                batch = "本科",
                wlfl = setOf("物理"),
                cards = setOf("化学", "生物"),
                score = "600",
                rank = "1000",
            ),
            UserPreferenceData(),
            0,
            false,
            { _ -> },
            {},
            {},
            {},
            { _ -> },
            lambda_5,
        )
    }
}
