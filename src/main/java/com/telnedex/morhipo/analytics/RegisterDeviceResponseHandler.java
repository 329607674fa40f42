/*
 * Handles a RegisterDeviceResponse callback; onSuccess ignores the response and has no effect.
 */
package com.telnedex.morhipo.analytics;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.RegisterDeviceResponse;

class RegisterDeviceResponseHandler extends BaseCallback<RegisterDeviceResponse> {
    @Override
    public void onSuccess(RegisterDeviceResponse response) {
    }
}
