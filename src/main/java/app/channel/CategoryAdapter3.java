/*
 * Binds a list of Category items to rows of R.layout.row_tv_item, each showing the item's name and
 * an image loaded through Picasso. A tap on a row first compares the system proxy properties with
 * AppConfig.nullBaseUrl, then asks AppConfig.isVpnActive(). If either check fails, a dialog opens
 * that can't be dismissed, and its OK button ends the process. Only when both checks pass does the
 * item's type decide what happens next. Types "showtv" and "dizi" open TVActivity with the item's
 * name, URL and image, and any other type leaves the tap without effect.
 */
package app.channel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.activities.TVActivity;
import com.squareup.picasso.Picasso;

import java.security.Security;
import java.util.List;

import org.conscrypt.Conscrypt;

import app.security.AppConfig;
import app.model.Category;

public class CategoryAdapter3 extends RecyclerView.Adapter<CategoryAdapter3.CategoryHolder> {


    private final Context context;
    private final List<Category> categories;

    ProgressDialog progressDialog;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show up on the next
     * bind once the adapter is notified.
     */
    public CategoryAdapter3(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        progressDialog = new ProgressDialog(context);
    }


    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_tv_item, parent, false);

        CategoryHolder holder = new CategoryHolder(view);
        // Puts a Conscrypt provider first in the process-wide security provider list, so it wins
        // later TLS and crypto lookups; this runs for each holder created, not once per adapter.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        // The lambda captures the holder rather than a position, so onItemClick reads the holder's
        // current adapter position at tap time and still finds the right item after rows are
        // recycled or moved.
        holder.container.setOnClickListener(v -> onItemClick(holder,v));

        return holder;
    }


    /**
     * The checks run in a fixed order, proxy first, VPN second, navigation last; a tap that raises
     * either dialog never reaches the type switch.
     */
    private void onItemClick(CategoryHolder holder,View v) {


        // Any proxy setting other than the expected one blocks the app
        String proxyHost1 = (System.getProperty(AppConfig.host2BaseUrl) + ":" + System.getProperty(AppConfig.portBaseUrl));

        // System.getProperty gives null for an unset key and concatenation writes it as text, so
        // proxyHost1 is never null and equals() can't throw; any difference from
        // AppConfig.nullBaseUrl in host or port raises the dialog.
        if (!(proxyHost1.equals(AppConfig.nullBaseUrl))) {

            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder4 = new androidx.appcompat.app.AlertDialog.Builder(
                    context);
            alertDialogBuilder4.setTitle(context.getString(R.string.noProxy));
            alertDialogBuilder4.setIcon(R.mipmap.ic_launcher);
            // With cancel disabled, back presses and outside taps don't close the dialog, so the
            // OK button, which calls exitOnProxyError, is the only way out.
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


                String itemType = categories.get(holder.getAdapterPosition()).getType();

                // The switch matches strings with equals, so case must agree exactly; only the two
                // listed types have a case.
                switch (itemType) {

                    case "showtv":
                    case "dizi":

                        Intent intent = new Intent(context, TVActivity.class);
                        intent.putExtra("catName", categories.get(holder.getAdapterPosition()).getName());
                        intent.putExtra("catUrl", categories.get(holder.getAdapterPosition()).getUrl());
                        intent.putExtra("catImg", categories.get(holder.getAdapterPosition()).getImage());
                        // Both matching types send the same fixed data type "tv", so TVActivity
                        // can't tell a "showtv" row from a "dizi" row by this extra.
                        intent.putExtra("catDataType", "tv");
                        context.startActivity(intent);


                        break;
                }




            }


        }



    }




    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.nameView.setText(categories.get(position).getName());

        // Picasso shows loading_shape until the image arrives; loading into the holder's ImageView
        // lets Picasso drop an earlier request for a recycled row, so a stale image doesn't land
        // on the new item.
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

    /**
     * Looks up the three row views once per inflated row, so binding only sets text and image
     * without searching the layout again.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView nameView;
        ImageView imageView;

        public CategoryHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameView = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.img);


        }
    }


    /**
     * Both exit helpers ignore the dialog and button arguments and end the whole process with
     * status 0, so nothing after the dialog runs.
     */
    private static void exitOnVpnError(final DialogInterface dialog, final int id) {
        System.exit(0);
    }


    private static void exitOnProxyError(final DialogInterface dialog, final int id) {
        System.exit(0);
    }



}
