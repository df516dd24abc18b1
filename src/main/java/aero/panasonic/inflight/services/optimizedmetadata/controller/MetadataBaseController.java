package aero.panasonic.inflight.services.optimizedmetadata.controller;

import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;

/**
 * Turns a metadata request of a client into the request(s) sent to the metadata service.
 */
public abstract class MetadataBaseController {

    /**
     * Sends the request and returns it, so the caller can attach its listener.
     */
    public abstract MetadataBaseRequest processRequest(int cacheMask, MetadataRequestParcelable metadataRequestParcelable,
                                                       boolean useExternalCallBack);
}
