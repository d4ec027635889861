package c.e.a.a.b.a;

import c.e.a.a.b.a.i.c_2;

/**
 * Stand-in for the Aliyun VOD upload client's callback (not served), under its shrunk name:
 * a = upload failed (code, message), b = progress (bytes sent, total), c = started (the app answers
 * with the upload's auth and address), d = succeeded, e = the upload's token expired.
 */
public abstract class a {
    public abstract void a(c_2 info, String code, String message);

    public abstract void b(c_2 info, long uploaded, long total);

    public abstract void c(c_2 info);

    public abstract void d(c_2 info);

    public abstract void e();
}
