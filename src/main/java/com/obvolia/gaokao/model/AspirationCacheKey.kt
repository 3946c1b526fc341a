package com.obvolia.gaokao.model

/**
 * Composite key per score + batch combination.
 */
data class AspirationCacheKey(val score: Score, val batch: MatchingBatch)
