package app.channel;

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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.exo.PlayerActivity;
import com.squareup.picasso.Picasso;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import app.security.AppConfig;

import org.conscrypt.Conscrypt;

public class PlayerListAdapter2 extends RecyclerView.Adapter<PlayerListAdapter2.PlayerListHolder> {

    private final Context context;
    private final List<Category> items;
    private final List<Category> allItems;  // Tam liste saklamak için

    ProgressDialog loadingDialog;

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

    public static class PlayerListHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameView;
        ImageView imageView;

        public PlayerListHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(R.id.container);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.img);

        }

    }

    public PlayerListAdapter2(Context context, List<Category> items) {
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
    public void onBindViewHolder(PlayerListHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.loading_shape).into(holder.imageView);

    }

    @Override
    public PlayerListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tv_item, parent, false);
        PlayerListHolder holder = new PlayerListHolder(view);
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

    private void onItemClick(PlayerListHolder holder, View view) {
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
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.putExtra("prefer_extension_decoders", false);
                intent.putExtra("abr_algorithm", "default");
                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                intent.setData(Uri.parse(items.get(holder.getAdapterPosition()).getUrl()));
                intent.putExtra(AppConfig.channelName, items.get(holder.getAdapterPosition()).getName());
                intent.putExtra(AppConfig.ua, AppConfig.LIVE_REFERER);
                intent.putExtra(AppConfig.referer, AppConfig.LIVE_SOURCE);
                intent.putExtra(AppConfig.xRequestedWithValue, AppConfig.nullBaseUrl);

                context.startActivity(intent);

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
}
