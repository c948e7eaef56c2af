// Stand-in for JW Player SDK's QualityLevel (SDK not available): one rendition of a stream, builder and getters under the names the app calls.
package com.jwplayer.pub.api.media.adaptive;

public final class QualityLevel {
    private final String label;
    private final int bitrate;
    private final int width;
    private final int height;
    private final int trackIndex;
    private final int playlistPosition;

    private QualityLevel(b_2 builder) {
        label = builder.label;
        bitrate = builder.bitrate;
        width = builder.width;
        height = builder.height;
        trackIndex = builder.trackIndex;
        playlistPosition = builder.playlistPosition;
    }

    public String o() { return label; }
    public int n() { return bitrate; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int r() { return trackIndex; }
    public int p() { return playlistPosition; }

    public static final class b_2 {
        private String label;
        private int bitrate = -1;
        private int width = -1;
        private int height = -1;
        private int trackIndex = -1;
        private int playlistPosition = -1;

        public b_2 j(String label) { this.label = label; return this; }
        public b_2 c(int bitrate) { this.bitrate = bitrate; return this; }
        public b_2 m(int width) { this.width = width; return this; }
        public b_2 i(int height) { this.height = height; return this; }
        public b_2 l(int trackIndex) { this.trackIndex = trackIndex; return this; }
        public b_2 k(int playlistPosition) { this.playlistPosition = playlistPosition; return this; }
        public QualityLevel d() { return new QualityLevel(this); }
    }
}
