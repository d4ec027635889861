/*
 * Pins a home-screen shortcut that reopens MediaActivity on one folder. invoke builds a VIEW
 * intent that carries the folder path, turns the given icon drawable into a bitmap, and asks the
 * ShortcutManager to pin the result, labelled with the folder's filename.
 */
package app.adapter;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import com.selbetor.colorphone.database.entity.Directory;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreateShortcutAction extends Lambda implements Function0 {

    public final FolderController owner;
    public final String path;
    public final Directory folderInfo;
    public final Drawable icon;
    public final ShortcutManager shortcutManager;

    @Override
    public Object invoke()
    {
        c.b.a.b.a activity = owner.activity;
        Intent intent = new Intent(activity, MediaActivity.class);
        intent.setAction("android.intent.action.VIEW");
        // NEW_TASK together with CLEAR_TASK starts the activity in a fresh task and clears
        // whatever was already in that task.
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The path is read back from the "directory" extra when the shortcut launches the
        // activity.
        intent.putExtra("directory", path);

        // The path is also the shortcut id, so the same folder always maps to the same id.
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(owner.activity, path)
                .setShortLabel(folderInfo.filename);

        // Convert the icon drawable to a bitmap.
        Drawable drawable = icon;
        Bitmap bitmap;
        // A drawable with no intrinsic size reports zero or less, so a 1x1 bitmap is used and the
        // drawable is drawn to fill it.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        BitmapDrawable bitmapDrawable;
        // A BitmapDrawable's own bitmap is used as it is, and the new bitmap is dropped. Any other
        // drawable is drawn across the whole new bitmap.
        if (drawable instanceof BitmapDrawable && (bitmapDrawable = (BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = bitmapDrawable.getBitmap();
        } else {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        ShortcutInfo shortcut = builder
                .setIcon(Icon.createWithBitmap(bitmap))
                .setIntent(intent)
                .build();

        // With a null callback, nothing reports whether the user accepted the pin.
        shortcutManager.requestPinShortcut(shortcut, null);
        return Unit.INSTANCE;
    }

    public CreateShortcutAction(
            FolderController folderController,
            String path,
            Directory folderInfo,
            Drawable icon,
            ShortcutManager shortcutManager)
    {
        super(0);
        this.owner = folderController;
        this.path = path;
        this.folderInfo = folderInfo;
        this.icon = icon;
        this.shortcutManager = shortcutManager;
    }
}
