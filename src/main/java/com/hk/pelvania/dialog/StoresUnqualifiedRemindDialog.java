package com.hk.pelvania.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.hk.pelvania.R;
import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.sqc.ActivityFeedback;
import com.hk.pelvania.utils.AutoUtils;

/**
 * Tells the user that the question just answered needs photos (and a note); confirming opens its
 * feedback screen.
 */
public class StoresUnqualifiedRemindDialog extends DialogFragment {

    private Activity activity;

    public static StoresUnqualifiedRemindDialog newInstance(Activity activity, String message, int position,
                                                            SubmitQuestionnaireAnswerBean answerBean,
                                                            SubmitQuestionnaireBean questionnaireBean) {
        StoresUnqualifiedRemindDialog dialog = new StoresUnqualifiedRemindDialog();
        dialog.activity = activity;
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("mPposition", position);
        bundle.putSerializable("SubmitQuestionnaireAnswerBean", answerBean);
        bundle.putSerializable("SubmitQuestionnaireBean", questionnaireBean);
        dialog.setArguments(bundle);
        return dialog;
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
        final Bundle bundle = getArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText("提示");
        ((TextView) view.findViewById(R.id.tv_message)).setText(bundle.getString("message"));
        ((TextView) view.findViewById(R.id.tv_ok)).setText("去拍照");
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity host = activity != null ? activity : getActivity();
                Intent intent = new Intent(host, ActivityFeedback.class);
                intent.putExtra("SubmitQuestionnaireAnswerBean", bundle.getSerializable("SubmitQuestionnaireAnswerBean"));
                intent.putExtra("SubmitQuestionnaireBean", bundle.getSerializable("SubmitQuestionnaireBean"));
                intent.putExtra("FINISHED", false);
                intent.putExtra("mPposition", bundle.getInt("mPposition"));
                host.startActivity(intent);
                dismiss();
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
