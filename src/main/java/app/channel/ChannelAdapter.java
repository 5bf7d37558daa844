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
import l8.a0_2;
import l8.b0_2;
import l8.c0_2;
import l8.e_2;
import l8.f_2;
import l8.g_2;
import l8.x_2;
import l8.y_2;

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
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .b();
        b0_2 body = b0_2.c(x_2.f(AppConfig.configSlotBOne), baseUrl + streamUrl);
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(AppConfig.configSlotDOne)
                .j(body)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.contentType, AppConfig.configSlotBOne)
                .a(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .a(AppConfig.referer, AppConfig.configSlotDOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchRegexReplaced() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchNokRegex() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, drmKeyB)
                .a(baseHost, drmKeyC)
                .a(baseHost, drmKeyD)
                .a(baseHost, drmKeyE)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchRegexRedirect() {
        g_2 pinner = new g_2.a_2()
                .a(baseHost, drmKeyB)
                .a(baseHost, drmKeyC)
                .a(baseHost, drmKeyD)
                .a(baseHost, drmKeyE)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(
                new a0_2.a_2()
                        .d()
                        .p(streamUrl)
                        .a(AppConfig.userAgent, headerName)
                        .a(AppConfig.referer, headerValue)
                        .a(AppConfig.xRequestedWith, cookie)
                        .a(AppConfig.cache, AppConfig.noCache)
                        .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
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
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.xRequestedWith, cookie)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchSecondRegexUrl() {
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(streamUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.xRequestedWith, cookie)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmKeysA() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerGOne,
                        AppConfig.configSlotLowerHOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        b0_2 body = b0_2.c(
                x_2.f(AppConfig.appJson),
                AppConfig.configSlotYZero);
        client.a(new a0_2.a_2()
                .j(body)
                .p(AppConfig.configSlotVZero)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                response.close();
                if (response.r0()) {
                    try {
                        streamUrl = response.g0(AppConfig.token);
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmKeysB() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        b0_2 body = b0_2.c(x_2.f(AppConfig.appJson),
                AppConfig.configSlotZZero);
        client.a(new a0_2.a_2()
                .j(body)
                .p(AppConfig.configSlotVZero)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                response.close();
                if (response.r0()) {
                    try {
                        streamUrl = response.g0(AppConfig.token);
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlB() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        b0_2 body = b0_2.c(x_2.f(AppConfig.appJson),
                AppConfig.configSlotLowerAOne);
        client.a(new a0_2.a_2()
                .j(body)
                .p(AppConfig.configSlotVZero)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                response.close();
                if (response.r0()) {
                    try {
                        streamUrl = response.g0(AppConfig.token);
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlC() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        b0_2 body = b0_2.c(
                x_2.f(AppConfig.appJson),
                AppConfig.configSlotLowerBOne);
        client.a(new a0_2.a_2()
                .j(body)
                .p(AppConfig.configSlotVZero)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                response.close();
                if (response.r0()) {
                    try {
                        streamUrl = response.g0(AppConfig.token);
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlD() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerGOne, AppConfig.configSlotLowerHOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        b0_2 body = b0_2.c(x_2.f(AppConfig.appJson),
                AppConfig.configSlotLowerCOne);
        client.a(new a0_2.a_2()
                .j(body)
                .p(AppConfig.configSlotVZero)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                response.close();
                if (response.r0()) {
                    try {
                        streamUrl = response.g0(AppConfig.token);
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlE() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(AppConfig.configSlotWZero + baseUrl)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.token, streamUrl)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlF() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(AppConfig.configSlotWZero + baseUrl)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.token, streamUrl)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlG() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(AppConfig.configSlotWZero + baseUrl)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.token, streamUrl)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlH() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(AppConfig.configSlotWZero + baseUrl)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.token, streamUrl)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchStreamUrlI() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerIOne, AppConfig.configSlotLowerJOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(AppConfig.configSlotWZero + baseUrl)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerKOne)
                .a(AppConfig.referer, AppConfig.configSlotLowerLOne)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotLowerMOne)
                .a(AppConfig.token, streamUrl)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchJsonArrayCheck() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmSourceJson() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerFTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerGTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerHTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerITwo)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(AppConfig.configSlotLowerDTwo)
                .d()
                .a(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .a(AppConfig.contentType, AppConfig.configSlotLowerBTwo)
                .a(AppConfig.accept, AppConfig.acceptLanguage)
                .a(AppConfig.acceptLanguage2, AppConfig.acceptLanguageValue)
                .a(AppConfig.sourceHeader, drmSource)
                .a(AppConfig.referer, AppConfig.configSlotLowerOTwo)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchNestedJsonStream() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerFTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerGTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerHTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerITwo)
                .b();
        b0_2 body = b0_2.c(
                x_2.f(AppConfig.configSlotLowerBTwo),
                baseUrl.replace("CDrmSHe", streamUrl));
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(AppConfig.configSlotLowerCTwo)
                .j(body)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .a(AppConfig.contentType, AppConfig.configSlotLowerBTwo)
                .a(AppConfig.accept, AppConfig.acceptLanguage)
                .a(AppConfig.acceptLanguage2, AppConfig.acceptLanguageValue)
                .a(AppConfig.sourceHeader, drmSource)
                .a(AppConfig.referer, AppConfig.configSlotLowerOTwo)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmPlayUrlSh() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(AppConfig.configSlotCOne)
                .d()
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .a(AppConfig.referer, AppConfig.configSlotJOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchHtmlRegexStream() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(baseUrl)
                .d()
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.cookie, replaceFrom)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    streamUrl = null;
                    try {
                        String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmPlayUrl() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(AppConfig.configSlotCOne)
                .d()
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .a(AppConfig.referer, AppConfig.configSlotJOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmPlayUrlB() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotFOne, AppConfig.configSlotEOne)
                .b();
        b0_2 body = b0_2.c(x_2.f(AppConfig.configSlotBOne), baseUrl + streamUrl);
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(AppConfig.configSlotDOne)
                .j(body)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerYOne)
                .a(AppConfig.contentType, AppConfig.configSlotBOne)
                .a(AppConfig.cookie, AppConfig.configSlotLowerXOne)
                .a(AppConfig.referer, AppConfig.configSlotDOne)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    public void fetchDrmKeyStream() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerFTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerGTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerHTwo)
                .a(AppConfig.configSlotLowerETwo, AppConfig.configSlotLowerITwo)
                .b();
        b0_2 body = b0_2.c(
                x_2.f(AppConfig.configSlotLowerBTwo),
                baseUrl);
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .f()
                .p(AppConfig.configSlotLowerCTwo)
                .j(body)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerNTwo)
                .a(AppConfig.contentType, AppConfig.configSlotLowerBTwo)
                .a(AppConfig.accept, AppConfig.acceptLanguage)
                .a(AppConfig.acceptLanguage2, AppConfig.acceptLanguageValue)
                .a(AppConfig.sourceHeader, drmSource)
                .a(AppConfig.referer, AppConfig.configSlotLowerOTwo)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {

                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchReplaceUrl() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.xRequestedWith, cookie)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmTokenJson() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotPZero,
                        AppConfig.configSlotQZero)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(AppConfig.configSlotLZero)
                .a(AppConfig.userAgent,
                        AppConfig.configSlotRZero)
                .a(AppConfig.referer, AppConfig.configSlotSZero)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotTZero)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDrmSecondary() {
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotPZero, AppConfig.configSlotQZero)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(AppConfig.configSlotMZero + baseUrl)
                .a(AppConfig.userAgent,
                        AppConfig.configSlotRZero)
                .a(AppConfig.referer, AppConfig.configSlotSZero)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotTZero)
                .a(AppConfig.token, streamUrl)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDiskStream() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerRTwo)
                .a(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerTTwo)
                .a(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerVTwo)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerZTwo)
                .a(AppConfig.referer, AppConfig.configSlotATwo)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotBTwo)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchDiskStreamSh() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerRTwo)
                .a(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerTTwo)
                .a(AppConfig.configSlotLowerPTwo, AppConfig.configSlotLowerVTwo)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, AppConfig.configSlotLowerZTwo)
                .a(AppConfig.referer, AppConfig.configSlotATwo)
                .a(AppConfig.xRequestedWith, AppConfig.configSlotBTwo)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchPlayerTwoJson() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.xRequestedWith, cookie)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchPlayerThreeJson() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.xRequestedWith, cookie)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String jsonStr = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
                call.cancel();
                showConnectionError();
            }
        });
    }

    private void fetchRegexSimple() {
        showProgress();
        g_2 pinner = new g_2.a_2()
                .a(baseHost, hostPath)
                .b();
        y_2 client = new y_2.a_2()
                .c(pinner)
                .a();
        client.a(new a0_2.a_2()
                .d()
                .p(baseUrl)
                .a(AppConfig.userAgent, headerName)
                .a(AppConfig.referer, headerValue)
                .a(AppConfig.xRequestedWith, cookie)
                .a(AppConfig.cache, AppConfig.noCache)
                .b()).j0(new f_2() {
            @Override
            public void a(e_2 call, c0_2 response) {
                if (response.r0()) {
                    String myResponse = response.e().Q();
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
            public void b(e_2 call, IOException ex) {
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
