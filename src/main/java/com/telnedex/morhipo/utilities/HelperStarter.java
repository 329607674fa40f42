package com.telnedex.morhipo.utilities;

/**
 * Runnable that runs MasterPassHelper.checkOrderCompleted later, using the token and listener held by the
 * callback.
 */
class HelperStarter implements Runnable {
    
    final MasterPassHelper.OrderCodeCallback callback;
    
    HelperStarter(MasterPassHelper.OrderCodeCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        MasterPassHelper.checkOrderCompleted(this.callback.token, this.callback.listener);
    }
}
