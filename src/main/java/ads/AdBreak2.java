/*
 * Holds one ad break as four immutable values set once in the constructor. itemId is a boxed
 * Integer and may be null.
 */
package ads;

public final class AdBreak2 {
    public final String id;
    public final Integer itemId;
    public final String breakId;
    public final String timeOffset;

    public AdBreak2(String id, Integer itemId, String breakId, String timeOffset) {
        this.id = id;
        this.itemId = itemId;
        this.breakId = breakId;
        this.timeOffset = timeOffset;
    }
}
