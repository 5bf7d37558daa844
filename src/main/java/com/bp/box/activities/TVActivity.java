/*
 * Shows one category's channels with search. onCreate reads the intent extras, parses the catUrl
 * JSON into five url, host and pin sets, then runs root, proxy, blocked-app, three VPN and network
 * checks; a failed check shows a dialog that ends the process. catDataType then picks a path.
 * "raw" is one GET whose reply is decrypted with DeviceGuard.rawDataKey. "tv" POSTs a fresh key to
 * endpoint 1, and on failure, a non-2xx reply or an undecryptable reply moves through endpoints 2
 * to 5 and then a proxied retry of endpoint 1. A decrypted reply fills channels, which a
 * ChannelAdapter shows.
 */
package com.bp.box.activities;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.google.android.material.navigation.NavigationView;

import app.channel.ChannelAdapter;
import app.model.Category;
import app.security.AppConfig;
import guard.DeviceGuard;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVActivity extends AppCompatActivity {
    /**
     * Created in showChannels. It stays null until a list is shown, and the search listener checks
     * for that before filtering.
     */
    private ChannelAdapter adapter;
    /**
     * One list shared by every load callback. Rows are appended, and only an attempt whose reply
     * decrypts reaches the parsing loop, so attempts that pass the load on add nothing.
     */
    private List<Category> channels;
    private RecyclerView recyclerView;

    NavigationView navigationView;
    Toolbar toolbar;
    String categoryName;
    /**
     * Holds the JSON array text from the catUrl extra, which onCreate parses into the url, host
     * and sha fields.
     */
    String categoryUrl;
    String categoryType;
    String categoryHost;
    String categorySha;
    /**
     * "tv" and "raw" choose the load path in onCreate's switch. Any other value starts no request
     * and leaves the list empty.
     */
    String categoryDataType;
    String categoryImage;

    ProgressDialog progressDialog;

    /**
     * Five endpoint sets: urlN is the request URL, and hostN with shaN forms that request's
     * certificate pin. Set 1 also serves the raw path and the proxied retry.
     */
    String url1, url2, url3, url4, url5, host1, host2, host3, host4, host5, sha1, sha2, sha3, sha4, sha5;

    private void displayProgressDialog() {
        progressDialog.setMessage(getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Posts to the UI thread, so the OkHttp callbacks can call this and showProgress directly.
     */
    public void hideProgress() {
        runOnUiThread(
                this::dismissProgressDialog
        );
    }

    public void showProgress() {
        runOnUiThread(
                this::displayProgressDialog
        );
    }

    /**
     * Every dialog handler below ends the process the same way; they differ only in which dialog
     * uses them.
     */
    private static void onRootDialogClick(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onApkDialogClick(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnDialogClick(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnAltDialogClick(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnOtherDialogClick(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onProxyDialogClick(DialogInterface dialog, int which) {
        System.exit(0);
    }

    /**
     * Reached on the UI thread through the callbacks' displayChannels. It hides the dialog the
     * chain showed and replaces any earlier adapter, and that new adapter is the one the search
     * box filters.
     */
    private void showChannels(final List<Category> channels) {
        hideProgress();
        adapter = new ChannelAdapter(this, channels);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Conscrypt is made the first provider before any channel request, so the TLS connections
        // and the AES ciphers in decrypt prefer it.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        channels = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        progressDialog = new ProgressDialog(this);

        categoryName = this.getIntent().getExtras().getString("catName");
        categoryUrl = this.getIntent().getExtras().getString("catUrl");
        categoryType = this.getIntent().getExtras().getString("catType");
        categoryDataType = this.getIntent().getExtras().getString("catDataType");
        categoryHost = this.getIntent().getExtras().getString("catHost");
        categorySha = this.getIntent().getExtras().getString("catSha");
        categoryImage = this.getIntent().getExtras().getString("catImg");

        navigationView = findViewById(R.id.navigation_view);

        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(categoryName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        try {
            // Each object overwrites all fifteen fields, so the last object in the array wins. A
            // missing key throws at that point, leaving the later fields null or as an earlier
            // object set them, and a null field makes the matching request fail to build.
            JSONArray jsonArray = new JSONArray(this.categoryUrl);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                url1 = object.getString("getCatUrl1");
                host1 = object.getString("getCatHost1");
                sha1 = object.getString("getCatSha1");
                url2 = object.getString("getCatUrl2");
                host2 = object.getString("getCatHost2");
                sha2 = object.getString("getCatSha2");
                url3 = object.getString("getCatUrl3");
                host3 = object.getString("getCatHost3");
                sha3 = object.getString("getCatSha3");
                url4 = object.getString("getCatUrl4");
                host4 = object.getString("getCatHost4");
                sha4 = object.getString("getCatSha4");
                url5 = object.getString("getCatUrl5");
                host5 = object.getString("getCatHost5");
                sha5 = object.getString("getCatSha5");
            }//end for
        } catch (JSONException e) {
            e.printStackTrace();
        }//end catch

        // An unset system property becomes the text null when concatenated. The pair is compared
        // as written against DeviceGuard.NO_PROXY_VALUE.
        String proxyProperties = System.getProperty(DeviceGuard.PROXY_HOST_KEY) + DeviceGuard.SEPARATOR + System.getProperty(DeviceGuard.PORT_KEY);

        // The instance is only needed for hasBlockedApps; the other checks are static.
        DeviceGuard deviceGuard = new DeviceGuard(getApplicationContext());

        // Checks run in this order: root, proxy, blocked apps, the three VPN tests, then network.
        // The first that trips shows a non-cancelable dialog whose OK ends the process, and the
        // later checks do not run.
        if (DeviceGuard.isRooted()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.root_yasak_baslik));
            alertDialog.setIcon(R.mipmap.ic_launcher);
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.root_yasak));
            alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> onRootDialogClick(dialog, which));
            alertDialog.create().show();
        } else {
            // A mismatch skips every later check and goes straight to the proxy dialog in the last
            // else branch.
            if (proxyProperties.equals(DeviceGuard.NO_PROXY_VALUE)) {
                // The blocked-app dialog shows DeviceGuard.APK_BLOCKED_MESSAGE as given, not a
                // string resource.
                if (deviceGuard.hasBlockedApps()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(getString(R.string.apk_yasak_baslik));
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(DeviceGuard.APK_BLOCKED_MESSAGE);
                    alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> onApkDialogClick(dialog, which));
                    alertDialog.create().show();
                } else {
                    if (DeviceGuard.isVpnConnected(getApplicationContext())) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setTitle(getString(R.string.noVPN));
                        alertDialog.setIcon(R.mipmap.ic_launcher);
                        alertDialog.setCancelable(false);
                        alertDialog.setMessage(getString(R.string.noVPNdes));
                        alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> onVpnDialogClick(dialog, which));
                        alertDialog.create().show();
                    } else {
                        // The three VPN tests each show the same title and message. Passing one
                        // test is not enough to load; all three must report nothing.
                        if (DeviceGuard.hasVpnInterface()) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                            alertDialog.setTitle(getString(R.string.noVPN));
                            alertDialog.setIcon(R.mipmap.ic_launcher);
                            alertDialog.setCancelable(false);
                            alertDialog.setMessage(getString(R.string.noVPNdes));
                            alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> onVpnAltDialogClick(dialog, which));
                            alertDialog.create().show();
                        } else {
                            if (DeviceGuard.hasVpnRoute()) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                                alertDialog.setTitle(getString(R.string.noVPN));
                                alertDialog.setIcon(R.mipmap.ic_launcher);
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(getString(R.string.noVPNdes));
                                alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> onVpnOtherDialogClick(dialog, which));
                                alertDialog.create().show();
                            } else {
                                if (DeviceGuard.isNetworkAvailable(getApplicationContext())) {
                                    // Only these two values start a load.
                                    switch (categoryDataType) {
                                        case "tv":
                                            loadFirstEndpoint();
                                            break;
                                        case "raw":
                                            loadRawChannels();
                                            break;
                                    }//end switch
                                } else {
                                    // With no network the screen shows only a short toast; the
                                    // dialogs exit, but this does not, and nothing retries.
                                    Toast.makeText(getApplicationContext(), getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                                }//end else
                            }//end else
                        }//end else
                    }//end else
                }//end else
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle(getString(R.string.noProxy));
                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.setCancelable(false);
                alertDialog.setMessage(getString(R.string.noProxyDes));
                alertDialog.setPositiveButton(getString(R.string.ok), (dialog, which) -> onProxyDialogClick(dialog, which));
                alertDialog.create().show();
            }//end else
        }//end else
    }//end onCreate


    /**
     * Takes one layer of the form described in the comment below and returns the plaintext, or
     * null on any failure. Calling it on a null result throws inside the try and returns null
     * again, which is how the callers' single null check covers both layers.
     */
    public String decrypt(String key, String data) {
        try {
            // Short keys are filled out. For example, a 10-character key gets six copies of
            // DeviceGuard.keyPadding appended; if keyPadding is longer than one character the
            // result can pass 16, which the next check trims.
            if (key.length() < 16) {
                int padding = 16 - key.length();
                StringBuilder builder = new StringBuilder(key);
                for (int i = 0; i < padding; i++) {
                    builder.append(DeviceGuard.keyPadding);
                }
                key = builder.toString();
            }
            // A 20-character key keeps its first 16. The 16-character random keys from the load
            // methods pass both checks unchanged.
            if (key.length() > 16) {
                key = key.substring(0, 16);
            }

            // data is "<ciphertext><separator><iv>", both Base64
            String[] parts = data.split(DeviceGuard.SEPARATOR);
            // split reads DeviceGuard.SEPARATOR as a regular expression. Without a match, parts[1]
            // throws and the catch returns null.
            IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT));
            // The key's bytes in the charset named by R.string.ISO88591 are the AES key. A byte
            // count other than 16, 24 or 32 makes init throw.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(getString(R.string.ISO88591)), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT));
            // The plaintext bytes are decoded with the platform default charset.
            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The "raw" path: one GET to url1, pinned to host1 and sha1, whose reply is decrypted with the
     * fixed DeviceGuard.rawDataKey instead of a per-request key. It has no fallback, so a failed
     * call, a non-2xx reply or an undecryptable reply ends in the error toast.
     */
    private void loadRawChannels() {
        showProgress();

        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(new CertificatePinner.Builder()
                        .add(host1, sha1)
                        .build())
                .build();

        // The user agent, referer, three named header pairs from DeviceGuard and the cache header
        // all come from config-filled fields, so SplashActivity's config sets them at run time.
        Request request = new Request.Builder()
                .url(url1)
                .get()
                .addHeader(AppConfig.userAgent, DeviceGuard.firstHeaderRawValue)
                .addHeader(AppConfig.referer, DeviceGuard.secondHeaderRawValue)
                .addHeader(DeviceGuard.rawThirdHeaderName, DeviceGuard.rawThirdHeaderValue)
                .addHeader(DeviceGuard.rawFourthHeaderName, DeviceGuard.rawFourthHeaderValue)
                .addHeader(DeviceGuard.rawFifthHeaderName, DeviceGuard.rawFifthHeaderValue)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // hideProgress and the toast are both posted to the UI thread in that order, so
                // the dialog closes before the message shows.
                hideProgress();
                runOnUiThread(this::showToast);
            }//end onFailure

            private void showToast() {
                Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
            }//end showToast

            private void displayChannels() {
                showChannels(channels);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Two layers with the same key. A null from the first call makes the second
                    // return null too.
                    String decry = decrypt(DeviceGuard.rawDataKey, response.body().string());
                    String json = decrypt(DeviceGuard.rawDataKey, decry);
                    if (json == null) {
                        hideProgress();
                        runOnUiThread(this::showToast);
                        return;
                    }
                    // The decrypted text is stored in the static DeviceGuard.CHANNELS_JSON before
                    // parsing, so it is set even if parsing then fails.
                    DeviceGuard.CHANNELS_JSON = json;
                    try {
                        JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Category channel = new Category();
                            channel.setName(object.getString("chName"));
                            channel.setUrl(object.getString("chUrl"));
                            channel.setType(object.getString("chType"));
                            channel.setImage(object.getString("chImg"));
                            channel.setExtras(object.getString("chReg"));
                            channel.setHeaders(object.getString("chHeaders"));
                            channels.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // showChannels hides the dialog and sets the adapter on the UI thread.
                    runOnUiThread(this::displayChannels);
                } else {
                    // A non-2xx reply is closed unread and ends the raw path with the toast.
                    response.close();
                    hideProgress();
                    runOnUiThread(this::showToast);
                }
            }//end onResponse
        });
    }

    /**
     * Start of the "tv" chain. Only this method and loadRawChannels show the dialog; the later
     * steps leave it up, and it closes only in showChannels or the proxied retry's terminal error.
     */
    private void loadFirstEndpoint() {

        showProgress();

        // The key is 16 characters drawn with SecureRandom from the three AppConfig alphabets
        // joined. It is sent in the body and reused to decrypt the reply, so each endpoint attempt
        // has its own key.
        final String AB = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder builder = new StringBuilder();
        Random rnd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            builder.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        String key = builder.toString();

        // Only host1 is pinned, to sha1; a url1 on another host would not be checked against it.
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(new CertificatePinner.Builder()
                        .add(host1, sha1)
                        .build())
                .build();

        // The body carries the key twice, after AppConfig.bir and after AppConfig.sifir, typed
        // with the media type parsed from AppConfig.jsonBaseUrl.
        RequestBody data = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), (AppConfig.bir + key + AppConfig.sifir + key));

        Request request = new Request.Builder()
                .url(url1)
                .post(data)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure hands over to endpoint 2 rather than reporting an error.
                call.cancel();
                loadSecondEndpoint();
            }//end onFailure

            private void displayChannels() {
                showChannels(channels);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The same key that went out in the body decrypts both layers of the reply.
                    String decry = decrypt(key, response.body().string());
                    String json = decrypt(key, decry);
                    // An undecryptable reply is treated like a failed call and passed to endpoint
                    // 2.
                    if (json == null) {
                        loadSecondEndpoint();
                        return;
                    }
                    // Success ends the chain here; no later endpoint is tried, even if parsing
                    // below fails.
                    DeviceGuard.CHANNELS_JSON = json;
                    try {
                        JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Category channel = new Category();
                            channel.setName(object.getString("chName"));
                            channel.setUrl(object.getString("chUrl"));
                            channel.setType(object.getString("chType"));
                            channel.setImage(object.getString("chImg"));
                            channel.setExtras(object.getString("chReg"));
                            channel.setHeaders(object.getString("chHeaders"));
                            channels.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(this::displayChannels);
                } else {
                    // A non-2xx reply is closed unread and passed to endpoint 2.
                    response.close();
                    loadSecondEndpoint();
                }
            }//end onResponse
        });
    }

    /**
     * Step 2 of the chain: the same request as step 1 with url2 pinned to host2 and sha2, and a
     * newly drawn key. It runs on the OkHttp thread of the previous callback and only enqueues, so
     * the call is not blocked.
     */
    private void loadSecondEndpoint() {
        final String AB = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder builder = new StringBuilder();
        Random rnd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            builder.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        String key = builder.toString();

        // Each step builds its own client, so the pin is exactly host2 and sha2 for this call.
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(new CertificatePinner.Builder()
                        .add(host2, sha2)
                        .build())
                .build();

        RequestBody data = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), (AppConfig.bir + key + AppConfig.sifir + key));

        Request request = new Request.Builder()
                .url(url2)
                .post(data)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // A network failure moves on to endpoint 3.
                loadThirdEndpoint();
            }//end onFailure

            private void displayChannels() {
                showChannels(channels);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // This step's own key decrypts both layers; a key from an earlier step would
                    // not match.
                    String decry = decrypt(key, response.body().string());
                    String json = decrypt(key, decry);
                    if (json == null) {
                        // An undecryptable reply moves on to endpoint 3.
                        loadThirdEndpoint();
                        return;
                    }
                    // The decrypted text overwrites DeviceGuard.CHANNELS_JSON, and the rows are
                    // appended to the shared channels list, which is still empty because no
                    // earlier step parsed.
                    DeviceGuard.CHANNELS_JSON = json;
                    try {
                        JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Category channel = new Category();
                            channel.setName(object.getString("chName"));
                            channel.setUrl(object.getString("chUrl"));
                            channel.setType(object.getString("chType"));
                            channel.setImage(object.getString("chImg"));
                            channel.setExtras(object.getString("chReg"));
                            channel.setHeaders(object.getString("chHeaders"));
                            channels.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(this::displayChannels);
                } else {
                    response.close();
                    // A non-2xx reply is closed and moves on to endpoint 3.
                    loadThirdEndpoint();
                }
            }//end onResponse
        });
    }

    /**
     * Step 3: url3 pinned to host3 and sha3 with a fresh key. Any failure passes to step 4.
     */
    private void loadThirdEndpoint() {
        final String AB = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder builder = new StringBuilder();
        Random rnd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            builder.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        String key = builder.toString();

        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(new CertificatePinner.Builder()
                        .add(host3, sha3)
                        .build())
                .build();

        RequestBody data = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), (AppConfig.bir + key + AppConfig.sifir + key));

        Request request = new Request.Builder()
                .url(url3)
                .post(data)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // A network failure moves on to endpoint 4.
                loadFourthEndpoint();
            }//end onFailure

            private void displayChannels() {
                showChannels(channels);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String decry = decrypt(key, response.body().string());
                    String json = decrypt(key, decry);
                    if (json == null) {
                        // An undecryptable reply moves on to endpoint 4.
                        loadFourthEndpoint();
                        return;
                    }
                    DeviceGuard.CHANNELS_JSON = json;
                    try {
                        JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Category channel = new Category();
                            channel.setName(object.getString("chName"));
                            channel.setUrl(object.getString("chUrl"));
                            channel.setType(object.getString("chType"));
                            channel.setImage(object.getString("chImg"));
                            channel.setExtras(object.getString("chReg"));
                            channel.setHeaders(object.getString("chHeaders"));
                            channels.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(this::displayChannels);
                } else {
                    response.close();
                    // A non-2xx reply is closed and moves on to endpoint 4.
                    loadFourthEndpoint();
                }
            }//end onResponse
        });
    }

    /**
     * Step 4: url4 pinned to host4 and sha4 with a fresh key. Any failure passes to step 5.
     */
    private void loadFourthEndpoint() {
        final String AB = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder builder = new StringBuilder();
        Random rnd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            builder.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        String key = builder.toString();

        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(new CertificatePinner.Builder()
                        .add(host4, sha4)
                        .build())
                .build();

        RequestBody data = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), (AppConfig.bir + key + AppConfig.sifir + key));

        Request request = new Request.Builder()
                .url(url4)
                .post(data)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // A network failure moves on to endpoint 5.
                loadFifthEndpoint();
            }//end onFailure

            private void displayChannels() {
                showChannels(channels);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String decry = decrypt(key, response.body().string());
                    String json = decrypt(key, decry);
                    if (json == null) {
                        // An undecryptable reply moves on to endpoint 5.
                        loadFifthEndpoint();
                        return;
                    }
                    DeviceGuard.CHANNELS_JSON = json;
                    try {
                        JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Category channel = new Category();
                            channel.setName(object.getString("chName"));
                            channel.setUrl(object.getString("chUrl"));
                            channel.setType(object.getString("chType"));
                            channel.setImage(object.getString("chImg"));
                            channel.setExtras(object.getString("chReg"));
                            channel.setHeaders(object.getString("chHeaders"));
                            channels.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(this::displayChannels);
                } else {
                    response.close();
                    // A non-2xx reply is closed and moves on to endpoint 5.
                    loadFifthEndpoint();
                }
            }//end onResponse
        });
    }

    /**
     * Step 5, the last direct endpoint: url5 pinned to host5 and sha5. Any failure passes to the
     * proxied retry of endpoint 1.
     */
    private void loadFifthEndpoint() {
        final String AB = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder builder = new StringBuilder();
        Random rnd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            builder.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        String key = builder.toString();

        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(new CertificatePinner.Builder()
                        .add(host5, sha5)
                        .build())
                .build();

        RequestBody data = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), (AppConfig.bir + key + AppConfig.sifir + key));

        Request request = new Request.Builder()
                .url(url5)
                .post(data)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // A network failure leads to the proxied retry, not to an error toast.
                loadRawChannelsViaProxy();
            }//end onFailure

            private void displayChannels() {
                showChannels(channels);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String decry = decrypt(key, response.body().string());
                    String json = decrypt(key, decry);
                    if (json == null) {
                        // An undecryptable reply leads to the proxied retry.
                        loadRawChannelsViaProxy();
                        return;
                    }
                    DeviceGuard.CHANNELS_JSON = json;
                    try {
                        JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Category channel = new Category();
                            channel.setName(object.getString("chName"));
                            channel.setUrl(object.getString("chUrl"));
                            channel.setType(object.getString("chType"));
                            channel.setImage(object.getString("chImg"));
                            channel.setExtras(object.getString("chReg"));
                            channel.setHeaders(object.getString("chHeaders"));
                            channels.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(this::displayChannels);
                } else {
                    response.close();
                    // A non-2xx reply is closed and leads to the proxied retry.
                    loadRawChannelsViaProxy();
                }
            }//end onResponse
        });
    }

    /**
     * Last step of the chain: endpoint 1 again, sent through the HTTP proxy at
     * DeviceGuard.proxyHost and DeviceGuard.proxyPort with a fresh key. Any failure here hides the
     * dialog and shows the toast, and nothing further is tried.
     */
    private void loadRawChannelsViaProxy() {
        // Integer.parseInt throws NumberFormatException if DeviceGuard.proxyPort is not a decimal
        // integer, before any request is built.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(DeviceGuard.proxyHost, Integer.parseInt(DeviceGuard.proxyPort)));

        final String AB = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder builder = new StringBuilder();
        Random rnd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            builder.append(AB.charAt(rnd.nextInt(AB.length())));
        }
        String key = builder.toString();

        // The pin still applies through the proxy: an HTTPS request through an HTTP proxy is
        // tunnelled, so host1 itself must present a certificate matching sha1.
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(proxy)
                .certificatePinner(new CertificatePinner.Builder()
                        .add(host1, sha1)
                        .build())
                .build();

        RequestBody data = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), (AppConfig.bir + key + AppConfig.sifir + key));

        Request request = new Request.Builder()
                .url(url1)
                .post(data)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Terminal failure: the dialog is hidden and the toast is posted, ending the
                // chain.
                call.cancel();
                hideProgress();
                runOnUiThread(this::showToast);
            }//end onFailure

            private void showToast() {
                Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
            }//end showToast

            private void displayChannels() {
                showChannels(channels);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String decry = decrypt(key, response.body().string());
                    String json = decrypt(key, decry);
                    // An undecryptable reply ends the chain with the toast.
                    if (json == null) {
                        hideProgress();
                        runOnUiThread(this::showToast);
                        return;
                    }
                    DeviceGuard.CHANNELS_JSON = json;
                    try {
                        JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Category channel = new Category();
                            channel.setName(object.getString("chName"));
                            channel.setUrl(object.getString("chUrl"));
                            channel.setType(object.getString("chType"));
                            channel.setImage(object.getString("chImg"));
                            channel.setExtras(object.getString("chReg"));
                            channel.setHeaders(object.getString("chHeaders"));
                            channels.add(channel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(this::displayChannels);
                } else {
                    // A non-2xx reply is closed and ends the chain with the toast.
                    response.close();
                    hideProgress();
                    runOnUiThread(this::showToast);
                }
            }//end onResponse
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        // DONE replaces the keyboard's search action. Both listeners return false so SearchView
        // keeps its default behaviour.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The filter runs on each keystroke. Before showChannels has run the adapter is
                // null and typing is ignored.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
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
