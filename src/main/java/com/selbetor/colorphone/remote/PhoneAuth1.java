/*
 * Wraps a single mobile number as an immutable request body for the phone authorization call;
 * equality, hash and text all come from that one field.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class PhoneAuth1 {
    private final String mobile;

    public PhoneAuth1(String mobile) {
        i.e(mobile, "mobile");
        this.mobile = mobile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhoneAuth1)) return false;

        PhoneAuth1 auth = (PhoneAuth1) o;

        if (!i.a(this.mobile, auth.mobile)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Equal numbers give equal hashes because the string's own hash is used unchanged.
        return mobile.hashCode();
    }

    @Override
    public String toString() {
        return "PhoneAuth1(mobile=" + mobile + ')';
    }
}
