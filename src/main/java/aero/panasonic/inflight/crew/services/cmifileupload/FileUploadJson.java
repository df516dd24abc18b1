package aero.panasonic.inflight.crew.services.cmifileupload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a FileUpload as the JSON object the upload request sends for it.
 */
public final class FileUploadJson {

    private static final FileUploadJson INSTANCE = new FileUploadJson();

    private FileUploadJson() {
    }

    public static FileUploadJson getInstance() {
        return INSTANCE;
    }

    /**
     * {"file_name":"log.txt","file_path":"/data/.../log.txt"}; null values are left out.
     */
    public JSONObject getFileUploadJson(FileUpload upload) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file_name", upload.getFileName());
            json.putOpt("file_path", upload.getFilePath());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
