/*
 * Date subclass with no added behavior, built from epoch milliseconds by DotNetDateDeserializer.
 */
package com.telnedex.morhipo.service.helpers;

import java.util.Date;

public class DotNetDate2 extends Date {

    public DotNetDate2(long date) {
        super(date);
    }
}
