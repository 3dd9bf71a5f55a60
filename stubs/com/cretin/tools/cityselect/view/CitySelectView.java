// Stand-in for CitySelectView (not served): a current-location row, then the popular cities and all cities by first letter; a tap picks one.
package com.cretin.tools.cityselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.callback.OnLocationListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.wellatix.hootin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CitySelectView extends LinearLayout {
    private final TextView mCurrent;
    /** Section titles (String) and cities (CityModel), in display order. */
    private final List<Object> mRows = new ArrayList<>();
    private final BaseAdapter mAdapter;
    private OnCitySelectListener mSelectListener;
    private OnLocationListener mLocationListener;
    private CityModel mSelected;

    public CitySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mCurrent = row(context);
        mCurrent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationListener != null) {
                    mLocationListener.onLocation();
                }
            }
        });
        addView(mCurrent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ListView list = new ListView(context);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mRows.size();
            }

            @Override
            public Object getItem(int position) {
                return mRows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return mRows.get(position) instanceof CityModel ? 1 : 0;
            }

            @Override
            public boolean isEnabled(int position) {
                return mRows.get(position) instanceof CityModel;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView != null ? (TextView) convertView : row(parent.getContext());
                Object item = mRows.get(position);
                if (item instanceof CityModel) {
                    view.setText(((CityModel) item).getCityName());
                    view.setBackgroundColor(0xFFFFFFFF);
                } else {
                    view.setText((String) item);
                    view.setBackgroundColor(0xFFEEEEEE);
                }
                return view;
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select((CityModel) mRows.get(position));
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private static TextView row(Context context) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Choosing the chosen city again takes the choice back. */
    private void select(CityModel city) {
        if (city == mSelected) {
            mSelected = null;
            if (mSelectListener != null) {
                mSelectListener.onSelectCancel();
            }
        } else {
            mSelected = city;
            if (mSelectListener != null) {
                mSelectListener.onCitySelect(city);
            }
        }
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        mLocationListener = listener;
    }

    /** The text of the current-location row. */
    public void setCurrentZZ(String text) {
        mCurrent.setText(text);
    }

    /** All cities grouped by first letter ("#" for any other first character, last), after the popular ones. */
    public void bindData(List<CityModel> allCitys, List<CityModel> hotCitys, CityModel currentCity) {
        if (currentCity != null) {
            mCurrent.setText(currentCity.getCityName());
        }
        mRows.clear();
        if (hotCitys != null && !hotCitys.isEmpty()) {
            mRows.add(getContext().getString(R.string.stub_city_hot));
            mRows.addAll(hotCitys);
        }
        List<CityModel> sorted = new ArrayList<>(allCitys == null ? new ArrayList<CityModel>() : allCitys);
        Collections.sort(sorted, new Comparator<CityModel>() {
            @Override
            public int compare(CityModel a, CityModel b) {
                int byLetter = sortKey(a).compareTo(sortKey(b));
                return byLetter != 0 ? byLetter : a.getCityName().compareToIgnoreCase(b.getCityName());
            }
        });
        String section = null;
        for (CityModel city : sorted) {
            String letter = letter(city);
            if (!letter.equals(section)) {
                section = letter;
                mRows.add(letter);
            }
            mRows.add(city);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Like letter, with "#" after "Z". */
    private static String sortKey(CityModel city) {
        String letter = letter(city);
        return "#".equals(letter) ? "~" : letter;
    }

    /** "A" to "Z" for a Latin first letter, else "#". */
    private static String letter(CityModel city) {
        String name = city.getCityName();
        char first = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
