/*
 * Wraps a Floor as the deprecated FloorInfo type by copying the fields of a DefaultFloor.
 */
package com.dorvomex.sdk.maps.implementation;

import com.dorvomex.sdk.maps.model.Floor;
import com.dorvomex.sdk.maps.model.FloorInfo;

@Deprecated
public class DefaultFloorInfo extends DefaultFloor implements FloorInfo {

    // package private so that it cannot be referenced externally
    DefaultFloorInfo(Floor floor) {
        // Any Floor that is not a DefaultFloor throws ClassCastException here; sectionIds, beacons
        // and sections are shared references, not copies.
        DefaultFloor defaultFloor = (DefaultFloor)floor;
        this.venueId = defaultFloor.venueId;
        this.buildingId = defaultFloor.buildingId;
        this.id = defaultFloor.id;
        this.ordinal = defaultFloor.ordinal;
        this.sectionIds = defaultFloor.sectionIds;
        this.beacons = defaultFloor.beacons;
        this.sections = defaultFloor.sections;
    }

}
