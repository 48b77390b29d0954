package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi mediation SDK: why a load or a show failed. */
public class MMAdError {
    public static final int ERROR_NO_NETWORK = -300;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this(errorCode, "error " + errorCode);
    }

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
