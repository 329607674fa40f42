/*
 * TimerTask whose run reposts the callback to the activity's UI thread, because Timer runs tasks
 * on its own background thread.
 */
package com.telnedex.morhipo.layout

import java.util.TimerTask

class UiTimerTask(
    private val activity: PageActivity,
    private val callback: () -> Unit,
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            callback()
        }
    }
}
