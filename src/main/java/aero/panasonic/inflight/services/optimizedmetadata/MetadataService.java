package aero.panasonic.inflight.services.optimizedmetadata;

/**
 * Limits of the metadata service.
 */
public final class MetadataService {

    /**
     * Largest number of media ids in one metadata list request; longer lists are sent in batches.
     */
    public static final int MAX_REQUEST_LIMIT = 50;

    private MetadataService() {
    }
}
