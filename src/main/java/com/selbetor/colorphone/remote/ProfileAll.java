/*
 * Immutable request body for the profile fetch, holding two mobile number strings, mobile and
 * myMobile, with value equality over both.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class ProfileAll {
    private final String mobile;
    private final String myMobile;

    /**
     * Arguments go to i.e in parameter order before either field is assigned.
     */
    public ProfileAll(String mobile, String myMobile) {
        i.e(mobile, "mobile");
        i.e(myMobile, "myMobile");
        this.mobile = mobile;
        this.myMobile = myMobile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileAll)) return false;

        ProfileAll all = (ProfileAll) o;

        if (!i.a(this.mobile, all.mobile)) return false;
        if (!i.a(this.myMobile, all.myMobile)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31*hash(mobile)+hash(myMobile), so which number sits in which field
        // matters.
        int result = mobile.hashCode();
        result = 31 * result + myMobile.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProfileAll(mobile=" + mobile + ", myMobile=" + myMobile + ')';
    }
}
