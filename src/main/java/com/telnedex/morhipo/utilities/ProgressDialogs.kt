/*
 * Shows or hides the progress dialog on the current MainActivity. Both calls do nothing while
 * MainActivity.activity is null.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.activities.BaseActivity
import com.telnedex.morhipo.activities.MainActivity

object ProgressDialogs {
    @JvmStatic
    fun showProgress() {
        val activity: BaseActivity = MainActivity.activity ?: return
        activity.showProgressDialog()
    }

    @JvmStatic
    fun dismissProgress() {
        val activity: BaseActivity = MainActivity.activity ?: return
        activity.dismissProgressDialog()
    }
}
