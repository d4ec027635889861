package app.media;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import kotlin.jvm.internal.Intrinsics;

/**
 * IP地址的主机名验证器
 */
public final class IpHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostName, SSLSession session) {
        // Accepts only this one fixed host name; every other name fails verification.
        return Intrinsics.areEqual(hostName, "203.0.113.10");
    }
}
