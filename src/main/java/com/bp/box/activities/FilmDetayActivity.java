/*
 * Shows one film's title, description and poster taken from the launching intent, then fetches the
 * film's stream list from filmUrl and renders it with ChannelAdapter. onCreate fills the header
 * views and runs a proxy check and then a VPN check, and loadStreams starts only if both pass.
 * loadStreams posts a fresh random 16-character key over a certificate-pinned client. Its callback
 * decrypts the reply twice with that key, parses the JSON array into Category objects in the
 * shared channels list, and hands the list to the UI thread. The progress dialog is shown before
 * the request and dismissed on the success, decryption-failure, HTTP-error and network-failure
 * paths.
 */
package com.bp.box.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ChannelAdapter;
import app.model.Category;
import app.security.AppConfig;

public class FilmDetayActivity extends AppCompatActivity {
    /**
     * Filled from intent extras in onCreate: filmName, filmDetail and filmImage feed the toolbar
     * title and header views, and filmUrl is the POST target.
     */
    String filmDetail;
    String filmName;
    String filmImage;
    String filmUrl;
    String filmType;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    NavigationView navigationView;
    private RecyclerView recyclerView;
    /**
     * Created once in onCreate, before loadStreams can run. The OkHttp callback thread appends to
     * this list, and the UI thread then hands it to the adapter.
     */
    private List<Category> channels;

    /**
     * Must run after onCreate has set filmUrl, channels and progressDialog, because the callback
     * uses all three.
     */
    private void loadStreams() {
        showLoading();

        // Sixteen draws from the joined alphabet with SecureRandom give a key of exactly 16
        // characters, so decrypt never pads or trims it.
        String chars = (AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers);
        StringBuilder sb = new StringBuilder();
        SecureRandom rnd = new SecureRandom();
        for (int i = 0; i < 16; i++)
            sb.append(chars.charAt(rnd.nextInt(chars.length())));
        final String randomAnahtar = sb.toString();
        // If the server's certificate chain does not match the pin for AppConfig.pinnedHost,
        // OkHttp fails the call, and onFailure shows the connection error.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(AppConfig.pinnedHost, AppConfig.certificatePin)
                .build();
        // The body carries the random key twice between AppConfig parts. The reply is decrypted
        // with this same key, which is why randomAnahtar is final and captured by the callback.
        RequestBody jsonBody = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl),AppConfig.bir+randomAnahtar+AppConfig.sifir+randomAnahtar);
        // A new client is built for each call, so the pinner applies only to this request.
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .build();

        Request request;
        request = new Request.Builder()
                .url(filmUrl)
                .post(jsonBody)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer,AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        // enqueue runs the callback on an OkHttp worker thread, so every view change below is
        // posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // The response is encrypted twice with the same key
                    String encryptedData = decrypt(randomAnahtar, response.body().string());
                    // If the first decrypt returned null, this call fails on the null split inside
                    // its own try and also returns null, so the single check below covers a
                    // failure in either layer.
                    String decryptedStreamsString = decrypt(randomAnahtar, encryptedData);
                    if (decryptedStreamsString == null) {
                        hideProgress();
                        runOnUiThread(FilmDetayActivity.this::showConnectionError);
                        return;
                    }
                    try {
                        // Expects a top-level array of objects, each holding the six ch* keys as
                        // strings. A missing key throws JSONException, which stops the loop but
                        // keeps the entries already added.
                        JSONArray jArray = new JSONArray(decryptedStreamsString);
                        for(int i=0;i < jArray.length();i++) {
                            JSONObject obj = jArray.getJSONObject(i);
                            Category category = new Category();
                            category.setName(obj.getString("chName"));
                            category.setUrl(obj.getString("chUrl"));
                            category.setType(obj.getString("chType"));
                            category.setImage(obj.getString("chImg"));
                            category.setExtras(obj.getString("chReg"));
                            category.setHeaders(obj.getString("chHeaders"));
                            channels.add(category);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after a parse error as well as on success. An empty channels list just
                    // gives an empty RecyclerView.
                    runOnUiThread(FilmDetayActivity.this::showResult);
                }else{
                    // Closes the unread body of a non-2xx reply so its connection is released.
                    response.close();
                    hideProgress();
                    runOnUiThread(FilmDetayActivity.this::showConnectionError);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                hideProgress();
                runOnUiThread(FilmDetayActivity.this::showConnectionError);
            }
        });
    }

    /**
     * Reached only through hideProgress, so the dismiss runs on the UI thread.
     */
    private void dismissProgress() {
        progressDialog.dismiss();
    }

    /**
     * Bound to the only button of the non-cancelable VPN dialog, so ending the process is the
     * user's only way out.
     */
    private static void exitOnVpnDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitOnProxyDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void showProgressDialog() {
        progressDialog.setMessage(getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        // Cancelable, so Back hides the dialog while the request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void showResult() {
        showChannels(channels);
    }

    private void showConnectionError() {
        Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
    }

    /**
     * Runs on the UI thread with the filled list. It builds a new adapter and layout manager, and
     * scheduleLayoutAnimation plays the item animation on the next layout.
     */
    private void showChannels(List<Category> channels) {
        hideProgress();
        ChannelAdapter adapter = new ChannelAdapter(this, channels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Decrypts text of the form ciphertext:iv, both halves Base64, with AES/CBC/PKCS5 padding. The
     * key is forced to 16 characters: "abc" gains thirteen "0" characters, and a 20-character key
     * loses its last 4. Any failure, such as null input, no ":", bad Base64, or a wrong key or
     * padding, is caught and returns null.
     */
    public String decrypt(String key, String encryptedData) {
        try {
            if (key.length() < 16) {
                int numberPad = 16 - key.length();
                StringBuilder keyBuilder = new StringBuilder(key);
                for (int i = 0; i < numberPad; i++) {
                    keyBuilder.append("0");
                }
                key = keyBuilder.toString();
            } else if (key.length() > 16) {
                key = key.substring(0, 16);
            }
            // parts[0] is the ciphertext and parts[1] the IV. Any further ":" parts are ignored,
            // and a missing second part throws and yields null.
            String[] parts = encryptedData.split(":");
            IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT));
            // The key bytes use the charset named by the ISO88591 string resource. AES accepts
            // only 16, 24 or 32 bytes, so the 16 characters must encode to one byte each.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(getString(R.string.ISO88591)), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrypted = cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT));
            // The plaintext bytes are decoded with the platform default charset.
            return new String(decrypted);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Can be called from the OkHttp thread, because it posts the dismiss to the UI thread.
     */
    public void hideProgress() {
        runOnUiThread(this::dismissProgress);
    }

    public void showLoading() {
        runOnUiThread(this::showProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_detay);
        // Puts Conscrypt first in the provider list, so Cipher.getInstance and TLS prefer it. If
        // the provider is already installed, insertProviderAt returns -1 and leaves the list
        // unchanged.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        channels = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_dizi);
        progressDialog = new ProgressDialog(this);

        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws. A missing key just gives a null string.
        filmName = getIntent().getExtras().getString("filmName");
        filmDetail = getIntent().getExtras().getString("filmDetay");
        filmImage = getIntent().getExtras().getString("filmImg");
        filmUrl = getIntent().getExtras().getString("filmUrl");
        filmType = getIntent().getExtras().getString("filmType");

        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(filmName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        TextView text_dizi_name = findViewById(R.id.dizi_name);
        TextView text_dizi_detay = findViewById(R.id.dizi_detay);
        ImageView image_dizi_image = findViewById(R.id.dizi_img);

        text_dizi_name.setText(filmName);
        text_dizi_detay.setText(filmDetail);
        Picasso.get().load(filmImage)
                .placeholder(R.drawable.loading_shape)
                .into(image_dizi_image);
        // Refuse to run behind a proxy or a VPN
        String host = System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl);
        // System.getProperty returns null for an unset property, so with both unset the joined
        // text is "null:null". Only a string equal to AppConfig.nullBaseUrl goes on to the VPN
        // check; any other value shows the proxy dialog.
        if (host.equals(AppConfig.nullBaseUrl)) {
            if (AppConfig.isVpnActive()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.noVPN));
                builder.setIcon(R.mipmap.ic_launcher);
                // The dialog cannot be cancelled and its button exits, so loadStreams is never
                // reached while a VPN is active.
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.noVPNdes));
                builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> exitOnVpnDialog(dialog, which));
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                loadStreams();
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's Up arrow, enabled in onCreate, behaves like the Back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
