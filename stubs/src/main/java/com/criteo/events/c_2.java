// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events;

/** App launch event; it carries no data. */
public class c_2 {
    public c_2() {
    }
}
