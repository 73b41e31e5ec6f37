/*
 * Value object with the fields an ad event reports; each constructor fills only the fields that
 * apply to its case, and there are no setters, so the values are fixed at construction.
 */
package com.velsavex.configs;

/**
 * Details of one ad event: the ad unit id and, for failures, the error code and message.
 * Values not given stay "" (strings) and 0 (code).
 */
public class AdEventParameter {
    private String adId = "";
    private int code = 0;
    private String msg = "";
    private String tag = "";

    public AdEventParameter(String adId) {
        this.adId = adId;
    }

    /**
     * For a unit's failure: the id names the unit, and code and msg carry the error as given.
     */
    public AdEventParameter(String adId, int code, String msg) {
        this.adId = adId;
        this.code = code;
        this.msg = msg;
    }

    /**
     * For a failure that belongs to no ad unit, e.g. a call rejected before any request.
     */
    public AdEventParameter(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getAdId() {
        return adId;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTag() {
        return tag;
    }
}
