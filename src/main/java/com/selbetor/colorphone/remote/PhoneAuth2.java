/*
 * Pairs a mobile number with a code as the immutable request body for the phone code verification
 * call, with value equality over both fields.
 */
package com.selbetor.colorphone.remote;

import z.l.c.i;

public final class PhoneAuth2 {
    private final String mobile;
    private final String code;

    public PhoneAuth2(String mobile, String code) {
        i.e(mobile, "mobile");
        i.e(code, "code");
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhoneAuth2)) return false;

        PhoneAuth2 auth = (PhoneAuth2) o;

        if (!i.a(this.mobile, auth.mobile)) return false;
        if (!i.a(this.code, auth.code)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The result is 31*hash(mobile)+hash(code), so swapping the two values generally changes
        // the hash.
        int result = mobile.hashCode();
        result = 31 * result + code.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PhoneAuth2(mobile=" + mobile + ", code=" + code + ')';
    }
}
