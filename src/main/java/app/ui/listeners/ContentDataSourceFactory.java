/*
 * Gives ExoPlayer one fixed ContentDataSource. createDataSource hands back the single instance
 * passed to the constructor instead of building a new one, so every caller of this factory shares
 * that same object.
 */
package app.ui.listeners;

import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

public final class ContentDataSourceFactory implements DataSource.Factory {
    public final ContentDataSource fileDataSource;

    public ContentDataSourceFactory(ContentDataSource fileDataSource) {
        this.fileDataSource = fileDataSource;
    }

    @Override
    public final DataSource createDataSource() {
        ContentDataSource contentDataSource = this.fileDataSource;
        int i = VideoPlayerActivity.DEFAULT_STATE;
        z.l.c.i.e(contentDataSource, "$fileDataSource");
        return contentDataSource;
    }
}
