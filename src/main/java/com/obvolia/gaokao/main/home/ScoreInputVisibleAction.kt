package com.obvolia.gaokao.main.home

/** 分数输入区域可见时触发回调（在 LaunchedEffect 中执行）。 */
private suspend fun ScoreInputVisibleAction(onVisible: () -> Unit) = onVisible()
