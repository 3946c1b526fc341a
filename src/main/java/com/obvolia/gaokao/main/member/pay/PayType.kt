/*
 * Names the two payment methods; the pay form state starts on WECHAT.
 */
package com.obvolia.gaokao.main.member.pay

enum class PayType { WECHAT, ALIPAY }
