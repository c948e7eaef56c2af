/*
 * Integer IDs of three flow resources, held in public fields that are not final.
 */
package app.res.ids;

/**
 * Resource IDs for flows
 */
public final class FlowIds {
    public static int auth_flow = 2131886081;
    public static int nested_auth_flow = 2131886091;
    public static int nested_email_verification = 2131886093;
}
