/*
 * Wraps each splash repository call in loadInternal and tags it with a SplashAction, so the
 * fragment can tell init results from sign-in results.
 */
package com.telnedex.morhipo.ui.splash

import com.telnedex.morhipo.fragments.base.BaseMarker
import com.telnedex.morhipo.fragments.base.BaseViewModel
import com.telnedex.morhipo.repository.general.SplashRepository

class SplashFragmentViewModel(private val repository: SplashRepository) : BaseViewModel(){

    fun getInit(platform: String, appVersion: String, osVersion: String, brandName: String) {
        loadInternal(action = SplashAction.INIT) {
            repository.getInitData(platform, appVersion, osVersion, brandName)
        }
    }

    fun signIn(email: String, password: String) {
        loadInternal(action = SplashAction.SIGN_IN) {
            repository.signIn(email, password)
        }
    }

    /**
     * The fragment matches these values against dataType when it handles errors.
     */
    enum class SplashAction: BaseMarker{
        INIT,
        SIGN_IN
    }
}
