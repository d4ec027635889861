package app.cache.action;

import com.selbetor.colorphone.database.entity.Directory;

public final class FileDataMapper extends z.l.c.j implements z.l.b.l {
  public static final FileDataMapper INSTANCE = new FileDataMapper();

  /**
   * Maps a folder row to its path (its data). Null input fails the check.
   */
  @Override
  public Object b(final Object obj) {
    Directory mediaFile = (Directory) obj;
    z.l.c.i.e(mediaFile, "it");
    return mediaFile.path;
  }

  public FileDataMapper() {
    super(1);
  }
}
