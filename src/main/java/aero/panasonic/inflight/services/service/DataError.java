package aero.panasonic.inflight.services.service;

/**
 * Errors of the in-flight data service. Requests report them by ordinal (the error id).
 */
public enum DataError {
    DATA_ERROR_REQUIRED_FIELD_MISSING,
    DATA_ERROR_MISSING_INVALID_TOKEN,
    DATA_ERROR_ACCESS_FORBIDDEN,
    DATA_ERROR_SERVICE_NOT_FOUND,
    DATA_ERROR_SERVER_ERROR,
    DATA_ERROR_NETWORK_ERROR,
    DATA_ERROR_TIMEOUT,
    DATA_ERROR_UNKNOWN_ERROR;

    /**
     * Returns the error with the given id, or DATA_ERROR_UNKNOWN_ERROR for an id out of range.
     */
    public static DataError getDataErrorById(int id) {
        DataError[] values = values();
        return id >= 0 && id < values.length ? values[id] : DATA_ERROR_UNKNOWN_ERROR;
    }
}
