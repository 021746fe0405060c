/*
 * Stand-in for citypicker's CityPickerView (the library is not served here): a dialog with a
 * province, a city and a district wheel over a small list shipped with it (a national list would
 * outgrow its one caller); 确定 calls onSelected with the three picked places, 取消 onCancel.
 */
package com.lljjcoder.style.citypickerview;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {
    /** Province|city:district,district;city:district,... */
    private static final String[] PLACES = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区",
            "广东省|广州市:越秀区,天河区,海珠区;深圳市:福田区,南山区,宝安区",
            "江苏省|南京市:玄武区,鼓楼区;苏州市:姑苏区,吴中区",
            "四川省|成都市:锦江区,武侯区;绵阳市:涪城区,游仙区",
    };

    private Context mContext;
    private OnCityItemClickListener mListener;

    /**
     * Only keeps the context, unlike the library, which also loads its bundled province data here.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Ignores the config, so the picker always has province, city and district wheels, unlike the
     * library, where the config sets the wheel type.
     */
    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        LinearLayout layout = new LinearLayout(mContext);
        final NumberPicker province = new NumberPicker(mContext);
        final NumberPicker city = new NumberPicker(mContext);
        final NumberPicker district = new NumberPicker(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(province, params);
        layout.addView(city, params);
        layout.addView(district, params);
        String[] provinces = new String[PLACES.length];
        for (int i = 0; i < PLACES.length; i++) {
            provinces[i] = PLACES[i].split("\\|")[0];
        }
        fill(province, provinces);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(city, names(cities(newVal)));
                fill(district, districts(newVal, 0));
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(district, districts(province.getValue(), newVal));
            }
        });
        fill(city, names(cities(0)));
        fill(district, districts(0, 0));
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setPositiveButton("确定", (dialog, which) -> mListener.onSelected(
                        new ProvinceBean(provinces[province.getValue()]),
                        new CityBean(names(cities(province.getValue()))[city.getValue()]),
                        new DistrictBean(districts(province.getValue(), city.getValue())[district.getValue()])))
                .setNegativeButton("取消", (dialog, which) -> mListener.onCancel())
                .show();
    }

    private static String[] cities(int province) {
        return PLACES[province].split("\\|")[1].split(";");
    }

    private static String[] names(String[] cities) {
        String[] names = new String[cities.length];
        for (int i = 0; i < cities.length; i++) {
            names[i] = cities[i].split(":")[0];
        }
        return names;
    }

    private static String[] districts(int province, int city) {
        return cities(province)[city].split(":")[1].split(",");
    }

    private static void fill(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }
}
