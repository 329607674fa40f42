/*
 * Runnable that passes the order code from a completed 3D order response to the callback's
 * listener; Result must be non-null when it runs.
 */
package com.telnedex.morhipo.utilities;

import com.telnedex.morhipo.service.response.MasterPass3DOrderCompletedResponse;

class OrderCodeNotifier implements Runnable {
    
    final MasterPassHelper.OrderCodeCallback callback;
    final MasterPass3DOrderCompletedResponse response;
    
    OrderCodeNotifier(MasterPassHelper.OrderCodeCallback callback, MasterPass3DOrderCompletedResponse response) {
        this.callback = callback;
        this.response = response;
    }
    
    @Override
    public void run() {
        this.callback.listener.onSuccess(this.response.Result.OrderCode);
    }
}
