package c.b.a.b;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Simple Mobile Tools commons' BaseSimpleActivity (not served), under its shrunk
 * name: z(...) is handleSAFDialog.
 */
public abstract class a extends AppCompatActivity {
    /** This platform needs no storage-access-framework grant: the callback gets true at once. */
    public void z(String path, Function1<? super Boolean, Unit> callback) {
        callback.invoke(true);
    }
}
