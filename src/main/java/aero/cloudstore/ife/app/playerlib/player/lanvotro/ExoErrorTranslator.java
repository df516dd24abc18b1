/*
 * Converts an ExoPlaybackException into the library's AVException by choosing an error code from
 * the exception type and its inner cause. translate starts from UNEXPECTED_ERROR with the whole
 * exception as cause, then each switch branch narrows the code and the cause. A message comes from
 * a localized string resource read through the held context, or else from the cause itself.
 */
package aero.cloudstore.ife.app.playerlib.player.lanvotro;

import aero.cloudstore.ife.app.playerlib.R;
import aero.cloudstore.ife.app.playerlib.api.AVErrorCode;
import aero.cloudstore.ife.app.playerlib.api.AVException;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

/**
 * Translator for the exoPlayer specific
 * error to AVException
 */
public class ExoErrorTranslator {

    private final Context context;

    public ExoErrorTranslator(Context context) {
        this.context = context;
    }

    /**
     * Translates the exo player error into
     * AVException.
     *
     * @param error the exo player error
     * @return translated error
     */
    public AVException translate(ExoPlaybackException error) {
        // If error.type matches none of the cases, the result keeps UNEXPECTED_ERROR and the
        // original exception as cause.
        String message = null;
        Exception cause = error;
        AVErrorCode code = AVErrorCode.UNEXPECTED_ERROR;

        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                code = AVErrorCode.PLAYER_SOURCE_GENERIC_ERROR;
                // Source failures keep the generic source code; their message falls back to the
                // source exception's own text.
                cause = error.getSourceException();
                break;

            case ExoPlaybackException.TYPE_RENDERER:
                code = AVErrorCode.PLAYER_RENDERER_GENERIC_ERROR;
                cause = error.getRendererException();
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                            (MediaCodecRenderer.DecoderInitializationException) cause;

                    // A null codecInfo means no decoder was selected: a DecoderQueryException
                    // cause gives the querying error, a required secure decoder gives the
                    // no-secure-decoder error naming the MIME type (for example "video/avc"), and
                    // anything else gives the no-decoder error.
                    if (decoderInitializationException.codecInfo == null) {
                        if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            code = AVErrorCode.PLAYER_RENDERER_EXO_QUERYING_DECODERS_ERROR;
                            message = getString(R.string.error_querying_decoders);
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            code = AVErrorCode.PLAYER_RENDERER_EXO_NO_SECURE_DECODER_ERROR;
                            message = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                        } else {
                            code = AVErrorCode.PLAYER_RENDERER_EXO_NO_DECODER_ERROR;
                            message = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                        }
                    } else {
                        // A non-null codecInfo means a decoder was found but failed to start, so
                        // the message names that codec.
                        code = AVErrorCode.PLAYER_RENDERER_ECO_INSTANTIATING_DECODER_ERROR;
                        message = getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                    }
                } else if (cause instanceof DrmSession.DrmSessionException) {
                    code = AVErrorCode.DRM_FAILED_TO_PROVISION;
                    message = getString(R.string.error_drm_failed_to_provision_device);
                }
                break;

            // Only the cause is narrowed here; the code stays UNEXPECTED_ERROR.
            case ExoPlaybackException.TYPE_UNEXPECTED:
                cause = error.getUnexpectedException();
                break;
        }
        // Only the branches that pick a string resource set a message; every other case uses the
        // cause's own message, which may be null.
        if (message == null) {
            message = cause.getMessage();
        }
        return new AVException(code, message, cause);
    }

    /**
     * Throws Resources.NotFoundException when messageId is not a string resource; args fill that
     * string's format placeholders.
     */
    public String getString(int messageId, Object... args) throws Resources.NotFoundException {
        return context.getResources().getString(messageId, args);
    }

}
