/*
 * Holds four named int identifiers as static fields, a phone and a tablet variant for each of two
 * keys.
 */
package app.resources2;

public final class Integers {
    public static int content_phone_span_size = 2131492872;
    public static int content_tablet_span_size = 2131492873;
    public static int feature_content_phone_span_size = 2131492879;
    public static int feature_content_tablet_span_size = 2131492880;

    public Integers() {
    }
}
