// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events;

import java.util.Currency;

/** Product view event: one product id, its price and the price's currency. */
public class n {
    private final String productId;
    private final double price;
    private Currency currency;

    public n(String productId, double price) {
        this.productId = productId;
        this.price = price;
    }

    /** Sets the currency of the price. */
    public void e(Currency currency) {
        this.currency = currency;
    }
}
