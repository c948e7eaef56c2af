package app.media;

import android.content.Context;

import datasource.ContextDataSource;
import datasource.DataSource;

public final class ContextDataSourceFactory implements DataSource.Factory {
    private final Context context;

    public ContextDataSourceFactory(Context context) {
        this.context = context;
    }

    @Override
    public DataSource create() {
        return new ContextDataSource(this.context);
    }
}
