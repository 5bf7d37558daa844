package com.bp.box.activities;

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

import com.bp.box.R;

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

import app.channel.DetailAdapter;
import app.model.Category;
import app.security.AppConfig;

/**
 * The series list of a category, as FilmActivity loads films: the encrypted list from the
 * "catUrl" extra, shown with DetailAdapter, whose "film" rows open FilmDetayActivity and "dizi"
 * rows DiziDetayActivity.
 */
public class DiziActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private final List<Category> diziList = new ArrayList<>();
    private DetailAdapter adapter;
    ProgressDialog progressDialog;
    String catName;
    String catUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        recyclerView = findViewById(R.id.recyclerview);
        progressDialog = new ProgressDialog(this);
        catName = getIntent().getExtras().getString("catName");
        catUrl = getIntent().getExtras().getString("catUrl");
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(catName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if ((System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl)).equals(AppConfig.nullBaseUrl)) {
            if (AppConfig.isVpnActive()) {
                showExitDialog(R.string.noVPN, R.string.noVPNdes);
            } else {
                loadDiziList();
            }
        } else {
            showExitDialog(R.string.noProxy, R.string.noProxyDes);
        }
    }

    private void loadDiziList() {
        progressDialog.setMessage(getString(R.string.data_cek));
        progressDialog.setCancelable(true);
        progressDialog.show();
        String letters = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        String nonce = sb.toString();
        CertificatePinner pinner = new CertificatePinner.Builder().add(AppConfig.pinnedHost, AppConfig.certificatePin).build();
        RequestBody body = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), AppConfig.bir + nonce + AppConfig.sifir + nonce);
        Request request = new Request.Builder().url(catUrl).post(body)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache).build();
        new OkHttpClient.Builder().certificatePinner(pinner).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = decrypt(nonce, decrypt(nonce, response.body().string()));
                    try {
                        JSONArray array = new JSONArray(data);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Category category = new Category();
                            category.setName(object.getString("diziName"));
                            category.setUrl(object.getString("diziUrl"));
                            category.setType(object.getString("diziType"));
                            category.setImage(object.getString("diziImg"));
                            category.setDetail(object.getString("diziDetay"));
                            diziList.add(category);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(DiziActivity.this::showDiziList);
                } else {
                    runOnUiThread(DiziActivity.this::showConnectionError);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }
        });
    }

    private void showDiziList() {
        progressDialog.dismiss();
        adapter = new DetailAdapter(this, diziList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void showConnectionError() {
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
    }

    /** Undoes one "base64(ciphertext):base64(iv)" AES/CBC layer; null on any failure. */
    public String decrypt(String key, String data) {
        try {
            String[] parts = data.split(":");
            IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(getString(R.string.ISO88591)), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            return new String(cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showExitDialog(int title, int message) {
        new AlertDialog.Builder(this).setTitle(getString(title)).setIcon(R.mipmap.ic_launcher)
                .setCancelable(false).setMessage(getString(message))
                .setPositiveButton(getString(R.string.ok), DiziActivity::exit).create().show();
    }

    private static void exit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.getSearchFilter().filter(s);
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
