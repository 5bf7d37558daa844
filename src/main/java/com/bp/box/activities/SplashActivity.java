/*
 * Startup screen that fetches a JSON config before any other screen opens. loadConfig requests
 * AppConfig.cfServerUrl over a client pinned to AppConfig.cfHost with four pins. On success
 * applyConfig copies matching keys into static String fields of AppConfig and DeviceGuard, and
 * only then is MainActivity started, so later screens read the updated values. A failed call, a
 * non-2xx reply or a parse error only shows a toast; the splash stays open and nothing retries.
 */
package com.bp.box.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.box.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Security;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.conscrypt.Conscrypt;
import org.json.JSONException;
import org.json.JSONObject;

import app.security.AppConfig;
import guard.DeviceGuard;

/**
 * Launcher. Loads the remote config from AppConfig.cfServerUrl into the config-filled members of
 * AppConfig and DeviceGuard, then opens MainActivity. A "url" extra, as a push notification
 * passes it, is opened with ACTION_VIEW as well.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Conscrypt becomes the first provider before the config call, so that request already
        // uses it.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        loadConfig();
    }

    private void loadConfig() {
        // The host, pins and URL are read from AppConfig as it stands before any config arrives,
        // since applyConfig runs only after this call succeeds.
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.cfHost, AppConfig.cfSha01, AppConfig.cfSha02, AppConfig.cfSha03, AppConfig.cfSha04)
                .build();
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(pinner).build();
        Request request = new Request.Builder().url(AppConfig.cfServerUrl)
                .addHeader(AppConfig.userAgent, AppConfig.cfUa)
                .addHeader(AppConfig.cache, AppConfig.noCache).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // applyConfig writes the static fields on the OkHttp thread before
                        // openMain is posted, so MainActivity sees the new values. A JSON or
                        // reflection error skips the return and falls through to the toast.
                        applyConfig(new JSONObject(response.body().string()));
                        runOnUiThread(SplashActivity.this::openMain);
                        return;
                    } catch (JSONException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(SplashActivity.this::showConnectionError);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(SplashActivity.this::showConnectionError);
            }
        });
    }

    /** Sets each public static, non-final String of AppConfig and DeviceGuard named in the config. */
    static void applyConfig(JSONObject config) throws JSONException, IllegalAccessException {
        for (Class<?> holder : new Class<?>[]{AppConfig.class, DeviceGuard.class}) {
            // getFields lists only public fields, inherited ones included. A config key with no
            // such field is ignored, a field that is final, non-static or not a String is never
            // written, and fields absent from the config keep their value.
            for (Field field : holder.getFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
                        && field.getType() == String.class && config.has(field.getName())) {
                    field.set(null, config.getString(field.getName()));
                }
            }
        }
    }

    private void openMain() {
        // MainActivity is started first so the url view opens on top of it. finish then removes
        // the splash from the back stack.
        startActivity(new Intent(this, MainActivity.class));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        finish();
    }

    private void showConnectionError() {
        Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
    }
}
