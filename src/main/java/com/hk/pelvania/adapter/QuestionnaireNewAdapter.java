/*
 * Binds each question of a store inspection questionnaire into one RecyclerView row and keeps the
 * row's answer in step with the SubmitQuestionnaireAnswerBean records stored through DaoUtils. For
 * each row, convert fills the title, tag labels, image banner and status icons, then looks up any
 * saved answer for the question under mBeanId and checks the matching radio button. When warning
 * is set, convert re-checks the saved answer against its photo (spot check), remarks and option
 * records, writes a 0 or 1 state back and shows what is still missing. Picking a radio button
 * updates or inserts the answer record and may open StoresUnqualifiedRemindDialog, so setManager,
 * setSubmitBeanId and setSubmitQuestionnaireBean should be called before rows are bound or tapped.
 */
package com.hk.pelvania.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.ApiSqcQuestionListBean;
import com.hk.pelvania.bean.SqcQuestionOptionListBean;
import com.hk.pelvania.bean.SubmitQuestionOptionBean;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.dialog.StoresUnqualifiedRemindDialog;
import com.hk.pelvania.photopicker.PhotoPreview;
import com.hk.pelvania.sqLite.SqcQuestionOptionListBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionOptionBeanDao;
import com.hk.pelvania.sqLite.SubmitQuestionnaireAnswerBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.EmojiTools;
import com.hk.pelvania.utils.Flowlayout;
import com.hk.pelvania.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class QuestionnaireNewAdapter extends BaseQuickAdapter<ApiSqcQuestionListBean, QuestionnaireNewAdapter.MovieViewHolder> {
    /**
     * Activity used to inflate the tag views, start the photo preview and build the reminder
     * dialog.
     */
    private Activity mContext;
    /**
     * One two-slot buffer shared by every row. Slot 0 holds the item type name and slot 1 the
     * subcategory, each set to "" when missing. initLayout skips empty slots. Each bind overwrites
     * both slots, so the array only ever holds the labels of the row bound last.
     */
    String[] labels = new String[2];
    /**
     * When true, convert validates each row's saved answer and shows tv_warning. setWarning only
     * changes the flag, so rows show the result on their next bind.
     */
    boolean warning = false;
    /**
     * Starts true. setEnableRadioButton sets it to false, and from then on every row bound has all
     * of its radio buttons disabled.
     */
    boolean isOnClicke = true;
    /**
     * Manager the reminder dialogs are shown on; it must be set before any answer change that
     * opens a dialog.
     */
    FragmentManager mFragmentManager;
    /**
     * Passed unchanged into every StoresUnqualifiedRemindDialog this adapter opens.
     */
    SubmitQuestionnaireBean submitQuestionnaireBean;
    /**
     * SqcStoreId key that every answer query filters on; it is also stored on newly inserted
     * answers.
     */
    String mBeanId;
    String areaId;

    /**
     * storesId becomes areaId, which is used as the AreaId filter in two queries and passed to
     * Integer.parseInt when a new answer is inserted, so it has to be numeric text or that insert
     * throws NumberFormatException.
     */
    public QuestionnaireNewAdapter(Activity context, int layoutResId, List<ApiSqcQuestionListBean> data, String storesId) {
        super(layoutResId, data);
        this.mContext = context;
        this.areaId = storesId;
    }

    /**
     * Stores the manager used by instance.show for every reminder dialog.
     */
    public void setManager(FragmentManager childFragmentManager) {
        this.mFragmentManager = childFragmentManager;
    }

    /**
     * Stores the questionnaire bean that is handed to each reminder dialog.
     */
    public void setSubmitQuestionnaireBean(SubmitQuestionnaireBean submitQuestionnaireBean) {
        this.submitQuestionnaireBean = submitQuestionnaireBean;
    }

    /**
     * Sets the validation flag read by convert; rows only reflect it when they are rebound.
     */
    public void setWarning(boolean pass) {
        warning = pass;
    }

    /**
     * Sets the SqcStoreId used to read, update and insert answers for every question.
     */
    public void setSubmitBeanId(String beanId) {
        this.mBeanId = beanId;
    }

    @Override
    protected void convert(MovieViewHolder helper, ApiSqcQuestionListBean item) {
        // Captured once per bind. The click, banner and radio listeners close over this value for
        // numbering (position + 1) and notifyItemChanged.
        final int position = helper.getLayoutPosition();

        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        //数据绑定
        helper.setText(R.id.tv_postion, (position + 1) + ".")
                .setText(R.id.tv_title, item.getTitle());
        // A star is shown only when isSubtraction equals 1.
        if (item.getIsSubtraction() == 1) {
            helper.setVisible(R.id.iv_star, true);
        } else {
            helper.setVisible(R.id.iv_star, false);
        }
        // The page indicator starts at the first image, e.g. 3 images gives "1/3". With no images
        // the text is not touched here.
        if (item.getImgList() != null && item.getImgList().size() > 0) {
            helper.tv_indicator.setText(1 + "/" + item.getImgList().size());
        }

        // The banner is reconfigured on every bind with this item's image list, manual paging
        // only.
        helper.banner.setImageLoader(new GlideImageLoader());
        helper.banner.setImages(item.getImgList());
        helper.banner.isAutoPlay(false);
        // no indicator
        helper.banner.setBannerStyle(0);
        helper.banner.start();
        // Tapping a banner page copies the item's images into a new list and opens the preview at
        // the tapped page, with deletion hidden. The path prefix includes the item's store id.
        helper.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int brannerPosition) {
                ArrayList<String> photos = new ArrayList<>();
                if (item.getImgList() != null && item.getImgList().size() > 0) {
                    photos.addAll(item.getImgList());
                    PhotoPreview.builder()
                            .setPhotos(photos)
                            .setCurrentItem(brannerPosition)
                            .setShowDeleteButton(false)
                            .setPath("chinafamilymart_inspection_" + item.getStoreId() + "_")
                            .start(mContext);
                }
            }
        });

        // Keeps the indicator 1-based: selecting page index 1 of 3 images shows "2/3".
        helper.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reads the item's image list size on each page change.
                helper.tv_indicator.setText((i + 1) + "/" + item.getImgList().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // examType 0 shows three choices and labels rb_unqualified with the plain fail text. Any
        // other value also shows rb_unqualifieds and gives rb_unqualified the store-level fail
        // text.
        if (item.getExamType() == 0) {
            helper.rb_unqualifieds.setVisibility(View.GONE);
            helper.rb_unqualified.setText("不合格");
        } else {
            helper.rb_unqualifieds.setVisibility(View.VISIBLE);
            helper.rb_unqualified.setText("门店不合格");
        }
        // Missing names become "" so that initLayout leaves them out of the tag row.
        if (!TextUtils.isEmpty(item.getItemTypeName())) {
            labels[0] = item.getItemTypeName();
        } else {
            labels[0] = "";
        }
        if (!TextUtils.isEmpty(item.getSubCategory())) {
            labels[1] = item.getSubCategory();
        } else {
            labels[1] = "";
        }

        // initLayout rebuilds the tag row from both label slots.
        if (labels.length > 0) {
            initLayout(helper.flow_hot_type, labels);
        } else {
            helper.setVisible(R.id.flow_hot_type, false);
        }

        // The listener is detached before the check is cleared and restored below. Otherwise those
        // programmatic check changes would run the save listener, rewrite the database and open
        // dialogs. The listener is attached again after the state is restored.
        helper.radiogroup.setOnCheckedChangeListener(null);
        // clearCheck runs first so a recycled view does not keep the previous question's choice.
        helper.radiogroup.clearCheck();
        // Finds the saved answer for this question by SqcStoreId and QuestionId only. The first
        // match's pass value becomes the item's evaluation text, e.g. pass 2 gives "2". With no
        // match the evaluation is "", and the row shows no choice.
        List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeanList = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId)).where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).list();
        if (submitQuestionnaireAnswerBeanList != null && submitQuestionnaireAnswerBeanList.size() > 0 && submitQuestionnaireAnswerBeanList.get(0) != null) {
            item.setEvaluation(submitQuestionnaireAnswerBeanList.get(0).getPass() + "");
        } else {
            item.setEvaluation("");
        }

        // isUpload 1 gets the ok background, 0 and 2 get the unno background, and any other value
        // hides the icon.
        if (item.getIsUpload() == 0) {
            helper.iv_picture.setVisibility(View.VISIBLE);
            helper.iv_picture.setBackgroundResource(R.drawable.bg_pictures_unno);
        } else if (item.getIsUpload() == 1) {
            helper.iv_picture.setVisibility(View.VISIBLE);
            helper.iv_picture.setBackgroundResource(R.drawable.bg_pictures_ok);
        } else if (item.getIsUpload() == 2) {
            helper.iv_picture.setVisibility(View.VISIBLE);
            helper.iv_picture.setBackgroundResource(R.drawable.bg_pictures_unno);
        } else {
            helper.iv_picture.setVisibility(View.GONE);
        }

        // Maps evaluation to a button: "0" qualified, "1" rb_unqualified, "2" rb_unqualifieds, "3"
        // no review. Any other text, such as "4", leaves nothing checked.
        if (!TextUtils.isEmpty(item.getEvaluation())) {
            if (item.getEvaluation().equals("0")) {
                helper.rb_qualified.setChecked(true);
            } else if (item.getEvaluation().equals("1")) {
                helper.rb_unqualified.setChecked(true);
            } else if (item.getEvaluation().equals("2")) {
                helper.rb_unqualifieds.setChecked(true);
            } else if (item.getEvaluation().equals("3")) {
                helper.rb_no_review.setChecked(true);
            } else {
                helper.radiogroup.clearCheck();
            }
        } else {
            helper.radiogroup.clearCheck();
        }

        // Registers iv_pictures as a child click with BaseQuickAdapter, so the host's child-click
        // listener receives taps on it.
        helper.addOnClickListener(R.id.iv_pictures);

        // isShow false means expanded, with the shrink arrow and the banner visible. true
        // collapses the banner and shows the extension arrow.
        if (!item.getIsShow()) {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.bg_top_shrinkage);
            helper.banner.setVisibility(View.VISIBLE);
        } else {
            helper.setBackgroundRes(R.id.iv_arrow, R.drawable.ba_extension);
            helper.banner.setVisibility(View.GONE);
        }
        //箭头点击效果、gone
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row flips isShow. notifyItemChanged then rebinds the row
                // with the new arrow and banner state.
                if (item.getIsShow()) {
                    item.setIsShow(false);
                } else {
                    item.setIsShow(true);
                }
                notifyItemChanged(position);
            }
        });


        // A non-zero getCryogenic value shows iv_wd.
        if (item.getCryogenic() == 0) {
            helper.iv_wd.setVisibility(View.GONE);
        } else {
            helper.iv_wd.setVisibility(View.VISIBLE);
        }

        // A non-zero getExpired value shows iv_sj.
        if (item.getExpired() == 0) {
            helper.iv_sj.setVisibility(View.GONE);
        } else {
            helper.iv_sj.setVisibility(View.VISIBLE);
        }

        // cards 0 hides both icons, 1 shows only iv_hp, and any other value shows only iv_hpa.
        if (item.getCards() == 0) {
            helper.iv_hp.setVisibility(View.GONE);
            helper.iv_hpa.setVisibility(View.GONE);
        } else if (item.getCards() == 1) {
            helper.iv_hpa.setVisibility(View.GONE);
            helper.iv_hp.setVisibility(View.VISIBLE);
        } else {
            helper.iv_hpa.setVisibility(View.VISIBLE);
            helper.iv_hp.setVisibility(View.GONE);
        }

        // A non-zero getHecCertificate value shows iv_zj.
        if (item.getHecCertificate() == 0) {
            helper.iv_zj.setVisibility(View.GONE);
        } else {
            helper.iv_zj.setVisibility(View.VISIBLE);
        }

        // check the saved answer and show what is still missing
        if (warning) {

            // isUpload 0 or 2: a qualified answer needs nothing more, while fail answers are
            // checked against their records. An empty evaluation always asks the user to pick an
            // answer.
            if (item.getIsUpload() == 2 || item.getIsUpload() == 0) {
                if (TextUtils.isEmpty(item.getEvaluation())) {
                    helper.tv_warning.setVisibility(View.VISIBLE);
                    helper.tv_warning.setText("请选择答案！");
                } else {
                    // Qualified ("0") needs no photo in this branch, so the warning is hidden.
                    if (item.getEvaluation().equals("0")) {
                        helper.tv_warning.setVisibility(View.GONE);
                    } else if (item.getEvaluation().equals("1")) {
                        // Fail ("1") is re-read from the store, and its state is worked out in
                        // this order. First, if option records exist, a photo and a remark on
                        // every option are needed. Second, if exactly one catalogue option exists,
                        // a photo and remarks are needed. Third, if several catalogue options
                        // exist, lost-point items must be chosen. Otherwise only remarks are
                        // needed. State 1 means incomplete and 0 means complete.
                        List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId)).where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).list();
                        List<SubmitQuestionOptionBean> list1;
                        List<SqcQuestionOptionListBean> list2;
                        if (list != null && list.size() > 0) {
                            helper.tv_warning.setVisibility(View.GONE);
                            SubmitQuestionnaireAnswerBean bean = list.get(0);
                            if (bean != null) {
                                // Option records saved for this answer, linked by the answer's id.
                                list1 = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(bean.getId())).list();
                                // Catalogue options for this store and question, where the item's
                                // SqcTabPageItemId is matched against ApiSqcQuestionOptionId.
                                list2 = DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().queryBuilder().where(SqcQuestionOptionListBeanDao.Properties.StoreId.eq(item.getStoreId())).where(SqcQuestionOptionListBeanDao.Properties.QuestionId.eq(item.getQuestionId())).where(SqcQuestionOptionListBeanDao.Properties.ApiSqcQuestionOptionId.eq(item.getSqcTabPageItemId())).list();

                                if (list1 != null && list1.size() > 0) {
                                    if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                                        // Stops at the first option with an empty remark, leaving
                                        // state 1 and the explanation warning. Example: with three
                                        // options where the second has no remark, the loop sets
                                        // state 0, then 1, then breaks. Null entries are skipped.
                                        for (int i = 0; i < list1.size(); i++) {
                                            SubmitQuestionOptionBean bean1 = list1.get(i);
                                            if (bean1 != null) {
                                                if (TextUtils.isEmpty(bean1.getRemark())) {
                                                    helper.tv_warning.setVisibility(View.VISIBLE);
                                                    bean.setState(1);
                                                    helper.tv_warning.setText("此题目需要填写说明！");
                                                    break;
                                                } else {
                                                    helper.tv_warning.setVisibility(View.GONE);
                                                    bean.setState(0);
                                                }
                                            }
                                        }
                                    } else {
                                        // The options exist but spotCheck is empty, so a photo is
                                        // requested.
                                        helper.tv_warning.setVisibility(View.VISIBLE);
                                        bean.setState(1);
                                        helper.tv_warning.setText("此题目需要拍照！");
                                    }
                                } else if (list2 != null && list2.size() > 0) {
                                    // With one catalogue option, a photo is needed first and then
                                    // remarks.
                                    if (list2.size() == 1) {
                                        if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                                            if (TextUtils.isEmpty(bean.getRemarks())) {
                                                helper.tv_warning.setVisibility(View.VISIBLE);
                                                helper.tv_warning.setText("此题目需要填写说明！");
                                                bean.setState(1);
                                            } else if (TextUtils.isEmpty(bean.getRemarks())) {
                                                helper.tv_warning.setVisibility(View.VISIBLE);
                                                bean.setState(1);
                                                helper.tv_warning.setText("此题目需要填写说明！");
                                            } else {
                                                helper.tv_warning.setVisibility(View.GONE);
                                                bean.setState(0);
                                            }
                                        } else {
                                            helper.tv_warning.setVisibility(View.VISIBLE);
                                            bean.setState(1);
                                            helper.tv_warning.setText("此题目需要拍照！");
                                        }

                                    } else {
                                        // Several catalogue options but none saved, so the user
                                        // must pick lost-point items.
                                        helper.tv_warning.setVisibility(View.VISIBLE);
                                        bean.setState(1);
                                        helper.tv_warning.setText("此题目需要选择失分项！");
                                    }
                                } else {
                                    // Neither option table has rows, so only the remarks text
                                    // decides the state.
                                    if (TextUtils.isEmpty(bean.getRemarks())) {
                                        helper.tv_warning.setVisibility(View.VISIBLE);
                                        bean.setState(1);
                                        helper.tv_warning.setText("此题目需要填写说明！");
                                    } else {
                                        helper.tv_warning.setVisibility(View.GONE);
                                        bean.setState(0);
                                    }
                                }
                            }
                            // Persists the state worked out above, so the host can read
                            // completeness from the stored answers.
                            DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                        } else {
                            // The evaluation is a fail but no stored answer was found, so the
                            // photo prompt is shown and nothing is written.
                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要拍照！");
                        }

                    } else if (item.getEvaluation().equals("2")) {
                        // Fail on rb_unqualifieds ("2") in this branch only needs a stored answer;
                        // finding one clears the warning and saves state 0.
                        List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId)).where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).list();
                        if (list != null && list.size() > 0) {
                            helper.tv_warning.setVisibility(View.GONE);
                            SubmitQuestionnaireAnswerBean bean = list.get(0);
                            bean.setState(0);
                            DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                        } else {
                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要选择失分项.！");
                        }
                    } else if (item.getEvaluation().equals("3")) {
                        // No review ("3") never raises a warning.
                        helper.tv_warning.setVisibility(View.GONE);
                    } else {
                        helper.tv_warning.setVisibility(View.GONE);
                    }

                }
            } else if (item.getIsUpload() == 1) {
                // isUpload 1: a photo is required even for a qualified answer, and fail answers
                // need a photo before anything else.
                if (TextUtils.isEmpty(item.getEvaluation())) {
                    helper.tv_warning.setVisibility(View.VISIBLE);
                    helper.tv_warning.setText("请选择答案！");
                } else {
                    if (item.getEvaluation().equals("0")) {
                        // Filters by AreaId as well. greenDAO's unique() returns null when no row
                        // matches and throws when more than one does.
                        SubmitQuestionnaireAnswerBean bean = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId)).where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).where(SubmitQuestionnaireAnswerBeanDao.Properties.AreaId.eq(areaId)).unique();
                        if (bean != null) {
                            // A non-empty spotCheck completes a qualified answer and saves state
                            // 0. Without one, the photo prompt is shown and the stored state is
                            // left as it was.
                            if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                                helper.tv_warning.setVisibility(View.GONE);
                                bean.setState(0);
                                DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                            } else {
                                helper.tv_warning.setVisibility(View.VISIBLE);
                                helper.tv_warning.setText("此题目需要拍照！");
                            }
                        }
                    } else if (item.getEvaluation().equals("1")) {
                        // Same completeness rules as the isUpload 0 or 2 fail case, but they only
                        // run once the first stored answer has a spotCheck photo.
                        List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId)).where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).list();
                        List<SubmitQuestionOptionBean> list1;
                        List<SqcQuestionOptionListBean> list2;
                        if (list != null && list.size() > 0) {

                            if (!TextUtils.isEmpty(list.get(0).getSpotCheck())) {
                                SubmitQuestionnaireAnswerBean bean = list.get(0);
                                if (bean != null) {
                                    list1 = DaoUtils.getInstance().getSubmitQuestionOptionBeanDao().queryBuilder().where(SubmitQuestionOptionBeanDao.Properties.SqcExamQuestionSubmitId.eq(bean.getId())).list();
                                    list2 = DaoUtils.getInstance().getSqcQuestionOptionListBeanDao().queryBuilder().where(SqcQuestionOptionListBeanDao.Properties.StoreId.eq(item.getStoreId())).where(SqcQuestionOptionListBeanDao.Properties.QuestionId.eq(item.getQuestionId())).where(SqcQuestionOptionListBeanDao.Properties.ApiSqcQuestionOptionId.eq(item.getSqcTabPageItemId())).list();

                                    if (list1 != null && list1.size() > 0) {
                                        if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                                            for (int i = 0; i < list1.size(); i++) {
                                                SubmitQuestionOptionBean bean1 = list1.get(i);
                                                if (bean1 != null) {
                                                    if (TextUtils.isEmpty(bean1.getRemark())) {
                                                        helper.tv_warning.setVisibility(View.VISIBLE);
                                                        bean.setState(1);
                                                        helper.tv_warning.setText("此题目需要填写说明！");
                                                        break;
                                                    } else {
                                                        helper.tv_warning.setVisibility(View.GONE);
                                                        bean.setState(0);
                                                    }
                                                }
                                            }
                                        } else {
                                            helper.tv_warning.setVisibility(View.VISIBLE);
                                            bean.setState(1);
                                            helper.tv_warning.setText("此题目需要拍照！");
                                        }
                                    } else if (list2 != null && list2.size() > 0) {
                                        if (list2.size() == 1) {
                                            if (!TextUtils.isEmpty(bean.getSpotCheck())) {
                                                if (TextUtils.isEmpty(bean.getRemarks())) {
                                                    helper.tv_warning.setVisibility(View.VISIBLE);
                                                    bean.setState(1);
                                                    helper.tv_warning.setText("此题目需要填写说明！");
                                                } else {
                                                    helper.tv_warning.setVisibility(View.GONE);
                                                    bean.setState(0);
                                                }
                                            } else {
                                                helper.tv_warning.setVisibility(View.VISIBLE);
                                                bean.setState(1);
                                                helper.tv_warning.setText("此题目需要拍照！");
                                            }

                                        } else {
                                            helper.tv_warning.setVisibility(View.VISIBLE);
                                            bean.setState(1);
                                            helper.tv_warning.setText("此题目需要选择失分项！.");
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(bean.getRemarks())) {
                                            helper.tv_warning.setVisibility(View.VISIBLE);
                                            bean.setState(1);
                                            helper.tv_warning.setText("此题目需要填写说明！");
                                        } else {
                                            helper.tv_warning.setVisibility(View.GONE);
                                            bean.setState(0);
                                        }
                                    }
                                }
                                // Saves the state set by the checks above.
                                DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                            } else {
                                // No photo yet: the bean's state is set to 1 and the photo prompt
                                // is shown.
                                SubmitQuestionnaireAnswerBean bean = list.get(0);
                                if (bean != null) {
                                    bean.setState(1);
                                }
                                helper.tv_warning.setVisibility(View.VISIBLE);
                                helper.tv_warning.setText("此题目需要拍照！");
                            }

                        } else {
                            // No stored answer for a fail here, so both lost-point items and a
                            // photo are asked for.
                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要选择失分项或拍照！");
                        }

                    } else if (item.getEvaluation().equals("2")) {
                        // For rb_unqualifieds ("2") with photo required, a spotCheck completes the
                        // answer with state 0. Otherwise the lost-point or photo prompt is shown.
                        List<SubmitQuestionnaireAnswerBean> list = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId)).where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).list();
                        if (list != null && list.size() > 0) {
                            if (!TextUtils.isEmpty(list.get(0).getSpotCheck())) {
                                helper.tv_warning.setVisibility(View.GONE);
                                SubmitQuestionnaireAnswerBean bean = list.get(0);
                                bean.setState(0);
                                DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                            } else {
                                helper.tv_warning.setVisibility(View.VISIBLE);
                                helper.tv_warning.setText("此题目需要选择失分项或拍照！");
                            }
                        } else {
                            helper.tv_warning.setVisibility(View.VISIBLE);
                            helper.tv_warning.setText("此题目需要选择失分项或拍照！");
                        }
                    } else if (item.getEvaluation().equals("3")) {
                        helper.tv_warning.setVisibility(View.GONE);
                    } else {
                        helper.tv_warning.setVisibility(View.GONE);
                    }

                }
            }
        } else {
            // Validation off: hides any warning left from an earlier bind of this view.
            helper.tv_warning.setVisibility(View.GONE);
        }

        if (isOnClicke) {
            // Applies the isOnClicke flag to each child of the group, so a read-only mode covers
            // every answer button.
            for (int i = 0; i < helper.radiogroup.getChildCount(); i++) {
                helper.radiogroup.getChildAt(i).setEnabled(true);
            }
        } else {
            for (int i = 0; i < helper.radiogroup.getChildCount(); i++) {
                helper.radiogroup.getChildAt(i).setEnabled(false);
            }
        }

        // Attached only after the restored check is in place, so it fires only for user choices or
        // later programmatic changes.
        helper.radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int key) {
                // Button id to pass value: qualified 0, rb_unqualified 1, rb_unqualifieds 2, no
                // review 3. Any other id, including -1 when the group is cleared, gives 4.
                int pass;
                if (key == R.id.rb_qualified) {
                    item.setEvaluation("0");
                    pass = 0;
                } else if (key == R.id.rb_unqualified) {
                    item.setEvaluation("1");
                    pass = 1;
                } else if (key == R.id.rb_unqualifieds) {
                    item.setEvaluation("2");
                    pass = 2;
                } else if (key == R.id.rb_no_review) {
                    item.setEvaluation("3");
                    pass = 3;
                } else {
                    item.setEvaluation("4");
                    pass = 4;
                }
                // A new choice hides the warning until the next validated bind.
                helper.tv_warning.setVisibility(View.GONE);


                // Looks up the existing answer with AreaId included, unlike the lookup used to
                // restore the check.
                List<SubmitQuestionnaireAnswerBean> submitQuestionnaireAnswerBeanList = DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().queryBuilder().where(SubmitQuestionnaireAnswerBeanDao.Properties.SqcStoreId.eq(mBeanId)).where(SubmitQuestionnaireAnswerBeanDao.Properties.QuestionId.eq(item.getQuestionId())).where(SubmitQuestionnaireAnswerBeanDao.Properties.AreaId.eq(areaId)).list();
                if (submitQuestionnaireAnswerBeanList != null && submitQuestionnaireAnswerBeanList.size() > 0) {
                    SubmitQuestionnaireAnswerBean bean = submitQuestionnaireAnswerBeanList.get(0);

                    // Qualified: when isUpload is 0 or 2 the state becomes 0. When isUpload is 1
                    // it becomes 1, because a photo is still owed.
                    if (pass == 0) {
                        if (item.getIsUpload() == 0 || item.getIsUpload() == 2) {
                            if (pass == 0 || pass == 3) {
                                bean.setState(0);
                            } else if (pass == 1) {
                                bean.setState(1);
                            } else {
                                bean.setState(1);
                            }
                        } else {
                            if (pass == 3) {
                                bean.setState(0);
                            } else {
                                bean.setState(1);
                            }
                        }
                        // Every re-answer clears spotCheck, improve and remarks, so any photo or
                        // explanation from the earlier choice is discarded.
                        bean.setPass(pass);
                        bean.setSpotCheck("");
                        bean.setImprove("");
                        bean.setRemarks("");
                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);

                        // With the photo required, the dialog asks for a photo and receives the
                        // 1-based question number and the updated bean.
                        if (item.getIsUpload() == 1){
                            StoresUnqualifiedRemindDialog instance = StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照", position + 1, bean, submitQuestionnaireBean);
                            instance.show(mFragmentManager, null);
                        }

                    } else if (pass == 3) {
                        // No review completes the answer straight away: fields cleared, state 0,
                        // no dialog.
                        bean.setSpotCheck("");
                        bean.setImprove("");
                        bean.setRemarks("");
                        bean.setState(0);
                        bean.setPass(pass);
                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);
                    } else {

                        // Pass 1, 2 or 4: the answer is incomplete (state 1), and a dialog asks
                        // for a photo and an explanation.
                        bean.setState(1);
                        bean.setPass(pass);
                        bean.setSpotCheck("");
                        bean.setImprove("");
                        bean.setRemarks("");
                        DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().update(bean);

                        //弹出提示框
                        StoresUnqualifiedRemindDialog instance = StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照，填写说明", position + 1, bean, submitQuestionnaireBean);
                        instance.show(mFragmentManager, null);
                    }

                } else {
                    // No stored answer yet, so a new record is built from the item and inserted.
                    User user = DaoUtils.getInstance().getUser();
                    SubmitQuestionnaireAnswerBean bean = new SubmitQuestionnaireAnswerBean();
                    if (user != null) {
                        // The id is built from the current time in milliseconds and the user's id.
                        // Without a user it is the time alone as text.
                        bean.setId(System.currentTimeMillis() + user.getId());
                    } else {
                        bean.setId(System.currentTimeMillis() + "");
                    }
                    bean.setCards(item.getCards());
                    bean.setQuestionnaireId(item.getExamId());
                    bean.setPass(pass);
                    bean.setImprove("");
                    bean.setSpotCheck("");
                    bean.setRemarks("");
                    // Order is the 1-based row number at bind time.
                    bean.setOrder(position + 1);

                    // Same state rule as for an existing answer: with isUpload 0 or 2 only pass 0
                    // and 3 are complete, and with isUpload 1 only pass 3 is complete.
                    if (item.getIsUpload() == 0 || item.getIsUpload() == 2) {
                        if (pass == 0 || pass == 3) {
                            bean.setState(0);
                        } else if (pass == 1) {
                            bean.setState(1);
                        } else {
                            bean.setState(1);
                        }
                    } else {
                        if (pass == 3) {
                            bean.setState(0);
                        } else {
                            bean.setState(1);
                        }
                    }
                    bean.setIsSubtraction(item.getIsSubtraction());
                    bean.setQuestionId(item.getQuestionId());
                    bean.setSqcStoreId(mBeanId);
                    // Throws NumberFormatException if areaId is not numeric text, and the answer
                    // is then not inserted.
                    bean.setAreaId(Integer.parseInt(areaId));
                    bean.setScore(item.getScore());
                    DaoUtils.getInstance().getSubmitQuestionnaireAnswerBeanDao().insert(bean);

                    // Dialogs follow the same rule as for updates: pass 1 or 2 asks for a photo
                    // and explanation, pass 0 with isUpload 1 asks for a photo, and 3 or 4 opens
                    // none.
                    if (pass == 2 || pass == 1) {
                        //弹出提示框
                        StoresUnqualifiedRemindDialog instance = StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照，填写说明", position + 1, bean, submitQuestionnaireBean);
                        instance.show(mFragmentManager, null);
                    }else if (pass == 0 && item.getIsUpload() == 1){
                        StoresUnqualifiedRemindDialog instance = StoresUnqualifiedRemindDialog.newInstance(mContext, "此题目需要拍照", position + 1, bean, submitQuestionnaireBean);
                        instance.show(mFragmentManager, null);
                    }

                }
                // Rebinds this row so the restored check, icons and warning match the saved
                // answer.
                notifyItemChanged(position);
            }
        });


    }


    /**
     * Switches the adapter to read-only answers. It only affects rows bound after the call, so the
     * caller must refresh visible rows for it to show.
     */
    public void setEnableRadioButton() {
        isOnClicke = false;
    }

    /**
     * Finds each row's views once, when the row view is created, so convert can reach them as
     * fields. AutoUtils.auto runs on the root before the lookups.
     */
    public class MovieViewHolder extends BaseViewHolder {
        TextView textView;
        TextView tv_warning;
        Flowlayout flow_hot_type;
        RadioGroup radiogroup;
        ImageView iv_arrow;
        TextView tv_title;
        ImageView iv_star;
        ImageView iv_picture;
        ImageView iv_sj;
        ImageView iv_hp;
        ImageView iv_hpa;
        ImageView iv_zj;
        ImageView iv_wd;
        RadioButton rb_qualified;
        RadioButton rb_unqualified;
        RadioButton rb_unqualifieds;
        RadioButton rb_no_review;
        LinearLayout iv_pictures;
        Banner banner;
        TextView tv_indicator;

        public MovieViewHolder(View view) {
            super(view);
            AutoUtils.auto(view);
            textView = view.findViewById(R.id.tv_postion);
            tv_warning = view.findViewById(R.id.tv_warning);
            flow_hot_type = view.findViewById(R.id.flow_hot_type);
            radiogroup = view.findViewById(R.id.radiogroup);
            iv_arrow = view.findViewById(R.id.iv_arrow);
            tv_title = view.findViewById(R.id.tv_title);
            iv_star = view.findViewById(R.id.iv_star);
            iv_picture = view.findViewById(R.id.iv_picture);
            iv_sj = view.findViewById(R.id.iv_sj);
            iv_hp = view.findViewById(R.id.iv_hp);
            iv_hpa = view.findViewById(R.id.iv_hpa);
            iv_zj = view.findViewById(R.id.iv_zj);
            iv_wd = view.findViewById(R.id.iv_wd);
            rb_qualified = view.findViewById(R.id.rb_qualified);
            rb_unqualified = view.findViewById(R.id.rb_unqualified);
            rb_unqualifieds = view.findViewById(R.id.rb_unqualifieds);
            rb_no_review = view.findViewById(R.id.rb_no_review);
            iv_pictures = view.findViewById(R.id.iv_pictures);
            banner = view.findViewById(R.id.banner);
            tv_indicator = view.findViewById(R.id.tv_indicator);
        }
    }

    //流式布局
    private void initLayout(Flowlayout wl, String[] hotNames) {
        // Clears the tag row, then inflates one type_text_view per non-empty label, trimmed and
        // passed through EmojiTools.filterEmoji. Example: labels {"Food", ""} yields a single tag.
        wl.removeAllViewsInLayout();
        for (int i = 0; i < hotNames.length; i++) {
            if (!TextUtils.isEmpty(hotNames[i])) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.type_text_view, wl, false);
                AutoUtils.auto(view);
                TextView textView = view.findViewById(R.id.text);
                textView.setText(EmojiTools.filterEmoji(hotNames[i].trim()));
                wl.addView(view);
            }
        }
    }
}
