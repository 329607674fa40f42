package com.obsalio;

import dagger.internal.Preconditions;

public final class DaggerObsalioDaggerComponent$Builder {
    private ObsalioDaggerModule obsalioDaggerModule;

    DaggerObsalioDaggerComponent$Builder() {
    }

    /**
     * Null is rejected here with NullPointerException rather than later at build().
     */
    public DaggerObsalioDaggerComponent$Builder obsalioDaggerModule(ObsalioDaggerModule obsalioDaggerModule) {
        this.obsalioDaggerModule = Preconditions.checkNotNull(obsalioDaggerModule);
        return this;
    }

    public ObsalioDaggerComponent build() {
        // Throws IllegalStateException if no module was set; there is no default module.
        Preconditions.checkBuilderRequirement(obsalioDaggerModule, ObsalioDaggerModule.class);

        return new DaggerObsalioDaggerComponent(obsalioDaggerModule);
    }
}
