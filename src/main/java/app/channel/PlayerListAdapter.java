package app.channel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.exo.PlayerActivity;
import com.bumptech.glide.Glide;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.conscrypt.Conscrypt;

import com.bumptech.glide.request.RequestOptions;

import app.model.Category;

/**
 * Rows whose tap starts PlayerActivity directly with the row's URL. There is no proxy or VPN check
 * here, unlike the other two adapters.
 */
public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder> {

    private final List<Category> items;
    /**
     * A snapshot taken at construction. Filtering always works from it, and the caller's list is
     * overwritten in place.
     */
    private final List<Category> allItems;
    private final Context context;
    String streamUrl;
    String channelName;
    RequestOptions requestOptions;
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Category> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allItems);
            } else {
                // Case-insensitive substring match after trimming. A whitespace-only query matches
                // every row.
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
            items.addAll((List<Category>) results.values);
            notifyDataSetChanged();
        }
    };

    public PlayerListAdapter(Context context, List<Category> items) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>(items);
        // Built once and reused for every bind, so every image load shares the same options.
        requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.loading_shape)
                .error(R.drawable.loading_shape);
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_tv_item, parent, false);
        final PlayerViewHolder viewHolder = new PlayerViewHolder(view);
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        viewHolder.container.setOnClickListener(view1 -> onItemClick(viewHolder, view1));
        return viewHolder;
    }

    private void onItemClick(PlayerViewHolder viewHolder, View view) {
        // Name and URL are read at tap time.
        channelName = items.get(viewHolder.getAdapterPosition()).getName();
        streamUrl = items.get(viewHolder.getAdapterPosition()).getUrl();
        playStream();
    }

    /**
     * The extra keys must match what PlayerActivity reads. streamUrl must be non-null, because
     * Uri.parse throws on null.
     */
    private void playStream() {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("prefer_extension_decoders", false);
        intent.putExtra("abr_algorithm", "default");
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.setData(Uri.parse(streamUrl));
        intent.putExtra("ChannelName", channelName);
        intent.putExtra("UserAgent", "UserAgent");
        intent.putExtra("Referer", "Referer");
        intent.putExtra("XRequestedWith", "XRequestedWith");
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getName());
        // Glide.with(context) ties each load to that context's lifecycle.
        Glide.with(context).load(items.get(position).getImage()).apply(requestOptions).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {
        return filter;
    }

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameText;
        ImageView imageView;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameText = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
