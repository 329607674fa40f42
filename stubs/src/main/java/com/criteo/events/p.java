// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/** Transaction confirmation event: the order id, the ordered products and their currency. */
public class p {
    private final String transactionId;
    private final List<com.criteo.events.q.a> products;
    private Currency currency;

    public p(String transactionId, List<com.criteo.events.q.a> products) {
        this.transactionId = transactionId;
        this.products = new ArrayList<com.criteo.events.q.a>(products);
    }

    /** Sets the currency of the prices. */
    public void f(Currency currency) {
        this.currency = currency;
    }
}
