package c.b.a.h;

/**
 * Stand-in for Simple Mobile Tools commons' FileDirItem (not served), under its shrunk name: a
 * file's path (a_4) and name (b_4).
 */
public class a {
    public final String a_4;
    public final String b_4;

    public a(String path, String name) {
        a_4 = path;
        b_4 = name;
    }
}
