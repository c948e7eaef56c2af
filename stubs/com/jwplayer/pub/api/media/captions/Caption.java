// Stand-in for JW Player SDK's Caption (a caption track of a playlist item), under the member names the app calls.
package com.jwplayer.pub.api.media.captions;

import tracks.TrackKind;

public final class Caption {
    private final String file;
    private final String label;
    private final TrackKind kind;
    private final boolean isDefault;

    private Caption(b_2 builder) {
        this.file = builder.file;
        this.label = builder.label;
        this.kind = builder.kind;
        this.isDefault = builder.isDefault;
    }

    public String f() {
        return file;
    }

    public String i() {
        return label;
    }

    public TrackKind g() {
        return kind;
    }

    public boolean j() {
        return isDefault;
    }

    public static final class b_2 {
        private String file;
        private String label;
        private TrackKind kind = TrackKind.CAPTIONS;
        private boolean isDefault;

        public b_2() {
        }

        public b_2(Caption caption) {
            this.file = caption.file;
            this.label = caption.label;
            this.kind = caption.kind;
            this.isDefault = caption.isDefault;
        }

        public b_2 g(String file) {
            this.file = file;
            return this;
        }

        public b_2 k(String label) {
            this.label = label;
            return this;
        }

        public b_2 j(TrackKind kind) {
            this.kind = kind;
            return this;
        }

        public b_2 h(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Caption c() {
            return new Caption(this);
        }
    }
}
