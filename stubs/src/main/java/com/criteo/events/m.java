// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events;

import java.util.ArrayList;
import java.util.List;

/** Product list view event: the products shown. */
public class m {
    private final List<com.criteo.events.q.b_2> products;

    public m(List<com.criteo.events.q.b_2> products) {
        this.products = new ArrayList<com.criteo.events.q.b_2>(products);
    }
}
