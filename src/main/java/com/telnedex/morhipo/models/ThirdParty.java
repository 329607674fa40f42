package com.telnedex.morhipo.models;

/**
 * Application Settings
 */
public class ThirdParty {
    /**
     * Every flag is a primitive boolean that starts false, so a flag that is never set reads as
     * closed.
     */
    private boolean Adjust;
    private boolean CardIO;
    private boolean Criteo;
    private boolean Hopi;

    /**
     * Is Adjust Open
     * @return boolean
     */
    public boolean isAdjustOpened() {
        return Adjust;
    }

    /**
     * Is Card IO Open
     * @return boolean
     */
    public boolean isCardIOOpened() {
        return CardIO;
    }

    /**
     * Is Criteo Open
     * @return boolean
     */
    public boolean isCriteoOpened() {
        return Criteo;
    }

    /**
     * Is Hopi Open
     * @return boolean
     */
    public boolean isHopiOpened() {
        return Hopi;
    }

    /**
     * Setters drop the is...Opened naming of the getters, but each one writes the field its getter
     * returns.
     */
    public void setAdjust(boolean adjust) {
        Adjust = adjust;
    }

    public void setCardIO(boolean cardIO) {
        CardIO = cardIO;
    }

    public void setCriteo(boolean criteo) {
        Criteo = criteo;
    }

    public void setHopi(boolean hopi) {
        Hopi = hopi;
    }
}
