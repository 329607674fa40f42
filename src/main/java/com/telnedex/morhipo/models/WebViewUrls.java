/*
 * Holds two base URL strings behind plain getters and setters; nothing here validates or combines
 * them, and fields never set stay null.
 */
package com.telnedex.morhipo.models;

/**
 * Application Settings
 */
public class WebViewUrls {
    /**
     * Field names start upper-case, so setters assign without this.
     */
    private String BaseUrlShowcase;
    private String BaseUrlSpecialContent;

    public String getBaseUrlShowcase() {
        return BaseUrlShowcase;
    }

    public String getBaseUrlSpecialContent() {
        return BaseUrlSpecialContent;
    }

    public void setBaseUrlShowcase(String baseUrlShowcase) {
        BaseUrlShowcase = baseUrlShowcase;
    }

    public void setBaseUrlSpecialContent(String baseUrlSpecialContent) {
        BaseUrlSpecialContent = baseUrlSpecialContent;
    }
}
