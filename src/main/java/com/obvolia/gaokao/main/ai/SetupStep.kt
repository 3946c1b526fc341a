/*
 * Two setup stages, where declaration order makes SCORE ordinal 0 and PREFER 1.
 */
package com.obvolia.gaokao.main.ai

enum class SetupStep { SCORE, PREFER }
