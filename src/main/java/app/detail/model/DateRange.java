package app.detail.model;

import f.v.d.j_2;

/**
 * Start and end are kept as given; nothing checks their format or order.
 */
public final class DateRange {
    public String end;
    public String start;

    public DateRange(String start, String end) {
        j_2.f(start, "start");
        j_2.f(end, "end");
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
