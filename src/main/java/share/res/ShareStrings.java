/*
 * Holds integer identifiers for strings used when sharing or sending email.
 */
package share.res;

public final class ShareStrings {
    public static int email_commenting_feedback = 2132082976;
    public static int email_send_action = 2132082979;
    public static int email_type = 2132082980;
    public static int share_id_type = 2132083829;
    public static int youtube_dev_key = 2132084249;
}
