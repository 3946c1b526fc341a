/*
 * This is the shared ViewModel parent that BaseListViewModel extends, and it declares no members
 * of its own.
 */
package com.mj.common.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
