/*
 * Lets the user enter closing remarks and attach up to 12 photos for a questionnaire record, then
 * passes the record on to ActivityEndSignatureInstructions. initView takes the record from the
 * intent and swaps it for the stored database row with the same id when one exists. It then splits
 * that row's otherInstructions string on "|" into selectedPhotos, the list the photo grid shows.
 * Picker and preview results arrive in onActivityResult, which replaces that list, hands each
 * newly added photo to WaterMask.draw with text built from database lookups, and writes the
 * rejoined string back to the row. Deleting a thumbnail edits the stored row directly, and the
 * next button saves remarks and photos before moving on.
 */
package com.hk.pelvania.sqc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.PhotoAdapter;
import com.hk.pelvania.base.BaseActivity;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.photopicker.PhotoPicker;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.sqLite.SqcTabPageItemBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireBeanDao;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SpaceItemDecorationGrid;
import com.hk.pelvania.utils.TitleBarView;
import com.hk.pelvania.utils.WaterMarkBg;
import com.hk.pelvania.watermask.ImageUtil;
import com.hk.pelvania.watermask.WaterMask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ActivityEndInstructions extends BaseActivity {

    TitleBarView titleBar;
    /**
     * Holds the last "|"-joined photo string built in onActivityResult, the same value written to
     * otherInstructions there.
     */
    String selectedPhotosStr;
    /**
     * Record being edited; when the intent carries none it stays null, and initView, the next
     * button, thumbnail deletion and onActivityResult then skip their reads and writes of the
     * questionnaire row.
     */
    private SubmitQuestionnaireBean submitQuestionnaireBean;
    private EditText et_instructions;
    private PhotoAdapter photoAdapter;
    /**
     * Handed to photoAdapter, so clearing or refilling it here changes what the grid shows after
     * notifyDataSetChanged; its order is kept when it is joined for storage.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private int maskLocation;//水印的位置
    /**
     * Latest list from a picker or preview result; a result with no intent leaves the previous
     * list in place.
     */
    List<String> photos = new ArrayList<>();
    FragmentManager childFragMang;

    @Override
    public int getLayoutId() {
        childFragMang = getSupportFragmentManager();
        return R.layout.activity_end_instructions;
    }

    @Override
    protected void initView() {
        // Read under the lowercase key "submitQuestionnaireBean".
        submitQuestionnaireBean = (SubmitQuestionnaireBean) getIntent().getSerializableExtra("submitQuestionnaireBean");
        if (submitQuestionnaireBean != null) {
            // The stored row wins over the passed copy, so remarks or photos already saved for
            // this id are used instead of what the intent carried.
            SubmitQuestionnaireBean stored = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().
                    where(SubmitQuestionnaireBeanDao.Properties.Id.eq(submitQuestionnaireBean.getId())).unique();
            if (stored != null) {
                submitQuestionnaireBean = stored;
            }
            // photo paths are stored joined by "|"
            if (!TextUtils.isEmpty(submitQuestionnaireBean.getOtherInstructions())) {
                // A value without "|" is one path and is added whole; otherwise "a|b|c" becomes
                // three entries. The regex escapes "|" because an unescaped "|" matches the empty
                // string and would split between every character.
                if (!submitQuestionnaireBean.getOtherInstructions().contains("|")) {
                    selectedPhotos.add(submitQuestionnaireBean.getOtherInstructions());
                } else {
                    String[] split = submitQuestionnaireBean.getOtherInstructions().split("\\|");
                    if (split != null && split.length > 0) {
                        selectedPhotos.addAll(Arrays.asList(split));
                    }
                }
            }
        }
        // Read in onActivityResult as the corner for the watermark text.
        maskLocation = WaterMask.DefWaterMaskParam.Location.right_bottom;
        RecyclerView rv_improve = (RecyclerView) findViewById(R.id.rv_improve);
        titleBar = (TitleBarView) findViewById(R.id.titlebarview);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        ImageView iv_tally = (ImageView) findViewById(R.id.iv_tally);
        et_instructions = (EditText) findViewById(R.id.et_instructions);
        View view0 = findViewById(R.id.view);
        ImmersionBar.with(this).statusBarView(view0).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        if (submitQuestionnaireBean != null) {
            titleBar.setTitle(submitQuestionnaireBean.getStoreName());
        }
        titleBar.setBackground(this, ContextCompat.getColor(this, R.color.title_blue));
        titleBar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitQuestionnaireBean != null) {
                    // Trimmed remarks and the current photos, joined as "a|b", are written to the
                    // row before leaving, so a later reload of this screen sees them.
                    submitQuestionnaireBean.setRemarks(et_instructions.getText().toString().trim());
                    submitQuestionnaireBean.setOtherInstructions(TextUtils.join("|", selectedPhotos));
                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(
                            submitQuestionnaireBean);
                }
                Intent intent = new Intent(ActivityEndInstructions.this, ActivityEndSignatureInstructions.class);
                // The record goes out under "SubmitQuestionnaireBean", spelled differently from
                // the key read in initView.
                intent.putExtra("SubmitQuestionnaireBean", submitQuestionnaireBean);
                startActivity(intent);
            }
        });
        iv_tally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker with the current selection preselected and a cap of 12; its
                // result replaces the selection in onActivityResult. The save path is built from
                // the record's id and supervisor, so this needs a non-null record.
                PhotoPicker.builder()
                        .setPhotoCount(12)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .setSelected(selectedPhotos)
                        .setPath("chinafamilymart_" + submitQuestionnaireBean.getId() + "_" + submitQuestionnaireBean.getSupervisor())
                        .start(ActivityEndInstructions.this);
            }
        });

        // The adapter is built over selectedPhotos, the same list this class clears and refills,
        // shown in a four-column grid.
        photoAdapter = new PhotoAdapter(this, R.layout.__picker_item_photo_delete, selectedPhotos);
        rv_improve.addItemDecoration(new SpaceItemDecorationGrid(4, 20, 20, false));
        rv_improve.setLayoutManager(new GridLayoutManager(this, 4));
        rv_improve.setHasFixedSize(true);
        rv_improve.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Preview opens at the tapped position without a delete button; a RESULT_OK from
                // it goes through the same branch as the picker.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(ActivityEndInstructions.this);
            }
        });


        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the v_selected child removes a photo; the path is read first because the
                // position no longer points to it after removal.
                if (view.getId() == R.id.v_selected) {
                    String path = (String) adapter.getItem(position);
                    photoAdapter.remove(position);

                    if (submitQuestionnaireBean != null) {
                        // The stored row is reloaded and edited instead of the in-memory record,
                        // so the deletion is saved at once, apart from the next button.
                        SubmitQuestionnaireBean submitQuestionnaireBean1 = DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().queryBuilder().
                                where(SubmitQuestionnaireBeanDao.Properties.Id.eq(submitQuestionnaireBean.getId())).unique();
                        if (submitQuestionnaireBean1 != null) {
                            if (!TextUtils.isEmpty(submitQuestionnaireBean1.getOtherInstructions())) {
                                // With several stored paths, every entry equal to the deleted path
                                // is dropped; "a|b|c" minus "b" is rejoined as "a|c", and a list
                                // left empty is stored as "".
                                if (submitQuestionnaireBean1.getOtherInstructions().contains("|")) {
                                    String otherInstructions = submitQuestionnaireBean1.getOtherInstructions();
                                    List<String> strings = Arrays.asList(otherInstructions.split("\\|"));
                                    List<String> newselectphotos = new ArrayList<>(strings);
                                    for (Iterator<String> iterator = newselectphotos.iterator(); iterator.hasNext(); ) {
                                        String string = iterator.next();
                                        if (string.equals(path)) {
                                            iterator.remove();
                                        }
                                    }

                                    if (newselectphotos.size() == 0) {
                                        submitQuestionnaireBean1.setOtherInstructions("");
                                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(
                                                submitQuestionnaireBean1);
                                    } else {
                                        // Puts "|" only between entries, the same format
                                        // TextUtils.join gives in the next button.
                                        StringBuffer selectphotoStr = new StringBuffer();
                                        for (int i = 0; i < newselectphotos.size(); i++) {
                                            selectphotoStr.append(newselectphotos.get(i));
                                            if (i < newselectphotos.size() - 1) {
                                                selectphotoStr.append("|");
                                            }
                                        }
                                        submitQuestionnaireBean1.setOtherInstructions(selectphotoStr + "");
                                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(
                                                submitQuestionnaireBean1);
                                    }
                                } else {
                                    // A single stored path is cleared without comparing it to the
                                    // deleted one.
                                    submitQuestionnaireBean1.setOtherInstructions("");
                                    DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(
                                            submitQuestionnaireBean1);
                                }
                            }
                        }
                    }

                }
            }

        });
    }

    @Override
    public void initData() {
        LinearLayout ll_background = (LinearLayout) findViewById(R.id.ll_background);
        User user = DaoUtils.getInstance().getUser();
        // The background watermark uses the user's emid and is skipped when no user is stored.
        if (user != null) {
            List<String> strings = new ArrayList<>();
            strings.add(user.getEmid());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // setBackground needs API 16 (Jelly Bean); older devices fall back to
                // setBackgroundDrawable.
                ll_background.setBackground(new WaterMarkBg(this, strings, -30, 30));
            } else {
                ll_background.setBackgroundDrawable(new WaterMarkBg(this, strings, -30, 30));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Results from both the picker and the preview carry the full current
            // selection under "SELECTED_PHOTOS". That list replaces the old one instead of being
            // added to it.
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                if (data != null) {
                    // Replaces photos whole; the extra can be null, which the check below treats
                    // like an empty result.
                    photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                }

                // An empty or absent list skips everything below, so selectedPhotos and the stored
                // string keep their previous contents.
                if (photos != null && photos.size() > 0) {
                    new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                            .error(R.drawable.__picker_ic_broken_image_black_48dp);

                    // Watermark lines are gathered in this order: store group id and name, issue
                    // number and exam title, user nickname, then the current time as yyyy-MM-dd
                    // HH:mm:ss. A lookup that finds no row just leaves its line out.
                    WaterMask.WaterMaskParam param = new WaterMask.WaterMaskParam();
                    if (submitQuestionnaireBean != null) {
                        // The store is matched by GroupId against the record's storeId, and only
                        // the first match is used.
                        List<SQCOrganBean> list = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder().where(SQCOrganBeanDao.Properties.GroupId.eq(submitQuestionnaireBean.getStoreId())).list();
                        if (list != null && list.size() > 0) {
                            param.txt.add(list.get(0).getGroupId() + "   " + list.get(0).getName());
                        }

                        List<SqcTabPageItemBean> list1 = DaoUtils.getInstance().getSqcTabPageItemBeanDao().queryBuilder().where(SqcTabPageItemBeanDao.Properties.Id.eq(submitQuestionnaireBean.getExamId())).list();
                        if (list1 != null && list1.size() > 0) {
                            param.txt.add(list1.get(0).getIssueNumber() + "   " + list1.get(0).getTitle());
                        }
                        param.txt.add(DaoUtils.getInstance().getUser().getNickname());
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        param.txt.add(sdf1.format(System.currentTimeMillis()));
                    } else {
                        param.txt.add(DaoUtils.getInstance().getUser().getNickname());
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        param.txt.add(sdf1.format(System.currentTimeMillis()));
                    }
                    param.location = maskLocation;
                    param.itemCount = 30;
                    // Snapshot taken before the list is replaced, so only paths that were not
                    // selected before are passed to WaterMask.draw and a photo kept across picks
                    // is not drawn on again.
                    List<String> oldPhotos = new ArrayList<>(selectedPhotos);
                    selectedPhotos.clear();
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                    }

                    // The grid refreshes before the bitmaps below are processed.
                    photoAdapter.notifyDataSetChanged();

                    StringBuffer imagePath = new StringBuffer();
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        for (int i = 0; i < selectedPhotos.size(); i++) {
                            // Every path goes into the joined string, but only loadable, newly
                            // added ones with watermark text are drawn; for old [a] and new [a,
                            // b], the string is "a|b" and only b is drawn.
                            Bitmap localBitmap = ImageUtil.getBitmap(String.valueOf(selectedPhotos.get(i)));
                            imagePath.append(selectedPhotos.get(i));
                            if (i < selectedPhotos.size() - 1) {
                                imagePath.append("|");
                            }
                            if (localBitmap != null && param.txt != null && param.txt.size() > 0
                                    && !oldPhotos.contains(selectedPhotos.get(i))) {
                                WaterMask.draw(this, localBitmap, String.valueOf(selectedPhotos.get(i)), param);
                            }
                        }
                    }
                    selectedPhotosStr = imagePath + "";
                    if (submitQuestionnaireBean != null) {
                        // Saved at once, so the picked photos stay stored even if the user leaves
                        // without pressing next.
                        submitQuestionnaireBean.setOtherInstructions(selectedPhotosStr);
                        DaoUtils.getInstance().getSubmitQuestionnaireBeanDao().update(submitQuestionnaireBean);
                    }
                }
            }
        }
    }
}
