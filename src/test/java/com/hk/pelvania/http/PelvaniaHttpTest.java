package com.hk.pelvania.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.inspection.InspectionBean;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import rx.functions.Action1;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PelvaniaHttpTest {

    /** What a callback got: "success", "error", "failure" or "timeout", with the envelope. */
    private final List<Object[]> answers = new ArrayList<>();

    private final JSONCallback record(int mode) {
        return new JSONCallback(RuntimeEnvironment.getApplication(), mode) {
            @Override
            public void success(Call call, JSONObject content) {
                answers.add(new Object[]{"success", content});
            }

            @Override
            public void error(Call call, JSONObject content) {
                super.error(call, content);
                answers.add(new Object[]{"error", content});
            }

            @Override
            public void onFailure(Call call, IOException e) {
                answers.add(new Object[]{"failure", null});
            }
        };
    }

    private JSONObject await(String kind) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (kind != null) {
            assertEquals(kind, answers.get(0)[0]);
        }
        return (JSONObject) answers.remove(0)[1];
    }

    private static void signIn(String token) {
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "app_auth_token", token);
    }

    @Before
    public void setUp() {
        StandInServer.start();
        signIn("Bearer tok-zhangsan");
    }

    @Test
    public void savedTourChecksComeBackAndQuestionnairesParse() throws Exception {
        Map<String, Object> save = new HashMap<>();
        save.put("recordStoreStr", "{\"recordStoreId\":\"RS1\",\"outShop\":\"/sdcard/sign.jpg\"}");
        save.put("recordStoreCheckStr", "[{\"id\":\"C11\",\"pass\":\"1\",\"improve\":\"门头脏\","
                + "\"improveImg\":\"/sdcard/a.jpg|/sdcard/b.jpg\",\"target\":\"干净\"}]");
        HttpClient.doPost(HttpConfig.saveFirstWorkTourRecordStoreCheck, save, record(1));
        await("success");

        Map<String, Object> read = new HashMap<>();
        read.put("recordId", "R1");
        read.put("recordStoreId", "RS1");
        HttpClient.doPost(HttpConfig.getBearFirstRecordStoreCheck, read, record(1));
        List<InspectionBean> checks = new Gson().fromJson(await("success").getString("result"),
                new TypeToken<List<InspectionBean>>() { }.getType());
        InspectionBean c11 = checks.get(0);
        assertEquals("门头脏", c11.getImprove());
        assertEquals("干净", c11.getSetTarget());
        assertEquals(HttpConfig.BASE_URL + "upload/a.jpg|" + HttpConfig.BASE_URL + "upload/b.jpg", c11.getImproveImg());
        assertNotNull(c11.getVideoList());

        HttpClient.doGet(HttpConfig.sqcExamData_new + "100001", record(0));
        List<SqcTabPageItemBean> exams = new Gson().fromJson(await("success").getString("data"),
                new TypeToken<List<SqcTabPageItemBean>>() { }.getType());
        assertEquals("501", exams.get(0).getId());
        assertEquals("100001", exams.get(0).getStoreId());
    }

    @Test
    public void uploadedFileIsDownloadedBack() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "spot-1.jpg");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));
        HttpClient.uploadFile(HttpConfig.uploadOne, photo.getPath(), record(0));
        String name = await("success").getString("data");
        assertEquals("spot-1.jpg", name);

        final List<String> got = new ArrayList<>();
        final List<Integer> progress = new ArrayList<>();
        HttpClient.download(HttpConfig.BASE_URL + "upload/" + name, "ImproveImg", "inspection",
                new HttpClient.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path, String type) {
                        got.add(path);
                        got.add(type);
                    }

                    @Override
                    public void onDownloading(int percent) {
                        progress.add(percent);
                    }

                    @Override
                    public void onDownloadFailed() {
                        got.add("failed");
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("ImproveImg", got.get(1));
        assertTrue(got.get(0).endsWith("inspection/spot-1.jpg"));
        assertEquals("photo", new String(Files.readAllBytes(new File(got.get(0)).toPath()), StandardCharsets.UTF_8));
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void errorEnvelopesExpiredTokenAndNoServer() throws Exception {
        Map<String, Object> reply = new HashMap<>();
        reply.put("recordStoreStr", "{\"recordStoreId\":\"RS2\",\"endReplyTime\":\"1\"}");
        reply.put("recordStoreCheckStr", "[{\"id\":\"C21\",\"replyContent\":\"已修\",\"replyFlag\":\"1\"}]");
        HttpClient.doPost(HttpConfig.saveReplyWorkTourRecordStoreCheck, reply, record(1));
        await(null); // the first reply is taken, the same one again is refused
        HttpClient.doPost(HttpConfig.saveReplyWorkTourRecordStoreCheck, reply, record(1));
        JSONObject again = await("error");
        assertEquals("103", again.getString("result"));

        final List<String> login = new ArrayList<>();
        RxManager bus = new RxManager();
        bus.on("h5_go_login", new Action1<String>() {
            @Override
            public void call(String s) {
                login.add(s);
            }
        });
        signIn("Bearer expired");
        HttpClient.doPost(HttpConfig.apiListSQCOrgan, new HashMap<String, Object>(), record(0));
        assertEquals("invalid_token", await("error").getString("status"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, login.size());
        bus.clear();

        HttpClient.doGet("http://127.0.0.1:1/", record(0));
        await("failure");
    }
}
