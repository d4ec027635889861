/*
 * Handles a Retrofit response. It reads the body's videos array, Base64-decodes the first entry
 * into a UTF-8 string, and saves that string in the given preferences.
 */
package app.cache;

import android.content.SharedPreferences;
import android.util.Base64;

import com.selbetor.colorphone.remote.PreVideoResponse;

import retrofit2.Response;

/**
 * Stores the first Base64-encoded video of a successful response as "local_prevideo_url".
 */
public final class PreVideoSaver extends z.l.c.j implements z.l.b.l {
  public final SharedPreferences preferences;

  @Override
  public Object b(final Object obj) {
    Response response = (Response) obj;
    PreVideoResponse preVideoResponse;
    z.l.c.i.e(response, "it");
    // Does nothing unless the response is successful and a body is present.
    if (!response.isSuccessful() || (preVideoResponse = (PreVideoResponse) response.body()) == null) {
      return z.f.a;
    }
    final SharedPreferences sharedPreferences = this.preferences;
    String[] videos = preVideoResponse.getVideos();
    // A null or empty videos array leaves the preferences unchanged, and entries after the first
    // are ignored.
    if (videos != null && videos.length > 0) {
      String video = videos[0];
      // Base64.decode throws IllegalArgumentException on malformed input, and that exception
      // propagates out of b.
      byte[] decoded = Base64.decode(video, Base64.DEFAULT);
      z.l.c.i.d(decoded, "decode(video, Base64.DEFAULT)");
      // The decoded bytes are read as UTF-8. For example, the Base64 text aGk= decodes to the two
      // bytes of "hi".
      String url = new String(decoded, kotlin.text.Charsets.UTF_8);
      z.l.c.i.d(sharedPreferences, "sp");
      SharedPreferences.Editor edit = sharedPreferences.edit();
      z.l.c.i.d(edit, "editor");
      edit.putString("local_prevideo_url", url);
      // apply() updates the in-memory preferences at once and writes to disk in the background. It
      // replaces any earlier value stored under this key.
      edit.apply();
    }
    return z.f.a;
  }

  public PreVideoSaver(SharedPreferences sharedPreferences) {
    super(1);
    this.preferences = sharedPreferences;
  }
}
