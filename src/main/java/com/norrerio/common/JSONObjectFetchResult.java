/*
 * Immutable result holder carrying a code, a description, a payload and an image URL prefix. Every
 * constructor swaps a null payload for an empty fastjson JSONObject, so data is never null after
 * construction. The two shorter constructors set the prefix to an empty string.
 */
package com.norrerio.common;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class JSONObjectFetchResult implements Serializable {

    public final String code;
    public final String description;
    /**
     * Typed as Object so any payload fits; only the missing or null case is defaulted to a
     * JSONObject.
     */
    public final Object data;
    /**
     * Can still be null when passed that way to the four-argument constructor.
     */
    public final String imageUrlPre;


    /**
     * 只有code和description, data为空的JSONObject, imageUrlPre为空字符串
     */
    public JSONObjectFetchResult(final String code, final String description) {
        this.code = code;
        this.description = description;
        this.data = new JSONObject();
        this.imageUrlPre = "";
    }

    /**
     * data为null时使用空的JSONObject, imageUrlPre为空字符串
     */
    public JSONObjectFetchResult(final String code, final String description, final Object data) {
        this.code = code;
        this.description = description;
        if (data == null) {
            this.data = new JSONObject();
        }else {
            this.data = data;
        }
        this.imageUrlPre = "";
    }

    /**
     * data为null时使用空的JSONObject
     */
    public JSONObjectFetchResult(final String code, final String description, final Object data, final String imageUrlPre) {
        this.code = code;
        this.description = description;
        if (data == null) {
            this.data = new JSONObject();
        }else {
            this.data = data;
        }
        this.imageUrlPre = imageUrlPre;
    }

    @Override
    public String toString() {
        // Calling data.toString() is safe from a null data field because every constructor fills
        // it; an empty payload prints as data:{}.
        return "code: " + code + ", description: " + description + ", data:" + data.toString() + ",imageUrlPre:" + imageUrlPre;
    }
}
