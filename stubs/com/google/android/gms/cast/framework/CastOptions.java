// Stand-in for Google Cast's framework (play-services-cast-framework, which no registry here serves): the cast
// options (receiver application and media options) and their builder.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * Nothing here reads the fields back, while the real CastOptions offers getters such as
 * getReceiverApplicationId.
 */
public final class CastOptions {
    private final String receiverApplicationId;
    private final CastMediaOptions castMediaOptions;

    private CastOptions(String receiverApplicationId, CastMediaOptions castMediaOptions) {
        this.receiverApplicationId = receiverApplicationId;
        this.castMediaOptions = castMediaOptions;
    }

    public static final class Builder {
        private String receiverApplicationId;
        private CastMediaOptions castMediaOptions;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastOptions build() {
            return new CastOptions(receiverApplicationId, castMediaOptions);
        }
    }
}
