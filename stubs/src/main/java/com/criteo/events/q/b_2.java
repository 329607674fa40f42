// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events.q;

/** One product of a product list: id and price. */
public class b_2 {
    private final String productId;
    private final double price;

    public b_2(String productId, double price) {
        this.productId = productId;
        this.price = price;
    }
}
