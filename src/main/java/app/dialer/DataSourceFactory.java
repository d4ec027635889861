package app.dialer;

import z.l.c.i;

/**
 * Returns the same data source instance on every call, never a new one.
 */
public final class DataSourceFactory implements c.o.a.a.j2.h.a {
    public final c.o.a.a.j2.e dataSource;

    public DataSourceFactory(c.o.a.a.j2.e dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public final c.o.a.a.j2.h a() {
        c.o.a.a.j2.e dataSource = this.dataSource;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(dataSource, "$fileDataSource");
        return dataSource;
    }
}
