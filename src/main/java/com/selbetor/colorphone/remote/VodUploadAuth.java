/*
 * Immutable request body for the upload authorization call, carrying a mobile number, a title and
 * a file name; equality, hashing and text use all three in that order.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class VodUploadAuth {
    private final String mobile;
    private final String title;
    private final String filename;

    /**
     * Each argument goes to i.e with its parameter name, and the fields are assigned only after
     * all three calls.
     */
    public VodUploadAuth(String mobile, String title, String filename) {
        i.e(mobile, "mobile");
        i.e(title, "title");
        i.e(filename, "filename");
        this.mobile = mobile;
        this.title = title;
        this.filename = filename;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VodUploadAuth)) return false;

        VodUploadAuth auth = (VodUploadAuth) o;

        if (!i.a(this.mobile, auth.mobile)) return false;
        if (!i.a(this.title, auth.title)) return false;
        if (!i.a(this.filename, auth.filename)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The result is 961*hash(mobile)+31*hash(title)+hash(filename), with int overflow wrapping
        // silently.
        int result = mobile.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + filename.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VodUploadAuth(mobile=" + mobile + ", title=" + title + ", filename=" + filename + ')';
    }
}
