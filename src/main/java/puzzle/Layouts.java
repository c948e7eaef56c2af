package puzzle;

/**
 * Holds identifiers for the puzzle layouts: the article and tab fragments, and the header, item
 * and label views.
 */
public final class Layouts {

    public static int fragment_article_puzzle = 0x7f0e0072;

    public static int fragment_puzzle_tab = 0x7f0e0096;

    public static int view_puzzle_header = 0x7f0e01b1;

    public static int view_puzzle_item = 0x7f0e01b2;

    public static int view_puzzle_label = 0x7f0e01b3;
}
