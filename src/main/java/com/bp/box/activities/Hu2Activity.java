/*
 * Shows a list passed in by the launching intent as a JSON string, so this activity makes no
 * network request. onCreate reads the category name and the response text, runs the proxy and VPN
 * checks, and only then calls parseItems. parseItems fills the items list from the string's
 * "items" array and displays it through a RemoteListAdapter, which the toolbar search box then
 * filters.
 */
package com.bp.box.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.google.android.material.navigation.NavigationView;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.RemoteListAdapter;
import app.model.Category;
import app.security.AppConfig;

public class Hu2Activity extends AppCompatActivity {
    String catName;
    /**
     * Raw JSON taken from the "myResponse1" extra. parseItems reads it once, during onCreate.
     */
    String myResponse;
    String catUrl;
    /**
     * Filled by parseItems and handed to the adapter. It starts empty in onCreate, so an
     * unreadable response shows an empty list.
     */
    private List<Category> items;
    /**
     * Null until showItems runs, and the search listener skips filtering while it is null.
     */
    private RemoteListAdapter adapter;
    NavigationView navigationView;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;

    /**
     * Runs on the UI thread from onCreate, so the runOnUiThread below runs displayItems at once
     * rather than queueing it.
     */
    private void parseItems() {
        try {
            JSONObject root = new JSONObject(myResponse);
            // getString returns the "items" value as text, and the text is then parsed as an
            // array. This works whether that value is a nested array or a string holding one.
            JSONArray jArray = new JSONArray(root.getString("items"));
            // Each element needs string keys name, url and logo. The first missing key throws
            // JSONException, so only the elements before it are added, and they are still
            // displayed.
            for(int i=0;i < jArray.length();i++) {
                JSONObject obj = jArray.getJSONObject(i);
                Category category = new Category();
                category.setName(obj.getString("name"));
                category.setUrl(obj.getString("url"));
                category.setImage(obj.getString("logo"));
                items.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOnUiThread(this::displayItems);
    }

    private void displayItems() {
        showItems(items);
    }

    /**
     * Dismisses progressDialog, which this class never shows, so the call has no visible effect.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Attached to the VPN dialog, which cannot be cancelled, so the OK button ending the process
     * is the only way out.
     */
    private static void exitOnVpnDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitOnProxyDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    /**
     * Builds the RemoteListAdapter and stores it in the adapter field, which also turns on search
     * filtering.
     */
    private void showItems(List<Category> items) {
        hideProgress();
        adapter = new RemoteListAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
    }

    public void hideProgress() {
        runOnUiThread(this::dismissProgress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Conscrypt is inserted as the top-priority provider. If it is already installed,
        // insertProviderAt returns -1 and changes nothing.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progressDialog = new ProgressDialog(this);

        // getExtras() must be non-null for these reads, and any absent key gives null.
        catName = getIntent().getExtras().getString("catName");
        catUrl = getIntent().getExtras().getString(AppConfig.token);
        myResponse = getIntent().getExtras().getString("myResponse1");

        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar2);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(catName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // Refuse to run behind a proxy or a VPN
        String host = System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl);
        // With both properties unset, the joined text is "null:null". Only a value equal to
        // AppConfig.nullBaseUrl reaches the VPN check, and any other value opens the proxy dialog.
        if (host.equals(AppConfig.nullBaseUrl)) {
            if (AppConfig.isVpnActive()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.noVPN));
                builder.setIcon(R.mipmap.ic_launcher);
                // Because the dialog cannot be cancelled and its button exits, parseItems never
                // runs while a VPN is active.
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.noVPNdes));
                builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> exitOnVpnDialog(dialog, which));
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                parseItems();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.noProxy));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.noProxyDes));
            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> exitOnProxyDialog(dialog, which));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    // Filters the list on every change of the query text. Returning false keeps
                    // the SearchView's default behaviour.
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's Up arrow acts as the Back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
