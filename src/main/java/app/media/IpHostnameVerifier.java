package app.media;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import com.selbetor.colorphone.remote.SharedRemoteClient;

import okhttp3.HttpUrl;
import okhttp3.internal.tls.OkHostnameVerifier;

import kotlin.jvm.internal.Intrinsics;

/**
 * IP地址的主机名验证器
 */
public final class IpHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostName, SSLSession session) {
        // Accepts only the host of the server setting, with a certificate issued for that host;
        // every other name fails verification.
        return Intrinsics.areEqual(hostName, HttpUrl.get(SharedRemoteClient.getServerUrl()).host())
                && OkHostnameVerifier.INSTANCE.verify(hostName, session);
    }
}
