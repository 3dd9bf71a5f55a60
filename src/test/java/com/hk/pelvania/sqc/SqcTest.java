package com.hk.pelvania.sqc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import com.hk.pelvania.dialog.DeleteQuestionnaireDialog;
import com.hk.pelvania.dialog.StartQuestionnaireDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hk.pelvania.PelvaniaSharedTest;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.dialog.EditNumberDialog;
import com.hk.pelvania.dialog.QuestionnaireListDialog;
import com.hk.pelvania.dialog.StoresAddMessageDialog;
import com.hk.pelvania.fragment.SqcTabUnfinishedFragment;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.jaydenxiao.common.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SqcTest {

    private final DaoUtils dao = DaoUtils.getInstance();

    @Before
    public void signIn() {
        StandInServer.start().reset();
        Robolectric.buildContentProvider(PelvaniaSharedTest.Gallery.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // as the programs grid does for appId "0007"
        SPUtils.setSharedStringData(RuntimeEnvironment.getApplication(), "app_auth_token", "Bearer tok-zhangsan");
        SPUtilsCCTV.setString("TOKEN", "Bearer tok-zhangsan");
        User user = new User();
        user.setId("1001");
        user.setNickname("张三");
        user.setEmid("zhangsan");
        user.setHeadImgUrl("");
        user.setSqcTypeName("督导");
        dao.saveUser(user);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(final FragmentActivity activity, final Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) {
                        found[0] = f;
                    }
                }
                return found[0] != null;
            }
        });
        return (T) found[0];
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivitySQC openSqc() {
        return Robolectric.buildActivity(ActivitySQC.class).setup().get();
    }

    private List<SubmitQuestionnaireBean> questionnaires(int state) {
        return dao.getSubmitQuestionnaireBeanDao().queryBuilder()
                .where(SubmitQuestionnaireBeanDao.Properties.State.eq(state)).list();
    }

    /** Picks the exam at this row of QuestionnaireListDialog (501 area layout, 502 checklist) and downloads it. */
    private SubmitQuestionnaireBean pickExam(ActivitySQC sqc, int position) throws Exception {
        final QuestionnaireListDialog exams = shown(sqc, QuestionnaireListDialog.class);
        final RecyclerView examList = exams.getView().findViewById(R.id.recyclerView);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return examList.getAdapter().getItemCount() == 2;
            }
        });
        row(examList, position).performClick();
        click(exams.getView(), R.id.tv_ok);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return questionnaires(2).size() == 1;
            }
        });
        return questionnaires(2).get(0);
    }

    /** As EditNumberDialog does for a store of the refreshed list. */
    private SubmitQuestionnaireBean download(ActivitySQC sqc, int position) throws Exception {
        SQCOrganBean store = new SQCOrganBean(null, "1", "100001", "人民路店", "华东一区", "人民路1号", null, null, false);
        dao.getSQCOrganBeanDao().insert(store);
        QuestionnaireListDialog.newInstance(store).show(sqc.getSupportFragmentManager(), null);
        return pickExam(sqc, position);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the camera that WaterMaskHelper opened with a photo. */
    private static void takePhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File shot = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.copy(photo("shot.jpg").toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** P11: the three tabs and the delete of an unfinished questionnaire. */
    @Test
    public void tabsAndDelete() throws Exception {
        ActivitySQC sqc = openSqc();
        download(sqc, 1);
        ViewPager pager = sqc.findViewById(R.id.viewPager);
        TextView update = sqc.findViewById(R.id.update);
        pager.setCurrentItem(1);
        assertEquals("上传问卷", update.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("选择点检门店", update.getText().toString());
        pager.setCurrentItem(0);

        View unfinished = shown(sqc, SqcTabUnfinishedFragment.class).getView();
        RecyclerView list = unfinished.findViewById(R.id.recyclerView);
        View item = row(list, 0);
        assertEquals("门店日常点检表", ((TextView) item.findViewById(R.id.title)).getText().toString());
        click(item, R.id.delete);
        click(shown(sqc, DeleteQuestionnaireDialog.class).getView(), R.id.tv_ok);
        assertEquals(0, dao.getSubmitQuestionnaireBeanDao().count());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, unfinished.findViewById(R.id.tv_null).getVisibility());
    }

    /** P13: start dialog, the entrance photo, the confirmation, then the checklist. */
    @Test
    public void enterTheShop() throws Exception {
        ActivitySQC sqc = openSqc();
        download(sqc, 1);
        row((RecyclerView) shown(sqc, SqcTabUnfinishedFragment.class).getView().findViewById(R.id.recyclerView), 0)
                .performClick();
        View start = shown(sqc, StartQuestionnaireDialog.class).getView();
        assertEquals("门店店名：人民路店", ((TextView) start.findViewById(R.id.tv_name)).getText().toString());
        click(start, R.id.tv_ok);

        ActivityAuditTakingPictures pictures = next(sqc, ActivityAuditTakingPictures.class);
        click(pictures.getWindow().getDecorView(), R.id.tv_next);
        assertEquals("请先拍照再继续", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(pictures).getNextStartedActivity());
        click(pictures.getWindow().getDecorView(), R.id.tv_pictures);
        takePhoto(pictures);
        String shop = questionnaires(2).get(0).getEnterShop();
        assertTrue(new File(shop).length() > 0);
        click(pictures.getWindow().getDecorView(), R.id.tv_next);

        ActivityConfirmation confirmation = next(pictures, ActivityConfirmation.class);
        assertEquals("100001", ((TextView) confirmation.findViewById(R.id.tv_stores_number)).getText().toString());
        assertEquals("人民路1号", ((TextView) confirmation.findViewById(R.id.tv_stores_adress)).getText().toString());
        assertEquals("张三", ((TextView) confirmation.findViewById(R.id.tv_stores_dj_name)).getText().toString());
        click(confirmation.getWindow().getDecorView(), R.id.tv_next);
        next(confirmation, ActivityQuestionnaire.class);
    }

    /** P12: refresh the stores, add one by hand, choose one, download a questionnaire; P11 lists it. */
    @Test
    public void storesRefreshAndQuestionnaireDownload() throws Exception {
        final ActivitySQC sqc = openSqc();
        TextView update = sqc.findViewById(R.id.update);
        assertEquals("选择点检门店", update.getText().toString());
        update.performClick();
        EditNumberDialog stores = shown(sqc, EditNumberDialog.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.getSQCOrganBeanDao().count() == 2;
            }
        });

        click(stores.getView(), R.id.tv_ok);
        View add = shown(sqc, StoresAddMessageDialog.class).getView();
        ((EditText) add.findViewById(R.id.tv_stores_number)).setText("200001");
        ((EditText) add.findViewById(R.id.tv_stores_name)).setText("新店");
        ((EditText) add.findViewById(R.id.tv_stores_dd_name)).setText("王五");
        ((EditText) add.findViewById(R.id.tv_stores_adress)).setText("新街1号");
        click(add, R.id.tv_ok);
        assertEquals(3, dao.getSQCOrganBeanDao().count());

        Thread.sleep(1000); // the button refuses a second press within a second
        update.performClick();
        stores = shown(sqc, EditNumberDialog.class);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dao.getSQCOrganBeanDao().count() == 3; // the store added by hand stays
            }
        });
        ((EditText) stores.getView().findViewById(R.id.et_seach)).setText("100001");
        row((RecyclerView) stores.getView().findViewById(R.id.recyclerView), 0).performClick();

        SubmitQuestionnaireBean q = pickExam(sqc, 1);
        assertEquals("502", q.getExamId());
        assertEquals("100001", q.getStoreId());
        assertEquals(3, dao.getApiSqcQuestionListBeanDao().count());

        SqcTabUnfinishedFragment unfinished = shown(sqc, SqcTabUnfinishedFragment.class);
        RecyclerView list = unfinished.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
