/*
 * Holds a skin gradient: setColors parses the color strings into ARGB ints at once, while the
 * direction stays a string that getDirection maps to a GradientDrawable type on every read.
 * Ratios, degrees and corner radii are kept exactly as given.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A gradient of a skin: its colors ("#RRGGBB"), stop ratios, kind ("linear", "radial",
 * "sweep"), angle and corner radii.
 */
class AssetGradient extends BaseAsset {

    /**
     * Owned here and final: setColors clears and refills this one list, and getColours hands out
     * the same list, so callers see later changes.
     */
    private final List<Integer> colours = new ArrayList<>();
    private List<Integer> ratios;
    private String direction;
    private int degrees;
    private List<Integer> cornerRadii;

    public List<Integer> getColours() {
        return colours;
    }

    public void setColors(List<String> colors) {
        colours.clear();
        for (String color : colors) {
            // A malformed color throws mid-loop, leaving only the entries parsed before it,
            // because the old colors were already cleared.
            colours.add(Color.parseColor(color));
        }
    }

    public void setRatios(List<Integer> ratios) {
        this.ratios = ratios;
    }

    /**
     * The GradientDrawable gradient type of the direction; linear unless radial or sweep.
     */
    public int getDirection() {
        // Case is ignored, so "Radial" matches; null and every other value, including "linear",
        // fall through to the linear type.
        if ("radial".equalsIgnoreCase(direction)) {
            return GradientDrawable.RADIAL_GRADIENT;
        }
        if ("sweep".equalsIgnoreCase(direction)) {
            return GradientDrawable.SWEEP_GRADIENT;
        }
        return GradientDrawable.LINEAR_GRADIENT;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }

    public List<Integer> getCornerRadii() {
        return cornerRadii;
    }

    public void setCornerRadii(List<Integer> cornerRadii) {
        this.cornerRadii = cornerRadii;
    }
}
