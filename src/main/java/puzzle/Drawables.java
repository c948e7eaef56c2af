/*
 * Holds identifiers for the puzzle header icons: a plain one plus national and regional variants.
 */
package puzzle;

public final class Drawables {

    public static int ic_header_puzzle = 0x7f08023c;

    public static int ic_header_puzzle_national = 0x7f08023d;

    public static int ic_header_puzzle_regional = 0x7f08023e;
}
