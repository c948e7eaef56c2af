/*
 * Holds identifiers for four brand fill colours. The numbers in the names are part of the names
 * only, since each field stores an identifier, not an alpha value.
 */
package welverix;

public final class Colors {

    public static int color_brand_fill_10_transparency = 0x7f0600f6;

    public static int color_brand_fill_50_transparency = 0x7f0600f7;

    public static int color_brand_fill_60_transparency = 0x7f0600f8;

    public static int color_brand_fill_80_transparency = 0x7f0600f9;
}
