package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi mediation SDK: one image of a native ad. */
public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
