package zallavan.analytics;

public class ZallavanMediaSettings {
    /**
     * Used to describe the nature of a video or an audio instance.
     * Stability status: Stable
     */
    public enum MediaType {
        /**
         * Video on demand type
         * Stability status: Stable
         */
        VIDEO_ON_DEMAND,

        /**
         * Live video type
         * Stability status: Stable
         */
        VIDEO_LIVE,

        /**
         * Audio on demand type
         * Stability status: Stable
         */
        AUDIO_ON_DEMAND,

        /**
         * Live audio type
         * Stability status: Stable
         */
        AUDIO_LIVE,

        /**
         * Video advertisement type
         * Stability status: Stable
         */
        AD
    }

    /**
     * Name of media content.
     */
    private String name;

    /**
     * Duration of media content.
     */
    private long duration;

    /**
     * Name of the media player used for content.
     */
    private String playerName;

    /**
     * Id of the media player used for content.
     */
    private String playerID;

    /**
     * Category associated to media content.
     */
    private String category;

    /**
     * MediaType, used to describe the nature of a video or an audio instance.
     */
    private MediaType type;

    /**
     * Format of media content.
     */
    private String format;

    /**
     * Create new media settings with data.
     * @param name name of media content.
     * @param duration duration of media content.
     * @param playerName name of the media player used for content.
     * @param playerID id of the media player used for content.
     * @param category category associated to media content.
     * @param type MediaType, used to describe the nature of a video or an audio instance.
     * @param format format of media content.
     */
    public ZallavanMediaSettings(final String name, final long duration, final String playerName,final String playerID, final String category, final MediaType type, final String format) {
        this.name = name != null ? name : "";
        this.duration = duration;
        this.playerName = playerName != null ? playerName : "";
        this.playerID = playerID != null ? playerID : "";
        this.category = category != null ? category : "";
        this.type = type != null ? type : MediaType.VIDEO_ON_DEMAND;
        this.format = format != null ? format : "";
    }

    /**
     * Get the category name.
     * @return category name or emtpy string if not set.
     */
    public String getCategory() {
        return category != null ? category : "";
    }

    /**
     * Get the duration in ms.
     * @return duration value.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Get the format string.
     * @return format string or empty string if not set.
     */
    public String getFormat() {
        return format != null ? format : "";
    }

    /**
     * Get the media settings name.
     * @return name string or empty string if not set.
     */
    public String getName() {
        return name != null ? name : "";
    }

    /**
     * Get the player id.
     * @return id name string or empty string if not set.
     */
    public String getPlayerID() {
        return playerID != null ? playerID : "";
    }

    /**
     * Get the media settings player name.
     * @return media settings player name string or empty string if not set.
     */
    public String getPlayerName() {
        return playerName != null ? playerName : "";
    }

    /**
     * Get the media player type.
     * @return player type, defaults to VIDEO_ON_DEMAND.
     */
    public MediaType getType() {
        return type != null ? type : MediaType.VIDEO_ON_DEMAND;
    }

    /**
     * Set the category name.
     * @param category value to set.
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Set the media settings duration value.
     * @param duration value to set.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Set the format string.
     * @param format value to set.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Set the name of the media settings instance.
     * @param name value to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Set the id of the player.
     * @param playerID value to set.
     */
    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    /**
     * Set the name of the player.
     * @param playerName value to set.
     */
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Set the media player type.
     * @param type value to set.
     */
    public void setType(MediaType type) {
        this.type = type;
    }

    public ZallavanMediaSettings() {

    }
}
