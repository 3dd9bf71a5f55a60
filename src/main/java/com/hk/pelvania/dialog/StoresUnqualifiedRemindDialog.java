/*
 * Builds a PromptDialog with fixed title and confirm words and the default cancel button, whose
 * confirm listener holds the caller's activity and the two beans. Confirming starts
 * ActivityFeedback from that activity, passing the beans and position as extras.
 */
package com.hk.pelvania.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hk.pelvania.bean.SubmitQuestionnaireAnswerBean;
import com.hk.pelvania.bean.SubmitQuestionnaireBean;
import com.hk.pelvania.sqc.ActivityFeedback;

/**
 * Tells the user that the question just answered needs photos (and a note); confirming opens its
 * feedback screen.
 */
public class StoresUnqualifiedRemindDialog extends PromptDialog {

    public static StoresUnqualifiedRemindDialog newInstance(final Activity activity, String message, final int position,
                                                            final SubmitQuestionnaireAnswerBean answerBean,
                                                            final SubmitQuestionnaireBean questionnaireBean) {
        // A null cancel keeps the default word.
        StoresUnqualifiedRemindDialog dialog = with(new StoresUnqualifiedRemindDialog(), "提示", message, null, "去拍照");
        dialog.setOkListener(new OnClickListener() {
            @Override
            public void onItemClick(View view, boolean confirmed) {
                Intent intent = new Intent(activity, ActivityFeedback.class);
                intent.putExtra("SubmitQuestionnaireAnswerBean", answerBean);
                intent.putExtra("SubmitQuestionnaireBean", questionnaireBean);
                // FINISHED is always false from here, and mPposition carries the position as
                // given; keep these keys in step with what ActivityFeedback reads.
                intent.putExtra("FINISHED", false);
                intent.putExtra("mPposition", position);
                activity.startActivity(intent);
            }
        });
        return dialog;
    }
}
