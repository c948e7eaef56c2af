/*
 * Holds a labelled span with start and end values, ordered by start alone. The constructor does
 * not check that start is at or before end.
 */
package app.timing;

public class TimeSpan implements Comparable<TimeSpan> {

    private final String label;
    private final long start;
    private final long end;

    public TimeSpan(String label, long start, long end) {
        this.label = label;
        this.start = start;
        this.end = end;
    }

    @Override
    public int compareTo(TimeSpan other) {
        // Spans with equal starts compare as 0 whatever their end or label. A TreeSet would
        // therefore treat them as duplicates and keep only one.
        return Long.compare(start, other.start);
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public String getLabel() {
        return label;
    }
}
