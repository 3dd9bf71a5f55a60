/*
 * A home-page card that inflates one layout and switches between three sections: a four-column
 * grid of index quotes, a ranking block of three grids with tab rows plus a group list, and a
 * business-district list. The host calls setViewIsShow to pick the section, then pushes data and
 * link settings through the setters. Each setter stores the value, forwards it to the matching
 * adapter and refreshes that adapter. Ranking data arrives as one nested list in setTrsTopList,
 * whose first three entries feed the three grids. The tab click handlers set up in init later
 * re-read that stored list to change which sub-list the second and third grids show. Adapters are
 * created once in init and reused for every later update.
 */
package com.wellatix.hootin.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.activity.IndexSingleConfigActivity;
import com.wellatix.hootin.ui.home.adapter.HomeIndexBudDisAdapter;
import com.wellatix.hootin.ui.home.adapter.HomeIndexTabDataAdapter;
import com.wellatix.hootin.ui.home.adapter.TrsGroupDataAdapter;
import com.wellatix.hootin.ui.home.adapter.TrsTopDataAdapter;
import com.wellatix.hootin.ui.home.bean.BusDistrictBean;
import com.wellatix.hootin.ui.home.bean.IndexQuoBean;
import com.wellatix.hootin.ui.home.bean.TrsBaseBean;
import com.wellatix.hootin.ui.home.bean.TrsBaseSubBean;
import com.wellatix.hootin.ui.home.bean.TrsGroupLineBean;
import com.wellatix.hootin.ui.home.bean.TrsTopBean;
import com.wellatix.hootin.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every setter below dereferences adapters and views created in init, so they can only be used
 * once a constructor has returned.
 */
public class AnchorView extends LinearLayout {
    private HomeIndexTabDataAdapter homeIndexDataAdapter;
    /**
     * Starts empty so the index adapter has a non-null list before any data arrives; setDataList
     * later swaps in the caller's list by reference.
     */
    private List<IndexQuoBean> dataList = new ArrayList<>();
    private ImageView iv_top;
    private RelativeLayout ll_title;
    private LinearLayout ll_index_add;
    private LinearLayout ll_busDis;
    private TextView tx_index_name;

    private MyRecycleView rv_bus_dis;
    private HomeIndexBudDisAdapter homeIndexBudDisAdapter;
    private List<BusDistrictBean> busDisList = new ArrayList<>();

    /**
     * The three ranking grids; One, Two and Three in the names below pair each grid with its own
     * adapter, layout manager and working list.
     */
    private MyRecycleView rv_trs_top;
    private MyRecycleView rv_trs_top_two;
    private MyRecycleView rv_trs_top_three;
    private TrsTopDataAdapter trsTopDataAdapter;
    private TrsTopDataAdapter trsTopDataAdapterTwo;
    private TrsTopDataAdapter trsTopDataAdapterThree;
    private GridLayoutManager trsTopManager;
    private GridLayoutManager trsTopManagerTwo;
    private GridLayoutManager trsTopManagerThree;
    /**
     * Raw ranking data from setTrsTopList. Entries 0, 1 and 2 feed the first, second and third
     * grids. Each entry's getTopList() holds sub-groups, and each sub-group's own getTopList() is
     * the rows shown. The tab handlers read entries 1 and 2 again on every click.
     */
    private List<TrsBaseBean> trsTopList = new ArrayList<>();
    /**
     * Working lists owned by this view and bound to the three TrsTopDataAdapter instances in init.
     * They are refilled with clear and addAll rather than replaced, so each adapter keeps pointing
     * at the same list object.
     */
    private List<TrsTopBean> trsTopListOne = new ArrayList<>();
    private List<TrsTopBean> trsTopListTwo = new ArrayList<>();
    private List<TrsTopBean> trsTopListThree = new ArrayList<>();

    private MyRecycleView rv_index_data;

    private LinearLayout ll_trs;
    private LinearLayout ll_group;
    private MyRecycleView rv_trs_group;
    private TrsGroupDataAdapter trsGroupDataAdapter;
    /**
     * Backs the group list; setTrsGroupList replaces it by reference and may set it to null.
     */
    private List<TrsGroupLineBean> trsGroupList = new ArrayList<>();


    private ImageView iv_one;
    private TextView tx_one;
    private TextView tx_zu_one;
    private TextView tx_zu_two;
    private TextView tx_zu_three;
    private TextView tx_zu_four;

    private ImageView iv_two;
    private TextView tx_two;
    private TextView tx_sq_one;
    private TextView tx_sq_two;
    private TextView tx_sq_three;
    private TextView tx_sq_four;

    private LinearLayout ll_subsidiary;
    private LinearLayout ll_division;
    private ImageView iv_three;
    private TextView tx_three;

    /**
     * These start empty and are passed to every adapter at construction, so each adapter holds the
     * empty values until a setter forwards a new one.
     */
    private String indexId = "";
    private String indexName = "";
    private String gType = "";
    private String urlParams = "";
    private String topLinkUrl = "";
    /**
     * Each records the last URL given to its setter, which also forwards the value to one adapter.
     */
    private String groupLineUrl="";
    private String topLinkOrgUrl="";
    private String topLinkStoreUrl="";
    private String topLinkTeamUrl="";
    private String topLinkBusDisUrl="";

    public AnchorView(Context context) {
        this(context, null);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once per instance whichever
     * constructor the inflater or caller uses.
     */
    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this view as root with attachToRoot true attaches the layout's children here and
        // returns this view itself, so each lookup below searches this view's own hierarchy.
        View root = LayoutInflater.from(context).inflate(R.layout.item_index_anchor, this, true);

        iv_top = root.findViewById(R.id.iv_top);
        ll_title = root.findViewById(R.id.ll_title);
        ll_index_add = root.findViewById(R.id.ll_index_add);
        tx_index_name = root.findViewById(R.id.tx_index_name);
        rv_index_data = root.findViewById(R.id.rv_index_data);

        ll_trs = root.findViewById(R.id.ll_trs);
        rv_trs_group = root.findViewById(R.id.rv_trs_group);
        ll_group = root.findViewById(R.id.ll_group);

        iv_one = root.findViewById(R.id.iv_one);
        tx_one = root.findViewById(R.id.tx_one);
        rv_trs_top = root.findViewById(R.id.rv_trs_top);

        iv_two = root.findViewById(R.id.iv_two);
        tx_two = root.findViewById(R.id.tx_two);
        tx_zu_one = root.findViewById(R.id.tx_zu_one);
        tx_zu_two = root.findViewById(R.id.tx_zu_two);
        tx_zu_three = root.findViewById(R.id.tx_zu_three);
        tx_zu_four = root.findViewById(R.id.tx_zu_four);
        rv_trs_top_two = root.findViewById(R.id.rv_trs_top_two);

        iv_three = root.findViewById(R.id.iv_three);
        tx_three = root.findViewById(R.id.tx_three);
        tx_sq_one = root.findViewById(R.id.tx_sq_one);
        tx_sq_two = root.findViewById(R.id.tx_sq_two);
        tx_sq_three = root.findViewById(R.id.tx_sq_three);
        tx_sq_four = root.findViewById(R.id.tx_sq_four);
        rv_trs_top_three = root.findViewById(R.id.rv_trs_top_three);

        ll_subsidiary = root.findViewById(R.id.ll_subsidiary);
        ll_division = root.findViewById(R.id.ll_division);
        ll_busDis=root.findViewById(R.id.ll_busDis);
        rv_bus_dis=root.findViewById(R.id.rv_bus_dis);

        // Four columns for index quotes; this grid's span count is never changed afterwards,
        // unlike the three ranking grids.
        GridLayoutManager indexGridLayoutManager = new GridLayoutManager(context, 4);
        rv_index_data.setLayoutManager(indexGridLayoutManager);
        rv_index_data.setNestedScrollingEnabled(false);
        // The adapter receives the still-empty id, name, type and URL fields here; later setters
        // update it through its own setters rather than by rebuilding it.
        homeIndexDataAdapter = new HomeIndexTabDataAdapter(context, dataList, indexId, indexName, gType, urlParams);
        rv_index_data.setAdapter(homeIndexDataAdapter);

        LinearLayoutManager busDisLayoutManager=new LinearLayoutManager(context);
        rv_bus_dis.setLayoutManager(busDisLayoutManager);
        rv_bus_dis.setNestedScrollingEnabled(false);
        homeIndexBudDisAdapter = new HomeIndexBudDisAdapter(context, busDisList, indexId, indexName, gType, urlParams);
        rv_bus_dis.setAdapter(homeIndexBudDisAdapter);

        // Kept in a field because setTrsTopList switches it between 4 columns for type 0 and 3
        // columns for any other type.
        trsTopManager = new GridLayoutManager(context, 4);
        rv_trs_top.setLayoutManager(trsTopManager);
        rv_trs_top.setNestedScrollingEnabled(false);
        // Each ranking grid is bound to its own working list: the first to trsTopListOne, the
        // second to trsTopListTwo, the third to trsTopListThree.
        trsTopDataAdapter = new TrsTopDataAdapter(context, trsTopListOne, indexId, indexName, gType, urlParams);
        rv_trs_top.setAdapter(trsTopDataAdapter);

        trsTopManagerTwo = new GridLayoutManager(context, 4);
        rv_trs_top_two.setLayoutManager(trsTopManagerTwo);
        rv_trs_top_two.setNestedScrollingEnabled(false);
        trsTopDataAdapterTwo = new TrsTopDataAdapter(context, trsTopListTwo, indexId, indexName, gType, urlParams);
        rv_trs_top_two.setAdapter(trsTopDataAdapterTwo);

        trsTopManagerThree = new GridLayoutManager(context, 4);
        rv_trs_top_three.setLayoutManager(trsTopManagerThree);
        rv_trs_top_three.setNestedScrollingEnabled(false);
        trsTopDataAdapterThree = new TrsTopDataAdapter(context, trsTopListThree, indexId, indexName, gType, urlParams);
        rv_trs_top_three.setAdapter(trsTopDataAdapterThree);

        LinearLayoutManager organizationLayoutManager = new LinearLayoutManager(context);
        // LinearLayoutManager is vertical by default, so this call only makes the orientation
        // explicit.
        organizationLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_trs_group.setLayoutManager(organizationLayoutManager);
        rv_trs_group.setNestedScrollingEnabled(false);
        trsGroupDataAdapter = new TrsGroupDataAdapter(context, trsGroupList, indexId, indexName, gType, urlParams);
        rv_trs_group.setAdapter(trsGroupDataAdapter);

        ll_index_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this view to have been built with a BaseActivity context; with
                // any other context the tap throws ClassCastException. indexId and indexName are
                // read at tap time, so the latest setIndexId and setIndexName values are passed.
                IndexSingleConfigActivity.startAction((BaseActivity) context, indexId, indexName);
            }
        });

        // The four tx_zu tabs act as one selector for the second ranking grid. Each tap colors
        // itself color_333333 and the other three color_999999, then loads sub-group 0, 1, 2 or 3
        // of trsTopList entry 1 into trsTopListTwo.
        tx_zu_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_zu_one.setTextColor(context.getResources().getColor(R.color.color_333333));
                tx_zu_two.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_three.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_four.setTextColor(context.getResources().getColor(R.color.color_999999));
                // The guard only checks that trsTopList is non-null and non-empty. The lookup also
                // needs at least two entries and enough sub-groups in entry 1. For example, if
                // entry 1 has two sub-groups, the first two tabs load rows and the third throws
                // IndexOutOfBoundsException.
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListTwo.clear();
                    trsTopListTwo.addAll(trsTopList.get(1).getTopList().get(0).getTopList());
                    // The adapter already holds this same list object; notifyDataSetChanged then
                    // redraws every row from its new contents.
                    trsTopDataAdapterTwo.setDataList(trsTopListTwo);
                    trsTopDataAdapterTwo.notifyDataSetChanged();
                }
            }
        });

        // Same as the first tab, but selects sub-group 1 of entry 1 and colors this tab as
        // selected.
        tx_zu_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_zu_one.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_two.setTextColor(context.getResources().getColor(R.color.color_333333));
                tx_zu_three.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_four.setTextColor(context.getResources().getColor(R.color.color_999999));
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListTwo.clear();
                    trsTopListTwo.addAll(trsTopList.get(1).getTopList().get(1).getTopList());
                    trsTopDataAdapterTwo.setDataList(trsTopListTwo);
                    trsTopDataAdapterTwo.notifyDataSetChanged();
                }
            }
        });

        // Selects sub-group 2 of entry 1, so entry 1 needs at least three sub-groups.
        tx_zu_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_zu_one.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_two.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_three.setTextColor(context.getResources().getColor(R.color.color_333333));
                tx_zu_four.setTextColor(context.getResources().getColor(R.color.color_999999));
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListTwo.clear();
                    trsTopListTwo.addAll(trsTopList.get(1).getTopList().get(2).getTopList());
                    trsTopDataAdapterTwo.setDataList(trsTopListTwo);
                    trsTopDataAdapterTwo.notifyDataSetChanged();
                }
            }
        });

        // Selects sub-group 3 of entry 1, so entry 1 needs at least four sub-groups.
        tx_zu_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_zu_one.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_two.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_three.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_zu_four.setTextColor(context.getResources().getColor(R.color.color_333333));
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListTwo.clear();
                    trsTopListTwo.addAll(trsTopList.get(1).getTopList().get(3).getTopList());
                    trsTopDataAdapterTwo.setDataList(trsTopListTwo);
                    trsTopDataAdapterTwo.notifyDataSetChanged();
                }
            }
        });

        // The tx_sq tabs repeat the tx_zu pattern for the third grid, loading sub-groups 0 to 3 of
        // trsTopList entry 2 into trsTopListThree. These taps need at least three entries in
        // trsTopList.
        tx_sq_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_sq_one.setTextColor(context.getResources().getColor(R.color.color_333333));
                tx_sq_two.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_three.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_four.setTextColor(context.getResources().getColor(R.color.color_999999));
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListThree.clear();
                    trsTopListThree.addAll(trsTopList.get(2).getTopList().get(0).getTopList());
                    trsTopDataAdapterThree.setDataList(trsTopListThree);
                    trsTopDataAdapterThree.notifyDataSetChanged();
                }
            }
        });

        tx_sq_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_sq_one.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_two.setTextColor(context.getResources().getColor(R.color.color_333333));
                tx_sq_three.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_four.setTextColor(context.getResources().getColor(R.color.color_999999));
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListThree.clear();
                    trsTopListThree.addAll(trsTopList.get(2).getTopList().get(1).getTopList());
                    trsTopDataAdapterThree.setDataList(trsTopListThree);
                    trsTopDataAdapterThree.notifyDataSetChanged();
                }
            }
        });

        tx_sq_three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_sq_one.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_two.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_three.setTextColor(context.getResources().getColor(R.color.color_333333));
                tx_sq_four.setTextColor(context.getResources().getColor(R.color.color_999999));
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListThree.clear();
                    trsTopListThree.addAll(trsTopList.get(2).getTopList().get(2).getTopList());
                    trsTopDataAdapterThree.setDataList(trsTopListThree);
                    trsTopDataAdapterThree.notifyDataSetChanged();
                }
            }
        });

        tx_sq_four.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tx_sq_one.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_two.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_three.setTextColor(context.getResources().getColor(R.color.color_999999));
                tx_sq_four.setTextColor(context.getResources().getColor(R.color.color_333333));
                if (trsTopList != null && trsTopList.size() > 0) {
                    trsTopListThree.clear();
                    trsTopListThree.addAll(trsTopList.get(2).getTopList().get(3).getTopList());
                    trsTopDataAdapterThree.setDataList(trsTopListThree);
                    trsTopDataAdapterThree.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Sends the same value to all six adapters. Concatenating with an empty string turns a null
     * argument into the text "null", while the field keeps the real null.
     */
    public void setUrlParams(String params) {
        this.urlParams = params;
        homeIndexDataAdapter.setUrlParams("" + params);
        trsTopDataAdapter.setUrlParams("" + params);
        trsGroupDataAdapter.setUrlParams("" + params);
        trsTopDataAdapterTwo.setUrlParams("" + params);
        trsTopDataAdapterThree.setUrlParams("" + params);
        homeIndexBudDisAdapter.setUrlParams("" + params);
    }

    /**
     * Only the index grid's adapter gets the id, and the id is also written into the name label.
     * Whichever of setIndexId and setIndexName runs last decides the label: calling setIndexName
     * and then setIndexId leaves the id showing.
     */
    public void setIndexId(String id) {
        this.indexId = id;
        homeIndexDataAdapter.setIndexId("" + id);
        tx_index_name.setText("" + id);
    }

    /**
     * As with the id, only the index grid's adapter learns the new name; the other adapters keep
     * the empty name they received in init.
     */
    public void setIndexName(String name) {
        this.indexName = name;
        homeIndexDataAdapter.setIndexName("" + name);
        tx_index_name.setText("" + name);
    }

    public void setIndexGtype(String gtype) {
        // Only the exact string "11" hides the add entry; null or any other value shows it.
        if ("11".equals(gtype)) {
            ll_index_add.setVisibility(GONE);
        } else {
            ll_index_add.setVisibility(VISIBLE);
        }
        // The type goes only to the index grid's adapter; the ranking and district adapters keep
        // the empty type from init.
        homeIndexDataAdapter.setIndexGType("" + gtype);
    }

    /**
     * Hides the add entry whatever the type; a later setIndexGtype call with any value other than
     * "11" shows it again.
     */
    public void setIndexGtypeVisiable() {
        ll_index_add.setVisibility(GONE);
    }

    /**
     * Stores the caller's list itself rather than a copy and hands that list to the adapter before
     * a full refresh.
     */
    public void setDataList(List<IndexQuoBean> dataList) {
        this.dataList = dataList;
        homeIndexDataAdapter.setDataList(this.dataList);
        homeIndexDataAdapter.notifyDataSetChanged();
    }
    /**
     * A list with at least one item shows the district list; null or empty hides it. Either way
     * the adapter receives this list, including null. The ll_subsidiary and ll_division rows are
     * hidden on every call.
     */
    public void setBusDisList(List<BusDistrictBean> busDisList){
        this.busDisList=busDisList;
        if(busDisList!=null&&busDisList.size()>0){
            rv_bus_dis.setVisibility(VISIBLE);
        }else{
            rv_bus_dis.setVisibility(GONE);
        }
        ll_subsidiary.setVisibility(GONE);
        ll_division.setVisibility(GONE);
        homeIndexBudDisAdapter.setDataList(this.busDisList);
        homeIndexBudDisAdapter.notifyDataSetChanged();
    }

    /**
     * Type 0 fills the three grids with four columns and no null checks. Any other type uses three
     * columns, hides the ll_subsidiary and ll_division rows and the three icons, and checks each
     * level before filling. Both paths read entries 0, 1 and 2, so a non-empty list needs at least
     * three entries or get throws IndexOutOfBoundsException.
     */
    public void setTrsTopList(List<TrsBaseBean> trsTopList, int type) {
        this.trsTopList = trsTopList;
        // Null or empty hides only the first grid and skips everything below. The second and third
        // grids, their tab colors and the working lists keep their previous state.
        if (trsTopList != null && trsTopList.size() > 0) {
            rv_trs_top.setVisibility(VISIBLE);
        } else {
            rv_trs_top.setVisibility(GONE);
        }

        if (trsTopList != null && trsTopList.size() > 0) {
            if (type == 0) {
                ll_subsidiary.setVisibility(VISIBLE);
                ll_division.setVisibility(VISIBLE);


                trsTopManager.setSpanCount(4);
                trsTopManagerTwo.setSpanCount(4);
                trsTopManagerThree.setSpanCount(4);

                iv_one.setImageResource(R.mipmap.iv_top);
                tx_one.setText("战队");
                trsTopListOne.clear();
                // Each grid starts on sub-group 0 of its entry, which matches the tab colored as
                // selected below. A null bean or list at any level here throws
                // NullPointerException.
                trsTopListOne.addAll(trsTopList.get(0).getTopList().get(0).getTopList());
                trsTopDataAdapter.setDataList(trsTopListOne);
                trsTopDataAdapter.notifyDataSetChanged();

                // Resets the tab colors so the first tab looks selected, matching the sub-group
                // just loaded, even if another tab was chosen before this call.
                tx_zu_one.setTextColor(getResources().getColor(R.color.color_333333));
                tx_zu_two.setTextColor(getResources().getColor(R.color.color_999999));
                tx_zu_three.setTextColor(getResources().getColor(R.color.color_999999));
                tx_zu_four.setTextColor(getResources().getColor(R.color.color_999999));
                iv_two.setImageResource(R.mipmap.iv_two);
                tx_two.setText("组织");
                trsTopListTwo.clear();
                trsTopListTwo.addAll(trsTopList.get(1).getTopList().get(0).getTopList());
                trsTopDataAdapterTwo.setDataList(trsTopListTwo);
                trsTopDataAdapterTwo.notifyDataSetChanged();

                tx_sq_one.setTextColor(getResources().getColor(R.color.color_333333));
                tx_sq_two.setTextColor(getResources().getColor(R.color.color_999999));
                tx_sq_three.setTextColor(getResources().getColor(R.color.color_999999));
                tx_sq_four.setTextColor(getResources().getColor(R.color.color_999999));
                iv_three.setImageResource(R.mipmap.iv_three);
                tx_three.setText("赛区");
                trsTopListThree.clear();
                trsTopListThree.addAll(trsTopList.get(2).getTopList().get(0).getTopList());
                trsTopDataAdapterThree.setDataList(trsTopListThree);
                trsTopDataAdapterThree.notifyDataSetChanged();

            } else {
                ll_subsidiary.setVisibility(GONE);
                ll_division.setVisibility(GONE);

                // Three columns for every type other than 0; the same three managers switch back
                // to four when a later call passes type 0.
                trsTopManager.setSpanCount(3);
                trsTopManagerTwo.setSpanCount(3);
                trsTopManagerThree.setSpanCount(3);

                iv_one.setVisibility(GONE);
                tx_one.setText("子公司");
                // Every level is checked, and a working list is only replaced when its innermost
                // list has items. Otherwise the grid keeps its earlier rows: for example, if entry
                // 0's first sub-group has an empty list, trsTopListOne keeps its old contents.
                TrsBaseBean oneBean = trsTopList.get(0);
                if (oneBean != null) {
                    List<TrsBaseSubBean> topList = oneBean.getTopList();
                    if (topList != null && topList.size() > 0) {
                        TrsBaseSubBean trsBaseSubBean = topList.get(0);
                        if (trsBaseSubBean != null) {
                            List<TrsTopBean> topLists = trsBaseSubBean.getTopList();
                            if(topLists!=null&&topLists.size()>0){
                                trsTopListOne.clear();
                                trsTopListOne.addAll(topLists);
                                trsTopDataAdapter.setDataList(trsTopListOne);
                                trsTopDataAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                // The tab colors are reset to the first tab here as well, since each grid again
                // starts on sub-group 0.
                tx_zu_one.setTextColor(getResources().getColor(R.color.color_333333));
                tx_zu_two.setTextColor(getResources().getColor(R.color.color_999999));
                tx_zu_three.setTextColor(getResources().getColor(R.color.color_999999));
                tx_zu_four.setTextColor(getResources().getColor(R.color.color_999999));
                iv_two.setVisibility(GONE);
                tx_two.setText("事业部");
                // Same nested checks as the first grid, filling trsTopListTwo from entry 1 only
                // when its first sub-group has rows.
                TrsBaseBean twoBean = trsTopList.get(1);
                if (twoBean != null) {
                    List<TrsBaseSubBean> topList = twoBean.getTopList();
                    if (topList != null && topList.size() > 0) {
                        TrsBaseSubBean trsBaseSubBean = topList.get(0);
                        if (trsBaseSubBean != null) {
                            List<TrsTopBean> topLists = trsBaseSubBean.getTopList();
                            if(topLists!=null&&topLists.size()>0){
                                trsTopListTwo.clear();
                                trsTopListTwo.addAll(topLists);
                                trsTopDataAdapterTwo.setDataList(trsTopListTwo);
                                trsTopDataAdapterTwo.notifyDataSetChanged();
                            }
                        }
                    }
                }

                tx_sq_one.setTextColor(getResources().getColor(R.color.color_333333));
                tx_sq_two.setTextColor(getResources().getColor(R.color.color_999999));
                tx_sq_three.setTextColor(getResources().getColor(R.color.color_999999));
                tx_sq_four.setTextColor(getResources().getColor(R.color.color_999999));
                iv_three.setVisibility(GONE);
                tx_three.setText("营业课");
                // Same nested checks for the third grid, using entry 2. get(2) itself is not
                // guarded, so the list must still hold three entries.
                TrsBaseBean threeBean = trsTopList.get(2);
                if (threeBean != null) {
                    List<TrsBaseSubBean> topList = threeBean.getTopList();
                    if (topList != null && topList.size() > 0) {
                        TrsBaseSubBean trsBaseSubBean = topList.get(0);
                        if (trsBaseSubBean != null) {
                            List<TrsTopBean> topLists = trsBaseSubBean.getTopList();
                            if(topLists!=null&&topLists.size()>0) {
                                trsTopListThree.clear();
                                trsTopListThree.addAll(topLists);
                                trsTopDataAdapterThree.setDataList(trsTopListThree);
                                trsTopDataAdapterThree.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    public void setTrsGroupList(List<TrsGroupLineBean> trsGroupList) {
        this.trsGroupList = trsGroupList;
        // The group block shows only for two or more lines. A single line hides it, as do null and
        // an empty list, yet the adapter still receives the list in every case.
        if (trsGroupList != null && trsGroupList.size() > 1) {
            ll_group.setVisibility(VISIBLE);
            rv_trs_group.setVisibility(VISIBLE);
        } else {
            ll_group.setVisibility(GONE);
            rv_trs_group.setVisibility(GONE);
        }
        trsGroupDataAdapter.setDataList(this.trsGroupList);
        trsGroupDataAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses the visible section. "0" shows the index grid with its title, "1" shows the ranking
     * block without the title, and "2" shows the district list with the title and the top image
     * hidden. Any other value, including null, changes nothing.
     */
    public void setViewIsShow(Context context, String type) {
        if ("0".equals((type))) {
            rv_index_data.setVisibility(VISIBLE);
            ll_trs.setVisibility(GONE);
            ll_title.setVisibility(VISIBLE);
            ll_busDis.setVisibility(GONE);

            iv_top.setImageResource(R.mipmap.iv_home_index);
        } else if ("1".equals((type))) {
            rv_index_data.setVisibility(GONE);
            ll_trs.setVisibility(VISIBLE);
            ll_title.setVisibility(GONE);
            ll_busDis.setVisibility(GONE);

            iv_top.setImageResource(R.mipmap.iv_top);
        } else if("2".equals(type)){
            rv_index_data.setVisibility(GONE);
            ll_trs.setVisibility(GONE);
            ll_title.setVisibility(VISIBLE);
            iv_top.setVisibility(GONE);

            ll_busDis.setVisibility(VISIBLE);

        }
    }
    /**
     * Goes only to the group list adapter; because of the empty-string concatenation, a null URL
     * arrives as "null".
     */
    public void setGroupLineUrl(String url){
        this.groupLineUrl=url;
        trsGroupDataAdapter.setGroupLineUrl(""+url);
    }
    /**
     * setTopLinkTeamUrl feeds the first ranking grid, setTopLinkOrgUrl the second and
     * setTopLinkStoreUrl the third; each reaches exactly one adapter.
     */
    public void setTopLinkTeamUrl(String url){
        this.topLinkTeamUrl=url;
        trsTopDataAdapter.setTopLinkUrl(""+url);
    }
    public void setTopLinkOrgUrl(String url){
        this.topLinkOrgUrl=url;
        trsTopDataAdapterTwo.setTopLinkUrl(""+url);
    }
    public void setTopLinkStoreUrl(String url){
        this.topLinkStoreUrl=url;
        trsTopDataAdapterThree.setTopLinkUrl(""+url);
    }
    /**
     * The district adapter takes this link through its setGroupLineUrl method; the value passed is
     * read back from the field just stored.
     */
    public void setBusDisUrl(String url){
        this.topLinkBusDisUrl=url;
        homeIndexBudDisAdapter.setGroupLineUrl(""+topLinkBusDisUrl);
    }
}
