/*
 * Supplies ExoPlayer with its data source. Every createDataSource call returns the one
 * FileDataSource given to the constructor, never a new instance.
 */
package app.dialer;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import z.l.c.i;

public final class DataSourceFactory implements DataSource.Factory {
    public final FileDataSource dataSource;

    public DataSourceFactory(FileDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final DataSource createDataSource() {
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(dataSource, "$fileDataSource");
        return dataSource;
    }
}
