/*
 * Carries five strings sent as the body of the icon upload request. They are set once through the
 * constructor and never reassigned. Equality, hashing and text are all built from the five fields
 * in the same order.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class IconConfig {
    private final String mobile;
    private final String userName;
    private final String showName;
    private final String fileName;
    private final String clearVideo;

    /**
     * Each argument is passed to i.e with its own parameter name before any field is assigned.
     */
    public IconConfig(String mobile, String userName, String showName, String fileName, String clearVideo) {
        i.e(mobile, "mobile");
        i.e(userName, "userName");
        i.e(showName, "showName");
        i.e(fileName, "fileName");
        i.e(clearVideo, "clearVideo");
        this.mobile = mobile;
        this.userName = userName;
        this.showName = showName;
        this.fileName = fileName;
        this.clearVideo = clearVideo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IconConfig)) return false;

        IconConfig config = (IconConfig) o;

        if (!i.a(this.mobile, config.mobile)) return false;
        if (!i.a(this.userName, config.userName)) return false;
        if (!i.a(this.showName, config.showName)) return false;
        if (!i.a(this.fileName, config.fileName)) return false;
        if (!i.a(this.clearVideo, config.clearVideo)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31: for two fields with hashes a
        // and b the result is 31*a+b, and each later field multiplies the running total by 31
        // again.
        int result = mobile.hashCode();
        result = 31 * result + userName.hashCode();
        result = 31 * result + showName.hashCode();
        result = 31 * result + fileName.hashCode();
        result = 31 * result + clearVideo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Output lists every field by name in declaration order.
        return "IconConfig(mobile=" + mobile + ", userName=" + userName + ", showName=" + showName + ", fileName=" + fileName + ", clearVideo=" + clearVideo + ')';
    }
}
