/*
 * Shows a filterable list of Category items and, on a tap, runs a two-step network exchange before
 * opening Hu2Activity. The tap stores the item's name and URL in fields, then applies the same
 * proxy and VPN checks as the category list, each ending the process from its dialog. If both
 * pass, requestPage posts a fixed body to one pinned host and takes a regex group from the reply
 * into responseUrl. requestStream then posts catUrl to a second pinned host with that value as a
 * header and hands the reply, name and value to Hu2Activity. A progress dialog stays shown across
 * both requests.
 */
package app.channel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.activities.Hu2Activity;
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

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {


    private final Context context;
    /**
     * This is the caller's own list; publishResults clears and refills it in place, so the caller
     * sees the filtered contents as well.
     */
    private final List<Category> categories;
    /**
     * A snapshot taken at construction; every filter pass reads from it, so items dropped by a
     * narrow query come back when the query is widened or cleared.
     */
    private final List<Category> allCategories;

    ProgressDialog progressDialog;

    /**
     * Set on each tap and read later by requestStream and its callback on OkHttp's thread, so a
     * second tap before the first exchange finishes replaces the values the first one will use.
     */
    String catUrl,catName;

    /**
     * Written by requestPage's callback and read by requestStream, both as a request header and as
     * an extra for Hu2Activity.
     */
    String responseUrl;

    public SearchAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        this.allCategories = new ArrayList<>(categories);
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tv_item, parent, false);

        SearchHolder holder = new SearchHolder(view);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        holder.container.setOnClickListener(v -> onItemClick(holder, v));

        return holder;
    }


    private void onItemClick(SearchHolder holder, View v) {

        // Captured at tap time from the holder's current position; the later requests read only
        // these fields, never the list, so filtering the list meanwhile doesn't change what gets
        // sent.
        catName = categories.get(holder.getAdapterPosition()).getName();
        catUrl = categories.get(holder.getAdapterPosition()).getUrl();

        // Any proxy setting other than the expected one blocks the app
        String proxyHost1 = (System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl));

        // An unset property comes back as null and is concatenated as text, so the comparison
        // can't throw; any host or port value other than the expected pair raises the proxy
        // dialog.
        if (!(proxyHost1.equals(AppConfig.nullBaseUrl))) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder4 = new androidx.appcompat.app.AlertDialog.Builder(
                    context);
            alertDialogBuilder4.setTitle(context.getString(R.string.noProxy));
            alertDialogBuilder4.setIcon(R.mipmap.ic_launcher);
            alertDialogBuilder4.setCancelable(false);
            alertDialogBuilder4
                    .setMessage(context.getString(R.string.noProxyDes));
            alertDialogBuilder4.setPositiveButton(context.getString(R.string.ok),
                    (dialogInterface, i) -> exitOnProxyError(dialogInterface, i));

            androidx.appcompat.app.AlertDialog alertDialog4 = alertDialogBuilder4.create();
            alertDialog4.show();
        } else {


            if (AppConfig.isVpnActive()) {

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder(
                        context);
                alertDialogBuilder2.setTitle(context.getString(R.string.noVPN));
                alertDialogBuilder2.setIcon(R.mipmap.ic_launcher);
                alertDialogBuilder2.setCancelable(false);
                alertDialogBuilder2.setMessage(context.getString(R.string.noVPNdes));
                alertDialogBuilder2
                        .setPositiveButton(context.getString(R.string.ok),
                                (dialog, id) -> exitOnVpnError(dialog, id));
                androidx.appcompat.app.AlertDialog alertDialog2 = alertDialogBuilder2.create();
                alertDialog2.show();
            } else {

                // Returns at once after queuing the first request; the rest of the exchange runs
                // in OkHttp callbacks.
                requestPage();

            }


        }


    }


    private static void exitOnVpnError(final DialogInterface dialog, final int id) {
        System.exit(0);
    }


    private static void exitOnProxyError(final DialogInterface dialog, final int id) {
        System.exit(0);
    }



    /**
     * performFiltering runs on a worker thread and only reads allCategories; publishResults runs
     * on the main thread and is the only place categories is changed, after which every row is
     * rebound.
     */
    private final Filter filter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            List<Category> filteredList = new ArrayList<>();
            // A null or empty query restores the full snapshot, not the last filtered list.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allCategories);
            } else {
                // Example: the query "  News " becomes "news" and matches a name "Morning NEWS",
                // since both sides are lowercased and contains is a substring test; names
                // themselves are not trimmed.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Category item : allCategories) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            Filter.FilterResults results = new Filter.FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            categories.clear();
            // The raw cast is needed because FilterResults.values is typed as Object;
            // performFiltering always stores a List<Category> there.
            categories.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    public Filter getFilter() {
        return filter;
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        holder.nameView.setText(categories.get(position).getName());
        Picasso.get()
                .load(categories
                        .get(position)
                        .getImage())
                .placeholder(R.drawable.loading_shape)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class SearchHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView nameView;
        ImageView imageView;
        ImageButton infoButton;

        public SearchHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.img);
            infoButton = itemView.findViewById(R.id.film_info);
        }
    }

    public void showProgress() {
        progressDialog.setMessage(context.getString(R.string.data_cek));
        progressDialog.setIndeterminate(false);
        // Being cancelable, the dialog can be closed by the user while the requests continue; the
        // callbacks still run and call dismiss later.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }





    /**
     * First step of the exchange: posts the fixed body AppConfig.configSlotOOne as JSON to
     * configSlotLOne and, on a match in the reply, starts requestStream; the progress dialog shown
     * here is hidden by whichever callback ends the exchange.
     */
    private void requestPage() {
        showProgress();

        String mediaType1 = AppConfig.appJson;

        RequestBody body = RequestBody.create(
                MediaType.parse(mediaType1), AppConfig.configSlotOOne);

        // Binds the host pattern configSlotROne to the pin configSlotUOne; a matching host whose
        // certificate chain lacks that pin fails the handshake with an IOException, which lands in
        // onFailure.
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add(AppConfig.configSlotROne, AppConfig.configSlotUOne)
                .build();

        // A fresh client is built on each call, so this request and the one in requestStream share
        // no connection pool or cache.
        OkHttpClient client = new OkHttpClient.Builder()

                .certificatePinner(pinner)
                .build();

        Request request = new Request.Builder()

                .post(body)
                .url(AppConfig.configSlotLOne)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotXOne)


                .addHeader(AppConfig.contentType, mediaType1)
                .addHeader(AppConfig.accept, mediaType1)

                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        Call call = client.newCall(request);
        // enqueue runs the call on OkHttp's background thread, so toasts go through runOnUiThread;
        // context must be an Activity or those casts throw ClassCastException.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                call.cancel();
                hideProgress();
                ((Activity) context).runOnUiThread(() -> {
                    Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // string() reads the whole body into memory and closes it, so this branch
                    // needs no separate close.
                    final String myResponse = response.body().string();
                    // MULTILINE lets ^ and $ match at each line break of the reply rather than
                    // only at its ends.
                    final Matcher matcher = Pattern.compile(AppConfig.configSlotPOne, Pattern.MULTILINE).matcher(myResponse);


                    // find() is called once, so only the first match in the reply is used.
                    boolean find = matcher.find();
                    if (find) {

                        // Every pass stores the first group of the match
                        for (int i = 1; i <= matcher.groupCount(); i++) {

                            // The loop runs groupCount() times, so a pattern with no capture
                            // groups never reaches this line and responseUrl keeps whatever an
                            // earlier tap stored.
                            responseUrl = matcher.group(1);

                        }

                        // The second request is chained from this callback thread only after the
                        // first reply has been parsed, and the progress dialog stays shown until
                        // it finishes.
                        requestStream();

                    } else {
                        hideProgress();

                        ((Activity) context).runOnUiThread(() -> {
                            Toast.makeText(context, context.getString(R.string.data_error), Toast.LENGTH_LONG).show();
                        });

                    }
                }
                else {
                    // The body of an unsuccessful reply is never read, so close releases the
                    // connection explicitly.
                    response.close();
                    hideProgress();

                    ((Activity) context).runOnUiThread(() -> {
                        Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
                    });

                }




            }


        });

    }

    /**
     * Second step: posts catUrl as the JSON body to configSlotMOne behind its own pin, sending
     * responseUrl under the header named by AppConfig.watchedSig; both values come from fields set
     * by the tap and by requestPage.
     */
    private void requestStream() {

        String mediaType1 = AppConfig.appJson;
        RequestBody body1 = RequestBody.create(
                MediaType.parse(mediaType1), catUrl);

        CertificatePinner pinner1 = new CertificatePinner.Builder()
                .add(AppConfig.configSlotSOne, AppConfig.configSlotVOne)
                .build();

        OkHttpClient client1 = new OkHttpClient.Builder()

                .certificatePinner(pinner1)
                .build();

        Request request1 = new Request.Builder()

                .post(body1)
                .url(AppConfig.configSlotMOne)
                .addHeader(AppConfig.userAgent, AppConfig.configSlotXOne)
                .addHeader(AppConfig.watchedSig, responseUrl)

                .addHeader(AppConfig.contentType, mediaType1)
                .addHeader(AppConfig.accept, mediaType1)

                .addHeader(AppConfig.cache, AppConfig.noCache)
                .build();

        Call call1 = client1.newCall(request1);
        call1.enqueue(new Callback() {
            @Override
            public void onFailure(Call call1, final IOException e) {
                call1.cancel();
                hideProgress();
                ((Activity) context).runOnUiThread(() -> {
                    Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    final String myResponse = response.body().string();
                    // Started from OkHttp's thread; the whole reply travels to Hu2Activity as an
                    // Intent extra, so its size is limited by what an Intent can carry.
                    Intent intent = new Intent(context, Hu2Activity.class);
                    intent.putExtra("myResponse1", myResponse);
                    intent.putExtra("catName", catName);
                    // The value from requestPage is passed again under the key AppConfig.token,
                    // alongside the raw reply and the item name.
                    intent.putExtra(AppConfig.token, responseUrl);
                    context.startActivity(intent);
                    hideProgress();

                }else {
                    response.close();
                    hideProgress();

                    ((Activity) context).runOnUiThread(() -> {
                        Toast.makeText(context, context.getString(R.string.data_error_connection), Toast.LENGTH_LONG).show();
                    });

                }


            }


        });
    }



}
