/*
 * Fixed set of three brands, each carrying seven identifier strings for different uses, with
 * getBrandFromFlavor mapping a flavor string to its brand.
 */
package com.prinoza.mobile.domain.entities.config;

public enum Brand {
    /**
     * Arguments follow the constructor order: api name, config name, URI scheme, FAQ, analytics,
     * analytics platform, live TV. The config name is declared first among the fields but passed
     * second.
     */
    AE("aetv", "ae", "aetvplus", "ae", "AETV", "A&E", "AETV"),
    HISTORY("history", "history", "historyplus", "history", "HIS", "History", "History"),
    LIFETIME("lifetime", "lifetime","lifetimeplus", "mlt", "MYL","Lifetime", "Lifetime");

    private final String configBrandName;
    private String apiBrandName;
    private String uriScheme;
    private String faqBrand;
    private String analyticsBrand;
    private String analyticsPlatformBrand;
    private String liveTVBrand;

    Brand(String apiBrandName, String configBrandName, String uriScheme, String faqBrand, String analyticsBrand, String analyticsPlatformBrand, String liveTVBrand) {
        this.apiBrandName = apiBrandName;
        this.configBrandName = configBrandName;
        this.uriScheme = uriScheme;
        this.faqBrand = faqBrand;
        this.analyticsBrand = analyticsBrand;
        this.analyticsPlatformBrand = analyticsPlatformBrand;
        this.liveTVBrand = liveTVBrand;
    }

    /**
     * Does a linear, case-sensitive match on the api name: "history" returns HISTORY, while
     * "History", an unknown name or null throws IllegalArgumentException.
     */
    public static Brand getBrandFromFlavor(String flavor) {
        for (Brand brand : Brand.values()) {
            if (brand.getApiBrandName().equals(flavor)) {
                return brand;
            }
        }

        throw new IllegalArgumentException("unsupported brand::" + flavor);
    }

    public String getAnalyticsBrand() {
        return analyticsBrand;
    }

    public String getAnalyticsPlatformBrand() {
        return analyticsPlatformBrand;
    }

    public String getApiBrandName() {
        return apiBrandName;
    }

    public String getConfigBrandName() {
        return configBrandName;
    }

    /**
     * Backed by the faqBrand field, for example "mlt" for LIFETIME.
     */
    public String getFaqBrandName() {
        return faqBrand;
    }

    public String getLiveTVBrand() {
        return liveTVBrand;
    }

    public String getUriScheme() {
        return uriScheme;
    }
}
