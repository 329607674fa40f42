// Stand-in for the Criteo events SDK (com.criteo.events), which no registry here serves: only the members this app calls.
package com.criteo.events;

/** Deep link event: the link the app was opened with. */
public class e_2 {
    private final String deepLink;

    public e_2(String deepLink) {
        this.deepLink = deepLink;
    }
}
