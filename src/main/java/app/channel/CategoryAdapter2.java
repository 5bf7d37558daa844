package app.channel;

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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.activities.DiziActivity;
import com.bp.box.activities.FilmDetayActivity;
import com.squareup.picasso.Picasso;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import app.security.AppConfig;

import org.conscrypt.Conscrypt;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryHolder> {

    String itemUrl;
    String itemTitle;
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

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameView;
        ImageView imageView;
        ImageButton infoButton;

        public CategoryHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(R.id.container);
            nameView = (TextView) view.findViewById(R.id.name);
            imageView = (ImageView) view.findViewById(R.id.img);
            infoButton = (ImageButton) view.findViewById(R.id.film_info);
            infoButton.setVisibility(View.VISIBLE);

        }

    }

    public CategoryAdapter2(Context context, List<Category> items) {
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
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        Picasso.get().load(items.get(position).getImage()).placeholder(R.drawable.loading_shape).into(holder.imageView);

    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_vod_item, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        holder.container.setOnClickListener((view1) -> {
            onItemClick(holder, view1);
        });
        holder.infoButton.setOnClickListener((view1) -> {
            onInfoClick(holder, view1);
        });

        return holder;
    }

    private static void exitAppNoVpn(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitAppNoProxy(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private void onItemClick(CategoryHolder holder, View view) {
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

                switch (items.get(holder.getAdapterPosition()).getType()) {
                    case "film":
                        Intent filmi = new Intent(context, FilmDetayActivity.class);
                        filmi.putExtra("filmName",
                                items.get(holder.getAdapterPosition()).getName());
                        filmi.putExtra("filmDetay",
                                items.get(holder.getAdapterPosition()).getDetail());
                        filmi.putExtra("filmImg",
                                items.get(holder.getAdapterPosition()).getImage());
                        filmi.putExtra("filmUrl",
                                items.get(holder.getAdapterPosition()).getUrl());
                        filmi.putExtra("filmType",
                                items.get(holder.getAdapterPosition()).getType());

                        context.startActivity(filmi);
                        break;

                    case "blutv":
                        Intent dizi = new Intent(context, DiziActivity.class);
                        dizi.putExtra("catName",
                                items.get(holder.getAdapterPosition()).getName());
                        dizi.putExtra("catUrl",
                                items.get(holder.getAdapterPosition()).getUrl());
                        dizi.putExtra("catImg",
                                items.get(holder.getAdapterPosition()).getImage());

                        context.startActivity(dizi);
                        break;



                }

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

    private static void onFilmSummaryOk(DialogInterface dialog, int which) {
        // Do nothing
    }

    private static void onFilmSummaryCancel(DialogInterface dialog, int which) {
        // Do nothing
    }

    private void onInfoClick(CategoryHolder holder, View view) {
        itemUrl = items.get(holder.getAdapterPosition()).getUrl();
        itemTitle = items.get(holder.getAdapterPosition()).getName();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.film_ozeti));
        builder.setIcon(R.drawable.ic_baseline_info_24);
        builder.setMessage(items.get(holder.getAdapterPosition()).getDetail());

        builder.setPositiveButton(context.getString(R.string.ok), (dialog, which) -> onFilmSummaryOk(dialog, which));
        builder.setNegativeButton(context.getString(R.string.app_dialog_cancel), (dialog, which) -> onFilmSummaryCancel(dialog, which));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
