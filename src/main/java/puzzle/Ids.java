/*
 * Holds integer identifiers for the puzzle screens' views, fragments and one navigation action as
 * mutable public static fields. The root field equals welverix.Ids.root (0x7f0b05a9), so both name
 * the same identifier. The puzzle header and content entries come as icon, title and text groups,
 * with one arrow on the content side.
 */
package puzzle;

public final class Ids {

    /**
     * actionToSinglePuzzle, puzzleArticleFragment and puzzleFragment sit alongside the view
     * identifiers in the same class. The class does not separate navigation entries from views.
     */
    public static int actionToSinglePuzzle = 0x7f0b0074;

    public static int btnBack = 0x7f0b0107;

    public static int btnJoinManage = 0x7f0b0128;

    public static int flPuzzle = 0x7f0b02c6;

    public static int gevPuzzle = 0x7f0b02f5;

    public static int ivPuzzleContentArrow = 0x7f0b037b;

    public static int ivPuzzleContentIcon = 0x7f0b037c;

    public static int ivPuzzleHeader = 0x7f0b037d;

    public static int lblPuzzleContentText = 0x7f0b03e6;

    public static int lblPuzzleContentTitle = 0x7f0b03e7;

    public static int lblPuzzleHeaderText = 0x7f0b03e8;

    public static int lblPuzzleHeaderTitle = 0x7f0b03e9;

    public static int pbLoading = 0x7f0b0552;

    public static int puzzleArticleFragment = 0x7f0b058d;

    public static int puzzleFragment = 0x7f0b058e;

    public static int root = 0x7f0b05a9;

    public static int rvPuzzle = 0x7f0b05bc;

    public static int viewAppBar = 0x7f0b0752;

    public static int viewNoConnection = 0x7f0b075d;

    public static int wvPuzzle = 0x7f0b077f;
}
