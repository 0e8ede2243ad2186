/*
 * Builds its list view in code and fetches the country list once in init. Only after the fetch
 * succeeds does it fill an adapter and arm the item click, so until onSuc runs the list has no
 * adapter and nothing can be tapped.
 */
package com.evvilia.activity.activity.login;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.entity.login.CountryDetailEntity;
import com.evvilia.activity.entity.login.SelectCountryEntity;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.UserLoginApi;
import callback.HttpCallback;
import network.ApiClient;

/**
 * Lists the countries to pick a phone calling code from (user/national-mobile); a tap posts the
 * picked one (CountryDetailEntity) on the app bus and closes.
 */
public class SelectCountryActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        final ListView list = new ListView(this);
        setContentView(list);
        ApiClient.getInstance().create(UserLoginApi.class).getNationalMobile().enqueue(new HttpCallback<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<SelectCountryEntity.CountryDataEntity>> response) {
                // Kept final for the click lambda: rows are added in this list's order, so a row's
                // position indexes the same entity here.
                final List<SelectCountryEntity.CountryDataEntity> countries = response.getData();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
                for (SelectCountryEntity.CountryDataEntity country : countries) {
                    // Each row reads the name, two spaces, then the code.
                    adapter.add(country.name + "  " + country.code);
                }
                list.setAdapter(adapter);
                list.setOnItemClickListener((parent, view, position, id) -> {
                    CountryDetailEntity picked = new CountryDetailEntity();
                    picked.setCountry(countries.get(position).name);
                    picked.setMobile_prefix(countries.get(position).code);
                    MyApplication.getBus().post(picked);
                    // Closes only after the post, so the pick is already sent when the screen goes
                    // away.
                    finish();
                });
            }
        });
    }
}
