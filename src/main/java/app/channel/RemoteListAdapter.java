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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.CertificatePinner;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.conscrypt.Conscrypt;

import app.security.AppConfig;
import app.model.Category;

/**
 * Rows whose tap runs two chained network requests: the first page supplies a value that the
 * second request sends as a header. It also supports filtering by name.
 */
public class RemoteListAdapter extends RecyclerView.Adapter<RemoteListAdapter.RemoteViewHolder> {

    private final List<Category> items;
    /**
     * A snapshot taken at construction. Filtering always starts from it, so entries added to the
     * caller's list later never match and are dropped by the next filter.
     */
    private final List<Category> allItems;
    String videoUrl;
    ProgressDialog progressDialog;
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Category> filteredList = new ArrayList<>();
            // A null or empty constraint restores every item. Otherwise the match is a
            // case-insensitive substring after trimming: "  Spor " matches "Spor TV". A
            // whitespace-only constraint trims to empty and matches everything.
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
            // Clears and refills the caller's list in place, so the caller sees the filtered
            // contents too.
            items.clear();
            items.addAll((List<Category>) results.values);
            notifyDataSetChanged();
        }
    };
    private final Context context;
    String categoryName;
    String link;
    String categoryKey;

    public RemoteListAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>(items);
        // One dialog is created per adapter and reused for every tap. It needs an Activity
        // context.
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_tv_item, parent, false);
        final RemoteViewHolder viewHolder = new RemoteViewHolder(view);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        viewHolder.container.setOnClickListener(view1 -> onItemClick(viewHolder, view1));
        return viewHolder;
    }

    private void onItemClick(RemoteViewHolder viewHolder, View view) {
        // These are stored in fields for the asynchronous callbacks. A second tap before the first
        // request finishes overwrites them.
        categoryName = items.get(viewHolder.getAdapterPosition()).getName();
        videoUrl = items.get(viewHolder.getAdapterPosition()).getUrl();
        categoryKey = items.get(viewHolder.getAdapterPosition()).getKey();
        // The proxy system properties must match the expected value before anything is fetched
        boolean proxyCheckPassed = (System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl)).equals(AppConfig.nullBaseUrl);

        if (proxyCheckPassed) {
            if (AppConfig.isVpnActive()) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.noVPN));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setMessage(context.getString(R.string.noVPNdes));
                builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> exitAppOnVpnDialog(dialog, which));
                builder.create().show();
            } else {
                fetchPage();
            }
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.noProxy));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(context.getString(R.string.noProxyDes));
            builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> exitAppOnProxyDialog(dialog, which));
            builder.create().show();
        }
    }

    private static void exitAppOnVpnDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitAppOnProxyDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void fetchPage() {
        showProgress();
        MediaType mediaType = MediaType.parse(AppConfig.appJson);
        RequestBody body = RequestBody.create(mediaType, AppConfig.pageRequestBody);
        CertificatePinner pinner = new CertificatePinner.Builder().add(AppConfig.pagePinHost, AppConfig.pagePin).build();
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(pinner).build();
        Request request = new Request.Builder().post(body).url(AppConfig.pageApiUrl).addHeader(AppConfig.userAgent, AppConfig.userAgentValue).addHeader(AppConfig.contentType, AppConfig.appJson).addHeader(AppConfig.accept, AppConfig.appJson).addHeader(AppConfig.cache, AppConfig.noCache).build();
        // The callbacks run off the main thread, which is why the Toasts go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
                                 @Override
                                 public void onFailure(Call call, IOException e) {
                                     call.cancel();
                                     dismissProgress();
                                     ((Activity) context).runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show());
                                 }

                                 @Override
                                 public void onResponse(Call call, Response response) throws IOException {
                                     if (response.isSuccessful()) {
                                         String myResponse = response.body().string();
                                         Pattern pattern = Pattern.compile(AppConfig.pagePattern, Pattern.MULTILINE);
                                         Matcher matcher = pattern.matcher(myResponse);
                                         // Only the first match is used. requestStreamUrl is
                                         // reached only from here, after link has been set from
                                         // group 1.
                                         if (matcher.find()) {
                                             for (int i = 1; i <= matcher.groupCount(); i++) {
                                                 link = matcher.group(1);
                                             }
                                             requestStreamUrl();
                                         } else {
                                             dismissProgress();
                                             ((Activity) context).runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.data_error), Toast.LENGTH_LONG).show());
                                         }
                                     } else {
                                         dismissProgress();
                                         ((Activity) context).runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show());
                                     }
                                 }
                             }
        );
    }

    /**
     * videoUrl is spliced into the JSON body without escaping, so it must not contain a quote or a
     * backslash.
     */
    private void requestStreamUrl() {

        MediaType mediaType = MediaType.parse(AppConfig.appJson);
        RequestBody body = RequestBody.create(mediaType, "{\"url\":\"" + videoUrl + "\"}");
        CertificatePinner pinner = new CertificatePinner.Builder().add(AppConfig.streamPinHost, AppConfig.streamPin).build();
        OkHttpClient client = new OkHttpClient.Builder().certificatePinner(pinner).build();
        Request request = new Request.Builder().post(body).url(AppConfig.streamApiUrl).addHeader(AppConfig.userAgent, AppConfig.userAgentValue).addHeader(AppConfig.watchedSig, link).addHeader(AppConfig.contentType, AppConfig.appJson).addHeader(AppConfig.accept, AppConfig.appJson).addHeader(AppConfig.cache, AppConfig.noCache).build();
        client.newCall(request).enqueue(new Callback() {
                                 @Override
                                 public void onFailure(Call call, IOException e) {
                                     call.cancel();
                                     dismissProgress();
                                     ((Activity) context).runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show());
                                 }

                                 @Override
                                 public void onResponse(Call call, Response response) throws IOException {
                                     if (response.isSuccessful()) {
                                         String myResponse = response.body().string();
                                         // The catch covers a streamPattern that fails to compile.
                                         try {
                                             Pattern pattern = Pattern.compile(AppConfig.streamPattern);
                                             Matcher matcher = pattern.matcher(myResponse);
                                             if (matcher.find()) {
                                                 Intent intent = new Intent(context, PlayerActivity.class);
                                                 intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                                                 intent.setData(Uri.parse(matcher.group(1).replace("\\/", "/")));
                                                 intent.putExtra("ChannelName", categoryName);
                                                 intent.putExtra("UserAgent", AppConfig.userAgentValue);
                                                 intent.putExtra("Referer", "");
                                                 intent.putExtra("XRequestedWith", "");
                                                 context.startActivity(intent);
                                                 dismissProgress();
                                             } else {
                                                 dismissProgress();
                                                 ((Activity) context).runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.data_error), Toast.LENGTH_LONG).show());
                                             }
                                         } catch (Exception e) {
                                             e.printStackTrace();
                                         }
                                     } else {
                                         dismissProgress();
                                         ((Activity) context).runOnUiThread(() -> Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show());
                                     }
                                 }
                             }
        );
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    public void showProgress() {
        progressDialog.setMessage(context.getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    @Override
    public void onBindViewHolder(RemoteViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());
        if (items.get(position).getImage().isEmpty()) {
            Picasso.get().load(R.drawable.removebg).placeholder(R.drawable.loading_shape).into(holder.imageView);
        } else {
            Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.loading_shape).into(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Used by the host screen's search. It returns the same Filter instance every time.
     */
    public Filter getFilter() {
        return filter;
    }


    public static class RemoteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameText;
        ImageView imageView;

        public RemoteViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameText = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
