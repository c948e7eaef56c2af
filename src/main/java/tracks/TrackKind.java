/*
 * Lists three track kinds: captions, chapters and thumbnails.
 */
package tracks;

public enum TrackKind {
    CAPTIONS,
    CHAPTERS,
    THUMBNAILS
}
