// Stand-in for the app's own servers (com.wellatix.hootin.api): log in, home, notices, indicators, programs, CCTV, uploads.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * The app's envelope is {status, message, result}; success is status "200". Each host of
 * ApiConstants is a folder: auth/, app/, cctv/, work/, track/. Every call but the log-in carries
 * the token the log-in issued; without a valid one it answers 401 with status "401". Addresses in
 * the seed that don't start with "http" are relative to the server.
 */
public class AppEndpoints implements StandInServer.Endpoints {

    private static final String EXPIRED = "登录已失效，请重新登录";
    private static final int PAGE_SIZE = 10;
    private static final int MAX_CHOSEN = 3;

    private StandInServer server;

    @Override
    public void register(final StandInServer server) {
        this.server = server;
        server.route("auth/oauth/token", endpoint(false, (request, user) -> token(request)));
        server.route("auth/logout", endpoint(true, (request, user) -> {
            data().getAsJsonObject("tokens").remove(request.header("Authorization").replace("Bearer", "").trim());
            return new Answer("退出成功", "");
        }));
        server.route("app/policy", endpoint(true, (request, user) -> content(data().get("policy"))));
        server.route("app/quota/explain", endpoint(true, (request, user) -> content(data().get("quotaExplain"))));
        server.route("app/version", endpoint(true, (request, user) -> version(request)));
        // the installation package a version's url names (a placeholder: nothing here installs it)
        server.route("app/package/", request -> Reply.text("stand-in package " + request.rest()));
        server.route("app/push/register", endpoint(true, (request, user) -> {
            data().getAsJsonObject("pushIds").addProperty(user.get("id").getAsString(), request.param("jpushId"));
            return request.param("jpushId");
        }));
        server.route("work/count", endpoint(true, (request, user) -> {
            int count = 0;
            for (JsonElement order : data().getAsJsonArray("workOrders")) {
                JsonObject o = order.getAsJsonObject();
                if (o.get("userId").equals(user.get("id")) && "pending".equals(o.get("state").getAsString())) {
                    count++;
                }
            }
            return String.valueOf(count);
        }));
        server.route("app/weather/list", endpoint(true, (request, user) -> {
            JsonElement days = data().getAsJsonObject("weather").get(request.param("areaId"));
            return days == null ? new JsonArray() : days;
        }));
        server.route("app/notice/list", endpoint(true, (request, user) -> notices(request)));
        server.route("app/index/home", endpoint(true, (request, user) -> homeIndexes(figures(request.param("gCode")))));
        server.route("app/index/list", endpoint(true, (request, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : data().getAsJsonArray("indexCategories")) {
                JsonObject index = summary(c.getAsJsonObject());
                index.addProperty("flag", c.getAsJsonObject().get("homepageShowflag").getAsInt() == 1);
                list.add(index);
            }
            return list;
        }));
        server.route("app/index/detail", endpoint(true, (request, user) -> indexDetail(request, user)));
        server.route("app/index/switch", endpoint(true, (request, user) -> {
            JsonObject category = category(request.param("categoryId"));
            if (category == null) {
                return Answer.fail("没有该指标");
            }
            category.addProperty("homepageShowflag", "1".equals(request.param("homepageShowflag")) ? 1 : 0);
            return "";
        }));
        server.route("app/index/single", endpoint(true, (request, user) -> indexTypes(request)));
        server.route("app/index/choose", endpoint(true, (request, user) -> choose(request)));
        server.route("app/program/search", endpoint(true, (request, user) -> {
            JsonArray found = new JsonArray();
            for (JsonElement type : data().getAsJsonArray("programs")) {
                for (JsonElement app : type.getAsJsonObject().getAsJsonArray("apps")) {
                    if (app.getAsJsonObject().get("appName").getAsString().contains(request.param("appName"))) {
                        found.add(absolute(app));
                    }
                }
            }
            return found;
        }));
        server.route("app/feedback", endpoint(true, (request, user) -> {
            JsonObject feedback = new JsonObject();
            feedback.add("userId", user.get("id"));
            feedback.addProperty("suggestionType", request.param("suggestionType"));
            feedback.addProperty("description", request.param("description"));
            feedback.add("pictures", save(request));
            data().getAsJsonArray("feedbacks").add(feedback);
            return new Answer("提交成功", "");
        }));
        server.route("app/user/head", endpoint(true, (request, user) -> {
            JsonArray urls = save(request);
            if (urls.size() == 0) {
                return Answer.fail("没有图片");
            }
            user.add("headPortraitUrl", urls.get(0));
            return urls.get(0);
        }));
        server.route("app/file/upload", endpoint(true, (request, user) -> {
            JsonObject upload = new JsonObject();
            upload.add("userId", user.get("id"));
            upload.addProperty("type", request.param("type"));
            JsonArray urls = save(request);
            upload.add("urls", urls);
            data().getAsJsonArray("appUploads").add(upload);
            List<String> list = new ArrayList<>();
            for (JsonElement url : urls) {
                list.add(url.getAsString());
            }
            return String.join(",", list);
        }));
        server.route("cctv/group/screen", endpoint(true, (request, user) -> screen(request.param("groupId"))));
        server.route("cctv/group/children", endpoint(true, (request, user) -> {
            JsonArray children = new JsonArray();
            for (JsonObject group : children(request.param("groupId"))) {
                JsonObject organization = new JsonObject();
                organization.add("id", group.get("id"));
                organization.add("name", group.get("name"));
                children.add(organization);
            }
            return children;
        }));
        server.route("cctv/program/list", endpoint(true, (request, user) -> absolute(data().get("programs"))));
        server.route("cctv/store/list", endpoint(true, (request, user) -> stores(request)));
        server.route("cctv/store", endpoint(true, (request, user) -> {
            JsonObject store = StandInServer.find(data().getAsJsonArray("cctvStores"), "storeNo", request.param("storeNo"));
            return store == null ? Answer.fail("没有该门店") : store;
        }));
        server.route("cctv/factory/list", endpoint(true, (request, user) -> {
            JsonArray factories = new JsonArray();
            for (JsonElement factory : data().getAsJsonArray("factories")) {
                if (factory.getAsJsonObject().get("name").getAsString().contains(request.param("groupName"))) {
                    factories.add(factory);
                }
            }
            return factories;
        }));
        server.route("cctv/factory", endpoint(true, (request, user) -> {
            for (JsonElement factory : data().getAsJsonArray("factories")) {
                JsonObject camera = StandInServer.find(factory.getAsJsonObject().getAsJsonArray("martFactoryCctvs"),
                        "groupId", request.param("groupId"));
                if (camera != null) {
                    return camera;
                }
            }
            return Answer.fail("没有该监控");
        }));
        server.route("track/events", endpoint(true, (request, user) -> {
            JsonArray events = data().getAsJsonArray("trackEvents");
            JsonArray ids = new JsonArray();
            for (JsonElement event : request.json("dataTracks").getAsJsonArray()) {
                JsonObject stored = event.getAsJsonObject().deepCopy();
                stored.add("userId", user.get("id"));
                stored.addProperty("eventId", String.valueOf(events.size() + 1));
                events.add(stored);
                ids.add(stored.get("eventId"));
            }
            return ids;
        }));
        server.route("h5/feedback", request -> {
            synchronized (server.data()) {
                return Reply.html(feedbackPage(request));
            }
        });
        server.route("h5/home", request -> {
            synchronized (server.data()) {
                return Reply.html(homePage(request));
            }
        });
    }

    /**
     * The me tab's feedback page: the feedback its user sent, and a way back (the app hides its own title
     * bar). The user is the page's app_token cookie; with a stale one the page asks the app for the login.
     */
    private String feedbackPage(Request request) {
        JsonElement owner = pageOwner(request);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>意见反馈</title></head><body>"
                + "<p><a href=\"javascript:goBackNative.postMessage('')\">返回</a></p><h3>意见反馈</h3><ul>");
        if (owner == null) {
            page.append("</ul><script>goLoginPage.postMessage('')</script>");
        } else {
            for (JsonElement e : data().getAsJsonArray("feedbacks")) {
                JsonObject feedback = e.getAsJsonObject();
                if (feedback.get("userId").equals(owner)) {
                    page.append("<li>").append(feedback.get("description").getAsString().replace("<", "&lt;"))
                            .append("（").append(feedback.getAsJsonArray("pictures").size()).append(" 张图片）</li>");
                }
            }
            page.append("</ul>");
        }
        return page.append("</body></html>").toString();
    }

    /** The user id of the page's app_token cookie, or null. */
    private JsonElement pageOwner(Request request) {
        String token = null;
        for (String cookie : String.valueOf(request.header("Cookie")).split(";")) {
            if (cookie.trim().startsWith("app_token=")) {
                token = cookie.trim().substring("app_token=".length()).replace("Bearer", "").trim();
            }
        }
        return token == null ? null : data().getAsJsonObject("tokens").get(token);
    }

    /**
     * The home tab's page: the organisation of its id parameter and its figures chosen for home (by the gCode
     * parameter); with a stale app_token cookie it asks the app for the login.
     */
    private String homePage(Request request) {
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>首页</title></head><body>");
        JsonObject group = group(request.param("id"));
        if (pageOwner(request) == null) {
            page.append("<script>goLoginPage.postMessage('')</script>");
        } else if (group != null) {
            page.append("<h3>").append(group.get("name").getAsString()).append("</h3><ul>");
            for (JsonElement index : homeIndexes(figures(request.param("gCode")))) {
                for (JsonElement item : index.getAsJsonObject().getAsJsonArray("quotas")) {
                    JsonObject quota = item.getAsJsonObject().getAsJsonObject("quota");
                    page.append("<li>").append(quota.get("quotaName").getAsString()).append(" ")
                            .append(quota.get("quotaValue").getAsString()).append("</li>");
                }
            }
            page.append("</ul>");
        }
        return page.append("</body></html>").toString();
    }

    /** What an endpoint does with the request and the token's user (null when it needs none). */
    private interface Body {
        Object read(Request request, JsonObject user) throws Exception;
    }

    /** An answer with its own status and message. */
    private static final class Answer {
        final String status;
        final String message;
        final Object result;

        Answer(String message, Object result) {
            this("200", message, result);
        }

        Answer(String status, String message, Object result) {
            this.status = status;
            this.message = message;
            this.result = result;
        }

        static Answer fail(String message) {
            return new Answer("400", message, null);
        }
    }

    private Handler endpoint(final boolean needsUser, final Body body) {
        return request -> {
            Answer answer;
            synchronized (server.data()) {
                JsonObject user = needsUser ? server.user(request) : null;
                if (needsUser && user == null) {
                    answer = new Answer("401", EXPIRED, null);
                } else {
                    Object result = body.read(request, user);
                    answer = result instanceof Answer ? (Answer) result : new Answer("success", result);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", answer.status);
                reply.addProperty("message", answer.message);
                reply.add("result", StandInServer.GSON.toJsonTree(answer.result));
                return Reply.json("401".equals(answer.status) ? 401 : 200, reply);
            }
        };
    }

    private JsonObject data() {
        return server.data();
    }

    /** Log in with a password: {access_token, user}. */
    private Object token(Request request) {
        JsonObject user = StandInServer.find(data().getAsJsonArray("users"), "username", request.param("username"));
        if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
            return Answer.fail("用户名或密码错误");
        }
        JsonObject result = new JsonObject();
        String token = UUID.randomUUID().toString();
        data().getAsJsonObject("tokens").add(token, user.get("id"));
        result.addProperty("access_token", token);
        result.add("user", userView(user));
        return new Answer("登录成功", result);
    }

    /** The user as the app reads it (UserInfoBean): no password, with its organisation. */
    private JsonObject userView(JsonObject user) {
        JsonObject view = absolute(user).getAsJsonObject();
        view.remove("password");
        view.remove("storeIds");
        view.add("group", groupView(group(user.get("groupId").getAsString())));
        return view;
    }

    private JsonObject content(JsonElement text) {
        JsonObject content = new JsonObject();
        content.add("content", text);
        return content;
    }

    /** The latest version for the client type; the update is forced when the installed one is older than minVersion. */
    private Object version(Request request) {
        JsonObject latest = data().getAsJsonObject("versions").getAsJsonObject(request.param("clientType"));
        if (latest == null) {
            return Answer.fail("没有该客户端的版本");
        }
        JsonObject version = absolute(latest).getAsJsonObject();
        boolean forced = compareVersions(request.param("versionName"), latest.get("minVersion").getAsString()) < 0;
        version.remove("minVersion");
        version.addProperty("isUpdateForced", forced ? "1" : "0");
        return version;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A page of notices, newest first: {list, pagination{total, current, size}}. */
    private JsonObject notices(Request request) {
        List<JsonElement> all = new ArrayList<>();
        data().getAsJsonArray("notices").forEach(all::add);
        all.sort(Comparator.comparing((JsonElement n) -> n.getAsJsonObject().get("lastModifiedTime").getAsString()).reversed());
        int current = Math.max(1, number(request.param("current")));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * PAGE_SIZE; i < Math.min(all.size(), current * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        return page(list, all.size(), current);
    }

    private static JsonObject page(JsonArray list, int total, int current) {
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", total);
        pagination.addProperty("current", current);
        pagination.addProperty("size", PAGE_SIZE);
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.add("pagination", pagination);
        return page;
    }

    private JsonObject category(String id) {
        return StandInServer.find(data().getAsJsonArray("indexCategories"), "id", id);
    }

    /** A category as IndexBean, without its values. */
    private JsonObject summary(JsonObject category) {
        JsonObject index = absolute(category).getAsJsonObject();
        index.remove("types");
        index.remove("homepageShowflag");
        return index;
    }

    private List<JsonObject> quotas(JsonObject category, boolean chosenOnly) {
        List<JsonObject> quotas = new ArrayList<>();
        for (JsonElement type : category.getAsJsonArray("types")) {
            for (JsonElement q : type.getAsJsonObject().getAsJsonArray("quotas")) {
                if (!chosenOnly || q.getAsJsonObject().get("chosen").getAsBoolean()) {
                    quotas.add(q.getAsJsonObject());
                }
            }
        }
        return quotas;
    }

    /** The figures of the organisation with this code: quota id -> {quotaValue, ratios}; none for one the seed has none for. */
    private JsonObject figures(String code) {
        JsonElement figures = data().getAsJsonObject("figures").get(code);
        return figures == null ? new JsonObject() : figures.getAsJsonObject();
    }

    /** A quota and its figure (null when the organisation has none) as IndexConfigQuoBean. */
    private JsonObject quotaValue(JsonObject quota, JsonObject figure) {
        JsonObject value = new JsonObject();
        value.addProperty("itemType", 0);
        value.add("quotaName", quota.get("quotaName"));
        value.add("quotaValue", figure == null ? null : figure.get("quotaValue"));
        value.add("linkUrl", absolute(quota.get("linkUrl")));
        return value;
    }

    /** The categories shown on home, each with its chosen quotas that have figures, and their ratios (IndexBean). */
    private JsonArray homeIndexes(JsonObject figures) {
        JsonArray list = new JsonArray();
        for (JsonElement c : data().getAsJsonArray("indexCategories")) {
            JsonObject category = c.getAsJsonObject();
            if (category.get("homepageShowflag").getAsInt() == 1) {
                JsonObject index = summary(category);
                JsonArray quotas = new JsonArray();
                for (JsonObject quota : quotas(category, true)) {
                    JsonObject figure = figures.getAsJsonObject(quota.get("quotaId").getAsString());
                    if (figure != null) {
                        JsonObject item = new JsonObject();
                        item.add("quota", quotaValue(quota, figure));
                        item.add("ratios", figure.get("ratios"));
                        quotas.add(item);
                    }
                }
                index.add("quotas", quotas);
                list.add(index);
            }
        }
        return list;
    }

    /** IndexConfigBean: the home switch and the chosen quotas of a category, with the user's organisation's figures. */
    private Object indexDetail(Request request, JsonObject user) {
        JsonObject category = category(request.param("categoryId"));
        if (category == null) {
            return Answer.fail("没有该指标");
        }
        JsonObject detail = new JsonObject();
        detail.add("homepageShowflag", category.get("homepageShowflag"));
        JsonObject figures = figures(group(user.get("groupId").getAsString()).get("code").getAsString());
        JsonArray chosen = new JsonArray();
        for (JsonObject quota : quotas(category, true)) {
            chosen.add(quotaValue(quota, figures.getAsJsonObject(quota.get("quotaId").getAsString())));
        }
        detail.add("oneList", chosen);
        return detail;
    }

    /** The types of a category, each quota marked chosen or not (IndexSingleBean). */
    private Object indexTypes(Request request) {
        JsonObject category = category(request.param("quotaCategoryId"));
        if (category == null) {
            return Answer.fail("没有该指标");
        }
        JsonArray types = new JsonArray();
        for (JsonElement t : category.getAsJsonArray("types")) {
            JsonObject type = new JsonObject();
            type.add("categoryTypeId", t.getAsJsonObject().get("categoryTypeId"));
            type.add("categoryTypeName", t.getAsJsonObject().get("categoryTypeName"));
            JsonArray quotas = new JsonArray();
            for (JsonElement q : t.getAsJsonObject().getAsJsonArray("quotas")) {
                JsonObject quota = new JsonObject();
                quota.add("quotaId", q.getAsJsonObject().get("quotaId"));
                quota.add("quotaName", q.getAsJsonObject().get("quotaName"));
                quota.add("labelUrl", absolute(q.getAsJsonObject().get("labelUrl")));
                quota.add("choosed", q.getAsJsonObject().get("chosen"));
                quota.add("categoryTypeId", type.get("categoryTypeId"));
                quotas.add(quota);
            }
            type.add("quotas", quotas);
            types.add(type);
        }
        return types;
    }

    /** quotaStatus 1 adds the quota to the chosen ones (at most three a category), 0 removes it. */
    private Object choose(Request request) {
        JsonObject category = category(request.param("categoryId"));
        JsonObject quota = null;
        if (category != null) {
            for (JsonObject q : quotas(category, false)) {
                if (q.get("quotaId").getAsString().equals(request.param("quotaId"))) {
                    quota = q;
                }
            }
        }
        if (quota == null) {
            return Answer.fail("没有该指标");
        }
        boolean add = "1".equals(request.param("quotaStatus"));
        if (add && !quota.get("chosen").getAsBoolean() && quotas(category, true).size() >= MAX_CHOSEN) {
            return Answer.fail("该指标仅能显示" + MAX_CHOSEN + "个数据");
        }
        quota.addProperty("chosen", add);
        return "";
    }

    private JsonObject group(String id) {
        return StandInServer.find(data().getAsJsonArray("groups"), "id", id);
    }

    private List<JsonObject> children(String parentId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonElement g : data().getAsJsonArray("groups")) {
            if (g.getAsJsonObject().get("parentId").getAsString().equals(parentId)) {
                children.add(g.getAsJsonObject());
            }
        }
        return children;
    }

    /** Whether the group is the ancestor group or under it; a blank ancestor takes every group. */
    private boolean isUnder(String groupId, String ancestorId) {
        if (ancestorId.isEmpty()) {
            return true;
        }
        for (JsonObject g = group(groupId); g != null; g = group(g.get("parentId").getAsString())) {
            if (g.get("id").getAsString().equals(ancestorId)) {
                return true;
            }
        }
        return false;
    }

    /** A group as GroupInfoBean and ScreenBean. */
    private static JsonObject groupView(JsonObject group) {
        JsonObject view = group.deepCopy();
        view.remove("parentId");
        return view;
    }

    /** ScreenBaseBean: the group's children, and every group under it by the first letter of its name. */
    private Object screen(String groupId) {
        if (group(groupId) == null) {
            return Answer.fail("没有该组织");
        }
        JsonArray children = new JsonArray();
        for (JsonObject child : children(groupId)) {
            children.add(groupView(child));
        }
        Map<String, JsonArray> byLetter = new TreeMap<>();
        for (JsonElement g : data().getAsJsonArray("groups")) {
            JsonObject group = g.getAsJsonObject();
            String id = group.get("id").getAsString();
            if (!id.equals(groupId) && isUnder(id, groupId)) {
                byLetter.computeIfAbsent(group.get("name").getAsString().substring(0, 1), k -> new JsonArray()).add(groupView(group));
            }
        }
        JsonArray sorts = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) {
            JsonObject sort = new JsonObject();
            sort.addProperty("letter", e.getKey());
            sort.add("generations", e.getValue());
            sorts.add(sort);
        }
        JsonObject screen = new JsonObject();
        screen.add("children", children);
        screen.add("generationLetterSorts", sorts);
        return screen;
    }

    /** A page of the stores with cameras, by name and by the organisations of the filter (CctvBean). */
    private JsonObject stores(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement s : data().getAsJsonArray("cctvStores")) {
            JsonObject store = s.getAsJsonObject();
            String groupId = store.get("groupId").getAsString();
            boolean match = store.get("storeName").getAsString().contains(request.param("storeName"));
            for (String level : new String[]{"subsidiaryId", "causeId", "courseId", "toBearId", "storeId"}) {
                match &= isUnder(groupId, request.param(level));
            }
            if (match) {
                JsonObject item = new JsonObject();
                item.add("storeName", store.get("storeName"));
                item.add("storeNo", store.get("storeNo"));
                found.add(item);
            }
        }
        int current = Math.max(1, number(request.param("page")));
        JsonArray list = new JsonArray();
        for (int i = (current - 1) * PAGE_SIZE; i < Math.min(found.size(), current * PAGE_SIZE); i++) {
            list.add(found.get(i));
        }
        return page(list, found.size(), current);
    }

    /** Saves the request's files; their addresses. */
    private JsonArray save(Request request) throws Exception {
        JsonArray urls = new JsonArray();
        for (StandInServer.Upload upload : request.uploads()) {
            urls.add(server.downloadUrl(server.save(upload)));
        }
        return urls;
    }

    private static final String[] ADDRESSES = {"url", "targetUrl", "iconUrl", "selectIconUrl", "labelUrl", "linkUrl",
            "headPortraitUrl", "topLinkUrl", "groupLineUrl"};

    /** A copy in which each address relative to the server is made whole. */
    private JsonElement absolute(JsonElement element) {
        if (element == null) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonPrimitive()) {
            String s = element.getAsString();
            return s.isEmpty() || s.startsWith("http") ? element : new JsonPrimitive(server.baseUrl() + s);
        }
        JsonElement copy = element.deepCopy();
        if (copy.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement e : copy.getAsJsonArray()) {
                array.add(absolute(e));
            }
            return array;
        }
        if (copy.isJsonObject()) {
            JsonObject o = copy.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getValue().isJsonPrimitive() || Arrays.asList(ADDRESSES).contains(e.getKey())) {
                    e.setValue(absolute(e.getValue()));
                }
            }
        }
        return copy;
    }
}
