package com.bp.box.activities;

import static app.security.AppConfig.bir;
import static app.security.AppConfig.cache;
import static app.security.AppConfig.cpp;
import static app.security.AppConfig.host2BaseUrl;
import static app.security.AppConfig.isVpnActive;
import static app.security.AppConfig.jsonBaseUrl;
import static app.security.AppConfig.lowerAlphabet;
import static app.security.AppConfig.noCache;
import static app.security.AppConfig.nullBaseUrl;
import static app.security.AppConfig.numbers;
import static app.security.AppConfig.portBaseUrl;
import static app.security.AppConfig.referer;
import static app.security.AppConfig.sifir;
import static app.security.AppConfig.pinnedHost;
import static app.security.AppConfig.certificatePin;
import static app.security.AppConfig.upperAlphabet;
import static app.security.AppConfig.userAgent;
import static app.security.AppConfig.userAgentBaseUrl;
import static app.security.AppConfig.xRequestedWithValue;
import static app.security.AppConfig.xrBaseUrl;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.PlayerListAdapter;

import com.bp.box.R;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Category;

public class DortKFilmActivity extends AppCompatActivity {

    String catName;
    String catUrl;
    String catImg;
    ProgressDialog progressDialog;
    boolean loaded = false;
    private RecyclerView recyclerView;
    private List<Category> filmList;
    private PlayerListAdapter adapter;

    NavigationView navigationView;
    Toolbar toolbar;

    private void loadFilmList() {

        showProgress();
        String alphaNumericString = upperAlphabet
                + lowerAlphabet + numbers;

        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();

        for (int i = 0; i < 16; i++) {
            int index
                    = random.nextInt(alphaNumericString.length());

            sb.append(alphaNumericString
                    .charAt(index));
        }

        // random 16 char gonderilir, cevap bu string ile decrypt edilir.
        String nonce = sb.toString();
        CertificatePinner pinner = new CertificatePinner.Builder().add(pinnedHost, certificatePin).build();
        RequestBody requestBody = RequestBody.create(MediaType.parse(jsonBaseUrl), bir + nonce + sifir + nonce);
        // sayfadaki json degerleri kullanilarak liste gosterilir.
        final OkHttpClient client = new OkHttpClient.Builder().certificatePinner(pinner).build();
        final Request request = new Request.Builder()
                .url(catUrl)
                .post(requestBody)
                .addHeader(userAgent, userAgentBaseUrl)
                .addHeader(xRequestedWithValue, xrBaseUrl)
                .addHeader(referer, cpp)
                .addHeader(cache, noCache)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {

            // cevap gelirse bu olusur..
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    String responseData = response.body().string();
                    responseData = decrypt(nonce, responseData);
                    responseData = decrypt(nonce, responseData);
                    if (responseData == null) {
                        hideProgress();
                        runOnUiThread(() -> showConnectionError());
                        return;
                    }
                    try {
                        JSONArray array = new JSONArray(responseData);
                        for (int i = 0; i < array.length(); i++) {
                            // cekilen json dosyasi parcalaniyor ve degerleri aliniyor...
                            JSONObject object = array.getJSONObject(i);
                            // degerleri category model kullanarak liste yapiliyor..
                            Category category = new Category();
                            category.setName(object.getString("filmName"));
                            category.setUrl(object.getString("filmUrl"));
                            category.setImage(object.getString("filmImg"));
                            category.setDetail(object.getString("filmInfo"));
                            filmList.add(category);
                        }

                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(() -> showResults());
                } else {

                    response.close();
                    hideProgress();
                    runOnUiThread(() -> showConnectionError());
                }
            }

            // hata olursa bu olusur..
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                hideProgress();
                runOnUiThread(() -> showConnectionError());
            }

            private void showConnectionError() {

                Toast.makeText(getApplicationContext(),
                        getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
            }

            // toplanan array listesi ekrana aktarilir
            private void showResults() {

                showFilmList(filmList);
            }
        });
    }


    public void hideProgress() {

        runOnUiThread(() -> dismissProgressDialog());
    }

    public void showProgress() {

        runOnUiThread(() -> showProgressDialog());
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    private static void exitOnNoVpn(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitOnNoProxy(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void showProgressDialog() {
        // progressbar'i ekrana yansitiyor..
        progressDialog.setMessage(getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    private void showFilmList(List<Category> categories) {

        hideProgress();
        adapter = new PlayerListAdapter(DortKFilmActivity.this, categories);
        recyclerView.setLayoutManager(new LinearLayoutManager(DortKFilmActivity.this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
    }

    public String decrypt(String key, String initVectorEncrypted) {
        try {
            if (key.length() < 16) {
                int numPad = 16 - key.length();
                StringBuilder keyBuilder = new StringBuilder(key);
                for (int i = 0; i < numPad; i++) {
                    keyBuilder.append("0"); //0 pad to len 16 bytes
                }
                key = keyBuilder.toString();

            } else if (key.length() > 16) {
                key = key.substring(0, 16); //truncate to 16 bytes
            }
            String[] parts = initVectorEncrypted.split(":");
            IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(getString(R.string.ISO88591)), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrypted = cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT));

            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Security.insertProviderAt(Conscrypt.newProvider(), 1);

        filmList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        progressDialog = new ProgressDialog(this);

        // get extras..
        catName = getIntent().getExtras().getString("catName");
        catUrl = getIntent().getExtras().getString("catUrl");
        catImg = getIntent().getExtras().getString("catImg");

        /* Initializing Views */
        navigationView = findViewById(R.id.navigation_view);
        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(catName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        if ((System.getProperty(host2BaseUrl) + ":" + System.getProperty(portBaseUrl)).equals(nullBaseUrl)) {

            if (isVpnActive()) {
                // VPN kapatilmasi istenir ve kapatilmiyorsa uygulama kapatilir.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DortKFilmActivity.this);
                alertDialogBuilder.setTitle(getString(R.string.noVPN));
                alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setMessage(getString(R.string.noVPNdes));
                alertDialogBuilder.setPositiveButton(getString(R.string.ok), (dialog, which) -> exitOnNoVpn(dialog, which));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else {
                loadFilmList();
            }
        } else {
            // PROXY kapatilmasi istenir ve kapatilmiyorsa uygulama kapatilir.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DortKFilmActivity.this);
            alertDialogBuilder.setTitle(getString(R.string.noProxy));
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage(getString(R.string.noProxyDes));
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), (dialog, which) -> exitOnNoProxy(dialog, which));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }

        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // geri butonu
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
