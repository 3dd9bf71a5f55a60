package com.wellatix.hootin.api;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request bodies: a params object sent as JSON, or files sent as a multipart form.
 */
public class RequestParamsUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    public static RequestBody getBaseParams(Object params) {
        // Gson leaves out null fields by default, so param classes whose fields default to "" send
        // every key. A new Gson per call.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    /**
     * A form holding each file of paths under the part name "files"; the caller adds its fields.
     */
    public static MultipartBody.Builder getFileParams(List<String> paths) {
        // With an empty paths list the form has no part yet; build() throws unless the caller adds
        // one.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every file uses the part name "files", so the server receives them as one repeated
        // field.
        for (String path : paths) {
            File file = new File(path);
            // The file is read when the request is written, so a missing or unreadable path fails
            // at send time, not here.
            builder.addFormDataPart("files", file.getName(), RequestBody.create(FILE, file));
        }
        return builder;
    }
}
