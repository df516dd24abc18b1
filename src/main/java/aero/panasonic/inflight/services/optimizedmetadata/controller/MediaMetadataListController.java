/*
 * Turns a media metadata list request into either one queued HTTP request or a set of batched
 * sub-requests. One controller is shared through getInstance, which ties it to the metadata
 * request queue and the list batch processor. processRequest wraps the parcelable in a
 * GetMediaMetadataListRequest with a fresh id. When the filter's media id list is longer than
 * MetadataService.MAX_REQUEST_LIMIT, it slices that list into GetBatchedMediaMetadataListRequest
 * objects keyed by batch id and hands the parent to the batch processor; otherwise it submits the
 * parent's StringRequest directly. Ids come from static counters shared by all callers.
 */
package aero.panasonic.inflight.services.optimizedmetadata.controller;

import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.fs.volley.JsonRequest;
import aero.panasonic.inflight.services.data.fs.volley.RequestQueue;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataFilterParcelable;
import aero.panasonic.inflight.services.ifedataservice.aidl.MetadataRequestParcelable;
import aero.panasonic.inflight.services.optimizedmetadata.MetadataService;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.BatchRequestDetail;
import aero.panasonic.inflight.services.optimizedmetadata.batchrequestprocessor.MediaMetadataListBatchProcessor;
import aero.panasonic.inflight.services.optimizedmetadata.request.GetBatchedMediaMetadataListRequest;
import aero.panasonic.inflight.services.optimizedmetadata.request.GetMediaMetadataListRequest;
import aero.panasonic.inflight.services.optimizedmetadata.request.MetadataBaseRequest;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.RequestType;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MediaMetadataListController class for media Metadata List
 */
public class MediaMetadataListController extends MetadataBaseController {

    private static String TAG = "MediaMetadataListController";
    /**
     * Set lazily under the class lock by getInstance and cleared again in finalize.
     */
    private static MediaMetadataListController instance;
    private final MediaMetadataListBatchProcessor batchProcessor;
    private RequestQueue requestQueue;
    /**
     * Both counters only advance inside the synchronized generateRequestId, so concurrent callers
     * never receive the same value; parents and batches count separately.
     */
    private static volatile int batchIdCounter = 0;
    private static volatile int requestIdCounter = 0;

    private MediaMetadataListController(Context context){
        // Both collaborators come from their own getInstance factories with the context given
        // here.
        requestQueue = RequestQueue.getInstance(context, InFlightServices.METADATA_V1_SERVICE);
        batchProcessor = MediaMetadataListBatchProcessor.getInstance(context);
    }

    /**
     * To get the MediaMetadataListController instance
     * @param context applicationContext
     * @return singleton MediaMetadataListController object
     */
    public static synchronized MediaMetadataListController getInstance(Context context) {
        // The context only matters on the first call; later calls return the existing controller
        // whatever context they pass.
        if (instance == null) {
            Log.v(TAG, "Creating a new instance.");
            instance = new MediaMetadataListController(context);
        }

        return instance;
    }

    @Override
    public MetadataBaseRequest processRequest(int cacheMask, MetadataRequestParcelable
            metadataRequestParcelable, boolean useExternalCallBack) {

        // The request is built and given an id before any null check, so a null parcelable, a null
        // filter or an empty id list returns it unsent.
        GetMediaMetadataListRequest  request = new GetMediaMetadataListRequest(
                metadataRequestParcelable, useExternalCallBack);
        request.setRequestId(generateRequestId(false));
        if (metadataRequestParcelable != null && metadataRequestParcelable.getMetadataFilterParcelable()!=null){
            MetadataFilterParcelable metadataFilterParcelable = metadataRequestParcelable.getMetadataFilterParcelable();
            List<String> list = metadataFilterParcelable.getMediaUriList();
            if(list!=null && !list.isEmpty()){
                if(metadataFilterParcelable.getMediaUriList().size() > MetadataService.MAX_REQUEST_LIMIT){
                    // Ceiling division of the id count by the limit. If the limit were 50, 120 ids
                    // give 120/50 = 2 with remainder 20, so 3 batches, while 100 ids give exactly
                    // 2.
                    if(metadataFilterParcelable.getMediaUriList().size()%MetadataService.MAX_REQUEST_LIMIT > 0 ){
                        request.setBatchRequestCount((metadataFilterParcelable.getMediaUriList().size()/
                                MetadataService.MAX_REQUEST_LIMIT)+1);
                    } else {
                        request.setBatchRequestCount(metadataFilterParcelable.getMediaUriList().size()/
                                MetadataService.MAX_REQUEST_LIMIT);
                    }

                    GetBatchedMediaMetadataListRequest batchRequest;

                    // A LinkedHashMap keeps the batches in the order they were cut, keyed by their
                    // unique batch ids.
                    Map<String, BatchRequestDetail> batchList = new LinkedHashMap<>();


                    MetadataFilterParcelable batchMetadataFilterParcelable = request.getMetadataRequestParcelable().getMetadataFilterParcelable();
                    List<String> mediaUriList = batchMetadataFilterParcelable.getMediaUriList();
                    List<String> parentMediaUriList = batchMetadataFilterParcelable.getParentMediaUriList();

                    int parentMediaUriListSize = (parentMediaUriList != null) ? parentMediaUriList.size() : 0;
                    // Parent ids are sliced alongside media ids only when both lists have the same
                    // length; a null parent list counts as size 0, so it is never sliced.
                    // Otherwise every batch gets the same shared empty list.
                    boolean parentMidRequired = mediaUriList.size() == parentMediaUriListSize;
                    List<String> listId = new ArrayList<>();
                    List<String> parentListId = listId;
                    Log.v(TAG, "Batch parent mid?  = " + parentMidRequired);
                    int from = 0;
                    int to;

                    for(int counter = 0; counter < request.getBatchRequestCount(); counter++){
                        // The last slice is clamped to the list end; with 120 ids and a limit of
                        // 50 the loop yields [0,50), [50,100) and [100,120).
                        if(from + MetadataService.MAX_REQUEST_LIMIT > mediaUriList.size()){
                            to = mediaUriList.size();
                        } else {
                            to = from + MetadataService.MAX_REQUEST_LIMIT;
                        }

                        Log.v(TAG, "getBatchedRequest: count = " + counter);
                        Log.v(TAG, "getBatchedRequest: sublist from = " + from + " to " + to);
                        // subList returns a view over mediaUriList rather than a copy.
                        List<String> subList  = mediaUriList.subList(from, to);

                        List<String> parentSubList  = parentMidRequired ? parentMediaUriList.subList(from, to) : parentListId;

                        // The start of the next slice moves by the size actually taken.
                        from += subList.size();
                        Log.v(TAG, "getBatchedRequest: sublist = " + subList);
                        Log.v(TAG, "getBatchedParentMediaRequest: sublist = " + parentSubList);

                        //creating a new instance for batched requests.
                        batchRequest = new GetBatchedMediaMetadataListRequest(request.getMetadataRequestParcelable(),
                                useExternalCallBack, subList);
                        batchRequest.setParentMediaUriList(parentSubList);

                        // Each batch keeps the parent's request id next to its own batch id, which
                        // is also its key in batchList.
                        batchRequest.setRequestId(request.getRequestId());
                        batchRequest.setBatchRequestId(generateRequestId(true));
                        batchRequest.setBatchRequest(true);
                        batchList.put(batchRequest.getBatchRequestId(), new BatchRequestDetail(batchRequest));
                    }

                    request.setBatchRequestList(batchList);

                    Log.v(TAG, "batchRequest: "+request);
                    // The parent's request is tagged with the parent id before the batch processor
                    // takes over.
                    request.getRequest().setTag(request.getRequestId());
                    batchProcessor.batchRequest(request);
                } else {

                    // Between one id and the limit, a single StringRequest tagged with the request
                    // id is logged and submitted.
                    final StringRequest stringRequest = request.getRequest();
                    stringRequest.setTag(request.getRequestId());
                    JsonRequest.printRequest(stringRequest);
                    requestQueue.submitRequest(stringRequest);
                }
            }
        }
        // Returned in every case, whether sent, batched or left unsent.
        return request;
    }


    /**
     * Builds a unique request id from the request type and a running counter;
     * batch ids carry a "-batch-" marker.
     * @return the generated request id.
     */
    private synchronized static String generateRequestId(boolean isBatch){
        // Ids look like REQUEST_MEDIA_METADATA_LIST-batch-0 for batches and
        // REQUEST_MEDIA_METADATA_LIST-0 for parents, each followed by the next counter value.
        if(isBatch){
            return RequestType.REQUEST_MEDIA_METADATA_LIST.name()+"-"+"batch-"+batchIdCounter++;
        }
        return RequestType.REQUEST_MEDIA_METADATA_LIST.name()+"-"+requestIdCounter++;
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs when the collector reclaims the controller. It stops the batch processor and clears
        // the singleton, so the next getInstance builds a new controller.
        Log.v(TAG, "onStop()");
        if(batchProcessor != null)
        batchProcessor.onStop();
        instance = null;
        super.finalize();
    }
}
