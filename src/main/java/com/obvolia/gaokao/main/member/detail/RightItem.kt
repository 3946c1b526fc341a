package com.obvolia.gaokao.main.member.detail

/**
 * Private to this file; equal Int values make two items compare equal.
 */
private data class RightItem(val icon: Int, val iconGray: Int, val imageResId: Int)
