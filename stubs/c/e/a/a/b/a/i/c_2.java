package c.e.a.a.b.a.i;

/**
 * Stand-in for the Aliyun VOD upload client's file entry (not served), under its shrunk name: the
 * local file and where it goes (endpoint, bucket, object), which the upload address fills in.
 */
public final class c_2 {
    public String filePath;
    public String endpoint;
    public String bucket;
    public String object;
}
