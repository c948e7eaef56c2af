/*
 * Holds one overlay's source, enabled flag, margin, position and link. Instances are assembled
 * with the nested Builder and read through getters that fill in defaults. The public fields keep
 * the raw values, so reading margin or position directly can give null where the getters give 8
 * and "topLeft".
 */
package app.overlay;

/**
 * A value object to store an overlay configuration.
 */
public class OverlayConfig {

    public final String source;
    public final boolean enabled;
    public final Integer margin;
    public final String position;
    public final String link;

    /**
     * Copies each Builder field once, so later Builder changes do not reach this instance.
     */
    public OverlayConfig(Builder builder) {
        source = builder.source;
        enabled = builder.enabled;
        margin = builder.margin;
        position = builder.position;
        link = builder.link;
    }

    public String getSource() {
        return source;
    }

    public Integer getMargin() {
        return margin != null ? margin : 8;
    }

    public String getPosition() {
        return position != null ? position : "topLeft";
    }

    public String getLink() {
        return link;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Builds {@link OverlayConfig} instances.
     */
    public static class Builder {

        private String source;
        /**
         * Stays false unless setEnabled(true) is called, so a built config is disabled by default.
         */
        private boolean enabled;
        private Integer margin;
        private String position;
        private String link;

        /**
         * Builds an {@link OverlayConfig} instance.
         */
        public OverlayConfig build() {
            return new OverlayConfig(this);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setMargin(Integer margin) {
            this.margin = margin;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }
    }
}
