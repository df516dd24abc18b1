/*
 * Wraps a Building as the deprecated BuildingInfo type by copying the fields of a DefaultBuilding.
 */
package com.dorvomex.sdk.maps.implementation;

import com.dorvomex.sdk.maps.model.Building;
import com.dorvomex.sdk.maps.model.BuildingInfo;

@Deprecated
public class DefaultBuildingInfo extends DefaultBuilding implements BuildingInfo {

    // package private so that it cannot be referenced externally
    DefaultBuildingInfo(Building building) {
        // Any Building that is not a DefaultBuilding throws ClassCastException here; levels and
        // floors are shared references, not copies.
        DefaultBuilding defaultBuilding = (DefaultBuilding)building;
        this.id = defaultBuilding.id;
        this.venueId = defaultBuilding.venueId;
        this.levels = defaultBuilding.levels;
        this.defaultFloorId = defaultBuilding.defaultFloorId;
        this.floors = defaultBuilding.floors;
    }

}
