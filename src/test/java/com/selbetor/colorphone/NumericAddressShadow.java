/*
 * Replaces the platform's numeric-address parse under Robolectric with a pure text check, so only
 * address literals yield an InetAddress and a host name such as localhost yields null.
 */
package com.selbetor.colorphone;

import com.google.common.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;

/**
 * The host's numeric address check as a phone makes it: Robolectric 4.18.1's own shadow resolves
 * the name, so "localhost" counts as an IP address there (and the OSS SDK refuses https to an IP).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // Brackets are stripped first, so "[::1]" parses as the IPv6 address ::1.
        String bare = address.startsWith("[") && address.endsWith("]") ? address.substring(1, address.length() - 1) : address;
        return InetAddresses.isInetAddress(bare) ? InetAddresses.forString(bare) : null;
    }
}
