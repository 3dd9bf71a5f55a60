/*
 * Confirms deletion with PromptDialog's layout and default button words, and gives callers a
 * listener that takes only the view.
 */
package com.hk.pelvania.dialog;

import android.view.View;

/**
 * Asks before a questionnaire is deleted; only the confirm button reaches the listener.
 */
public class DeleteQuestionnaireDialog extends PromptDialog {

    public interface OnClickListener {
        void onItemClick(View view);
    }

    public static DeleteQuestionnaireDialog newInstance() {
        return with(new DeleteQuestionnaireDialog(), "删除问卷", "删除后问卷及其答案、照片记录将无法恢复，确定删除吗？", null, null);
    }

    public DeleteQuestionnaireDialog setOkListener(final OnClickListener okListener) {
        // Qualified because this class's own OnClickListener hides the parent's; the confirmed
        // flag is dropped, as only the confirm button calls it.
        setOkListener(new PromptDialog.OnClickListener() {
            @Override
            public void onItemClick(View view, boolean confirmed) {
                okListener.onItemClick(view);
            }
        });
        return this;
    }
}
