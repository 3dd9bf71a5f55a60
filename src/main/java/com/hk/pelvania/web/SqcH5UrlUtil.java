package com.hk.pelvania.web;

import com.hk.pelvania.http.HttpConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the SQC pages (same server as the module's endpoints).
 */
public class SqcH5UrlUtil {

    /** The areas of a questionnaire for one store. */
    public static String getSqcAreaLayoutUrl(String storeId, String examId) {
        // Values are form-encoded, so a space becomes + and a & or = inside a value cannot break
        // the query.
        return HttpConfig.BASE_URL + "sqc/h5/areaLayout?storeId=" + encode(storeId) + "&examId=" + encode(examId);
    }

    /** The score of a submitted questionnaire. */
    public static String getSqcAreaLayoutScoreDetailUrl(String scoreId) {
        return HttpConfig.BASE_URL + "sqc/h5/scoreDetail?scoreId=" + encode(scoreId);
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns null into the text "null" instead of failing. UTF-8 is always
            // supported, so the catch is never reached in practice.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
