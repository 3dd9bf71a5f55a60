/*
 * Each edit of the search box reruns a database query over the stored stores and replaces the list
 * with the matches, showing the empty view when there are none. The list starts without data and
 * is filled by search("") before the view is returned, so stores appear before anything is typed.
 * A tap on a store or on the add button shows the next dialog through this one's fragment manager,
 * then dismisses this one.
 */
package com.hk.pelvania.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hk.pelvania.R;
import com.hk.pelvania.adapter.StoresListAdapter;
import com.hk.pelvania.bean.SQCOrganBean;
import com.hk.pelvania.sqLite.SQCOrganBeanDao;
import com.hk.pelvania.utils.AutoUtils;
import com.hk.pelvania.utils.DaoUtils;

import java.util.List;

/**
 * Finds the store to check by its number or name among the stores saved on the device; a tap on
 * a store goes on to its questionnaires, "add" to a store typed in by hand.
 */
public class EditNumberDialog extends DialogFragment {

    private StoresListAdapter adapter;
    private View empty;

    public static EditNumberDialog newInstance() {
        return new EditNumberDialog();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committed allowing state loss, as in PromptDialog, so showing after the host saved its
        // state does not throw.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before any content is set on the dialog's window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_edit_number, null);
        AutoUtils.auto(view);
        empty = view.findViewById(R.id.tv_null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts without data; search fills it.
        adapter = new StoresListAdapter(R.layout.itme_stores_layout, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                QuestionnaireListDialog.newInstance(adapter.getItem(position)).show(getFragmentManager(), null);
                dismiss();
            }
        });
        EditText number = view.findViewById(R.id.et_seach);
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces around the typed text do not affect the match.
                search(s.toString().trim());
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoresAddMessageDialog.newInstance().show(getFragmentManager(), null);
                dismiss();
            }
        });
        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With empty text the pattern is "%%", which matches any store whose GroupId or Name is
        // not null.
        search("");
        return view;
    }

    private void search(String text) {
        // Wrapped in % so the text matches anywhere, e.g. "12" matches a GroupId of "A120"; a
        // typed % or _ also acts as a wildcard.
        String like = "%" + text + "%";
        // A store matches on GroupId or Name, and results come sorted by GroupId ascending.
        List<SQCOrganBean> stores = DaoUtils.getInstance().getSQCOrganBeanDao().queryBuilder()
                .whereOr(SQCOrganBeanDao.Properties.GroupId.like(like), SQCOrganBeanDao.Properties.Name.like(like))
                .orderAsc(SQCOrganBeanDao.Properties.GroupId).list();
        adapter.setNewData(stores);
        empty.setVisibility(stores.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same size and placement as PromptDialog.
        PromptDialog.fitWindow(this);
    }
}
