/*
 * Downloads an M3U playlist from the URL passed in the launching intent, turns each EXTINF entry
 * into a Category, and shows them in a searchable RecyclerView. onCreate first checks the JVM
 * proxy properties and the VPN state. Only when both pass does loadChannels start an asynchronous
 * OkHttp GET. The callback runs off the UI thread, parses the body with four regexes, appends to
 * the shared channels list, then moves to the UI thread to build a PlayerListAdapter. The search
 * box filters that adapter once it exists.
 */
package com.bp.box.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.PlayerListAdapter;
import com.bp.box.R;

import java.io.IOException;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.conscrypt.Conscrypt;

import app.model.Category;
import app.security.AppConfig;

public class M3UActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private PlayerListAdapter adapter;
    /**
     * Filled on the OkHttp callback thread and handed to the adapter afterwards on the UI thread;
     * it is not cleared before loading.
     */
    private List<Category> channels;
    /**
     * Playlist address, read from the "url" intent extra in onCreate; loadChannels must not run
     * before it is set.
     */
    String url;
    ProgressDialog progressDialog;
    /**
     * Scratch values for the entry being parsed; each loop pass overwrites all three before
     * building its Category.
     */
    String name, logo, link;

    /**
     * Shows the progress dialog, then enqueues the GET so the network work happens on OkHttp's own
     * thread and onCreate returns at once.
     */
    private void loadChannels() {
        showProgressDialogOnUi();

        final OkHttpClient httpClient = new OkHttpClient.Builder().build();

        // Every request carries a browser-like User-Agent and asks intermediaries not to serve a
        // cached copy.
        final Request request = new Request.Builder().url(url).get()
                .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:86.0) Gecko/20100101 Firefox/86.0")
                .addHeader("Cache-Control", "no-cache").build();

        httpClient.newCall(request)
                .enqueue(new Callback() {

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // Only 2xx statuses are parsed; anything else closes the response,
                        // dismisses the dialog and shows a connection-error toast.
                        if (response.isSuccessful()) {
                            // Reads the whole playlist into one string in memory.
                            String data = response.body().string();
                            try {
                                Pattern extinf = Pattern.compile("EXTINF\\s*[^,&>]+,(.*?)\\s*http");
                                // The lazy group with \s* on both sides trims spaces inside the
                                // quotes: tvg-name=" A " gives "A".
                                Pattern tvg_name = Pattern.compile("tvg-name\\s*=\\s*\"\\s*(.*?)\\s*\"");
                                Pattern tvg_logo = Pattern.compile("tvg-logo\\s*=\\s*\"\\s*(.*?)\\s*\"");
                                // Captures from "http" up to the next #EXTINF, or up to the end of
                                // the file for the last entry.
                                Pattern linkPattern = Pattern.compile("(http.*?)\\s*(?:#EXTINF|$)");
                                // The four matchers scan the same text independently, so the nth
                                // EXTINF is paired with the nth tvg-name, tvg-logo and link found
                                // anywhere in the file, not necessarily inside the same entry.
                                Matcher matchExtinf = extinf.matcher(data);
                                Matcher matchTvgName = tvg_name.matcher(data);
                                Matcher matchTvgLogo = tvg_logo.matcher(data);
                                Matcher matchLink = linkPattern.matcher(data);
                                // One pass per EXTINF entry: each if below moves its matcher on
                                // to its next match.
                                while (matchExtinf.find()) {
                                    // An entry with no tvg-name match falls back to the EXTINF
                                    // display text.
                                    if (matchTvgName.find()) {
                                        name = matchTvgName.group(1);
                                    } else {
                                        name = matchExtinf.group(1);
                                    }
                                    if (matchTvgLogo.find()) {
                                        logo = matchTvgLogo.group(1);
                                    } else {
                                        // With no logo match left, a fixed placeholder image URL
                                        // is used.
                                        logo = "https://img.icons8.com/clouds/2x/play.png";
                                    }
                                    // Running out of links stops parsing: a toast is posted and
                                    // the entries collected so far are kept.
                                    if (matchLink.find()) {
                                        link = matchLink.group(1);
                                    } else {
                                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), getString(R.string.no_regex), Toast.LENGTH_LONG).show());
                                        break;
                                    }

                                    Category category = new Category();
                                    category.setName(name);
                                    category.setImage(logo);
                                    category.setUrl(link);
                                    channels.add(category);
                                }
                            } catch (Exception e) {
                                // Any parse error is only logged; whatever was added before it is
                                // still shown.
                                e.printStackTrace();
                            }
                            // Runs even when nothing matched, which gives an empty list.
                            runOnUiThread(this::showChannelsOnUi);
                        } else {
                            // Closes the unread body so the connection is released.
                            response.close();
                            dismissProgressDialogOnUi();
                            runOnUiThread(this::showConnectionError);
                        }
                    }

                    // Runs on the UI thread through runOnUiThread and reads the activity's
                    // channels field.
                    private void showChannelsOnUi() {
                        showChannels(channels);
                    }

                    private void showConnectionError() {
                        Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
                    }

                    // Network, DNS and TLS failures arrive here rather than in onResponse.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();
                        // Failure and error-status paths both dismiss the dialog before showing
                        // the toast.
                        dismissProgressDialogOnUi();
                        runOnUiThread(this::showConnectionError);
                    }
                });
    }

    /**
     * ProgressDialog must be touched on the UI thread; callers in the callback go through
     * dismissProgressDialogOnUi.
     */
    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Ends the whole process; the VPN dialog is not cancelable, so this button is its only way
     * out.
     */
    private static void exitOnOk(DialogInterface dialog, int which) {
        System.exit(0);
    }

    /**
     * Ends the whole process; the proxy dialog is not cancelable, so this button is its only way
     * out.
     */
    private static void exitOnProxyError(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void showProgressDialog() {
        progressDialog.setMessage(getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can hide it with back while the request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Called on the UI thread after parsing; creates the adapter that the search listener in
     * onCreateOptionsMenu depends on.
     */
    private void showChannels(List<Category> channels) {
        dismissProgressDialogOnUi();
        adapter = new PlayerListAdapter(this, channels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Usable from the OkHttp thread because it only posts the dismissal to the UI thread.
     */
    public void dismissProgressDialogOnUi() {
        runOnUiThread(this::dismissProgressDialog);
    }

    public void showProgressDialogOnUi() {
        runOnUiThread(this::showProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Conscrypt goes to position 1, ahead of every other provider, before any request is made.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        recyclerView = findViewById(R.id.recyclerview);
        channels = new ArrayList<>();
        progressDialog = new ProgressDialog(M3UActivity.this);
        // Precondition: the launching intent carries a "url" extra; with no extras at all this
        // line throws.
        url = getIntent().getExtras().getString("url");
        // Java concatenation renders an unset property as "null"; loading continues only when the
        // joined host:port text equals AppConfig.nullBaseUrl, otherwise the proxy dialog ends the
        // app.
        if ((System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl)).equals(AppConfig.nullBaseUrl)) {
            // With a VPN active nothing is loaded and the dialog below offers only an exit.
            if (!AppConfig.isVpnActive()) {
                loadChannels();
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(M3UActivity.this);
                builder.setTitle(getString(R.string.noVPN));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.noVPNdes));
                builder.setPositiveButton(getString(R.string.ok), M3UActivity::exitOnOk);
                builder.create().show();
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(M3UActivity.this);
            builder.setTitle(getString(R.string.noProxy));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.noProxyDes));
            builder.setPositiveButton(getString(R.string.ok), M3UActivity::exitOnProxyError);
            builder.create().show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_search, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // The keyboard shows a Done action instead of a search action.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // The list may not be loaded yet
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                // Returning false leaves the SearchView's default handling in place.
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
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
