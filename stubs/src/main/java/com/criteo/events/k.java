// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events;

import android.content.Context;

/**
 * The event service. This stand-in sends nothing anywhere: every event and every customer
 * detail handed to it is accepted and dropped.
 */
public class k {
    public k(Context context) {
    }

    /** Takes an app launch event. */
    public void f(c_2 event) {
    }

    /** Takes a deep link event. */
    public void h(e_2 event) {
    }

    /** Takes a product list view event. */
    public void i(m event) {
    }

    /** Takes a product view event. */
    public void j(n event) {
    }

    /** Takes a transaction confirmation event. */
    public void k(p event) {
    }

    /** Takes the customer id. */
    public void m(String customerId) {
    }

    /** Takes the customer e-mail. */
    public void n(String email) {
    }

    public void send(BasketViewEvent event) {
    }
}
