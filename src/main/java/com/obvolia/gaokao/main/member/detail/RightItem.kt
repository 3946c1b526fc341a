package com.obvolia.gaokao.main.member.detail

/**
 * One tab of the rights detail screen; equal Int values make two items compare equal.
 */
internal data class RightItem(val icon: Int, val iconGray: Int, val imageResId: Int)
