/*
 * Holds one int identifier, for the external-link menu.
 */
package app.main.res;

public final class MenuIds {
    public static int menu_external_link = 2131755009;
}
