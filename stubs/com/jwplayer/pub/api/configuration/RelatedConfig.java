// Stand-in for JW Player SDK's RelatedConfig (SDK not available): the related-videos feed and its behaviour, fields and builder under the names the app calls.
package com.jwplayer.pub.api.configuration;

public final class RelatedConfig {
    public final String a;
    public final String b;
    public final String c;
    public final Integer d;
    public final String e;

    private RelatedConfig(b_2 builder) {
        a = builder.file;
        b = builder.onComplete;
        c = builder.onClick;
        d = builder.autoplayTimer;
        e = builder.autoplayMessage;
    }

    public static final class b_2 {
        private String file;
        private String onComplete;
        private String onClick;
        private Integer autoplayTimer;
        private String autoplayMessage;

        public b_2 i(String file) { this.file = file; return this; }
        public b_2 k(String onComplete) { this.onComplete = onComplete; return this; }
        public b_2 j(String onClick) { this.onClick = onClick; return this; }
        public b_2 c(int autoplayTimer) { this.autoplayTimer = autoplayTimer; return this; }
        public b_2 b(String autoplayMessage) { this.autoplayMessage = autoplayMessage; return this; }
        public RelatedConfig e() { return new RelatedConfig(this); }
    }
}
