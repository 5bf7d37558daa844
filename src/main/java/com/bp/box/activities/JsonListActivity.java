/*
 * Base for list screens that load one document and show it with search. onCreate sets up the
 * toolbar and list and installs Conscrypt. It calls loadRows only when the proxy properties match
 * and no VPN is active; otherwise it shows a dialog whose one button ends the process. loadRows
 * sends listRequest through listClient, runs parseRows on the OkHttp thread, then on the UI thread
 * hands the rows to showRows, whose returned Filter the search box drives. Subclasses supply
 * listUrl, parseRows and showRows, and may replace the request and the client.
 */
package com.bp.box.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Filter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;

import java.io.IOException;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.conscrypt.Conscrypt;
import org.json.JSONException;

import app.model.Category;
import app.security.AppConfig;

/**
 * A searchable list screen titled with the "catName" extra: after the proxy and VPN checks it
 * fetches one JSON document and shows its rows. VActivity, DActivity, SDrmPlusActivity and
 * DiziActivity give the URL, the rows and the adapter.
 */
public abstract class JsonListActivity extends AppCompatActivity {
    protected RecyclerView recyclerView;
    private ProgressDialog progressDialog;
    /**
     * Null until showRows has run, so text typed into the search box before the rows arrive is
     * ignored.
     */
    private Filter filter;

    protected abstract String listUrl();

    protected abstract List<Category> parseRows(String json) throws JSONException;

    /** Sets the rows' adapter on recyclerView and returns the filter the search uses. */
    protected abstract Filter showRows(List<Category> rows);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Position 1 makes Conscrypt the preferred provider for TLS and ciphers in this process,
        // and it is set before any request is made.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressDialog = new ProgressDialog(this);
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("catName"));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // An unset system property becomes the text null when concatenated, so this compares the
        // host:port pair as written. Any value other than AppConfig.nullBaseUrl is taken as a
        // proxy and gets the proxy dialog.
        if ((System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl)).equals(AppConfig.nullBaseUrl)) {
            if (AppConfig.isVpnActive()) {
                showExitDialog(R.string.noVPN, R.string.noVPNdes);
            } else {
                loadRows();
            }
        } else {
            showExitDialog(R.string.noProxy, R.string.noProxyDes);
        }
    }

    private void loadRows() {
        progressDialog.setMessage(getString(R.string.data_cek));
        progressDialog.setCancelable(true);
        progressDialog.show();
        // Both callbacks run on an OkHttp worker thread, so parsing happens off the UI thread and
        // every view change is posted with runOnUiThread.
        listClient().newCall(listRequest()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<Category> rows = new ArrayList<>();
                if (response.isSuccessful()) {
                    try {
                        // On JSONException rows stays the empty list. A malformed or undecryptable
                        // reply therefore still goes to showRows and shows an empty screen, with
                        // no error toast.
                        rows = parseRows(response.body().string());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The lambda needs an effectively final variable, and rows is reassigned
                    // above.
                    List<Category> shown = rows;
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        filter = showRows(shown);
                    });
                } else {
                    // Closing releases the unread body and its connection before the error toast
                    // is posted.
                    response.close();
                    runOnUiThread(this::showConnectionError);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                runOnUiThread(this::showConnectionError);
            }

            // Shared by the non-2xx and failure paths, so both dismiss the dialog before the toast
            // appears.
            private void showConnectionError() {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** A plain GET of listUrl(), unless a screen asks for its list otherwise. */
    protected Request listRequest() {
        return new Request.Builder().url(listUrl())
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.cache, AppConfig.noCache).build();
    }

    protected OkHttpClient listClient() {
        return new OkHttpClient();
    }

    private void showExitDialog(int title, int message) {
        // setCancelable(false) blocks back and outside taps, so OK, which ends the process, is the
        // only way out.
        new AlertDialog.Builder(this).setTitle(getString(title)).setIcon(R.mipmap.ic_launcher)
                .setCancelable(false).setMessage(getString(message))
                .setPositiveButton(getString(R.string.ok), JsonListActivity::exit).create().show();
    }

    private static void exit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // DONE replaces the keyboard's search action. Both listeners return false so SearchView
        // keeps its default behaviour.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The filter runs on each keystroke, not only on submit.
                if (filter != null) {
                    filter.filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
