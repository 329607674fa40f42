/*
 * Stateless click listener that sends any click to MainActivity's back handling.
 */
package com.telnedex.morhipo.fragments.main

import android.view.View
import com.telnedex.morhipo.activities.MainActivity

object BackClickListener  : View.OnClickListener{
    override fun onClick(view: View?) {
        MainActivity.activity.onBackPressed()
    }
}
