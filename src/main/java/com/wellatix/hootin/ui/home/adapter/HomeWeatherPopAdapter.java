/*
 * Binds the weather pop-up list. Each WeatherBean fills one row with its weekday, date,
 * temperature range and weather text, plus a logo image loaded from the bean's logo string through
 * ImageLoaderUtils.
 */
package com.wellatix.hootin.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatix.hootin.R;
import com.wellatix.hootin.ui.home.bean.WeatherBean;
import com.wellatix.hootin.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-天气pop,天气弹框
 */
public class HomeWeatherPopAdapter extends RecyclerView.Adapter<HomeWeatherPopAdapter.ViewHolder>{

    /**
     * The constructor replaces this with its argument. getItemCount calls size() on it, so it must
     * not be null.
     */
    private List<WeatherBean> dataList=new ArrayList<>();
    private Context context;

    public HomeWeatherPopAdapter(Context context,List<WeatherBean> dataList){
        this.context=context;
        this.dataList=dataList;
    }

    @Override
    public HomeWeatherPopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_pop_weather, parent,false);
        return new HomeWeatherPopAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView tx_weather_logo;//天气logo
        private TextView tx_weather_week;//星期
        private TextView tx_weather_day;//日期
        private TextView tx_weather_temperature;//温度信息
        private TextView tx_weather_state;//天气信息

        private ViewHolder(View view){
            super(view);
            tx_weather_logo=(ImageView)view.findViewById(R.id.tx_weather_logo);
            tx_weather_week=(TextView) view.findViewById(R.id.tx_weather_week);
            tx_weather_day=(TextView) view.findViewById(R.id.tx_weather_day);
            tx_weather_temperature=(TextView)view.findViewById(R.id.tx_weather_temperature);
            tx_weather_state=(TextView)view.findViewById(R.id.tx_weather_state);
        }
    }

    @Override
    public void onBindViewHolder(HomeWeatherPopAdapter.ViewHolder holder, int position) {
        // A null entry leaves the recycled row's views as they were last bound. Each getter's
        // value is appended to "" so that any type becomes text.
        WeatherBean weatherBean=dataList.get(position);
        if (weatherBean!=null){
            holder.tx_weather_week.setText(weatherBean.getWeekDay()+"");
            holder.tx_weather_day.setText(weatherBean.getDate()+"");
            holder.tx_weather_temperature.setText(weatherBean.getTemperatureArea()+"");

            // The logo goes to ImageLoaderUtils as a string, and the loaded image is shown in the
            // ImageView field named tx_weather_logo.
            ImageLoaderUtils.display(context,holder.tx_weather_logo,weatherBean.getLogo()+"");

            holder.tx_weather_state.setText(weatherBean.getWeather()+"");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
