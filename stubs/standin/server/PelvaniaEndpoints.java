// Stand-in for the inspection / SQC module's server: the endpoints HttpConfig names, over the stand-in store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Two envelopes, as the module's callers read them: {status, message, data} for "sqc/" and
 * "file/uploadOne", {result, msg} for "tour/" and "file/uploadImgs". A wrong or missing token
 * answers 401 with status / result "invalid_token". Local file paths sent with a submission are
 * stored as the URLs their uploaded files are served under.
 */
public class PelvaniaEndpoints implements StandInServer.Endpoints {

    private static final String EXPIRED = "登录已失效，请重新登录";

    private StandInServer server;

    @Override
    public void register(final StandInServer server) {
        this.server = server;
        server.route("sqc/listSQCOrgan", dataEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                return userStores(user);
            }
        }));
        server.route("sqc/mindSQCExam/", dataEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                JsonArray items = new JsonArray();
                JsonObject owner = StandInServer.find(data().getAsJsonArray("users"), "id", request.rest());
                for (JsonElement store : userStores(owner == null ? user : owner)) {
                    for (JsonObject exam : exams(store.getAsJsonObject().get("groupId").getAsString())) {
                        if ("1".equals(exam.get("manual").getAsString())) {
                            JsonObject item = examView(exam, store.getAsJsonObject().get("groupId").getAsString());
                            JsonArray questions = new JsonArray();
                            for (JsonElement area : areas(exam)) {
                                questions.addAll(area.getAsJsonObject().getAsJsonArray("questionList"));
                            }
                            item.add("apiSqcQuestionList", questions);
                            items.add(item);
                        }
                    }
                }
                return items;
            }
        }));
        server.route("sqc/examData/", dataEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                JsonArray items = new JsonArray();
                for (JsonObject exam : exams(request.rest())) {
                    items.add(examView(exam, request.rest()));
                }
                return items;
            }
        }));
        server.route("sqc/examQuestions/", dataEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                JsonObject exam = StandInServer.find(data().getAsJsonArray("exams"), "id", request.rest());
                return exam == null ? new JsonArray() : areas(exam);
            }
        }));
        server.route("sqc/saveQuestionnaire", dataEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                return saveQuestionnaire(request, user);
            }
        }));
        server.route("file/uploadOne", dataEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) throws Exception {
                // the client's name: the module matches its uploaded files by it
                return request.uploads().isEmpty() ? "" : new File(server.save(request.uploads().get(0))).getName();
            }
        }));
        server.route("file/uploadImgs", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) throws Exception {
                JsonArray names = new JsonArray();
                for (StandInServer.Upload upload : request.uploads()) {
                    names.add(server.downloadUrl(server.save(upload)));
                }
                return names;
            }
        }));
        server.route("tour/getUseStore/", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                JsonObject recordStore = recordStore(request.rest());
                JsonObject owner = recordStore == null ? user
                        : StandInServer.find(data().getAsJsonArray("users"), "id", recordStore.get("userId").getAsString());
                JsonArray stores = new JsonArray();
                for (JsonElement store : userStores(owner)) {
                    JsonObject item = new JsonObject();
                    item.add("groupId", store.getAsJsonObject().get("groupId"));
                    item.add("groupName", store.getAsJsonObject().get("name"));
                    stores.add(item);
                }
                return stores;
            }
        }));
        server.route("tour/getBearFirstRecordStoreCheck", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                return checks(request.param("recordStoreId"));
            }
        }));
        server.route("tour/getBearSecondRecordStoreCheck", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                return checks(request.param("recordStoreId"));
            }
        }));
        server.route("tour/getRecordStoreCheckShop", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                // type 1: the checks to confirm or reply to; type 2: the same checks with the replies given
                return checks(request.param("recordStoreId"));
            }
        }));
        server.route("tour/saveRecordStoreTime", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                JsonObject recordStore = recordStore(request.param("recordStoreId"));
                if (recordStore == null) {
                    return new Failure("101", "巡店记录不存在");
                }
                String prefix = "2".equals(request.param("type")) ? "second" : "first";
                recordStore.addProperty(prefix + "StartTime", request.param("startTime"));
                recordStore.addProperty(prefix + "GoShopFlag", request.param("goShopFlag"));
                return "";
            }
        }));
        server.route("tour/saveFirstWorkTourRecordStoreCheck", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                return saveFirst(request);
            }
        }));
        server.route("tour/saveSecondWorkTourRecordStoreCheck", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                return saveSecond(request);
            }
        }));
        server.route("tour/saveReplyWorkTourRecordStoreCheck", resultEndpoint(new Body() {
            @Override
            public Object read(Request request, JsonObject user) {
                return saveReply(request);
            }
        }));
        server.route("sqc/h5/areaLayout", new Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (server.data()) {
                    return Reply.html(areaLayoutPage(request.param("storeId"), request.param("examId")));
                }
            }
        });
        server.route("sqc/h5/scoreDetail", new Handler() {
            @Override
            public Reply handle(Request request) {
                synchronized (server.data()) {
                    return Reply.html(scoreDetailPage(request.param("scoreId")));
                }
            }
        });
        server.route("shutuDH5/", new Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.html(SCAN_PAGE);
            }
        });
    }

    /** WebViewActivity's page: photo, scan and back through its bridges camera, scan and back. */
    private static final String SCAN_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>拍照扫码</title></head><body>\n"
            + "<button onclick=\"camera.openCamera()\">拍照</button>\n"
            + "<button onclick=\"scan.openScanCamera()\">扫码</button>\n"
            + "<button onclick=\"back.goBackApp()\">返回</button>\n"
            + "<p id=\"code\"></p><img id=\"photo\" width=\"240\">\n"
            + "<script>\nfunction setCameraResult(b) { document.getElementById('photo').src = 'data:image/jpeg;base64,' + b; }\n"
            + "function setCameraScanResult(s) { document.getElementById('code').textContent = s; }\n</script>\n</body></html>\n";

    /** What an endpoint does with the request and the token's user; a {@link Failure} answers an error. */
    private interface Body {
        Object read(Request request, JsonObject user) throws Exception;
    }

    /** An error answer: its code and message. */
    private static final class Failure {
        final String code;
        final String msg;

        Failure(String code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /** {status, message, data} */
    private Handler dataEndpoint(final Body body) {
        return new Handler() {
            @Override
            public Reply handle(Request request) throws Exception {
                JsonObject reply = new JsonObject();
                synchronized (server.data()) {
                    JsonObject user = server.user(request);
                    Object result = user == null ? new Failure("invalid_token", EXPIRED) : body.read(request, user);
                    if (result instanceof Failure) {
                        reply.addProperty("status", ((Failure) result).code);
                        reply.addProperty("message", ((Failure) result).msg);
                        reply.add("data", JsonNull.INSTANCE);
                        return Reply.json(user == null ? 401 : 400, reply);
                    }
                    reply.addProperty("status", "200");
                    reply.addProperty("message", "success");
                    reply.add("data", StandInServer.GSON.toJsonTree(result));
                }
                return Reply.json(200, reply);
            }
        };
    }

    /** {result, msg} */
    private Handler resultEndpoint(final Body body) {
        return new Handler() {
            @Override
            public Reply handle(Request request) throws Exception {
                JsonObject reply = new JsonObject();
                synchronized (server.data()) {
                    JsonObject user = server.user(request);
                    Object result = user == null ? new Failure("invalid_token", EXPIRED) : body.read(request, user);
                    if (result instanceof Failure) {
                        reply.addProperty("result", ((Failure) result).code);
                        reply.addProperty("msg", ((Failure) result).msg);
                        return Reply.json(user == null ? 401 : 400, reply);
                    }
                    reply.add("result", StandInServer.GSON.toJsonTree(result));
                    reply.addProperty("msg", "操作成功");
                }
                return Reply.json(200, reply);
            }
        };
    }

    private JsonObject data() {
        return server.data();
    }

    private JsonArray userStores(JsonObject user) {
        JsonArray stores = new JsonArray();
        if (user != null) {
            for (JsonElement id : user.getAsJsonArray("storeIds")) {
                JsonObject store = StandInServer.find(data().getAsJsonArray("stores"), "groupId", id.getAsString());
                if (store != null) {
                    stores.add(store.deepCopy());
                }
            }
        }
        return stores;
    }

    private List<JsonObject> exams(String groupId) {
        List<JsonObject> exams = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("exams")) {
            for (JsonElement store : e.getAsJsonObject().getAsJsonArray("storeIds")) {
                if (store.getAsString().equals(groupId)) {
                    exams.add(e.getAsJsonObject());
                }
            }
        }
        return exams;
    }

    /** An exam as one store's questionnaire (SqcTabPageItemBean). */
    private JsonObject examView(JsonObject exam, String groupId) {
        JsonObject item = exam.deepCopy();
        item.remove("storeIds");
        item.remove("areas");
        item.addProperty("storeId", groupId);
        return item;
    }

    /** The exam's areas (ApiSqcQuestionAreaListBean), each with its questions and their options. */
    private JsonArray areas(JsonObject exam) {
        JsonArray areas = new JsonArray();
        for (JsonElement a : exam.getAsJsonArray("areas")) {
            JsonObject area = a.getAsJsonObject();
            JsonArray questions = new JsonArray();
            long score = 0;
            for (JsonElement q : area.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject().deepCopy();
                JsonArray options = new JsonArray();
                for (JsonElement o : question.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject().deepCopy();
                    option.add("questionId", question.get("questionId"));
                    options.add(option);
                }
                question.remove("options");
                question.add("id", question.get("questionId"));
                question.add("examId", exam.get("id"));
                question.addProperty("order", questions.size() + 1);
                question.add("areaId", area.get("id"));
                question.add("areaName", area.get("name"));
                question.add("apiSqcQuestionOptionList", options);
                score += Long.parseLong(question.get("score").getAsString());
                questions.add(question);
            }
            JsonObject view = new JsonObject();
            view.add("id", area.get("id"));
            view.add("name", area.get("name"));
            view.addProperty("doneNum", 0);
            view.addProperty("total", questions.size());
            view.addProperty("score", score);
            view.add("questionList", questions);
            areas.add(view);
        }
        return areas;
    }

    /** Stores the submitted questionnaires with their answers and options; data = the score id. */
    private Object saveQuestionnaire(Request request, JsonObject user) {
        JsonArray relations = request.json("sqcStoreRelationList").getAsJsonArray();
        JsonArray answers = request.json("sqcExamQuestionSubmitList").getAsJsonArray();
        JsonArray submissions = data().getAsJsonArray("sqcSubmissions");
        String scoreId = "S" + (submissions.size() + 1);
        for (JsonElement r : relations) {
            JsonObject relation = r.getAsJsonObject();
            JsonObject submission = new JsonObject();
            submission.addProperty("scoreId", scoreId);
            submission.add("userId", user.get("id"));
            submission.add("relation", relation);
            submission.add("answers", answers);
            submission.add("options", request.json("sqcExamQuestionSubmitOptionList"));
            submissions.add(submission);
        }
        return scoreId;
    }

    private JsonObject recordStore(String recordStoreId) {
        return StandInServer.find(data().getAsJsonArray("recordStores"), "recordStoreId", recordStoreId);
    }

    /**
     * The record store's checks as the tour screens read them (InspectionBean, InspectionSecondBean,
     * ManagerReplyBean), their files as download URLs.
     */
    private Object checks(String recordStoreId) {
        JsonObject recordStore = recordStore(recordStoreId);
        if (recordStore == null) {
            return new Failure("101", "巡店记录不存在");
        }
        JsonArray checks = new JsonArray();
        for (JsonElement c : recordStore.getAsJsonArray("checks")) {
            JsonObject check = c.getAsJsonObject().deepCopy();
            for (String key : new String[]{"spotCheckImg", "improveImg", "replyImg"}) {
                if (!text(check, key).isEmpty()) {
                    check.addProperty(key, urls(text(check, key)));
                }
            }
            check.add("itemTitle", check.get("title"));
            check.add("itemAudit", check.get("audit"));
            check.add("outShop", recordStore.get("outShop"));
            check.add("secondOutShop", recordStore.get("secondOutShop"));
            JsonArray videos = check.has("videos") ? check.getAsJsonArray("videos") : new JsonArray();
            for (JsonElement v : videos) {
                v.getAsJsonObject().addProperty("videoPath", urls(text(v.getAsJsonObject(), "videoPath")));
                v.getAsJsonObject().addProperty("bitmapPath", urls(text(v.getAsJsonObject(), "bitmapPath")));
            }
            check.remove("videos");
            check.add("videoList", videos);
            checks.add(check);
        }
        return checks;
    }

    private JsonObject check(JsonObject recordStore, String recordStoreCheckId) {
        return StandInServer.find(recordStore.getAsJsonArray("checks"), "recordStoreCheckId", recordStoreCheckId);
    }

    private Object saveFirst(Request request) {
        JsonObject sent = request.json("recordStoreStr").getAsJsonObject();
        JsonObject recordStore = recordStore(text(sent, "recordStoreId"));
        if (recordStore == null) {
            return new Failure("101", "巡店记录不存在");
        }
        for (String key : new String[]{"startCheckTime", "endCheckTime", "isSignature", "isFirstDo", "isTourToSotre"}) {
            recordStore.add(key, sent.get(key));
        }
        recordStore.addProperty("outShop", urls(text(sent, "outShop")));
        String now = String.valueOf(System.currentTimeMillis());
        for (JsonElement e : request.json("recordStoreCheckStr").getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject check = check(recordStore, text(item, "id"));
            if (check == null) {
                continue;
            }
            for (String key : new String[]{"pass", "improve", "spotCheck", "improveStoreIdStr", "spotCheckStoreIdStr"}) {
                check.add(key, item.get(key));
            }
            check.addProperty("improveImg", urls(text(item, "improveImg")));
            check.addProperty("spotCheckImg", urls(text(item, "spotCheckImg")));
            check.add("setFeedbackTime", item.get("feedbackTime"));
            check.add("setTarget", item.get("target"));
            check.addProperty("updateTime", now);
            check.add("videos", new JsonArray());
        }
        addVideos(recordStore, request.json("recordStoreCheckVideoStr"));
        return "";
    }

    private Object saveSecond(Request request) {
        JsonObject sent = request.json("recordStoreStr").getAsJsonObject();
        JsonObject recordStore = recordStore(text(sent, "recordStoreId"));
        if (recordStore == null) {
            return new Failure("101", "巡店记录不存在");
        }
        recordStore.addProperty("secondOutShop", urls(text(sent, "outShop")));
        recordStore.add("secondEndCheckTime", sent.get("endCheckTime"));
        for (JsonElement e : request.json("recordStoreCheckStr").getAsJsonArray()) {
            JsonObject check = check(recordStore, text(e.getAsJsonObject(), "id"));
            if (check != null) {
                check.add("secondPass", e.getAsJsonObject().get("pass"));
            }
        }
        return "";
    }

    private Object saveReply(Request request) {
        JsonObject sent = request.json("recordStoreStr").getAsJsonObject();
        JsonObject recordStore = recordStore(text(sent, "recordStoreId"));
        if (recordStore == null) {
            return new Failure("101", "巡店记录不存在");
        }
        if (recordStore.has("endReplyTime")) {
            return new Failure("103", "该巡店记录已回复");
        }
        recordStore.add("startReplyTime", sent.get("startReplyTime"));
        recordStore.addProperty("endReplyTime", text(sent, "endReplyTime"));
        for (JsonElement e : request.json("recordStoreCheckStr").getAsJsonArray()) {
            JsonObject reply = e.getAsJsonObject();
            JsonObject check = check(recordStore, text(reply, "id"));
            if (check == null) {
                continue;
            }
            for (String key : new String[]{"replyContent", "replyFlag", "feedbackTime", "target"}) {
                check.add(key, reply.get(key));
            }
            check.addProperty("replyImg", urls(text(reply, "replyImg")));
        }
        addVideos(recordStore, request.json("recordStoreCheckVideoStr"));
        return "";
    }

    /** Adds each sent VideoBean to its check, its files as their download URLs. */
    private void addVideos(JsonObject recordStore, JsonElement videos) {
        if (!videos.isJsonArray()) {
            return;
        }
        for (JsonElement v : videos.getAsJsonArray()) {
            JsonObject video = v.getAsJsonObject().deepCopy();
            JsonObject check = check(recordStore, text(video, "recordStoreCheckId"));
            if (check == null) {
                continue;
            }
            video.remove("idn");
            video.addProperty("videoPath", urls(text(video, "videoPath")));
            video.addProperty("bitmapPath", urls(text(video, "bitmapPath")));
            if (!check.has("videos")) {
                check.add("videos", new JsonArray());
            }
            check.getAsJsonArray("videos").add(video);
        }
    }

    /** "a/b.jpg|http://x/c.jpg" -> the download URL of b.jpg and the URL as it is, joined by "|". */
    private String urls(String paths) {
        StringBuilder out = new StringBuilder();
        for (String path : paths.split("\\|")) {
            if (path.isEmpty()) {
                continue;
            }
            if (out.length() > 0) {
                out.append('|');
            }
            out.append(path.startsWith("http") ? path : server.downloadUrl(path.substring(path.lastIndexOf('/') + 1)));
        }
        return out.toString();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The exam's areas for one store; the app fills in the answered counts through its bridges. */
    private String areaLayoutPage(String storeId, String examId) {
        JsonObject exam = StandInServer.find(data().getAsJsonArray("exams"), "id", examId);
        JsonObject store = StandInServer.find(data().getAsJsonArray("stores"), "groupId", storeId);
        StringBuilder rows = new StringBuilder();
        if (exam != null) {
            for (JsonElement a : areas(exam)) {
                JsonObject area = a.getAsJsonObject();
                rows.append("<li onclick=\"sqcEnterQusetionsListVCAction.postMessage('").append(area.get("id").getAsInt())
                        .append("')\">").append(escape(area.get("name").getAsString())).append(" <span id=\"a")
                        .append(area.get("id").getAsInt()).append("\">0</span>/").append(area.get("total").getAsInt())
                        .append("</li>\n");
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>区域</title></head><body>\n"
                + "<h3>" + escape(store == null ? storeId : store.get("name").getAsString()) + " · "
                + escape(exam == null ? examId : exam.get("title").getAsString()) + "</h3>\n<ul>\n" + rows + "</ul>\n"
                + "<button onclick=\"sqcTakePhotoAction.postMessage()\">拍照</button>\n"
                + "<button onclick=\"sqcNextStepAction.postMessage()\">下一步</button>\n"
                + "<button onclick=\"goBackRootVC.postMessage()\">返回</button>\n"
                + "<script>\nfunction sqcAnswerQuestionsResult(s) {\n"
                + "  JSON.parse(s).forEach(function (r) {\n"
                + "    var e = document.getElementById('a' + r.areaId); if (e) e.textContent = r.answerCount; });\n}\n"
                + "if (window.sqcGetHadAnswerInfo) sqcGetHadAnswerInfo.postMessage();\n</script>\n</body></html>\n";
    }

    /** A submitted questionnaire's score: answers marked 0 (合格) earn their score, 3 (不评) and 4 (no answer) count for nothing. */
    private String scoreDetailPage(String scoreId) {
        JsonObject submission = StandInServer.find(data().getAsJsonArray("sqcSubmissions"), "scoreId", scoreId);
        if (submission == null) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>没有这份问卷</p></body></html>";
        }
        JsonObject relation = submission.getAsJsonObject("relation");
        long got = 0;
        long full = 0;
        StringBuilder rows = new StringBuilder();
        for (JsonElement a : submission.getAsJsonArray("answers")) {
            JsonObject answer = a.getAsJsonObject();
            int pass = answer.get("pass").getAsInt();
            long score = text(answer, "score").isEmpty() ? 0 : Long.parseLong(text(answer, "score"));
            boolean counted = pass != 3 && pass != 4;
            if (counted) {
                full += score;
            }
            if (pass == 0) {
                got += score;
            }
            rows.append("<tr><td>").append(escape(text(answer, "questionId"))).append("</td><td>")
                    .append(pass == 0 ? score : 0).append("/").append(counted ? String.valueOf(score) : "-")
                    .append("</td></tr>\n");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>得分</title></head><body>\n"
                + "<h3>" + escape(text(relation, "storeName")) + "</h3>\n<p id=\"score\">" + got + "/" + full + "</p>\n"
                + "<table>\n" + rows + "</table>\n"
                + "<button onclick=\"goBackRootVC.postMessage()\">返回</button>\n</body></html>\n";
    }
}
