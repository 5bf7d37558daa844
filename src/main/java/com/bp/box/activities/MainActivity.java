/*
 * Runs a chain of environment and integrity checks before fetching the category list. onCreate
 * rejects a configured JVM proxy or an active VPN, then requires an installed package named
 * AppConfig.xrBaseUrl whose signature hash matches AppConfig.bpBaseUrl, and checkSignature
 * compares this app's own certificate digest with AppConfig.bpfBaseUrl. Only after all pass does
 * loadData POST a fresh random key to a pinned host, decrypt the reply twice with that key, and
 * parse it as a JSON array of categories. Failed checks show a toast and open the exit
 * confirmation that replaces back navigation. The drawer and options menu share the same actions.
 */
package com.bp.box.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.CategoryAdapter;
import app.security.AppConfig;
import app.security.SignatureHasher;
import com.bp.box.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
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

import app.model.Category;

public class MainActivity extends AppCompatActivity {
    NavigationView navigationView;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    /**
     * Filled on the OkHttp callback thread, then passed to the CategoryAdapter on the UI thread.
     */
    private List<Category> channels;
    private DrawerLayout drawerLayout;

    /**
     * Builds key1 from 16 characters picked with SecureRandom from the three AppConfig character
     * sets; the same key is embedded in the request and then used to decrypt the reply, so each
     * call has its own key.
     */
    private void loadData() {
        showProgressDialogOnUi();
        String letters = AppConfig.upperAlphabet + AppConfig.lowerAlphabet + AppConfig.numbers;
        final StringBuilder keyBuilder = new StringBuilder();
        final SecureRandom random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            keyBuilder.append(letters.charAt(random.nextInt(letters.length())));
        }
        final String key1 = keyBuilder.toString();

        // OkHttp refuses the TLS connection to AppConfig.pinnedHost unless its certificate chain
        // matches AppConfig.certificatePin.
        final CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.pinnedHost, AppConfig.certificatePin).build();

        // Body is AppConfig.bir, the key, AppConfig.sifir and the key again, with the media type
        // parsed from AppConfig.jsonBaseUrl.
        final RequestBody body = RequestBody.create(MediaType.parse(AppConfig.jsonBaseUrl), AppConfig.bir + key1 + AppConfig.sifir + key1);
        final OkHttpClient httpClient = new OkHttpClient.Builder().certificatePinner(pinner).build();

        // Header names and values all come from AppConfig.
        final Request request = new Request.Builder().url(AppConfig.apiUrl).post(body)
                .addHeader(AppConfig.userAgent, AppConfig.userAgentBaseUrl).addHeader(AppConfig.xRequestedWithValue, AppConfig.xrBaseUrl).addHeader(AppConfig.referer, AppConfig.cpp)
                .addHeader(AppConfig.cache, AppConfig.noCache).build();

        httpClient.newCall(request)
                .enqueue(new Callback() {

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The reply is decrypted with key1 and the result is decrypted again
                            // with the same key, so the JSON sits inside two layers, each shaped
                            // "ciphertext:iv".
                            String responseData = decrypt(key1, response.body().string());
                            String first = decrypt(key1, responseData);
                            // decrypt returns null on any failure, and a null input makes the
                            // second call fail inside its own try, so a bad first layer also ends
                            // here.
                            if (first == null) {
                                dismissProgressDialogOnUi();
                                runOnUiThread(this::showConnectionError);
                                return;
                            }
                            try {
                                JSONArray responseArray = new JSONArray(first);
                                // Each element needs all four keys; a missing one throws, ends the
                                // loop and keeps the categories added before it.
                                for (int i = 0; i < responseArray.length(); i++) {
                                    JSONObject obj = responseArray.getJSONObject(i);
                                    Category category = new Category();
                                    category.setName(obj.getString("catName"));
                                    category.setUrl(obj.getString("catUrl"));
                                    category.setType(obj.getString("catType"));
                                    category.setImage(obj.getString("catImg"));
                                    channels.add(category);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Shows the list even if JSON parsing stopped part way.
                            runOnUiThread(this::showCategories);
                        } else {
                            response.close();
                            dismissProgressDialogOnUi();
                            runOnUiThread(this::showConnectionError);
                        }
                    }

                    private void showCategories() {
                        showChannels(channels);
                    }

                    private void showConnectionError() {
                        Toast.makeText(getApplicationContext(), getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();
                        dismissProgressDialogOnUi();
                        runOnUiThread(this::showConnectionError);
                    }
                });
    }

    /**
     * The announcement's OK button only closes the dialog.
     */
    private static void onPositiveNoOp(DialogInterface dialog, int which) {
    }

    private void showAnnouncement() {
        new AlertDialog.Builder(MainActivity.this).setTitle(R.string.duyuru).setMessage(AppConfig.announcement)
                .setPositiveButton(R.string.ok, MainActivity::onPositiveNoOp)
                .setIcon(R.mipmap.ic_launcher).show();
    }

    /**
     * Formats bytes as uppercase two-digit hex pairs joined by colons. Integer.toHexString
     * sign-extends negative bytes, so only the last two digits are kept, and single digits get a
     * leading zero: {10, -1} gives "a" to "0A" and "ffffffff" to "FF", so "0A:FF". An empty array
     * yields "".
     */
    private String toHex(byte[] bytes) {
        StringBuilder encodeHex = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String encodeStr = Integer.toHexString(bytes[i]);
            int len = encodeStr.length();
            if (len == 1)
                encodeStr = "0" + encodeStr;
            if (len > 2)
                encodeStr = encodeStr.substring(len - 2, len);
            encodeHex.append(encodeStr.toUpperCase());
            if (i < bytes.length - 1)
                encodeHex.append(':');
        }
        return encodeHex.toString();
    }

    /**
     * Reads this package's first signing certificate, hashes its encoding with the digest named by
     * AppConfig.s1BaseUrl, and stores the colon-separated hex in the shared
     * AppConfig.signatureHash before comparing it with AppConfig.bpfBaseUrl.
     */
    @SuppressLint("PackageManagerGetSignatures")
    private void checkSignature() {
        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        assert info != null;
        byte[] signatures = info.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(signatures);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance(AppConfig.x5BaseUrl);
        } catch (CertificateException e1) {
            e1.printStackTrace();
        }
        X509Certificate c = null;
        try {
            assert cf != null;
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        try {
            MessageDigest md = MessageDigest.getInstance(AppConfig.s1BaseUrl);
            assert c != null;
            byte[] cert = c.getEncoded();
            AppConfig.signatureHash = toHex(md.digest(cert));
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            e.printStackTrace();
        }
        // A match goes on to loading; otherwise a toast and the exit confirmation.
        if (AppConfig.signatureHash.equals(AppConfig.bpfBaseUrl)) {
            loadData();
        } else {
            runOnUiThread(MainActivity.this::showNoLoginToast);
            onBackPressed();
        }
    }

    /**
     * Expects data as "base64 ciphertext:base64 IV" and decrypts with AES/CBC/PKCS5. The key is
     * forced to 16 characters: "abc" is right-padded with thirteen '0's, and longer keys are cut.
     * Any error, such as a missing IV part or bad padding from a wrong key, is logged and null is
     * returned.
     */
    public String decrypt(String key, String data) {
        String value = null;
        try {
            if (key.length() < 16) {
                int len = 16 - key.length();
                StringBuilder key2 = new StringBuilder(key);
                for (int i = 0; i < len; i++) {
                    key2.append("0");
                }
                key = key2.toString();
            } else if (key.length() > 16) {
                key = key.substring(0, 16);
            }
            // Only parts[0] and parts[1] are read; further ':' sections are ignored.
            String[] parts = data.split(":");

            IvParameterSpec iv = new IvParameterSpec(Base64.decode(parts[1], Base64.DEFAULT));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(getString(R.string.ISO88591)), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] decodedEncryptedData = Base64.decode(parts[0], Base64.DEFAULT);

            byte[] original = cipher.doFinal(decodedEncryptedData);
            // The plaintext bytes are decoded with the platform default charset.
            value = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    private void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    private void showNoLoginToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.nologin), Toast.LENGTH_LONG).show();
    }

    private static void exitOnOk(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitOnBackConfirm(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Closes the drawer first, then handles the same items as onOptionsItemSelected; unknown items
     * fall through to the activity's options handling.
     */
    private boolean onDrawerItemSelected(MenuItem menuItem) {
        drawerLayout.closeDrawers();
        switch (menuItem.getItemId()) {
            case R.id.menu_apk_link:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.apkLink)));
                break;
            case R.id.menu_duyuru:
                showAnnouncement();
                break;
            case R.id.menu_logout:
                confirmLogout();
                break;
            case R.id.menu_share:
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText);
                    startActivity(Intent.createChooser(intent, getString(R.string.choose_one)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_telegram:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.telegramLink)));
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    private static void exitOnVpn(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void showNoPackageToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.nologin), Toast.LENGTH_LONG).show();
    }

    private void showNotInstalledToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.nologin), Toast.LENGTH_LONG).show();
    }

    private static void exitOnProxy(DialogInterface dialog, int which) {
        System.exit(0);
    }

    /**
     * Initialises the Mobile Ads SDK with AppConfig.adMobAppId and shows the interstitial as soon
     * as it finishes loading, with no user action.
     */
    private void loadAd() {
        MobileAds.initialize(MainActivity.this, AppConfig.adMobAppId);
        InterstitialAd interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    private void showProgressDialog() {
        progressDialog.setMessage(getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can hide it while the request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    private void showSignatureMismatchToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.nologin), Toast.LENGTH_LONG).show();
    }

    /**
     * Yes ends the process; No only closes the dialog.
     */
    private void confirmLogout() {
        AlertDialog.Builder exit = new AlertDialog.Builder(MainActivity.this);
        exit.setTitle(R.string.app_name).setMessage(R.string.exit).setPositiveButton(R.string.yes, MainActivity::exitOnOk)
                .setNegativeButton(R.string.no, MainActivity::onNegativeNoOp)
                .setIcon(R.mipmap.ic_launcher).show();
    }

    private static void onNegativeNoOp(DialogInterface dialog, int which) {
    }

    /**
     * Called on the UI thread after parsing; dismisses the progress dialog and installs a fresh
     * CategoryAdapter.
     */
    private void showChannels(List<Category> channels) {
        dismissProgressDialogOnUi();
        CategoryAdapter adapter = new CategoryAdapter(MainActivity.this,channels);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();
    }

    public void dismissProgressDialogOnUi() {
        runOnUiThread(MainActivity.this::dismissProgressDialog);
    }

    public void showProgressDialogOnUi() {
        runOnUiThread(MainActivity.this::showProgressDialog);
    }

    /**
     * Never calls super, so back never closes the activity directly. It always asks first, and Yes
     * exits the whole process. The failed checks in onCreate call this too, so they end at the
     * same dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(getString(R.string.exit));
        builder.setPositiveButton(getString(R.string.yes), MainActivity::exitOnBackConfirm);
        builder.setNegativeButton(getString(R.string.no), MainActivity::cancelDialog);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void verifyPackage(PackageInfo info) {
        // SignatureHasher's hash for the found package is upper-cased before comparing with
        // AppConfig.bpBaseUrl; a match continues to this app's own check in checkSignature.
        String signatureSHA1 = SignatureHasher.getInstance().getSignatureHash(info).toUpperCase();
        if (signatureSHA1.equals(AppConfig.bpBaseUrl)) {
            checkSignature();
        } else {
            runOnUiThread(MainActivity.this::showSignatureMismatchToast);
            onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Conscrypt is installed as the top provider before the pinned request in loadData.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        channels = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        progressDialog = new ProgressDialog(MainActivity.this);
        navigationView = findViewById(R.id.navigation_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Triggered once the drawer closes
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Triggered once the drawer opens
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(toggle);
        // Syncs the hamburger icon with the drawer's current open or closed state after the
        // listener is attached.
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_baseline_menu_24);
        toolbar.setTitle(R.string.app_name);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Java concatenation renders an unset property as "null"; checks continue only when the
        // joined host:port text equals AppConfig.nullBaseUrl, otherwise a non-cancelable dialog
        // whose only button exits.
        if (
                (System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl))
                        .equals(AppConfig.nullBaseUrl)) {
            if (!AppConfig.isVpnActive()) {
                List<PackageInfo> packageInfoList = SignatureHasher.getInstance().getInstalledPackages(MainActivity.this);
                // The package searched for is AppConfig.xrBaseUrl, the same value loadData sends
                // as a header value.
                String packageName = AppConfig.xrBaseUrl;
                if (TextUtils.isEmpty(packageName)) {
                    runOnUiThread(MainActivity.this::showNoPackageToast);
                    onBackPressed();
                    // Returning here also skips the ad request at the end of onCreate.
                    return;
                }
                PackageInfo found = null;
                // Takes the first installed package whose name matches exactly.
                for (PackageInfo packageInfo : packageInfoList) {
                    if (packageInfo.packageName.equals(packageName)) {
                        found = packageInfo;
                        break;
                    }
                }
                if (found != null) {
                    verifyPackage(found);
                } else {
                    runOnUiThread(MainActivity.this::showNotInstalledToast);
                    onBackPressed();
                }
            } else {
                androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
                builder2.setTitle(getString(R.string.noVPN));
                builder2.setIcon(R.mipmap.ic_launcher);
                builder2.setCancelable(false);
                builder2.setMessage(getString(R.string.noVPNdes));
                builder2.setPositiveButton(getString(R.string.ok), MainActivity::exitOnVpn);
                builder2.create().show();
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
            builder2.setTitle(getString(R.string.noProxy));
            builder2.setIcon(R.mipmap.ic_launcher);
            builder2.setCancelable(false);
            builder2.setMessage(getString(R.string.noProxyDes));
            builder2.setPositiveButton(getString(R.string.ok), MainActivity::exitOnProxy);
            builder2.create().show();
        }
        // Already on the UI thread in onCreate, so this runs at once; it is reached on every path
        // except the empty-name return, including when loading was refused.
        runOnUiThread(MainActivity.this::loadAd);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_drawer, menu);
        // Lets the overflow menu show item icons.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same actions as the drawer, but without closing the drawer first.
        switch (item.getItemId()) {
            case R.id.menu_apk_link:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.apkLink)));
                break;
            case R.id.menu_duyuru:
                showAnnouncement();
                break;
            case R.id.menu_logout:
                confirmLogout();
                break;
            case R.id.menu_share:
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText);
                    startActivity(Intent.createChooser(intent, getString(R.string.choose_one)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.menu_telegram:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.telegramLink)));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
