/*
 * Request code that pairs startUpdateFlowForResult with its onActivityResult check.
 */
package com.telnedex.morhipo.activities

internal const val APP_UPDATE_REQUEST_CODE: Int = 1991
