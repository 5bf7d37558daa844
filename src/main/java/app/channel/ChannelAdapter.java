package app.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.activities.SDrmPlusActivity;
import com.bp.box.activities.WebActivity;
import com.bp.box.activities.WebActivityBasic;
import com.bp.box.exo.PlayerActivity;
import com.bp.box.exo.PlayerActivity2;
import com.bp.box.exo.PlayerActivity3;
import com.bp.box.exo.PlayerActivity5;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.Category;
import app.security.AppConfig;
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

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ItemHolder> {

    private final List<Category> items;
    private final List<Category> originalItems;
    private final Context context;
    String title;
    String baseHost;
    String alternateUrl;
    ProgressDialog progressDialog;
    String baseUrl, replaceFrom, replaceTo, regexFirst, headerName, headerValue, cookie, streamUrl, playUrl, extraM, extraL, drmKeyB, drmKeyC, drmKeyD, drmKeyE, drmSource,hostPath;
    private static final String extraHeaderA = AppConfig.playHost;
    private static final String extraHeaderB = AppConfig.playSh1;
    private static final String extraHeaderC = AppConfig.playSh2;
    private static final String extraHeaderD = AppConfig.playSh3;
    private static final String extraHeaderE = AppConfig.playSh4;
    private static final String extraReferer = AppConfig.ua;
    private static final String extraCookie = AppConfig.xRequestedWithValue;
    private static final String extraTitle = AppConfig.channelName;
    private static final String jsonRegexA = AppConfig.regex1;
    private static final String jsonRegexB = AppConfig.regex2;
    private static final String jsonKeyM = AppConfig.regex3;
    private static final String jsonRegexC = AppConfig.sha256;
    private static final String jsonRegexD = AppConfig.host;
    private static final String extraUrl = AppConfig.chUrl;


    public ChannelAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
        originalItems = new ArrayList<>(items);
        progressDialog = new ProgressDialog(context);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView nameText;
        ImageView image;

        public ItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameText = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.img);
        }

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View row = LayoutInflater.from(context).inflate(R.layout.row_tv_item, parent, false);
        ItemHolder e0 = new ItemHolder(row);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        e0.container.setOnClickListener(v -> onRowClicked(e0, v));
        return e0;
    }


    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getName());
        Picasso.get().load(items.get(position).getImage())
                .placeholder(R.drawable.loading_shape)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onRowClicked(ItemHolder holder, View view) {
        // Playback is only allowed without a system proxy and without a VPN
        String x = (System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl));
        String y = AppConfig.nullBaseUrl;
        if (x.equals(y)) {
            if (AppConfig.isVpnActive()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.noVPN));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setMessage(context.getString(R.string.noVPNdes));
                builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> exitAppNoVpn(dialog, which));
                builder.create().show();
            } else {
                switch (items.get(holder.getAdapterPosition()).getType()) {
                    case "BDrm":
                        try {
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDrmPlayUrl();
                        break;
                    case "CDrmSHe":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                baseHost = jsonObject.getString(extraHeaderA);
                                drmKeyB = jsonObject.getString(extraHeaderB);
                                drmKeyC = jsonObject.getString(extraHeaderC);
                                drmKeyD = jsonObject.getString(extraHeaderD);
                                drmKeyE = jsonObject.getString(extraHeaderE);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                            drmSource = items.get(holder.getAdapterPosition()).getHeaders();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDrmSourceJson();
                        break;
                    case "CDrmSH":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                baseHost = jsonObject.getString(extraHeaderA);
                                drmKeyB = jsonObject.getString(extraHeaderB);
                                drmKeyC = jsonObject.getString(extraHeaderC);
                                drmKeyD = jsonObject.getString(extraHeaderD);
                                drmKeyE = jsonObject.getString(extraHeaderE);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                            drmSource = items.get(holder.getAdapterPosition()).getHeaders();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDrmKeyStream();
                        break;
                    case "BDrmSH":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                baseHost = jsonObject.getString(extraHeaderA);
                                drmKeyB = jsonObject.getString(extraHeaderB);
                                drmKeyC = jsonObject.getString(extraHeaderC);
                                drmKeyD = jsonObject.getString(extraHeaderD);
                                drmKeyE = jsonObject.getString(extraHeaderE);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDrmPlayUrlSh();
                        break;
                    case "CDrmExSH":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                replaceFrom = jsonObject.getString(jsonRegexB);
                                baseHost = jsonObject.getString(jsonRegexD);
                                hostPath = jsonObject.getString(jsonRegexC);
                                replaceTo = jsonObject.getString(extraHeaderA);
                                drmKeyB = jsonObject.getString(extraHeaderB);
                                drmKeyC = jsonObject.getString(extraHeaderC);
                                drmKeyD = jsonObject.getString(extraHeaderD);
                                drmKeyE = jsonObject.getString(extraHeaderE);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchHtmlRegexStream();
                        break;
                    case "DDrm":
                        try {
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                            title = items.get(holder.getAdapterPosition()).getName();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDrmKeysA();
                        break;
                    case "gv1sc":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                replaceFrom = jsonObject.getString(jsonRegexB);
                                replaceTo = jsonObject.getString(jsonKeyM);
                                hostPath = jsonObject.getString(jsonRegexC);
                                baseHost = jsonObject.getString(jsonRegexD);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchRegexReplaced();
                        break;
                    case "gv2sc":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                hostPath = jsonObject.getString(jsonRegexC);
                                baseHost = jsonObject.getString(jsonRegexD);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchJsonArrayCheck();
                        break;
                    case "tekli_regex_replace":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                hostPath = jsonObject.getString(jsonRegexC);
                                baseHost = jsonObject.getString(jsonRegexD);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchReplaceUrl();
                        break;
                    case "tekli_regex_lb_sh":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                hostPath = jsonObject.getString(jsonRegexC);
                                baseHost = jsonObject.getString(jsonRegexD);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchPlayerTwoJson();
                        break;
                    case "tekli_regex_lb_sh_2":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                hostPath = jsonObject.getString(jsonRegexC);
                                baseHost = jsonObject.getString(jsonRegexD);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchPlayerThreeJson();
                        break;
                    case "tekli_regex":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                hostPath = jsonObject.getString(jsonRegexC);
                                baseHost = jsonObject.getString(jsonRegexD);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchRegexSimple();
                        break;
                    case "nok1":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                replaceFrom = jsonObject.getString(jsonRegexB);
                                replaceTo = jsonObject.getString(jsonKeyM);
                                drmKeyB = jsonObject.getString(extraHeaderB);
                                drmKeyC = jsonObject.getString(extraHeaderC);
                                drmKeyD = jsonObject.getString(extraHeaderD);
                                drmKeyE = jsonObject.getString(extraHeaderE);
                                baseHost = jsonObject.getString(extraHeaderA);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchNokRegex();
                        break;
                    case "inat_disk":
                        try {
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDiskStream();
                        break;
                    case "inat_disk_sh":
                        try {
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDiskStreamSh();
                        break;
                    case "VDrm":
                        try {
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fetchDrmTokenJson();
                        break;
                    case "ciftli_regex":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegexA);
                                replaceFrom = jsonObject.getString(jsonRegexB);
                                hostPath = jsonObject.getString(jsonRegexC);
                                baseHost = jsonObject.getString(jsonRegexD);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fetchFirstRegexUrl();
                        break;
                    case "web_basic":
                        try {
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                            Intent intent = new Intent(context, WebActivityBasic.class);
                            intent.putExtra(extraUrl, items.get(holder.getAdapterPosition()).getUrl());
                            intent.putExtra(extraReferer, headerName);
                            intent.putExtra(AppConfig.referer, headerValue);
                            intent.putExtra(extraCookie, cookie);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "web":
                        try {
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra(extraUrl, items.get(holder.getAdapterPosition()).getUrl());
                            intent.putExtra(extraReferer, headerName);
                            intent.putExtra(AppConfig.referer, headerValue);
                            intent.putExtra(extraCookie, cookie);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "live_url":
                        try {
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                Intent intent = new Intent(context, PlayerActivity.class);
                                intent.putExtra("prefer_extension_decoders", false);
                                intent.putExtra("abr_algorithm", "default");
                                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                                intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                                intent.putExtra(extraTitle, items.get(holder.getAdapterPosition()).getName());
                                intent.putExtra(extraReferer, jsonObject1.getString(extraReferer));
                                intent.putExtra(AppConfig.referer, jsonObject1.getString(AppConfig.referer));
                                intent.putExtra(extraCookie, jsonObject1.getString(extraCookie));
                                context.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "live_url_sh":
                        try {
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(extraHeaderA);
                                replaceFrom = jsonObject.getString(extraHeaderB);
                                replaceTo = jsonObject.getString(extraHeaderC);
                                extraL = jsonObject.getString(extraHeaderD);
                                extraM = jsonObject.getString(extraHeaderE);

                            }
                            Intent intent = new Intent(context, PlayerActivity2.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                            intent.putExtra(extraTitle, items.get(holder.getAdapterPosition()).getName());
                            intent.putExtra(extraReferer, headerName);
                            intent.putExtra(AppConfig.referer, headerValue);
                            intent.putExtra(extraCookie, cookie);
                            intent.putExtra(extraHeaderA, regexFirst);
                            intent.putExtra(extraHeaderB, replaceFrom);
                            intent.putExtra(extraHeaderC, replaceTo);
                            intent.putExtra(extraHeaderD, extraL);
                            intent.putExtra(extraHeaderE, extraM);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "live_url_sh_2":
                        try {
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(extraHeaderA);
                                replaceFrom = jsonObject.getString(extraHeaderB);
                            }
                            Intent intent = new Intent(context, PlayerActivity3.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                            intent.putExtra(extraTitle, items.get(holder.getAdapterPosition()).getName());
                            intent.putExtra(extraReferer, headerName);
                            intent.putExtra(AppConfig.referer, headerValue);
                            intent.putExtra(extraCookie, cookie);
                            intent.putExtra(extraHeaderA, regexFirst);
                            intent.putExtra(extraHeaderB, replaceFrom);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "live_url_sh_3":
                        try {
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                headerName = jsonObject1.getString(extraReferer);
                                headerValue = jsonObject1.getString(AppConfig.referer);
                                cookie = jsonObject1.getString(extraCookie);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(extraHeaderA);
                                replaceFrom = jsonObject.getString(extraHeaderB);
                                replaceTo = jsonObject.getString(extraHeaderC);
                            }
                            Intent intent = new Intent(context, PlayerActivity5.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                            intent.putExtra(extraTitle, items.get(holder.getAdapterPosition()).getName());
                            intent.putExtra(extraReferer, headerName);
                            intent.putExtra(AppConfig.referer, headerValue);
                            intent.putExtra(extraCookie, cookie);
                            intent.putExtra(extraHeaderA, regexFirst);
                            intent.putExtra(extraHeaderB, replaceFrom);
                            intent.putExtra(extraHeaderC, replaceTo);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "SSprDrm":
                        try {
                            Intent intent = new Intent(context, SDrmPlusActivity.class);
                            intent.putExtra("catName", items.get(holder.getAdapterPosition()).getName());
                            intent.putExtra("catImg", items.get(holder.getAdapterPosition()).getImage());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

        } else {

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.noProxy));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(context.getString(R.string.noProxyDes));
            builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> exitAppNoProxy(dialog, which));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public void fetchAltStream() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .build();
        RequestBody body = RequestBody.create(MediaType.parse(AppConfig.configSlotBOne), baseUrl + streamUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotDOne)
                .post(body)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.contentType, AppConfig.configSlotBOne)
                .addHeader(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotDOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    alternateUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(myResponse);
                        JSONArray jarr = jsonObject.getJSONArray(AppConfig.configSlotHOne);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject object = jarr.getJSONObject(i);
                            alternateUrl = object.getString(AppConfig.configSlotIOne);
                        }
                        if (alternateUrl != null) {
                            Intent intent = new Intent(context, PlayerActivity2.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.putExtra(extraTitle, title);
                            intent.putExtra(extraReferer, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraCookie, AppConfig.configSlotLowerZOne);
                            intent.putExtra(extraHeaderA, baseHost);
                            intent.putExtra(extraHeaderB, drmKeyB);
                            intent.putExtra(extraHeaderC, drmKeyC);
                            intent.putExtra(extraHeaderD, drmKeyD);
                            intent.putExtra(extraHeaderE, drmKeyE);
                            intent.setData(Uri.parse(alternateUrl));
                            context.startActivity(intent);
                            dismissProgress();
                        } else {
                            dismissProgress();
                            ((Activity) context).runOnUiThread(
                                    () -> Toast.makeText(context,
                                            context.getString(R.string.data_error_connection),
                                            Toast.LENGTH_LONG).show());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchRegexReplaced() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    try {
                        Pattern pattern = Pattern.compile(regexFirst);
                        Matcher matcher = pattern.matcher(myResponse);

                        if (matcher.find()) {
                            String url = matcher.group(1);
                            String updatedUrl = url.replace(replaceFrom, replaceTo);
                            Intent intent = new Intent(context, PlayerActivity.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(updatedUrl));
                            intent.putExtra(extraTitle, title);
                            intent.putExtra(extraReferer, headerName);
                            intent.putExtra(AppConfig.referer, headerValue);
                            intent.putExtra(extraCookie, cookie);
                            context.startActivity(intent);
                            dismissProgress();
                        } else {
                            dismissProgress();
                            ((Activity) context).runOnUiThread(
                                    () -> Toast.makeText(context,
                                            context.getString(R.string.data_error),
                                            Toast.LENGTH_LONG).show());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchNokRegex() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, drmKeyB)
                .add(baseHost, drmKeyC)
                .add(baseHost, drmKeyD)
                .add(baseHost, drmKeyE)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(regexFirst, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            streamUrl = "https://" + baseHost + matcher.group(1);
                        }
                        fetchRegexRedirect();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchRegexRedirect() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, drmKeyB)
                .add(baseHost, drmKeyC)
                .add(baseHost, drmKeyD)
                .add(baseHost, drmKeyE)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(
                new Request.Builder()
                        .get()
                        .url(streamUrl)
                        .addHeader(AppConfig.userAgent, headerName)
                        .addHeader(AppConfig.referer, headerValue)
                        .addHeader(AppConfig.xRequestedWith, cookie)
                        .addHeader(AppConfig.cache, AppConfig.noCache)
                        .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern
                            .compile(replaceFrom, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            playUrl = matcher.group(1);
                        }
                        Intent intent = new Intent(context, PlayerActivity.class);
                        intent.putExtra("prefer_extension_decoders", false);
                        intent.putExtra("abr_algorithm", "default");
                        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                        intent.setData(Uri.parse(playUrl.replace("\\/", "/")));
                        intent.putExtra(extraTitle, title);
                        intent.putExtra(extraReferer, headerName);
                        intent.putExtra(AppConfig.referer, headerValue);
                        intent.putExtra(extraCookie, cookie);
                        context.startActivity(intent);
                        dismissProgress();

                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(() -> Toast
                                .makeText(
                                        context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(() -> Toast
                            .makeText(
                                    context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }

        });
    }

    private void launchPlayerWithStream() {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.setData(Uri.parse(playUrl));
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraReferer, AppConfig.configSlotLowerKOne);
        intent.putExtra(AppConfig.referer, AppConfig.configSlotLowerLOne);
        intent.putExtra(extraCookie, AppConfig.configSlotLowerMOne);
        context.startActivity(intent);
        dismissProgress();
    }

    private void launchPlayerFromStream() {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.setData(Uri.parse(streamUrl));
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraReferer, AppConfig.configSlotLowerZTwo);
        intent.putExtra(AppConfig.referer, AppConfig.configSlotATwo);
        intent.putExtra(extraCookie, AppConfig.configSlotBTwo);
        context.startActivity(intent);
        dismissProgress();
    }

    private void launchPlayerTwoDrm() {
        Intent intent = new Intent(context, PlayerActivity2.class);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.setData(Uri.parse(streamUrl));
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraReferer, AppConfig.configSlotLowerZTwo);
        intent.putExtra(AppConfig.referer, AppConfig.configSlotATwo);
        intent.putExtra(extraCookie, AppConfig.configSlotBTwo);
        intent.putExtra(extraHeaderA, AppConfig.configSlotLowerQTwo);
        intent.putExtra(extraHeaderB, AppConfig.configSlotLowerSTwo);
        intent.putExtra(extraHeaderC, AppConfig.configSlotLowerUTwo);
        intent.putExtra(extraHeaderD, AppConfig.configSlotLowerWTwo);
        intent.putExtra(extraHeaderE, AppConfig.configSlotLowerXTwo);
        context.startActivity(intent);
        dismissProgress();
    }

    private void launchPlayerDirect() {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.setData(Uri.parse(playUrl));
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraReferer, headerName);
        intent.putExtra(AppConfig.referer, headerValue);
        intent.putExtra(extraCookie, cookie);
        context.startActivity(intent);
        dismissProgress();
    }

    private void launchReplacedStream() {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.setData(Uri.parse(streamUrl));
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraReferer, headerName);
        intent.putExtra(AppConfig.referer, headerValue);
        intent.putExtra(extraCookie, cookie);
        context.startActivity(intent);
        dismissProgress();
    }

    private void launchRegexStream() {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.setData(Uri.parse(streamUrl));
        intent.putExtra(extraTitle, title);
        intent.putExtra(extraReferer, headerName);
        intent.putExtra(AppConfig.referer, headerValue);
        intent.putExtra(extraCookie, cookie);
        context.startActivity(intent);
        dismissProgress();
    }

    private static void exitAppNoVpn(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitAppNoProxy(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void fetchFirstRegexUrl() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.xRequestedWith, cookie)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(regexFirst, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            streamUrl = matcher.group(1);
                        }
                        fetchSecondRegexUrl();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchSecondRegexUrl() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(streamUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.xRequestedWith, cookie)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(replaceFrom, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            playUrl = matcher.group(1);
                        }
                        launchPlayerDirect();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmKeysA() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerGOne,
                        AppConfig.configSlotLowerHOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        RequestBody body = RequestBody.create(
                MediaType.parse(AppConfig.appJson),
                AppConfig.configSlotYZero);
        client.newCall(new Request.Builder()
                .post(body)
                .url(AppConfig.configSlotVZero)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                    try {
                        streamUrl = response.header(AppConfig.token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchStreamUrlE();
                    } else {
                        fetchDrmKeysB();
                    }
                } else {
                    fetchDrmKeysB();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmKeysB() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        RequestBody body = RequestBody.create(MediaType.parse(AppConfig.appJson),
                AppConfig.configSlotZZero);
        client.newCall(new Request.Builder()
                .post(body)
                .url(AppConfig.configSlotVZero)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                    try {
                        streamUrl = response.header(AppConfig.token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchStreamUrlF();
                    } else {
                        fetchStreamUrlB();
                    }
                } else {
                    fetchStreamUrlB();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlB() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        RequestBody body = RequestBody.create(MediaType.parse(AppConfig.appJson),
                AppConfig.configSlotLowerAOne);
        client.newCall(new Request.Builder()
                .post(body)
                .url(AppConfig.configSlotVZero)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                    try {
                        streamUrl = response.header(AppConfig.token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchStreamUrlG();
                    } else {
                        fetchStreamUrlC();
                    }
                } else {
                    fetchStreamUrlC();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlC() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        RequestBody body = RequestBody.create(
                MediaType.parse(AppConfig.appJson),
                AppConfig.configSlotLowerBOne);
        client.newCall(new Request.Builder()
                .post(body)
                .url(AppConfig.configSlotVZero)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                    try {
                        streamUrl = response.header(AppConfig.token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchStreamUrlH();
                    } else {
                        fetchStreamUrlD();
                    }
                } else {
                    fetchStreamUrlD();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlD() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        RequestBody body = RequestBody.create(MediaType.parse(AppConfig.appJson),
                AppConfig.configSlotLowerCOne);
        client.newCall(new Request.Builder()
                .post(body)
                .url(AppConfig.configSlotVZero)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                if (response.isSuccessful()) {
                    try {
                        streamUrl = response.header(AppConfig.token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchStreamUrlI();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(() ->
                                Toast.makeText(
                                        context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG)
                                        .show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(() -> Toast.makeText(
                            context,
                            context.getString(R.string.data_error_connection),
                            Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlE() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotWZero + baseUrl)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.token, streamUrl)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    playUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        playUrl = jsonObject.getString(AppConfig.urlKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (playUrl != null) {
                        launchPlayerWithStream();
                    } else {
                        fetchDrmKeysB();
                    }
                } else {
                    fetchDrmKeysB();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlF() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotWZero + baseUrl)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.token, streamUrl)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    playUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        playUrl = jsonObject.getString(AppConfig.urlKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (playUrl != null) {
                        launchPlayerWithStream();
                    } else {
                        fetchStreamUrlB();
                    }
                } else {
                    fetchStreamUrlB();

                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlG() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotWZero + baseUrl)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.token, streamUrl)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    playUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        playUrl = jsonObject.getString(AppConfig.urlKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (playUrl != null) {
                        launchPlayerWithStream();
                    } else {
                        fetchStreamUrlC();
                    }
                } else {
                    fetchStreamUrlC();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlH() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotWZero + baseUrl)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.token, streamUrl)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    playUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        playUrl = jsonObject.getString(AppConfig.urlKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (playUrl != null) {
                        launchPlayerWithStream();
                    } else {
                        fetchStreamUrlD();
                    }
                } else {
                    fetchStreamUrlD();

                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlI() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotWZero + baseUrl)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .addHeader(AppConfig.token, streamUrl)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    playUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        playUrl = jsonObject.getString(AppConfig.urlKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (playUrl != null) {
                        launchPlayerWithStream();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchJsonArrayCheck() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    try {
                        JSONArray jsonArray = new JSONArray(myResponse);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonArray.getJSONObject(i);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmSourceJson() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerFTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerGTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerHTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerITwo)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotLowerDTwo)
                .get()
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .addHeader(AppConfig.contentType, AppConfig.configSlotLowerBTwo)
                .addHeader(AppConfig.accept, AppConfig.acceptLanguage)
                .addHeader(AppConfig.acceptLanguage2, AppConfig.acceptLanguageValue)
                .addHeader(AppConfig.sourceHeader, drmSource)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerOTwo)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    streamUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        streamUrl = jsonObject.getString(AppConfig.configSlotLowerLTwo);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchNestedJsonStream();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(
                                        context,
                                        context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchNestedJsonStream() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerFTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerGTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerHTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerITwo)
                .build();
        RequestBody body = RequestBody.create(
                MediaType.parse(AppConfig.configSlotLowerBTwo),
                baseUrl.replace("CDrmSHe", streamUrl));
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotLowerCTwo)
                .post(body)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .addHeader(AppConfig.contentType, AppConfig.configSlotLowerBTwo)
                .addHeader(AppConfig.accept, AppConfig.acceptLanguage)
                .addHeader(AppConfig.acceptLanguage2, AppConfig.acceptLanguageValue)
                .addHeader(AppConfig.sourceHeader, drmSource)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerOTwo)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    playUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        JSONArray jarr = jsonObject.getJSONArray(AppConfig.configSlotLowerKTwo);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject object = jarr.getJSONObject(i);
                            playUrl = object.getString(AppConfig.configSlotLowerMTwo);
                        }
                        if (playUrl != null) {
                            Intent intent = new Intent(context, PlayerActivity2.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.putExtra(extraTitle, title);
                            intent.putExtra(extraReferer, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraCookie, AppConfig.configSlotLowerZOne);
                            intent.putExtra(extraHeaderA, baseHost);
                            intent.putExtra(extraHeaderB, drmKeyB);
                            intent.putExtra(extraHeaderC, drmKeyC);
                            intent.putExtra(extraHeaderD, drmKeyD);
                            intent.putExtra(extraHeaderE, drmKeyE);
                            intent.setData(Uri.parse(playUrl));
                            context.startActivity(intent);
                            dismissProgress();
                        } else {
                            dismissProgress();
                            ((Activity) context).runOnUiThread(
                                    () -> Toast.makeText(
                                            context,
                                            context.getString(
                                                    R.string.data_error_connection),
                                            Toast.LENGTH_LONG).show());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmPlayUrlSh() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotCOne)
                .get()
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotJOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    streamUrl = null;
                    try {
                        Pattern pattern = Pattern.compile(AppConfig.configSlotAOne);
                        Matcher matcher = pattern.matcher(myResponse);
                        while (matcher.find()) {
                            streamUrl = matcher.group(1);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchAltStream();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(
                                        context,
                                        context.getString(
                                                R.string.data_error_connection),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchHtmlRegexStream() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .get()
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.cookie, replaceFrom)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    streamUrl = null;
                    try {
                        String myResponse = response.body().string();
                        Pattern pattern = Pattern.compile(regexFirst, Pattern.MULTILINE);
                        Matcher matcher = pattern.matcher(myResponse);
                        if (matcher.find()) {
                            for (int i = 1; i <= matcher.groupCount(); i++) {
                                streamUrl = String.valueOf(Html.fromHtml(matcher.group(1)));
                            }
                        } else {
                            dismissProgress();
                            ((Activity) context).runOnUiThread(
                                    () -> Toast.makeText(
                                            context,
                                            context.getString(
                                                    R.string.data_error_connection),
                                            Toast.LENGTH_LONG).show());
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (streamUrl != null) {
                        Intent intent = new Intent(context, PlayerActivity2.class);
                        intent.putExtra("prefer_extension_decoders", false);
                        intent.putExtra("abr_algorithm", "default");
                        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                        intent.putExtra(extraTitle, title);
                        intent.putExtra(extraReferer, headerName);
                        intent.putExtra(AppConfig.referer, headerValue);
                        intent.putExtra(extraCookie, cookie);
                        intent.putExtra(extraHeaderA, replaceTo);
                        intent.putExtra(extraHeaderB, drmKeyB);
                        intent.putExtra(extraHeaderC, drmKeyC);
                        intent.putExtra(extraHeaderD, drmKeyD);
                        intent.putExtra(extraHeaderE, drmKeyE);
                        intent.setData(Uri.parse(streamUrl));
                        context.startActivity(intent);
                        dismissProgress();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(
                                        context,
                                        context.getString(
                                                R.string.data_error_connection),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmPlayUrl() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotCOne)
                .get()
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotJOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    streamUrl = null;
                    try {
                        Pattern pattern = Pattern.compile(AppConfig.configSlotAOne);
                        Matcher matcher = pattern.matcher(myResponse);
                        while (matcher.find()) {
                            streamUrl = matcher.group(1);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchDrmPlayUrlB();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(
                                        context,
                                        context.getString(
                                                R.string.data_error_connection),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmPlayUrlB() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .build();
        RequestBody body = RequestBody.create(MediaType.parse(AppConfig.configSlotBOne), baseUrl + streamUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotDOne)
                .post(body)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .addHeader(AppConfig.contentType, AppConfig.configSlotBOne)
                .addHeader(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .addHeader(AppConfig.referer, AppConfig.configSlotDOne)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    alternateUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(myResponse);
                        JSONArray jarr = jsonObject.getJSONArray(AppConfig.configSlotHOne);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject object = jarr.getJSONObject(i);
                            alternateUrl = object.getString(AppConfig.configSlotIOne);
                        }
                        if (alternateUrl != null) {
                            dismissProgress();
                            Intent intent = new Intent(context, PlayerActivity.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(alternateUrl));
                            intent.putExtra(extraTitle, title);
                            intent.putExtra(extraReferer, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraCookie, AppConfig.configSlotLowerZOne);
                            context.startActivity(intent);
                            dismissProgress();
                        } else {
                            dismissProgress();
                            ((Activity) context).runOnUiThread(
                                    () -> Toast.makeText(context,
                                            context.getString(R.string.data_error_connection),
                                            Toast.LENGTH_LONG).show());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmKeyStream() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerFTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerGTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerHTwo)
                .add(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerITwo)
                .build();
        RequestBody body = RequestBody.create(
                MediaType.parse(AppConfig.configSlotLowerBTwo),
                baseUrl);
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotLowerCTwo)
                .post(body)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .addHeader(AppConfig.contentType, AppConfig.configSlotLowerBTwo)
                .addHeader(AppConfig.accept, AppConfig.acceptLanguage)
                .addHeader(AppConfig.acceptLanguage2, AppConfig.acceptLanguageValue)
                .addHeader(AppConfig.sourceHeader, drmSource)
                .addHeader(AppConfig.referer, AppConfig.configSlotLowerOTwo)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    String jsonStr = response.body().string();
                    alternateUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        JSONArray jarr = jsonObject.getJSONArray(AppConfig.configSlotLowerKTwo);
                        for (int i = 0; i < jarr.length(); i++) {
                            JSONObject object = jarr.getJSONObject(i);
                            alternateUrl = object.getString(AppConfig.configSlotLowerMTwo);
                        }
                        if (alternateUrl != null) {
                            Intent intent = new Intent(context, PlayerActivity2.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.putExtra(extraTitle, title);
                            intent.putExtra(extraReferer, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraCookie, AppConfig.configSlotLowerZOne);
                            intent.putExtra(extraHeaderA, baseHost);
                            intent.putExtra(extraHeaderB, drmKeyB);
                            intent.putExtra(extraHeaderC, drmKeyC);
                            intent.putExtra(extraHeaderD, drmKeyD);
                            intent.putExtra(extraHeaderE, drmKeyE);
                            intent.setData(Uri.parse(alternateUrl));
                            context.startActivity(intent);
                            dismissProgress();
                        } else {
                            dismissProgress();
                            ((Activity) context).runOnUiThread(
                                    () -> Toast.makeText(
                                            context,
                                            context.getString(
                                                    R.string.data_error_connection),
                                            Toast.LENGTH_LONG).show());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchReplaceUrl() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.xRequestedWith, cookie)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(regexFirst, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            // Unescape JSON-style slashes in the matched link
                            streamUrl = matcher.group(1).replace("\\/", "/");
                        }
                        launchReplacedStream();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(
                                        context,
                                        context.getString(
                                                R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmTokenJson() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotPZero,
                        AppConfig.configSlotQZero)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotLZero)
                .addHeader(AppConfig.userAgent,
                        AppConfig.configSlotRZero)
                .addHeader(AppConfig.referer, AppConfig.configSlotSZero)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotTZero)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    streamUrl = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        streamUrl = jsonObject.getString(AppConfig.token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (streamUrl != null) {
                        fetchDrmSecondary();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(
                                        context,
                                        context.getString(
                                                R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmSecondary() {
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotPZero, AppConfig.configSlotQZero)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(AppConfig.configSlotMZero + baseUrl)
                .addHeader(AppConfig.userAgent,
                        AppConfig.configSlotRZero)
                .addHeader(AppConfig.referer, AppConfig.configSlotSZero)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotTZero)
                .addHeader(AppConfig.token, streamUrl)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(AppConfig.regex4, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            playUrl = matcher.group(1);
                        }
                        if (playUrl != null) {
                            Intent intent = new Intent(context, PlayerActivity.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(playUrl));
                            intent.putExtra(extraTitle, title);
                            intent.putExtra(extraReferer, AppConfig.configSlotRZero);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotSZero);
                            intent.putExtra(extraCookie, AppConfig.configSlotTZero);
                            context.startActivity(intent);
                            dismissProgress();
                        } else {
                            dismissProgress();
                            ((Activity) context).runOnUiThread(
                                    () -> Toast.makeText(
                                            context,
                                            context.getString(
                                                    R.string.data_error),
                                            Toast.LENGTH_LONG).show());
                        }
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(
                                        context,
                                        context.getString(
                                                R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(
                                            R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDiskStream() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerRTwo)
                .add(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerTTwo)
                .add(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerVTwo)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerZTwo)
                .addHeader(AppConfig.referer, AppConfig.configSlotATwo)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotBTwo)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(AppConfig.configSlotLowerYTwo, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            streamUrl = matcher.group(1);
                        }
                        launchPlayerFromStream();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDiskStreamSh() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerRTwo)
                .add(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerTTwo)
                .add(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerVTwo)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotLowerZTwo)
                .addHeader(AppConfig.referer, AppConfig.configSlotATwo)
                .addHeader(AppConfig.xRequestedWith, AppConfig.configSlotBTwo)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(AppConfig.configSlotLowerYTwo, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            streamUrl = matcher.group(1);
                        }
                        launchPlayerTwoDrm();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(
                                () -> Toast.makeText(context,
                                        context.getString(R.string.data_error),
                                        Toast.LENGTH_LONG).show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchPlayerTwoJson() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.xRequestedWith, cookie)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Intent intent = new Intent(context, PlayerActivity2.class);
                        intent.putExtra("prefer_extension_decoders", false);
                        intent.putExtra("abr_algorithm", "default");
                        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                        intent.setData(Uri.parse(jsonObject.getString(AppConfig.chUrl)));
                        intent.putExtra(extraTitle, title);
                        intent.putExtra(extraReferer, headerName);
                        intent.putExtra(AppConfig.referer, headerValue);
                        intent.putExtra(extraCookie, cookie);
                        intent.putExtra(extraHeaderA, jsonObject.getString(AppConfig.playHost));
                        intent.putExtra(extraHeaderB, jsonObject.getString(AppConfig.playSh1));
                        intent.putExtra(extraHeaderC, jsonObject.getString(AppConfig.playSh2));
                        intent.putExtra(extraHeaderD, jsonObject.getString(AppConfig.playSh3));
                        intent.putExtra(extraHeaderE, jsonObject.getString(AppConfig.playSh4));
                        context.startActivity(intent);
                        dismissProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG)
                                    .show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchPlayerThreeJson() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.xRequestedWith, cookie)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonStr = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Intent intent = new Intent(context, PlayerActivity3.class);
                        intent.putExtra("prefer_extension_decoders", false);
                        intent.putExtra("abr_algorithm", "default");
                        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                        intent.setData(Uri.parse(jsonObject.getString(AppConfig.chUrl)));
                        intent.putExtra(extraTitle, title);
                        intent.putExtra(extraReferer, headerName);
                        intent.putExtra(AppConfig.referer, headerValue);
                        intent.putExtra(extraCookie, cookie);
                        intent.putExtra(extraHeaderA, jsonObject.getString(AppConfig.playHost));
                        intent.putExtra(extraHeaderB, jsonObject.getString(AppConfig.playSh1));
                        context.startActivity(intent);
                        dismissProgress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(
                            () -> Toast.makeText(
                                    context,
                                    context.getString(R.string.data_error_connection),
                                    Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchRegexSimple() {
        showProgress();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(baseHost, hostPath)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, headerName)
                .addHeader(AppConfig.referer, headerValue)
                .addHeader(AppConfig.xRequestedWith, cookie)
                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String myResponse = response.body().string();
                    Pattern pattern = Pattern.compile(regexFirst, Pattern.MULTILINE);
                    Matcher matcher = pattern.matcher(myResponse);
                    if (matcher.find()) {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            streamUrl = matcher.group(1);
                        }
                        launchRegexStream();
                    } else {
                        dismissProgress();
                        ((Activity) context).runOnUiThread(() -> Toast.makeText(
                                context,
                                context.getString(R.string.data_error),
                                Toast.LENGTH_LONG)
                                .show());
                    }
                } else {
                    dismissProgress();
                    ((Activity) context).runOnUiThread(() -> Toast.makeText(
                            context,
                            context.getString(R.string.data_error_connection),
                            Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void showProgress() {
        progressDialog.setMessage(context.getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    };

    private void showConnectionError() {
        dismissProgress();
        ((Activity) context).runOnUiThread(
                () -> Toast.makeText(context,
                        context.getString(R.string.data_error_connection),
                        Toast.LENGTH_LONG).show());
    }

    private final Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Category> filtered = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filtered.addAll(originalItems);
            } else {
                String query = constraint.toString().toLowerCase().trim();
                for (Category item : originalItems) {
                    if (item.getName().toLowerCase().contains(query)) {
                        filtered.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filtered;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items.clear();
            items.addAll((List<Category>) results.values);
            notifyDataSetChanged();
        }
    };

    public Filter getFilter() {
        return searchFilter;
    }

}
