/*
 * Lists the D items as stream rows. JsonListActivity fetches AppConfig.dList with its plain GET
 * and passes the body to parseRows. The rows go to a StreamAdapter, and that adapter's search
 * filter drives the toolbar search.
 */
package com.bp.box.activities;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.StreamAdapter;
import app.model.Category;
import app.security.AppConfig;

/**
 * The D list: AppConfig.dList's items under its dItems key. An item's dImg names its stream page,
 * which StreamAdapter appends to STREAM_PAGE_URL.
 */
public class DActivity extends JsonListActivity {

    @Override
    protected String listUrl() {
        return AppConfig.dList;
    }

    @Override
    protected List<Category> parseRows(String json) throws JSONException {
        // A missing dItems key, a non-object item, or a missing name or dImg field throws
        // JSONException. JsonListActivity then shows an empty list rather than the items read
        // before the bad one.
        JSONArray items = new JSONObject(json).getJSONArray(AppConfig.dItems);
        List<Category> rows = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Category category = new Category();
            category.setName(item.getString(AppConfig.dName));
            category.setUrl(item.getString(AppConfig.dImg));
            rows.add(category);
        }
        return rows;
    }

    @Override
    protected Filter showRows(List<Category> rows) {
        StreamAdapter adapter = new StreamAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        return adapter.getSearchFilter();
    }
}
