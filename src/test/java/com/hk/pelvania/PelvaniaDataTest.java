/*
 * Robolectric checks of the greenDAO setup. One test confirms the application class, its static
 * context, and that each DAO's table really exists in the database. The other inserts an
 * inspection and two videos, then checks that the inspection's to-many list loads only the video
 * tied to it.
 */
package com.hk.pelvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.hk.pelvania.bean.VideoBean;
import com.hk.pelvania.inspection.InspectionBean;
import com.hk.pelvania.sqLite.DaoManager;
import com.hk.pelvania.utils.DaoUtils;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PelvaniaDataTest {

    @Test
    public void applicationStartsWithEveryTable() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getAppContext());
        Set<String> tables = new HashSet<>();
        // Lists the real tables from sqlite_master, so each DAO's table name can be looked up in
        // the set.
        try (Cursor c = DaoManager.getInstance().getDaoSession().getDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        for (AbstractDao<?, ?> dao : DaoManager.getInstance().getDaoSession().getAllDaos()) {
            // The table name is also the failure message, so a missing table is named in the
            // report.
            assertTrue(dao.getTablename(), tables.contains(dao.getTablename()));
        }
        // Adding or dropping an entity changes this count of 20.
        assertEquals(20, DaoManager.getInstance().getDaoSession().getAllDaos().size());
    }

    @Test
    public void inspectionRowJoinsItsVideos() {
        DaoUtils dao = DaoUtils.getInstance();
        InspectionBean item = new InspectionBean();
        item.setRecordStoreCheckId("c1");
        dao.getInspectionBeanDao().insert(item);
        // Only the first video carries c1, matching the inspection; the c2 video must stay out of
        // its list.
        dao.getVideoBeanDao().insertInTx(Arrays.asList(
                new VideoBean(null, "/v/a.mp4", "/v/a.jpg", "r", "s", "rs", "c1", "1"),
                new VideoBean(null, "/v/b.mp4", "/v/b.jpg", "r", "s", "rs", "c2", "1")));
        // Clearing the identity scope makes load read the row back from the database instead of
        // returning the inserted object, so the video list is resolved afresh.
        dao.getInspectionBeanDao().detachAll();
        InspectionBean loaded = dao.getInspectionBeanDao().load(item.getIdn());
        assertEquals(1, loaded.getVideoList().size());
        assertEquals("/v/a.mp4", loaded.getVideoList().get(0).getVideoPath());
    }
}
