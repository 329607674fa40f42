/*
 * Empty marker type that tags an action passed to loadInternal.
 */
package com.telnedex.morhipo.fragments.base

interface BaseMarker
