/*
 * Pairs two mobile number strings, mobile and myMobile, with value equality over both; neither
 * field has a getter, a setter or a constructor here.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class VodVideoUrl {
    private String mobile;
    private String myMobile;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VodVideoUrl)) return false;

        VodVideoUrl url = (VodVideoUrl) o;

        if (!i.a(this.mobile, url.mobile)) return false;
        if (!i.a(this.myMobile, url.myMobile)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31*hash(mobile)+hash(myMobile).
        int result = mobile.hashCode();
        result = 31 * result + myMobile.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VodVideoUrl(mobile=" + mobile + ", myMobile=" + myMobile + ')';
    }
}
