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
    String baseUrl, replaceFrom, replaceTo, regexFirst, userAgent, referer, xRequestedWith, streamUrl, playUrl, extraM, extraL, hostPin1, hostPin2, hostPin3, hostPin4, drmSource,hostPin;
    private static final String extraPlayHost = AppConfig.playHost;
    private static final String extraPlaySh1 = AppConfig.playSh1;
    private static final String extraPlaySh2 = AppConfig.playSh2;
    private static final String extraPlaySh3 = AppConfig.playSh3;
    private static final String extraPlaySh4 = AppConfig.playSh4;
    private static final String extraUserAgent = AppConfig.ua;
    private static final String extraXRequestedWith = AppConfig.xRequestedWithValue;
    private static final String extraTitle = AppConfig.channelName;
    private static final String jsonRegex1 = AppConfig.regex1;
    private static final String jsonRegex2 = AppConfig.regex2;
    private static final String jsonRegex3 = AppConfig.regex3;
    private static final String jsonSha256 = AppConfig.sha256;
    private static final String jsonHost = AppConfig.host;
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
        ItemHolder holder = new ItemHolder(row);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        holder.container.setOnClickListener(v -> onRowClicked(holder, v));
        return holder;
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
        String proxyProperties = (System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl));
        if (proxyProperties.equals(AppConfig.nullBaseUrl)) {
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
                                baseHost = jsonObject.getString(extraPlayHost);
                                hostPin1 = jsonObject.getString(extraPlaySh1);
                                hostPin2 = jsonObject.getString(extraPlaySh2);
                                hostPin3 = jsonObject.getString(extraPlaySh3);
                                hostPin4 = jsonObject.getString(extraPlaySh4);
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
                                baseHost = jsonObject.getString(extraPlayHost);
                                hostPin1 = jsonObject.getString(extraPlaySh1);
                                hostPin2 = jsonObject.getString(extraPlaySh2);
                                hostPin3 = jsonObject.getString(extraPlaySh3);
                                hostPin4 = jsonObject.getString(extraPlaySh4);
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
                                baseHost = jsonObject.getString(extraPlayHost);
                                hostPin1 = jsonObject.getString(extraPlaySh1);
                                hostPin2 = jsonObject.getString(extraPlaySh2);
                                hostPin3 = jsonObject.getString(extraPlaySh3);
                                hostPin4 = jsonObject.getString(extraPlaySh4);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                replaceFrom = jsonObject.getString(jsonRegex2);
                                baseHost = jsonObject.getString(jsonHost);
                                hostPin = jsonObject.getString(jsonSha256);
                                replaceTo = jsonObject.getString(extraPlayHost);
                                hostPin1 = jsonObject.getString(extraPlaySh1);
                                hostPin2 = jsonObject.getString(extraPlaySh2);
                                hostPin3 = jsonObject.getString(extraPlaySh3);
                                hostPin4 = jsonObject.getString(extraPlaySh4);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                        loginAccount1();
                        break;
                    case "gv1sc":
                        try {
                            JSONArray jsonArray = new JSONArray(items.get(holder.getAdapterPosition()).getExtras());
                            JSONArray jsonArray1 = new JSONArray(items.get(holder.getAdapterPosition()).getHeaders());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(jsonRegex1);
                                replaceFrom = jsonObject.getString(jsonRegex2);
                                replaceTo = jsonObject.getString(jsonRegex3);
                                hostPin = jsonObject.getString(jsonSha256);
                                baseHost = jsonObject.getString(jsonHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                hostPin = jsonObject.getString(jsonSha256);
                                baseHost = jsonObject.getString(jsonHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                hostPin = jsonObject.getString(jsonSha256);
                                baseHost = jsonObject.getString(jsonHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                hostPin = jsonObject.getString(jsonSha256);
                                baseHost = jsonObject.getString(jsonHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                hostPin = jsonObject.getString(jsonSha256);
                                baseHost = jsonObject.getString(jsonHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                hostPin = jsonObject.getString(jsonSha256);
                                baseHost = jsonObject.getString(jsonHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                replaceFrom = jsonObject.getString(jsonRegex2);
                                replaceTo = jsonObject.getString(jsonRegex3);
                                hostPin1 = jsonObject.getString(extraPlaySh1);
                                hostPin2 = jsonObject.getString(extraPlaySh2);
                                hostPin3 = jsonObject.getString(extraPlaySh3);
                                hostPin4 = jsonObject.getString(extraPlaySh4);
                                baseHost = jsonObject.getString(extraPlayHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                regexFirst = jsonObject.getString(jsonRegex1);
                                replaceFrom = jsonObject.getString(jsonRegex2);
                                hostPin = jsonObject.getString(jsonSha256);
                                baseHost = jsonObject.getString(jsonHost);
                            }
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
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
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                            Intent intent = new Intent(context, WebActivityBasic.class);
                            intent.putExtra(extraUrl, items.get(holder.getAdapterPosition()).getUrl());
                            intent.putExtra(extraUserAgent, userAgent);
                            intent.putExtra(AppConfig.referer, referer);
                            intent.putExtra(extraXRequestedWith, xRequestedWith);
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
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
                            }
                            title = items.get(holder.getAdapterPosition()).getName();
                            baseUrl = items.get(holder.getAdapterPosition()).getUrl();
                            Intent intent = new Intent(context, WebActivity.class);
                            intent.putExtra(extraUrl, items.get(holder.getAdapterPosition()).getUrl());
                            intent.putExtra(extraUserAgent, userAgent);
                            intent.putExtra(AppConfig.referer, referer);
                            intent.putExtra(extraXRequestedWith, xRequestedWith);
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
                                intent.putExtra(extraUserAgent, jsonObject1.getString(extraUserAgent));
                                intent.putExtra(AppConfig.referer, jsonObject1.getString(AppConfig.referer));
                                intent.putExtra(extraXRequestedWith, jsonObject1.getString(extraXRequestedWith));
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
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(extraPlayHost);
                                replaceFrom = jsonObject.getString(extraPlaySh1);
                                replaceTo = jsonObject.getString(extraPlaySh2);
                                extraL = jsonObject.getString(extraPlaySh3);
                                extraM = jsonObject.getString(extraPlaySh4);

                            }
                            Intent intent = new Intent(context, PlayerActivity2.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                            intent.putExtra(extraTitle, items.get(holder.getAdapterPosition()).getName());
                            intent.putExtra(extraUserAgent, userAgent);
                            intent.putExtra(AppConfig.referer, referer);
                            intent.putExtra(extraXRequestedWith, xRequestedWith);
                            intent.putExtra(extraPlayHost, regexFirst);
                            intent.putExtra(extraPlaySh1, replaceFrom);
                            intent.putExtra(extraPlaySh2, replaceTo);
                            intent.putExtra(extraPlaySh3, extraL);
                            intent.putExtra(extraPlaySh4, extraM);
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
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(extraPlayHost);
                                replaceFrom = jsonObject.getString(extraPlaySh1);
                            }
                            Intent intent = new Intent(context, PlayerActivity3.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                            intent.putExtra(extraTitle, items.get(holder.getAdapterPosition()).getName());
                            intent.putExtra(extraUserAgent, userAgent);
                            intent.putExtra(AppConfig.referer, referer);
                            intent.putExtra(extraXRequestedWith, xRequestedWith);
                            intent.putExtra(extraPlayHost, regexFirst);
                            intent.putExtra(extraPlaySh1, replaceFrom);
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
                                userAgent = jsonObject1.getString(extraUserAgent);
                                referer = jsonObject1.getString(AppConfig.referer);
                                xRequestedWith = jsonObject1.getString(extraXRequestedWith);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                regexFirst = jsonObject.getString(extraPlayHost);
                                replaceFrom = jsonObject.getString(extraPlaySh1);
                                replaceTo = jsonObject.getString(extraPlaySh2);
                            }
                            Intent intent = new Intent(context, PlayerActivity5.class);
                            intent.putExtra("prefer_extension_decoders", false);
                            intent.putExtra("abr_algorithm", "default");
                            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                            intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                            intent.putExtra(extraTitle, items.get(holder.getAdapterPosition()).getName());
                            intent.putExtra(extraUserAgent, userAgent);
                            intent.putExtra(AppConfig.referer, referer);
                            intent.putExtra(extraXRequestedWith, xRequestedWith);
                            intent.putExtra(extraPlayHost, regexFirst);
                            intent.putExtra(extraPlaySh1, replaceFrom);
                            intent.putExtra(extraPlaySh2, replaceTo);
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
                            intent.putExtra(extraUserAgent, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraXRequestedWith, AppConfig.configSlotLowerZOne);
                            intent.putExtra(extraPlayHost, baseHost);
                            intent.putExtra(extraPlaySh1, hostPin1);
                            intent.putExtra(extraPlaySh2, hostPin2);
                            intent.putExtra(extraPlaySh3, hostPin3);
                            intent.putExtra(extraPlaySh4, hostPin4);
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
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
                            intent.putExtra(extraUserAgent, userAgent);
                            intent.putExtra(AppConfig.referer, referer);
                            intent.putExtra(extraXRequestedWith, xRequestedWith);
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
                .add(baseHost, hostPin1)
                .add(baseHost, hostPin2)
                .add(baseHost, hostPin3)
                .add(baseHost, hostPin4)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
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
                .add(baseHost, hostPin1)
                .add(baseHost, hostPin2)
                .add(baseHost, hostPin3)
                .add(baseHost, hostPin4)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(
                new Request.Builder()
                        .get()
                        .url(streamUrl)
                        .addHeader(AppConfig.userAgent, userAgent)
                        .addHeader(AppConfig.referer, referer)
                        .addHeader(AppConfig.xRequestedWith, xRequestedWith)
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
                        intent.putExtra(extraUserAgent, userAgent);
                        intent.putExtra(AppConfig.referer, referer);
                        intent.putExtra(extraXRequestedWith, xRequestedWith);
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
        intent.putExtra(extraUserAgent, AppConfig.configSlotLowerKOne);
        intent.putExtra(AppConfig.referer, AppConfig.configSlotLowerLOne);
        intent.putExtra(extraXRequestedWith, AppConfig.configSlotLowerMOne);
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
        intent.putExtra(extraUserAgent, AppConfig.configSlotLowerZTwo);
        intent.putExtra(AppConfig.referer, AppConfig.configSlotATwo);
        intent.putExtra(extraXRequestedWith, AppConfig.configSlotBTwo);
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
        intent.putExtra(extraUserAgent, AppConfig.configSlotLowerZTwo);
        intent.putExtra(AppConfig.referer, AppConfig.configSlotATwo);
        intent.putExtra(extraXRequestedWith, AppConfig.configSlotBTwo);
        intent.putExtra(extraPlayHost, AppConfig.configSlotLowerQTwo);
        intent.putExtra(extraPlaySh1, AppConfig.configSlotLowerSTwo);
        intent.putExtra(extraPlaySh2, AppConfig.configSlotLowerUTwo);
        intent.putExtra(extraPlaySh3, AppConfig.configSlotLowerWTwo);
        intent.putExtra(extraPlaySh4, AppConfig.configSlotLowerXTwo);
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
        intent.putExtra(extraUserAgent, userAgent);
        intent.putExtra(AppConfig.referer, referer);
        intent.putExtra(extraXRequestedWith, xRequestedWith);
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
        intent.putExtra(extraUserAgent, userAgent);
        intent.putExtra(AppConfig.referer, referer);
        intent.putExtra(extraXRequestedWith, xRequestedWith);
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
        intent.putExtra(extraUserAgent, userAgent);
        intent.putExtra(AppConfig.referer, referer);
        intent.putExtra(extraXRequestedWith, xRequestedWith);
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
                .addHeader(AppConfig.xRequestedWith, xRequestedWith)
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(streamUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
                .addHeader(AppConfig.xRequestedWith, xRequestedWith)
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

    private void loginAccount1() {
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
                        fetchStreamWithToken1();
                    } else {
                        loginAccount2();
                    }
                } else {
                    loginAccount2();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void loginAccount2() {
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
                        fetchStreamWithToken2();
                    } else {
                        loginAccount3();
                    }
                } else {
                    loginAccount3();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void loginAccount3() {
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
                        fetchStreamWithToken3();
                    } else {
                        loginAccount4();
                    }
                } else {
                    loginAccount4();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void loginAccount4() {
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
                        fetchStreamWithToken4();
                    } else {
                        loginAccount5();
                    }
                } else {
                    loginAccount5();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void loginAccount5() {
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
                        fetchStreamWithToken5();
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

    private void fetchStreamWithToken1() {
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
                        loginAccount2();
                    }
                } else {
                    loginAccount2();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamWithToken2() {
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
                        loginAccount3();
                    }
                } else {
                    loginAccount3();

                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamWithToken3() {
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
                        loginAccount4();
                    }
                } else {
                    loginAccount4();
                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamWithToken4() {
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
                        loginAccount5();
                    }
                } else {
                    loginAccount5();

                }
            }

            @Override
            public void onFailure(Call call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamWithToken5() {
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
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
                            intent.putExtra(extraUserAgent, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraXRequestedWith, AppConfig.configSlotLowerZOne);
                            intent.putExtra(extraPlayHost, baseHost);
                            intent.putExtra(extraPlaySh1, hostPin1);
                            intent.putExtra(extraPlaySh2, hostPin2);
                            intent.putExtra(extraPlaySh3, hostPin3);
                            intent.putExtra(extraPlaySh4, hostPin4);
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .get()
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.cookie, replaceFrom)
                .addHeader(AppConfig.referer, referer)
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
                        intent.putExtra(extraUserAgent, userAgent);
                        intent.putExtra(AppConfig.referer, referer);
                        intent.putExtra(extraXRequestedWith, xRequestedWith);
                        intent.putExtra(extraPlayHost, replaceTo);
                        intent.putExtra(extraPlaySh1, hostPin1);
                        intent.putExtra(extraPlaySh2, hostPin2);
                        intent.putExtra(extraPlaySh3, hostPin3);
                        intent.putExtra(extraPlaySh4, hostPin4);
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
                            intent.putExtra(extraUserAgent, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraXRequestedWith, AppConfig.configSlotLowerZOne);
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
                            intent.putExtra(extraUserAgent, AppConfig.configSlotLowerYOne);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotJOne);
                            intent.putExtra(extraXRequestedWith, AppConfig.configSlotLowerZOne);
                            intent.putExtra(extraPlayHost, baseHost);
                            intent.putExtra(extraPlaySh1, hostPin1);
                            intent.putExtra(extraPlaySh2, hostPin2);
                            intent.putExtra(extraPlaySh3, hostPin3);
                            intent.putExtra(extraPlaySh4, hostPin4);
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
                .addHeader(AppConfig.xRequestedWith, xRequestedWith)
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
                            intent.putExtra(extraUserAgent, AppConfig.configSlotRZero);
                            intent.putExtra(AppConfig.referer, AppConfig.configSlotSZero);
                            intent.putExtra(extraXRequestedWith, AppConfig.configSlotTZero);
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
                .addHeader(AppConfig.xRequestedWith, xRequestedWith)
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
                        intent.putExtra(extraUserAgent, userAgent);
                        intent.putExtra(AppConfig.referer, referer);
                        intent.putExtra(extraXRequestedWith, xRequestedWith);
                        intent.putExtra(extraPlayHost, jsonObject.getString(AppConfig.playHost));
                        intent.putExtra(extraPlaySh1, jsonObject.getString(AppConfig.playSh1));
                        intent.putExtra(extraPlaySh2, jsonObject.getString(AppConfig.playSh2));
                        intent.putExtra(extraPlaySh3, jsonObject.getString(AppConfig.playSh3));
                        intent.putExtra(extraPlaySh4, jsonObject.getString(AppConfig.playSh4));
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
                .addHeader(AppConfig.xRequestedWith, xRequestedWith)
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
                        intent.putExtra(extraUserAgent, userAgent);
                        intent.putExtra(AppConfig.referer, referer);
                        intent.putExtra(extraXRequestedWith, xRequestedWith);
                        intent.putExtra(extraPlayHost, jsonObject.getString(AppConfig.playHost));
                        intent.putExtra(extraPlaySh1, jsonObject.getString(AppConfig.playSh1));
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
                .add(baseHost, hostPin)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();
        client.newCall(new Request.Builder()
                .get()
                .url(baseUrl)
                .addHeader(AppConfig.userAgent, userAgent)
                .addHeader(AppConfig.referer, referer)
                .addHeader(AppConfig.xRequestedWith, xRequestedWith)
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
