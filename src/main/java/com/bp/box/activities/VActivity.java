package com.bp.box.activities;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.PlayerListAdapter2;
import app.model.Category;
import app.security.AppConfig;

/** The V list: AppConfig.vList's channels, under its vfData and vfChannels keys. */
public class VActivity extends JsonListActivity {

    @Override
    protected String listUrl() {
        return AppConfig.vList;
    }

    @Override
    protected List<Category> parseRows(String json) throws JSONException {
        JSONArray channels = new JSONObject(json).getJSONObject(AppConfig.vfData).getJSONArray(AppConfig.vfChannels);
        List<Category> rows = new ArrayList<>();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            Category category = new Category();
            category.setName(channel.getString(AppConfig.chName));
            category.setUrl(channel.getString(AppConfig.chdStreamUrl));
            category.setImage(channel.getString(AppConfig.chlReverseLogoUrl));
            rows.add(category);
        }
        return rows;
    }

    @Override
    protected Filter showRows(List<Category> rows) {
        PlayerListAdapter2 adapter = new PlayerListAdapter2(this, rows);
        recyclerView.setAdapter(adapter);
        return adapter.getSearchFilter();
    }
}
