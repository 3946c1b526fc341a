package com.obvolia.gaokao.feature.volunteer.simulation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 缓存加载方案 - 并发执行
 * 使用async/await并发加载用户信息和匹配指数
 */
internal suspend fun CoroutineScope.refreshWithCacheLoad(model: VolunteerSimulationViewModel) =
    listOf(
        async { model.loadUserInfoDeferred() },// 并发执行用户信息加载
        async { model.loadMatchIndexDeferred() }   // 并发执行匹配指数加载
    ).awaitAll() // 等待所有任务完成
