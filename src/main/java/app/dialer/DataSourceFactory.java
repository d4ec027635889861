package app.dialer;

import z.l.c.i;

/**
 * Returns the same data source instance on every call, never a new one.
 */
public final class DataSourceFactory implements com.google.android.exoplayer2.upstream.DataSource.Factory {
    public final com.google.android.exoplayer2.upstream.FileDataSource dataSource;

    public DataSourceFactory(com.google.android.exoplayer2.upstream.FileDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final com.google.android.exoplayer2.upstream.DataSource createDataSource() {
        com.google.android.exoplayer2.upstream.FileDataSource dataSource = this.dataSource;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(dataSource, "$fileDataSource");
        return dataSource;
    }
}
