/*
 * Holds the plural-form id for a comments count, from R.plurals.
 */
package app.resources2;

import app.resources2.R;

public final class CommentsPlurals {
    public static int trinity_mirror_comments_count = R.plurals.trinity_mirror_comments_count;
}
