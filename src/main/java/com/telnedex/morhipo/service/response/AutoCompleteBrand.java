/*
 * Holds the brand rows of an autocomplete reply; data stays null unless filled.
 */
package com.telnedex.morhipo.service.response;

import java.util.List;

public class AutoCompleteBrand {
    private List<AutoCompleteResultItem> data;

    public List<AutoCompleteResultItem> getData() {
        return data;
    }
}
