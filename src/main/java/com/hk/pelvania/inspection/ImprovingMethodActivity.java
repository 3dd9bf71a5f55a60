package com.hk.pelvania.inspection;

/**
 * The improvement-method screen that the manager inspection list opens: the same screen as
 * ManagerInspectionReplyActivity, under the name its caller uses.
 */
public class ImprovingMethodActivity extends ManagerInspectionReplyActivity {
}
