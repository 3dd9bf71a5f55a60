package com.hk.pelvania.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.hk.pelvania.R;
import com.hk.pelvania.utils.AutoUtils;

/**
 * Asks before a questionnaire is deleted; only the confirm button reaches the listener.
 */
public class DeleteQuestionnaireDialog extends DialogFragment {

    public interface OnClickListener {
        void onItemClick(View view);
    }

    private OnClickListener okListener;

    public static DeleteQuestionnaireDialog newInstance() {
        return new DeleteQuestionnaireDialog();
    }

    public DeleteQuestionnaireDialog setOkListener(OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_prompt, null);
        AutoUtils.auto(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText("删除问卷");
        ((TextView) view.findViewById(R.id.tv_message)).setText("删除后问卷及其答案、照片记录将无法恢复，确定删除吗？");
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (okListener != null) {
                    okListener.onItemClick(v);
                }
            }
        });
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        PromptDialog.fitWindow(this);
    }
}
