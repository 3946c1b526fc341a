/*
 * Hilt-injectable view model for the privacy policy screen, holding no state or methods.
 */
package com.obvolia.gaokao.main.mine.privacyPolicy

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrivacyPolicyViewModel @Inject constructor() : ViewModel() {

}
