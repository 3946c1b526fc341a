/*
 * Hilt-injected ViewModel with no dependencies, state or behaviour of its own.
 */
package com.obvolia.gaokao.main.mine.userAgreement

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserAgreementViewModel @Inject constructor(

) : ViewModel() {}
