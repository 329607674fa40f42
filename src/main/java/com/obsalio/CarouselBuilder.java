package com.obsalio;

import android.os.Bundle;
import android.support.v4.app.bk;

/**
 * Builds carousel-style notifications from push data held in a bundle.
 */
interface CarouselBuilder {

    void build(Bundle bundle);

    void build(Bundle pushInfo, bk notificationBuilder);
}
