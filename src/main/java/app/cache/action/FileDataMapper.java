package app.cache.action;

import app.cache.data.media.MediaFile;

public final class FileDataMapper extends z.l.c.j implements z.l.b.l {
  public static final FileDataMapper INSTANCE = new FileDataMapper();

  /**
   * Maps a MediaFile to its getData() value. Null input fails the check.
   */
  @Override
  public Object b(final Object obj) {
    MediaFile mediaFile = (MediaFile) obj;
    z.l.c.i.e(mediaFile, "it");
    return mediaFile.getData();
  }

  public FileDataMapper() {
    super(1);
  }
}
