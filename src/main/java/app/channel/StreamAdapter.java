package app.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.exo.PlayerActivity;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.conscrypt.Conscrypt;

public class StreamAdapter extends RecyclerView.Adapter<StreamAdapter.StreamHolder> {

    String itemUrl;
    String itemTitle;
    String itemType;
    private final Context context;
    private final List<Category> items;
    private final List<Category> allItems;  // Tam liste saklamak için
    ProgressDialog loadingDialog;
    String streamUrl;
    private static final String userAgentKey = AppConfig.ua;
    private static final String xRequestedWithKey = AppConfig.xRequestedWithValue;
    private static final String titleKey = AppConfig.channelName;
    private static final String refererKey = AppConfig.referer;

    // Filter metodu
    private final Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Category> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allItems);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Category item : allItems) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items.clear();
            //noinspection unchecked
            items.addAll((List<Category>) results.values);
            notifyDataSetChanged();
        }
    };

    public Filter getSearchFilter() {
        return searchFilter;
    }

    public static class StreamHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameView;
        ImageView imageView;
        ImageButton infoButton;

        public StreamHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(R.id.container);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.img);
            infoButton = (ImageButton) view.findViewById(R.id.film_info);

        }

    }

    public StreamAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<>(items);  // Tam listeyi sakla
        loadingDialog = new ProgressDialog(context);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StreamHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        Picasso.get().load(R.drawable.removebg).placeholder(R.drawable.loading_shape).into(holder.imageView);

    }

    @Override
    public StreamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tv_item, parent, false);
        StreamHolder holder = new StreamHolder(view);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        holder.container.setOnClickListener((view1) -> {
            onItemClick(holder, view1);
        });

        return holder;
    }

    private static void exitAppNoVpn(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitAppNoProxy(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void onItemClick(StreamHolder holder, View view) {
        itemTitle = items.get(holder.getAdapterPosition()).getName();
        itemUrl = items.get(holder.getAdapterPosition()).getUrl();
        itemType = items.get(holder.getAdapterPosition()).getType();

        if (((System.getProperty(AppConfig.host2BaseUrl)) + ":" + (System.getProperty(AppConfig.portBaseUrl))).equals(AppConfig.nullBaseUrl)) {
            if (AppConfig.isVpnActive()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.noVPN));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setMessage(context.getString(R.string.noVPNdes));

                builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> exitAppNoVpn(dialog, which));

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            } else {
                fetchAndPlay();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.noProxy));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(context.getString(R.string.noProxyDes));

            builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> exitAppNoProxy(dialog, which));

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }

    private void fetchAndPlay() {

        showLoading();
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.PIN_HOST,
                        AppConfig.PIN_HASH)
                .build();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .certificatePinner(pinner)
                .build();

        Request request = new Request.Builder()
                .url(
                        AppConfig.STREAM_PAGE_URL
                                + itemUrl)
                .addHeader(
                        AppConfig.referer,
                        AppConfig.STREAM_REFERER)
                .addHeader(
                        AppConfig.ORIGIN_HEADER,
                        AppConfig.STREAM_ORIGIN)
                .addHeader(
                        AppConfig.ALT_ORIGIN_HEADER,
                        AppConfig.STREAM_ORIGIN)
                .addHeader(
                        AppConfig.userAgent,
                        AppConfig.USER_AGENT)
                .build();

        httpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();
                        hideLoading();
                        ((Activity)context).runOnUiThread(() -> showConnectionError());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String responseBody = response.body().string();
                            Pattern pattern3 = Pattern.compile(
                                    AppConfig.STREAM_URL_PATTERN,
                                    8);
                            Matcher matcher3 = pattern3.matcher(
                                    responseBody);
                            if (matcher3.find()) {
                                for (int i = 1; i <= matcher3.groupCount(); i++) {
                                    streamUrl = matcher3.group(1);
                                }
                                Intent intent = new Intent(context, PlayerActivity.class);
                                intent.putExtra("prefer_extension_decoders", false);
                                intent.putExtra("abr_algorithm", "default");
                                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                                intent.setData(Uri.parse(streamUrl));
                                intent.putExtra(titleKey, itemTitle);
                                intent.putExtra(userAgentKey, AppConfig.STREAM_REFERER);
                                intent.putExtra(refererKey, AppConfig.STREAM_SOURCE);
                                intent.putExtra(xRequestedWithKey, AppConfig.STREAM_COOKIE);

                                context.startActivity(intent);

                                hideLoading();
                            } else {
                                hideLoading();
                                ((Activity)context).runOnUiThread(() -> showDataError());
                            }
                        } else {

                            response.close();
                            hideLoading();
                            ((Activity)context).runOnUiThread(() -> showConnectionError());
                        }
                    }

                    private void showDataError() {
                        Toast.makeText(context, context.getString(R.string.data_error), Toast.LENGTH_LONG).show();
                    }

                    private void showConnectionError() {
                        Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
                    }
                });

    }

    public void showLoading() {

        loadingDialog.setMessage(context.getString(R.string.data_cek));
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
