/*
 * Fetches a category's series list by POST and shows it through DetailAdapter. listRequest makes a
 * fresh 16-character nonce, sends it in the body and keeps it in the nonce field. parseRows uses
 * that same nonce as the AES key to strip two encryption layers from the reply before it reads the
 * JSON array. The reply is accepted only if AppConfig.pinnedHost presents a certificate matching
 * AppConfig.certificatePin.
 */
package com.bp.box.activities;

import android.util.Base64;
import android.widget.Filter;

import com.bp.box.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.DetailAdapter;
import app.model.Category;
import app.security.AppConfig;

/**
 * The series list of a category, fetched as FilmActivity fetches films: the list at the "catUrl"
 * extra, asked for with a fresh key and encrypted twice with it. DetailAdapter shows the rows;
 * "film" rows open FilmDetayActivity and "dizi" rows DiziDetayActivity.
 */
public class DiziActivity extends JsonListActivity {
    /**
     * Written by listRequest and read by parseRows. JsonListActivity builds the request before it
     * enqueues the call, so the key is set by the time the reply is parsed.
     */
    private String nonce;

    @Override
    protected String listUrl() {
        return getIntent().getExtras().getString("catUrl");
    }

    @Override
    protected Request listRequest() {
        // Each of the 16 characters is drawn on its own with SecureRandom from the three AppConfig
        // alphabets joined, so every load uses a new key.
        String letters = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        StringBuilder sb = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        nonce = sb.toString();
        RequestBody body = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), AppConfig.bir + nonce + AppConfig.sifir + nonce);
        return new Request.Builder().url(listUrl()).post(body)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl)
                .addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl)
                .addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache).build();
    }

    @Override
    protected OkHttpClient listClient() {
        return new OkHttpClient.Builder().certificatePinner(new CertificatePinner.Builder()
                .add(AppConfig.pinnedHost, AppConfig.certificatePin).build()).build();
    }

    @Override
    protected List<Category> parseRows(String data) throws JSONException {
        // The inner call removes the outer layer. A failure in either call returns null, and a
        // null passed into the second call also ends in null, so the one check below covers both
        // layers.
        String json = decrypt(nonce, decrypt(nonce, data));
        if (json == null) {
            // Throwing JSONException sends an undecryptable reply through the same catch in
            // JsonListActivity as bad JSON, so the screen shows an empty list.
            throw new JSONException("the reply does not decrypt");
        }
        JSONArray array = new JSONArray(json);
        List<Category> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Category category = new Category();
            // getString throws when a key is missing, so one incomplete item drops the whole list.
            category.setName(object.getString("diziName"));
            category.setUrl(object.getString("diziUrl"));
            category.setType(object.getString("diziType"));
            category.setImage(object.getString("diziImg"));
            category.setDetail(object.getString("diziDetay"));
            rows.add(category);
        }
        return rows;
    }

    @Override
    protected Filter showRows(List<Category> rows) {
        DetailAdapter adapter = new DetailAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        return adapter.getSearchFilter();
    }

    /** Undoes one "base64(ciphertext):base64(iv)" AES/CBC layer; null on any failure. */
    public String decrypt(String key, String data) {
        try {
            // Input without a colon makes parts[1] throw, and null input throws on split; both end
            // in the catch and return null.
            String[] parts = data.split(":");
            IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT));
            // The key's bytes in the charset named by R.string.ISO88591 form the AES key. Their
            // count must be 16, 24 or 32, or init throws and null is returned.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(getString(R.string.ISO88591)), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // A padding check failure or a bad block length throws into the catch. The plaintext
            // bytes are decoded with the platform default charset.
            return new String(cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
