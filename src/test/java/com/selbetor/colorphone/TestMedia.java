/*
 * Adds a picture or video in tests by inserting a MediaStore row with its name and relative
 * folder, reading back the file path the provider assigned in _data, and writing a small file
 * there; write also works alone for any path.
 */
package com.selbetor.colorphone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photos and videos for tests and the start command: MediaStore rows through Robolectric's own
 * media provider, and their files on storage.
 */
public final class TestMedia {
    private TestMedia() {
    }

    /** "DCIM/Camera/a.jpg": a small picture (a video for .mp4) in that folder; returns its path. */
    public static String add(Context context, String media) throws IOException {
        boolean video = media.endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(media).getName());
        // "DCIM/Camera/a.jpg" gives "DCIM/Camera/"; a bare name has no parent and gives "null/".
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, new File(media).getParent() + "/");
        Uri uri = context.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            row.moveToFirst();
            // The provider picks the path, so the file lands where the row says it is.
            return write(row.getString(0));
        }
    }

    /** A small picture at the path (its format by the extension), or bytes for a video. */
    public static String write(String path) throws IOException {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            if (path.endsWith(".mp4")) {
                // Four bytes give the file content; no video frames are encoded.
                out.write(new byte[]{0, 0, 0, 24});
            } else {
                Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                // Red comes from the path's hash, so one path always gets the same colour.
                picture.eraseColor(Color.rgb(path.hashCode() & 0xff, 120, 200));
                picture.compress(path.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            }
        }
        return path;
    }
}
