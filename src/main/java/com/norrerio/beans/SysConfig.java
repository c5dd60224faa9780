/*
 * Mutable configuration values with a display flag, an encrypt flag and an image URL prefix that
 * falls back to a fixed default when unset.
 */
package com.norrerio.beans;

import android.text.TextUtils;

public class SysConfig {
    private String x;
    private String y;
    private String encryptFlag;
    private String imageUrlPre;
    private boolean shown;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getEncryptFlag() {
        return encryptFlag;
    }

    public void setEncryptFlag(String encryptFlag) {
        this.encryptFlag = encryptFlag;
    }

    public String getImageUrlPre() {
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one returns
        // the default, while the field itself keeps its stored value.
        if (!TextUtils.isEmpty(imageUrlPre))
            return imageUrlPre;
        else
            return "http://image.example";
    }

    public void setImageUrlPre(String imageUrlPre) {
        this.imageUrlPre = imageUrlPre;
    }

    @Override
    public String toString() {
        // Leaves out imageUrlPre and shown.
        return "x:" + x + "y:" + y + "encryptFlag:" + encryptFlag;
    }
}
