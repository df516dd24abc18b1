package aero.panasonic.inflight.services.mediaplayer;

/**
 * An asset of a player skin (image, color, gradient, font, language names), found by its name.
 */
abstract class BaseAsset implements Asset {

    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
