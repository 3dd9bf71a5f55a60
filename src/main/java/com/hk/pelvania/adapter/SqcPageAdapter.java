/*
 * Pages fragments in a tabbed pager, taking page count and titles from a channel list and the
 * fragments from a separate list. The pager calls getCount and getPageTitle, which read the
 * channel list, so setChannelBean must be called before the adapter is used. The fragment list
 * needs at least as many entries as the channel list.
 */
package com.hk.pelvania.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.hk.pelvania.bean.TablelayoutBean;

import java.util.List;

public class SqcPageAdapter extends FragmentStatePagerAdapter {

    private List<TablelayoutBean> channelBeanList;
    private List<Fragment> fragmentList;

    public SqcPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentList = list;
    }


    @Override
    public Fragment getItem(int position) {
        // The index comes straight from the pager, so it must stay below fragmentList's size.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return channelBeanList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index in range. With 3 channels, position 4 uses channel 1.
        return channelBeanList.get(position % channelBeanList.size()).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so notifyDataSetChanged
        // rebuilds all pages.
        return PagerAdapter.POSITION_NONE;
    }

    // Fragments are never destroyed when paged away
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void setChannelBean(List<TablelayoutBean> channelBean) {
        this.channelBeanList = channelBean;
    }
}
