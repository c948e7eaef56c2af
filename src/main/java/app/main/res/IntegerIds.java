/*
 * Holds one named int identifier, for the onboarding logo position coefficient.
 */
package app.main.res;

public final class IntegerIds {
    public static int onboarding_logo_position_coefficient = 2131492981;
}
