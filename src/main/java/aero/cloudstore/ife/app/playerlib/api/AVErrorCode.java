/*
 * Numeric error codes grouped by range: 1 for unexpected errors, the 1000s for the player source,
 * the 2000s for renderer and decoders, the 3000s for DRM, and the 4000s for playlist and config
 * API failures.
 */
package aero.cloudstore.ife.app.playerlib.api;

/**
 * Defines codes for errors within the module
 */
public enum AVErrorCode {
    UNEXPECTED_ERROR(1),

    PLAYER_SOURCE_GENERIC_ERROR(1000),

    PLAYER_RENDERER_GENERIC_ERROR(2000),
    PLAYER_RENDERER_EXO_QUERYING_DECODERS_ERROR(2001),
    PLAYER_RENDERER_EXO_NO_SECURE_DECODER_ERROR(2002),
    PLAYER_RENDERER_EXO_NO_DECODER_ERROR(2003),
    PLAYER_RENDERER_ECO_INSTANTIATING_DECODER_ERROR(2004),

    DRM_GENERIC_ERROR(3000),
    DRM_TOKEN_RETRIEVAL_ERROR(3001),
    DRM_MANIFEST_RETRIEVAL_ERROR(3002),
    DRM_MANIFEST_PARSE_ERROR(3003),
    DRM_FAILED_TO_PROVISION(3004),

    API_GENERIC_ERROR(4000),
    API_PLAYLIST_NOT_FOUND_ERROR(4001),
    API_PLAYLIST_URI_NOT_SUPPORTED_ERROR(4002),
    API_PLAYLIST_RETRIEVAL_ERROR(4003),
    API_PLAYLIST_PARSE_ERROR(4004),
    API_PLAYER_CONFIG_RETRIEVAL_ERROR(4005),
    API_PLAYER_CONFIGURATION_ERROR(4006);

    private final int code;

    AVErrorCode(int code) {
        this.code = code;
    }

    /**
     * AVException's message shows the constant name, not this number, so this getter is the only
     * way to reach the value.
     */
    public int getCode() {
        return code;
    }
}
