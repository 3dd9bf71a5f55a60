/*
 * Collects details for a new store and saves them as an SQCOrganBean in the local database.
 * onCreateView records the current time in shared preferences and shows it. It also prefills the
 * registrar with the stored user's nickname and attaches a confirm handler that validates the
 * inputs in order. A failed check shows a toast and keeps the dialog open. Success inserts the
 * record, shows a toast, hides the keyboard and dismisses. Cancel hides the keyboard and dismisses
 * without saving.
 */
package com.hk.pelvania.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.hk.pelvania.BaseApplication;
import com.hk.pelvania.R;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.bean.SqcTabPageItemBean;
import com.hk.pelvania.bean.User;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;
import com.hk.pelvania.utils.SPUtilsCCTV;
import com.hk.pelvania.utils.ToastUtilCCTV;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StoresAddMessageDialog extends DialogFragment {
    private SqcTabPageItemBean sqcTabPageItemBean;
    TextView ok;
    TextView no;
    OnClickListener okListener;
    private User user;
    /**
     * Adds the fragment directly and commits allowing state loss, so showing after
     * onSaveInstanceState does not throw; exceptions from the reflection block are printed and
     * ignored.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Reset DialogFragment's internal shown flags on a fresh instance via reflection, then commit allowing state loss
        try {
            Class<?> cls = Class.forName("android.support.v4.app.DialogFragment");
            Object object = cls.getConstructor().newInstance();

            Field mDismissed = cls.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(object, false);

            Field mShownByMe = cls.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(object, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
    public static StoresAddMessageDialog newInstance(SqcTabPageItemBean sqcTabPageItemBean) {
        StoresAddMessageDialog  dialog = new StoresAddMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sqcTabPageItemBean", sqcTabPageItemBean);
        dialog.setArguments(bundle);
        return dialog;
    }
    public static StoresAddMessageDialog newInstance() {
        // Creates the dialog without arguments, so getArguments returns null in onCreate.
        return new StoresAddMessageDialog();
    }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    /**
     * Looked up on the first hideSoftKeyBoard call and reused afterwards.
     */
    private InputMethodManager imm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_stores_add_message, null);
        // initialize views
        AutoUtils.auto(view);
        EditText tvStoresNumber = (EditText) view.findViewById(R.id.tv_stores_number);
        EditText tvStoresName = (EditText) view.findViewById(R.id.tv_stores_name);
        EditText tvStoresDdName = (EditText) view.findViewById(R.id.tv_stores_dd_name);
        EditText tvStoresAdress = (EditText) view.findViewById(R.id.tv_stores_adress);
        TextView tvStoresDjName = (TextView) view.findViewById(R.id.tv_stores_dj_name);
        EditText tvStoresTime = (EditText) view.findViewById(R.id.tv_stores_time);
        // The time is taken each time the view is built, stored in preferences and shown in the
        // time field. Reopening the dialog therefore overwrites the stored value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(new Date());
        SPUtilsCCTV.setString("QuestionnaireCreatData",format);
        tvStoresTime.setText(format);
        ok = (TextView) view.findViewById(R.id.tv_ok);
        no = (TextView) view.findViewById(R.id.tv_no);

        // The registrar field is filled only when a user is stored; otherwise it keeps the
        // layout's text.
        user = DaoUtils.getInstance().getUser();
        if (user!=null){
            tvStoresDjName.setText(user.getNickname());
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, keeping all input.
                // The order is: number present, at least 6 characters after trimming, not already
                // used as a GroupId, then store name, supervisor name and address.
                if(TextUtils.isEmpty(tvStoresNumber.getText().toString().trim())){
                    ToastUtilCCTV.showToast("请输入门店号");
                    return;
                }

                if(tvStoresNumber.getText().toString().trim().length()<6){
                    ToastUtilCCTV.showToast("门店号不能少于6位");
                    return;
                }
                // Uniqueness is checked against GroupId, the field where the store number is saved
                // below.
                SQCOrganBean sqcOrganBean = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder()
                        .where(SQCOrganBeanDao.Properties.GroupId.eq(tvStoresNumber.getText().toString().trim()))
                        .unique();
                if(sqcOrganBean!=null){
                    ToastUtilCCTV.showToast("门店号已存在，请重新填写");
                    return;
                }
                if(TextUtils.isEmpty(tvStoresName.getText().toString().trim())){
                    ToastUtilCCTV.showToast("请输入门店名");
                    return;
                }

                if(TextUtils.isEmpty(tvStoresDdName.getText().toString().trim())){
                    ToastUtilCCTV.showToast("请输入经营指导员姓名");
                    return;
                }

                if(TextUtils.isEmpty(tvStoresAdress.getText().toString().trim())){
                    ToastUtilCCTV.showToast("请输入门店地址");
                    return;
                }

                SQCOrganBean organBean = new SQCOrganBean();
                // Joins the current millis and the store number as text: millis 42 with number
                // 123456 gives id 42123456.
                organBean.setId(System.currentTimeMillis()+tvStoresNumber.getText().toString().trim());
                organBean.setAddress(tvStoresAdress.getText().toString().trim());
                organBean.setGroupId(tvStoresNumber.getText().toString().trim());
                organBean.setName(tvStoresName.getText().toString().trim());
                // The supervisor-name field fills both GroupName and ToBearName.
                organBean.setGroupName(tvStoresDdName.getText().toString().trim());
                organBean.setToBearName(tvStoresDdName.getText().toString().trim());
                // Adds a 0 between the parts, so the same inputs give 420123456. The clock is read
                // again here, so the two ids can carry different times.
                organBean.setToBearId(System.currentTimeMillis()+"0"+tvStoresNumber.getText().toString().trim());
                organBean.setIsNew(true);
                // The success toast and the dismissal follow only after the insert returns.
                DaoUtils.getInstance().getSQCOrganBeanDao().insertInTx(organBean);
                ToastUtilCCTV.showToast("门店添加成功");
                // The keyboard is hidden before dismiss, while the dialog window and its focused
                // field still exist.
                hideSoftKeyBoard(v);
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same hide-then-dismiss order as confirm, so the keyboard does not stay
                // up after the dialog closes.
                hideSoftKeyBoard(v);
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window win = this.getDialog().getWindow();
        // A transparent background removes the default dialog frame so the layout's own background
        // shows.
        win.setBackgroundDrawable(new ColorDrawable(0));

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        // At 1080 pixels of screen width the window is 864 pixels wide, and its height grows with
        // the form.
        params.width = (int) (BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels * 0.8); //显示屏宽度的百分之80
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // Outside taps cannot discard the partly filled form.
        getDialog().setCanceledOnTouchOutside(false);

    }

    public StoresAddMessageDialog setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public interface OnClickListener {
        void  onItemClick(View view);
    }

    /**
     * Uses the dialog's focused view for the window token, so nothing is hidden when no view has
     * focus. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
     */
    public void hideSoftKeyBoard(View view){
        View focus = getDialog().getCurrentFocus();
        // The service comes from the clicked view's context on the first call and is then reused.
        if (imm == null) {
            imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
