/*
 * Declares the single call that injects dependencies into the MorhipoApp instance.
 */
package com.telnedex.morhipo;

public interface ApplicationInjector {

    void inject(MorhipoApp app);

}
