package com.hk.pelvania.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The module's endpoints, all under base_url of server.properties (on the class path; a base_url
 * system property, which the test build sets, overrides it). The ones ending in "/" take an id.
 */
public class HttpConfig {

    public static final String BASE_URL = readBaseUrl();

    /** SQC: the user's stores */
    public static final String apiListSQCOrgan = BASE_URL + "sqc/listSQCOrgan";
    /** SQC: the smart questionnaires of a user's stores, + user id */
    public static final String apiMindSQCExam = BASE_URL + "sqc/mindSQCExam/";
    /** SQC: a store's questionnaires, + store group id */
    public static final String sqcExamData_new = BASE_URL + "sqc/examData/";
    /** SQC: a questionnaire's areas with their questions and options, + exam id */
    public static final String sqcExamData_new_by_examId_quest = BASE_URL + "sqc/examQuestions/";
    /** SQC: submit a finished questionnaire */
    public static final String saveSqcQuestionnaire = BASE_URL + "sqc/saveQuestionnaire";
    /** one file; data = its name */
    public static final String uploadOne = BASE_URL + "file/uploadOne";
    /** several files; result = their URLs */
    public static final String uploadImgs = BASE_URL + "file/uploadImgs";
    /** store tour: first-level checklist */
    public static final String getBearFirstRecordStoreCheck = BASE_URL + "tour/getBearFirstRecordStoreCheck";
    /** store tour: second-level re-check list */
    public static final String getBearSecondRecordStoreCheck = BASE_URL + "tour/getBearSecondRecordStoreCheck";
    /** store tour: start time and whether the inspector went into the shop */
    public static final String saveRecordStoreTime = BASE_URL + "tour/saveRecordStoreTime";
    public static final String saveFirstWorkTourRecordStoreCheck = BASE_URL + "tour/saveFirstWorkTourRecordStoreCheck";
    public static final String saveSecondWorkTourRecordStoreCheck = BASE_URL + "tour/saveSecondWorkTourRecordStoreCheck";
    /** store tour: the checks a store manager replies to (type 1) or has replied to (type 2) */
    public static final String getRecordStoreCheckShop = BASE_URL + "tour/getRecordStoreCheckShop";
    public static final String saveReplyWorkTourRecordStoreCheck = BASE_URL + "tour/saveReplyWorkTourRecordStoreCheck";
    /** stores a problem point can be given to, + record store id */
    public static final String getUseStore = BASE_URL + "tour/getUseStore/";

    private static String readBaseUrl() {
        Properties properties = new Properties();
        try (InputStream in = HttpConfig.class.getClassLoader().getResourceAsStream("server.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("server.properties", e);
        }
        return System.getProperty("base_url", properties.getProperty("base_url"));
    }
}
