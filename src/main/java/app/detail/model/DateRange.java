/*
 * Holds a start and end string for a date range; the constructor rejects null for either, while
 * the public fields stay reassignable.
 */
package app.detail.model;

import kotlin.jvm.internal.Intrinsics;

public final class DateRange {
    public String end;
    public String start;

    public DateRange(String start, String end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        this.start = start;
        this.end = end;
    }

    public final String getEnd() {
        return this.end;
    }

    public final String getStart() {
        return this.start;
    }
}
