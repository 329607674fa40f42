// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events.q;

/** One ordered line of a transaction: product id, unit price and quantity. */
public class a {
    private final String productId;
    private final double price;
    private final int quantity;

    public a(String productId, double price, int quantity) {
        this.productId = productId;
        this.price = price;
        this.quantity = quantity;
    }
}
