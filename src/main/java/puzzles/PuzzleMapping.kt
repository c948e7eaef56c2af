/*
 * Builds the feed's Puzzle from a stored PuzzleDbo, passing each field through unchanged.
 */
package puzzles

import app.feed.Puzzle
import com.jaltevio.data.news.db.puzzle.PuzzleDbo

fun PuzzleDbo.toPuzzle(): Puzzle = Puzzle(
    id = id,
    name = name,
    callToAction = callToAction,
    iconUrl = iconUrl,
    url = url,
    isRegistrationRequired = isRegistrationRequired,
    isSubscriptionRequired = isSubscriptionRequired
)
