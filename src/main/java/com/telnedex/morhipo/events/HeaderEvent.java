/*
 * Event holding a header mode and an optional page title; the one-argument constructor leaves
 * pageTitle null, and JsBridge posts the two-argument form.
 */
package com.telnedex.morhipo.events;

import com.telnedex.morhipo.fragments.main.HeaderFragment;

public class HeaderEvent {
    public final HeaderFragment.HeaderMode headerType;
    public final String pageTitle;

    public HeaderEvent(HeaderFragment.HeaderMode headerType) {
        this.headerType = headerType;
        this.pageTitle = null;
    }

    public HeaderEvent(HeaderFragment.HeaderMode headerType, String pageTitle) {
        this.headerType = headerType;
        this.pageTitle = pageTitle;
    }
}
