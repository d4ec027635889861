package c.e.a.a.b.a;

import c.e.a.a.b.a.i.c_2;

/**
 * Stand-in for the Aliyun VOD upload client's interface (not served), under its shrunk name: a(...)
 * hands a started file the upload auth and the upload address that the app's server issued.
 */
public interface b {
    void a(c_2 info, String uploadAuth, String uploadAddress);
}
