/*
 * Shows the channel list from AppConfig.sDrmPlusListUrl. JsonListActivity fetches it with its
 * plain GET and default client, parseRows turns a bare JSON array into channel rows, and a
 * ChannelAdapter displays them and filters them for the search box.
 */
package com.bp.box.activities;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ChannelAdapter;
import app.model.Category;
import app.security.AppConfig;

/** The channels behind an SSprDrm row: the list at AppConfig.sDrmPlusListUrl, as channel rows. */
public class SDrmPlusActivity extends JsonListActivity {

    @Override
    protected String listUrl() {
        return AppConfig.sDrmPlusListUrl;
    }

    @Override
    protected List<Category> parseRows(String json) throws JSONException {
        // The reply must be a top-level array. Each item needs all six ch fields, because
        // getString throws on a missing one and JsonListActivity then shows an empty list.
        JSONArray channels = new JSONArray(json);
        List<Category> rows = new ArrayList<>();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject object = channels.getJSONObject(i);
            Category channel = new Category();
            channel.setName(object.getString("chName"));
            channel.setUrl(object.getString("chUrl"));
            channel.setType(object.getString("chType"));
            channel.setImage(object.getString("chImg"));
            channel.setExtras(object.getString("chReg"));
            channel.setHeaders(object.getString("chHeaders"));
            rows.add(channel);
        }
        return rows;
    }

    @Override
    protected Filter showRows(List<Category> rows) {
        ChannelAdapter adapter = new ChannelAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        // ChannelAdapter's filter comes from getFilter, not getSearchFilter as in the other list
        // screens.
        return adapter.getFilter();
    }
}
