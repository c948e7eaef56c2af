/*
 * Extends the default media3 renderer set so that a player built with it also gets the
 * controller's own TextRenderer, whose output ExoPlayerController.startPlayback routes to
 * dispatchCues for display and forwarding.
 */
package app.playback;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

final class SubtitleRenderersFactory extends DefaultRenderersFactory {
    final ExoPlayerController controller;

    final TextRenderer subtitleRenderer;

    SubtitleRenderersFactory(ExoPlayerController exoPlayerController, Context context, TextRenderer textRenderer) {
        super(context);
        this.controller = exoPlayerController;
        this.subtitleRenderer = textRenderer;
    }

    @Override
    protected final void buildVideoRenderers(Context context, int i, MediaCodecSelector mediaCodecSelector, boolean z, Handler handler, VideoRendererEventListener videoRendererEventListener, long j, ArrayList<Renderer> arrayList) {
        super.buildVideoRenderers(context, i, mediaCodecSelector, z, handler, videoRendererEventListener, j, arrayList);
        // The shared subtitle renderer is appended after the default video renderers, so each
        // player built by this factory gets this one instance.
        arrayList.add(this.subtitleRenderer);
    }
}
