/*
 * Date subtype built from epoch milliseconds, adding no behavior of its own.
 */
package com.telnedex.morhipo.data.models

import java.util.Date

class DotNetDate(time: Long) : Date(time)
