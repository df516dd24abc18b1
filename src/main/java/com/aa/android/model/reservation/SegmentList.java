package com.aa.android.model.reservation;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The segments of a reservation or a flight search, in travel order.
 */
public class SegmentList extends ArrayList<SegmentData> {

    public SegmentList() {
        super();
    }

    public SegmentList(Collection<? extends SegmentData> segments) {
        super(segments);
    }
}
