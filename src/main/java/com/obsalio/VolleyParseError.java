package com.obsalio;

import com.a.a.ac;
import com.a.a.n;

/**
 * Created when the body charset is unsupported. VolleyListener maps it to an invalid-response
 * error.
 */
class VolleyParseError extends ac {

    VolleyParseError(n networkResponse) {
        super(networkResponse);
    }

}
