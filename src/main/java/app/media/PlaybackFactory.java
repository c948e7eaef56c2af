/*
 * Turns playlist items into Media3 inputs. toMediaItem builds a MediaItem with its URL, MIME type,
 * metadata and optional Widevine DRM, and getSubtitleConfigurations maps caption tracks through
 * CaptionMapper. createDataSourceFactory builds the HTTP stack used for loading. That stack sends
 * each transfer event to an optional bandwidth meter and logs the URI of each request when its
 * transfer starts.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import mime.MimeTypeResolver;

import utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tracks.TrackKind;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

public final class PlaybackFactory {
    /**
     * Converts a {@link PlaylistItem} into an Exo media item. Currently this takes the first
     * source only.
     */
    public static MediaItem toMediaItem(PlaylistItem item) {

        // A null item yields a null MediaItem instead of an exception.
        if (item == null) {
            return null;
        }

        // Uses f() when it is set, and otherwise c() from the first entry of n(); later entries
        // are ignored.
        String url = (item.f() == null) ?
                item.n().get(0).c() :
                item.f();


        // The MIME type is derived from the chosen URL alone.
        String mimeType = MimeTypeResolver.resolveMimeType(Uri.parse(url));

        // setTag keeps the source PlaylistItem on the MediaItem, while o() and l() supply the
        // title and the media id.
        MediaItem.Builder builder = new MediaItem.Builder()
                .setMediaMetadata(new MediaMetadata.Builder().setTitle(item.o()).build())
                .setMediaId(item.l())
                .setUri(url)
                .setTag(item)
                .setMimeType(mimeType);

        // DRM is configured only when c() is non-null. It always uses the Widevine scheme, with
        // c().b() as the license URI.
        if (item.c() != null) {
            builder.setDrmConfiguration(
                    new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                            .setLicenseUri(item.c().b())
                            .build()
            );
        }

        return builder.build();
    }

    /**
     * Returns the application's version name, or "?" if it can't be read.
     */
    private static String getAppVersionName(Context context) {
        String appVersion = "?";
        try {
            String packageName = context.getPackageName();
            appVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep the placeholder version
        }
        return appVersion;
    }

    public static DataSource.Factory createDataSourceFactory(
            Context context,
            Map<String, String> headers,
            DefaultBandwidthMeter bandwidthMeter,
            boolean crossProtocolRedirectEnabled) {

        // If the version can't be read, the agent reads "ExoPlayerDemo/? (Linux;Android ", then
        // the OS release, then ") AndroidXMedia3/1.4.1".
        String userAgent = String.format("%s/%s (Linux;Android %s) %s", "ExoPlayerDemo",
                getAppVersionName(context), Build.VERSION.RELEASE, "AndroidXMedia3/1.4.1");

        // The HTTP factory uses 8-second connect and read timeouts. It follows redirects between
        // HTTP and HTTPS only when crossProtocolRedirectEnabled is true.
        DefaultHttpDataSource.Factory httpDataSourceFactoryBuilder =
                new DefaultHttpDataSource.Factory()
                        .setUserAgent(userAgent)
                        .setTransferListener(
                                new TransferListener() {
                                    // Each callback forwards to the meter only when one was given,
                                    // so a null bandwidthMeter is accepted.
                                    @Override
                                    public void onBytesTransferred(
                                            DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
                                        if (bandwidthMeter != null) bandwidthMeter.onBytesTransferred(dataSource, dataSpec, isNetwork, bytesTransferred);
                                    }

                                    @Override
                                    public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
                                        if (bandwidthMeter != null) bandwidthMeter.onTransferEnd(dataSource, dataSpec, isNetwork);
                                    }

                                    @Override
                                    public void onTransferInitializing(
                                            DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
                                        if (bandwidthMeter != null) bandwidthMeter.onTransferInitializing(dataSource, dataSpec, isNetwork);
                                    }

                                    @Override
                                    public void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
                                        if (bandwidthMeter != null) bandwidthMeter.onTransferStart(dataSource, dataSpec, isNetwork);

                                        Objects.toString(dataSpec.uri);
                                        LogUtils.log(String.valueOf(dataSpec.uri));
                                    }
                                })
                        .setConnectTimeoutMs(8000)
                        .setReadTimeoutMs(8000)
                        .setAllowCrossProtocolRedirects(crossProtocolRedirectEnabled);

        // The headers become default request properties only when a map is given; a null map
        // leaves the factory's defaults in place.
        if (headers != null) {
            httpDataSourceFactoryBuilder.setDefaultRequestProperties(headers);
        }

        // DefaultDataSourceFactory handles local schemes such as file and asset itself and hands
        // network URIs to the HTTP factory. The meter is also passed to it as its transfer
        // listener.
        return new DefaultDataSourceFactory(
                context, bandwidthMeter, httpDataSourceFactoryBuilder);
    }

    /**
     * Returns an empty list, never null, when p() is null or empty.
     */
    public static List<MediaItem.SubtitleConfiguration> getSubtitleConfigurations(PlaylistItem playlistItem) {
        List<MediaItem.SubtitleConfiguration> configurations = new ArrayList<>();
        if (playlistItem.p() != null && !playlistItem.p().isEmpty()) {
            configurations = new ArrayList<>();
            for (Caption track : playlistItem.p()) {
                // Only tracks of kind CAPTIONS become configurations, kept in their original
                // order. Each one carries the sideloaded id set by CaptionMapper.
                if (track.g() == TrackKind.CAPTIONS) {
                    // Only handle captions
                    configurations.add(CaptionMapper.toSubtitleConfiguration(track));
                }
            }
        }

        return configurations;
    }
}
