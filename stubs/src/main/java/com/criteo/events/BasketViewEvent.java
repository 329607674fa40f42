// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events;

import com.criteo.events.product.BasketProduct;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/** Basket view event: the basket's products and the currency of their prices. */
public class BasketViewEvent {
    private final List<BasketProduct> products;
    private Currency currency;

    public BasketViewEvent(List<BasketProduct> products) {
        this.products = new ArrayList<BasketProduct>(products);
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
