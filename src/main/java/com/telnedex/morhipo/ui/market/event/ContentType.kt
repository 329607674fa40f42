/*
 * Empty marker interface; ContentLoaded and ItemClicked carry one as their optional type.
 */
package com.telnedex.morhipo.ui.market.event

interface ContentType {

}
