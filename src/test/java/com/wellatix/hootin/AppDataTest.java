package com.wellatix.hootin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.hk.pelvania.bean.BPEventBaseBean;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.BaseRespose;
import com.wellatix.hootin.reqParams.ReqBurPointParam;
import com.wellatix.hootin.reqParams.ReqCCTVParam;
import com.wellatix.hootin.reqParams.ReqFeadBackParam;
import com.wellatix.hootin.reqParams.ReqIndexParam;
import com.wellatix.hootin.reqParams.ReqLoginParam;
import com.wellatix.hootin.reqParams.ReqNoticesParam;
import com.wellatix.hootin.reqParams.ReqScreenParam;
import com.wellatix.hootin.reqParams.ReqSigePhotoParam;
import com.wellatix.hootin.reqParams.ReqVersionParam;
import com.wellatix.hootin.reqParams.ReqWeatherParam;
import com.wellatix.hootin.ui.home.bean.IndexBean;
import com.wellatix.hootin.ui.home.bean.NoticesBaseBean;
import com.wellatix.hootin.ui.home.bean.ScreenBaseBean;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.ui.home.contract.HomeContract;
import com.wellatix.hootin.ui.home.contract.ScreenContract;
import com.wellatix.hootin.ui.home.model.HomeModel;
import com.wellatix.hootin.ui.home.model.ScreenModel;
import com.wellatix.hootin.ui.home.presenter.HomePresenter;
import com.wellatix.hootin.ui.home.presenter.ScreenPresenter;
import com.wellatix.hootin.ui.me.bean.UserBaseBean;
import com.wellatix.hootin.ui.me.bean.VersionBean;
import com.wellatix.hootin.ui.me.contract.FeadBackContract;
import com.wellatix.hootin.ui.me.contract.LoginContract;
import com.wellatix.hootin.ui.me.contract.MeContract;
import com.wellatix.hootin.ui.me.contract.PicUploadContract;
import com.wellatix.hootin.ui.me.contract.VersionContract;
import com.wellatix.hootin.ui.me.model.FeadBackModel;
import com.wellatix.hootin.ui.me.model.LoginModel;
import com.wellatix.hootin.ui.me.model.MeModel;
import com.wellatix.hootin.ui.me.model.PicUploadModel;
import com.wellatix.hootin.ui.me.model.VersionModel;
import com.wellatix.hootin.ui.me.presenter.FeadBackPresenter;
import com.wellatix.hootin.ui.me.presenter.LoginPresenter;
import com.wellatix.hootin.ui.me.presenter.MePresenter;
import com.wellatix.hootin.ui.me.presenter.PicUploadPresenter;
import com.wellatix.hootin.ui.me.presenter.VersionPresenter;
import com.wellatix.hootin.ui.program.bean.CctvBean;
import com.wellatix.hootin.ui.program.bean.CfactoryBean;
import com.wellatix.hootin.ui.program.bean.OrganizationBean;
import com.wellatix.hootin.ui.program.bean.ProgramBaseBean;
import com.wellatix.hootin.ui.program.bean.ProgramBean;
import com.wellatix.hootin.ui.program.contract.CctvContract;
import com.wellatix.hootin.ui.program.contract.ProgramContract;
import com.wellatix.hootin.ui.program.model.CctvModel;
import com.wellatix.hootin.ui.program.model.ProgramModel;
import com.wellatix.hootin.ui.program.presenter.CctvPresenter;
import com.wellatix.hootin.ui.program.presenter.ProgramPresenter;
import com.wellatix.hootin.ui.work.contract.SigePhotoContract;
import com.wellatix.hootin.ui.work.model.SigePhotoModel;
import com.wellatix.hootin.ui.work.presenter.SigePhotoPresenter;
import com.wellatix.hootin.utils.ParamsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.StandInServer;

/**
 * The app's presenters and models against the stand-in server, through their contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    /** What the views were handed, by method name. */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private <P extends BasePresenter> P presenter(P presenter, Object model, Class<?> view) {
        presenter.mContext = RuntimeEnvironment.getApplication();
        presenter.setVM(Proxy.newProxyInstance(view.getClassLoader(), new Class[]{view}, (proxy, method, args) -> {
            if (args != null && args.length == 1) {
                calls.put(method.getName(), args[0]);
            }
            return null;
        }), model);
        return presenter;
    }

    @SuppressWarnings("unchecked")
    private <T> T await(String viewMethod) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calls.containsKey(viewMethod)) {
                return (T) calls.remove(viewMethod);
            }
        }
        throw new AssertionError("no " + viewMethod);
    }

    private BaseRespose<UserBaseBean> login(String username, String password) throws InterruptedException {
        ReqLoginParam param = new ReqLoginParam();
        param.setUsername(username);
        param.setPassword(password);
        presenter(new LoginPresenter(), new LoginModel(), LoginContract.View.class).loadLoginInfoRequest(param);
        BaseRespose<UserBaseBean> answer = await("returnLoginInfo");
        ParamsUtils.setSpuParams2Http(RuntimeEnvironment.getApplication(), answer.result);
        return answer;
    }

    @Before
    public void setUp() {
        StandInServer.start().reset();
    }

    @Test
    public void loginChecksThePasswordAndItsTokenLastsUntilLogout() throws Exception {
        BaseRespose<UserBaseBean> wrong = login("zhangsan", "000000");
        assertEquals("400", wrong.status);
        assertEquals("用户名或密码错误", wrong.message);

        BaseRespose<UserBaseBean> good = login("zhangsan", "123456");
        assertEquals("200", good.status);
        assertEquals("上海分公司", good.result.getUser().getGroup().getName());
        assertEquals("方案", good.result.getUser().getExtApp().getName());
        MePresenter me = presenter(new MePresenter(), new MeModel(), MeContract.View.class);
        me.loadPolicyInfoRequest();
        assertEquals("200", this.<BaseRespose<?>>await("returnMePolicyInfo").status);

        me.loadLoginOutRequest();
        assertEquals("200", this.<BaseRespose<String>>await("returnLoginOut").status);
        me.loadPolicyInfoRequest();
        assertEquals("登录已失效，请重新登录", await("showErrorTip"));
    }

    @Test
    public void noticesComeNewestFirstTenToAPage() throws Exception {
        login("zhangsan", "123456");
        HomePresenter home = presenter(new HomePresenter(), new HomeModel(), HomeContract.View.class);
        home.loadNoticesInfoRequest(new ReqNoticesParam());
        NoticesBaseBean first = this.<BaseRespose<NoticesBaseBean>>await("returnNoticeInfo").result;
        assertEquals(10, first.getList().size());
        assertEquals(12, first.getPagination().getTotal());
        assertEquals("服务之星评选", first.getList().get(0).getTitle());

        ReqNoticesParam next = new ReqNoticesParam();
        next.setCurrent(2);
        home.loadNoticesInfoRequest(next);
        NoticesBaseBean second = this.<BaseRespose<NoticesBaseBean>>await("returnNoticeInfo").result;
        assertEquals(Arrays.asList("夏季食品安全检查", "端午节营业安排"),
                Arrays.asList(second.getList().get(0).getTitle(), second.getList().get(1).getTitle()));
    }

    @Test
    public void atMostThreeIndicatorsAreChosenAndHomeShowsWhatIsSwitchedOn() throws Exception {
        login("zhangsan", "123456");
        HomePresenter home = presenter(new HomePresenter(), new HomeModel(), HomeContract.View.class);
        ReqIndexParam add = new ReqIndexParam();
        add.setCategoryId("sales");
        add.setQuotaId("s3");
        add.setQuotaStatus(1);
        home.loadIndexAddOrDelInfoRequest(add);
        assertEquals("该指标仅能显示3个数据", this.<BaseRespose<String>>await("returnIndexAddOrDel").message);
        ReqIndexParam remove = new ReqIndexParam();
        remove.setCategoryId("sales");
        remove.setQuotaId("s1");
        home.loadIndexAddOrDelInfoRequest(remove);
        assertEquals("200", this.<BaseRespose<String>>await("returnIndexAddOrDel").status);
        home.loadIndexAddOrDelInfoRequest(add);
        assertEquals("200", this.<BaseRespose<String>>await("returnIndexAddOrDel").status);
        ReqIndexParam stockOn = new ReqIndexParam();
        stockOn.setCategoryId("stock");
        stockOn.setHomepageShowflag(1);
        home.loadIndexInfoOpenOrCloseRequest(stockOn);
        await("returnIndexOpenOrClose");

        ReqIndexParam homePage = new ReqIndexParam();
        homePage.setFlag(true);
        home.loadIndexInfoRequest(homePage);
        List<IndexBean> shown = this.<BaseRespose<List<IndexBean>>>await("returnIndexInfo").result;
        assertEquals("库存", shown.get(1).getName());
        List<String> sales = new ArrayList<>();
        for (int i = 0; i < shown.get(0).getQuotas().size(); i++) {
            sales.add(shown.get(0).getQuotas().get(i).getQuota().getQuotaName());
        }
        assertEquals(Arrays.asList("日客流", "客单价", "月销售额"), sales);
    }

    @Test
    public void weatherOfTheAreaAndTrackingEventsAreStored() throws Exception {
        login("zhangsan", "123456");
        HomePresenter home = presenter(new HomePresenter(), new HomeModel(), HomeContract.View.class);
        ReqWeatherParam weather = new ReqWeatherParam();
        weather.setAreaId("330100");
        home.loadWeatherInfoRequest(weather);
        List<WeatherBean> days = this.<BaseRespose<List<WeatherBean>>>await("returnWeatherInfo").result;
        assertEquals("雷阵雨", days.get(0).getWeather());

        BPEventBaseBean event = new BPEventBaseBean();
        event.setOs("Android 15");
        ReqBurPointParam events = new ReqBurPointParam();
        events.setDataTracks(Collections.singletonList(event));
        home.loadBurPoint(events);
        assertEquals(Collections.singletonList("1"), this.<BaseRespose<List<String>>>await("returnBurPoint").result);
        synchronized (StandInServer.start().data()) {
            JsonObject stored = StandInServer.start().data().getAsJsonArray("trackEvents").get(0).getAsJsonObject();
            assertEquals("Android 15", stored.get("os").getAsString());
            assertEquals("1001", stored.get("userId").getAsString());
        }
    }

    @Test
    public void organisationSwitchListsEveryGroupUnderTheUsers() throws Exception {
        login("zhangsan", "123456");
        presenter(new ScreenPresenter(), new ScreenModel(), ScreenContract.View.class).loadScreenInfoRequest("G2");
        ScreenBaseBean screen = this.<BaseRespose<ScreenBaseBean>>await("returnScreenInfo").result;
        assertEquals("浦西事业部", screen.getChildren().get(0).getName());
        int groups = 0;
        for (int i = 0; i < screen.getGenerationLetterSorts().size(); i++) {
            groups += screen.getGenerationLetterSorts().get(i).getGenerations().size();
        }
        assertEquals(7, groups);
    }

    @Test
    public void versionWorkOrdersAndPushId() throws Exception {
        login("zhangsan", "123456");
        VersionPresenter version = presenter(new VersionPresenter(), new VersionModel(), VersionContract.View.class);
        ReqVersionParam installed = new ReqVersionParam();
        installed.setVersionName("4.1.11");
        version.loadVersionInfoRequest(installed, false);
        VersionBean latest = this.<BaseRespose<VersionBean>>await("returnVersionInfo").result;
        assertEquals("4.2.0", latest.getVersionName());
        assertEquals("0", latest.getIsUpdateForced());
        installed.setVersionName("3.9");
        version.loadVersionInfoRequest(installed, false);
        assertEquals("1", this.<BaseRespose<VersionBean>>await("returnVersionInfo").result.getIsUpdateForced());

        version.loadtWorkNotACRequest("");
        assertEquals("2", this.<BaseRespose<String>>await("returnWorkNotACInfo").result);
        version.loadJpusIdInfoRequest("1001", "push-1");
        await("returnJpusIdInfo");
        synchronized (StandInServer.start().data()) {
            assertEquals("push-1", StandInServer.start().data().getAsJsonObject("pushIds").get("1001").getAsString());
        }
    }

    @Test
    public void programsAndSearchByName() throws Exception {
        login("zhangsan", "123456");
        ProgramPresenter programs = presenter(new ProgramPresenter(), new ProgramModel(), ProgramContract.View.class);
        programs.loadProgramInfoRequest();
        List<ProgramBaseBean> types = this.<BaseRespose<List<ProgramBaseBean>>>await("returnProgramInfo").result;
        assertEquals("0007", types.get(0).getApps().get(0).getAppId());
        programs.loadProgramSearchInfoRequest("监控");
        List<ProgramBean> found = this.<BaseRespose<List<ProgramBean>>>await("returnProgramSearchInfo").result;
        assertEquals(Arrays.asList("门店监控", "工厂监控"), Arrays.asList(found.get(0).getAppName(), found.get(1).getAppName()));
    }

    @Test
    public void storesAreFilteredByOrganisationAndFoundByNumber() throws Exception {
        login("zhangsan", "123456");
        CctvPresenter cctv = presenter(new CctvPresenter(), new CctvModel(), CctvContract.View.class);
        ReqCCTVParam underG5 = new ReqCCTVParam();
        underG5.setToBearId("G5");
        cctv.loadProgramInfoRequest(underG5);
        CctvBean page = this.<BaseRespose<CctvBean>>await("returnCctvInfo").result;
        assertEquals(2, page.getPagination().getTotal());
        assertEquals("人民路店", page.getList().get(0).getStoreName());

        ReqCCTVParam byNumber = new ReqCCTVParam();
        byNumber.setStoreNo("100003");
        cctv.loadByIdStoreIdRequest(byNumber);
        CctvBean store = this.<BaseRespose<CctvBean>>await("returnCctvByIdStoreId").result;
        assertEquals("0", store.getNetstatus());
        assertEquals(5, store.getDuration());

        ReqScreenParam children = new ReqScreenParam();
        children.setGroupId("G4");
        cctv.loadScreenInfoRequest(children);
        List<OrganizationBean> bears = this.<BaseRespose<List<OrganizationBean>>>await("returnScreenInfo").result;
        assertEquals(Arrays.asList("G5", "G6"), Arrays.asList(bears.get(0).getId(), bears.get(1).getId()));

        ReqCCTVParam factory = new ReqCCTVParam();
        factory.setGroupName("杭州");
        cctv.loadCctvCctvOfFactoryRequest(factory);
        List<CfactoryBean> factories = this.<BaseRespose<List<CfactoryBean>>>await("returnCctvOfFactory").result;
        assertEquals("装卸区", factories.get(0).getMartFactoryCctvs().get(0).getName());
    }

    @Test
    public void feedbackAvatarAndPagePhotosAreUploadedAndServedBack() throws Exception {
        login("zhangsan", "123456");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app-photo.jpg");
        Files.write(photo.toPath(), "photo".getBytes(StandardCharsets.UTF_8));

        ReqFeadBackParam feedback = new ReqFeadBackParam();
        feedback.setSuggestionType("02");
        feedback.setDescription("首页加载太慢，希望优化一下");
        feedback.setPictures(Collections.singletonList(photo.getPath()));
        presenter(new FeadBackPresenter(), new FeadBackModel(), FeadBackContract.View.class).presenterToFeadBackData(feedback);
        assertEquals("提交成功", this.<BaseRespose<String>>await("viewToFeadBackData").message);
        synchronized (StandInServer.start().data()) {
            JsonObject stored = StandInServer.start().data().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
            assertEquals("02", stored.get("suggestionType").getAsString());
            assertTrue(stored.getAsJsonArray("pictures").get(0).getAsString().endsWith("upload/app-photo.jpg"));
        }

        presenter(new PicUploadPresenter(), new PicUploadModel(), PicUploadContract.View.class)
                .presenterToFileAppendUploadData(photo.getPath());
        String head = this.<BaseRespose<String>>await("viewToFileAppendUploadData").result;
        try (Scanner in = new Scanner(new URL(head).openStream(), "UTF-8")) {
            assertEquals("photo", in.nextLine());
        }
        assertEquals(head, login("zhangsan", "123456").result.getUser().getHeadPortraitUrl());

        ReqSigePhotoParam photos = new ReqSigePhotoParam();
        photos.setType("0");
        photos.setPictures(Arrays.asList(photo.getPath(), photo.getPath()));
        presenter(new SigePhotoPresenter(), new SigePhotoModel(), SigePhotoContract.View.class).presenterToSigePhotoData(photos);
        assertEquals(head + "," + head, this.<BaseRespose<String>>await("viewToSigePhotoData").result);
    }
}
