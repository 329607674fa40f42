package com.telnedex.morhipo.ui.market.event

/**
 * A message for the user. type says how it is shown: one of MessageEventType, or a screen's own
 * ContentType such as NOT_ENOUGH_STOCK.
 */
data class MessageEvent(val message: String?, val type: ContentType?) : MarketState() {

    enum class MessageEventType : ContentType {
        NONE,
        SNACK_BAR,
        DIALOG,
        DIALOG_GO_BACK
    }
}
