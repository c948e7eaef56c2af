/*
 * Supplies Media3 with data sources that read the app's bundled assets, all built from the Context
 * given at construction.
 */
package app.media;

import android.content.Context;

import androidx.media3.datasource.AssetDataSource;
import androidx.media3.datasource.DataSource;

public final class ContextDataSourceFactory implements DataSource.Factory {
    private final Context context;

    public ContextDataSourceFactory(Context context) {
        this.context = context;
    }

    @Override
    public DataSource createDataSource() {
        // Each call returns a new source sharing the stored Context.
        return new AssetDataSource(this.context);
    }
}
