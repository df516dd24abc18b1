package com.ibm.eo.model;

/**
 * Stand-in for the orientation snapshot of the (unavailable) EO core library: display rotation
 * in degrees, page orientation (0 portrait, 1 landscape) and display size in pixels.
 */
public class OrientationData {
    private final int rotation;
    private final int pageOrientation;
    private final int width;
    private final int height;

    public OrientationData(int rotation, int pageOrientation, int width, int height) {
        this.rotation = rotation;
        this.pageOrientation = pageOrientation;
        this.width = width;
        this.height = height;
    }

    public int getRotation() {
        return rotation;
    }

    public int getPageOrientation() {
        return pageOrientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
