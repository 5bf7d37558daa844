package app.channel;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.bp.box.activities.DActivity;
import com.bp.box.activities.DiziActivity;
import com.bp.box.activities.DortKFilmActivity;
import com.bp.box.activities.FilmActivity;
import com.bp.box.activities.Hu1Activity;
import com.bp.box.activities.TVActivity;
import com.bp.box.activities.VActivity;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.security.Security;
import java.util.List;

import org.conscrypt.Conscrypt;

import app.security.AppConfig;
import app.model.Category;

/**
 * Adapter for the top-level category rows. A tap opens the activity for the row's type and may
 * queue a Unity interstitial. The adapter implements the initialization listener so it can pass
 * itself to UnityAds.initialize.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> implements IUnityAdsInitializationListener {
    private final List<Category> categories;
    private final Context context;
    private final String gameId = AppConfig.unityGameId;
    /**
     * Both ad flags are compared with equals("true"). Any other value, including "TRUE", counts as
     * off. A null flag throws on the first tap of an ad-capable row.
     */
    private final String adsEnabledFlag = AppConfig.adsEnabled;
    private final String tvModeFlag = AppConfig.tvAdsEnabled;
    private final String placementId = "Interstitial_Android";
    String vList;
    String dList;
    /**
     * Every show callback only logs, so a failed, skipped or completed ad changes no state here.
     */
    private final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("TEST_TEST", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsShowStart(String arg0) {
            Log.v("TEST_TEST", "onUnityAdsShowStart: " + arg0);
        }

        @Override
        public void onUnityAdsShowClick(String arg0) {
            Log.v("TEST_TEST", "onUnityAdsShowClick: " + arg0);
        }

        @Override
        public void onUnityAdsShowComplete(String arg0, UnityAds.UnityAdsShowCompletionState arg1) {

            Log.v("TEST_TEST", "onUnityAdsShowComplete: " + arg0);

        }
    };
    /**
     * Show is chained to load: an ad is shown only after its load succeeds. A failed load is
     * logged and not retried.
     */
    private final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("TEST_TEST", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }

        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // The context is cast to Activity, so the adapter must be built with an Activity
            // context, or this throws ClassCastException once an ad loads. The literal must stay
            // equal to placementId.
            UnityAds.show((Activity) context, "Interstitial_Android", new UnityAdsShowOptions(), showListener);
        }
    };
    /**
     * The list is kept by reference. Callers that change it must notify the adapter themselves.
     */
    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.row_tv_item, parent, false);
        final CategoryViewHolder viewHolder = new CategoryViewHolder(view);

        vList = AppConfig.vList;
        dList = AppConfig.dList;


        // Puts Conscrypt first in the security provider order, so later TLS lookups pick it ahead
        // of the platform providers. This runs again for every new view holder.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        // The result arrives in the two empty callbacks below, and nothing waits on them. A tap
        // can therefore request an ad before initialization has finished.
        UnityAds.initialize(context.getApplicationContext(), gameId, this);


        // The listener captures the holder rather than a position, so the row is looked up at tap
        // time.
        viewHolder.container.setOnClickListener(view1 -> openCategory(viewHolder, view1));

        return viewHolder;
    }

    /**
     * The proxy check runs first, then the VPN check, and only then the dispatch by type. Either
     * failure shows a dialog that cannot be dismissed and whose single button ends the process. A
     * type that matches no case does nothing.
     */
    private void openCategory(CategoryViewHolder viewHolder, View view) {
        UiModeManager uiModeManager = (android.app.UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // The proxy system properties must match the expected value before anything opens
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
                // A switch on a String throws NullPointerException for a null type. Matching is
                // exact and case-sensitive.
                switch (categories.get(viewHolder.getAdapterPosition()).getType()) {
                    case "tv": {
                        // "tv", "dizi", "film", "huhu" and "4kfilm" pass name, URL and image.
                        // "vvv" and "ddd" pass only the name.
                        Intent tvList = new Intent(context, TVActivity.class);
                        tvList.putExtra("catName", categories.get(viewHolder.getAdapterPosition()).getName());
                        tvList.putExtra("catUrl", categories.get(viewHolder.getAdapterPosition()).getUrl());
                        tvList.putExtra("catImg", categories.get(viewHolder.getAdapterPosition()).getImage());
                        tvList.putExtra("catDataType", "tv");
                        context.startActivity(tvList);
                        // Ad rule: an ad is loaded only when adsEnabledFlag is "true". On a device
                        // in television UI mode, tvModeFlag must also be "true". For example,
                        // enabled "true" with tv "false" gives ads on phones only.
                        if (adsEnabledFlag.equals("true")) {
                            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                                if (tvModeFlag.equals("true")) {
                                    loadInterstitial();
                                }
                            } else {
                                loadInterstitial();
                            }
                        }
                        break;
                    }
                    case "vvv": {
                        Intent tvList = new Intent(context, VActivity.class);
                        tvList.putExtra("catName", categories.get(viewHolder.getAdapterPosition()).getName());
                        context.startActivity(tvList);
                        if (adsEnabledFlag.equals("true")) {
                            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                                if (tvModeFlag.equals("true")) {
                                    loadInterstitial();
                                }
                            } else {
                                loadInterstitial();
                            }
                        }
                        break;
                    }
                    case "ddd": {
                        Intent tvList = new Intent(context, DActivity.class);
                        tvList.putExtra("catName", categories.get(viewHolder.getAdapterPosition()).getName());
                        context.startActivity(tvList);
                        if (adsEnabledFlag.equals("true")) {
                            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                                if (tvModeFlag.equals("true")) {
                                    loadInterstitial();
                                }
                            } else {
                                loadInterstitial();
                            }
                        }
                        break;
                    }
                    // The only case that starts no activity. It loads an ad without checking
                    // either flag.
                    case "destek": {
                        loadInterstitial();
                        break;
                    }
                    case "dizi": {
                        Intent dizi = new Intent(context, DiziActivity.class);
                        dizi.putExtra("catName", categories.get(viewHolder.getAdapterPosition()).getName());
                        dizi.putExtra("catUrl", categories.get(viewHolder.getAdapterPosition()).getUrl());
                        dizi.putExtra("catImg", categories.get(viewHolder.getAdapterPosition()).getImage());
                        context.startActivity(dizi);
                        if (adsEnabledFlag.equals("true")) {
                            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                                if (tvModeFlag.equals("true")) {
                                    loadInterstitial();
                                }
                            } else {
                                loadInterstitial();
                            }
                        }
                        break;
                    }
                    case "film": {
                        Intent film = new Intent(context, FilmActivity.class);
                        film.putExtra("catName", categories.get(viewHolder.getAdapterPosition()).getName());
                        film.putExtra("catUrl", categories.get(viewHolder.getAdapterPosition()).getUrl());
                        film.putExtra("catImg", categories.get(viewHolder.getAdapterPosition()).getImage());
                        context.startActivity(film);
                        if (adsEnabledFlag.equals("true")) {
                            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                                if (tvModeFlag.equals("true")) {
                                    loadInterstitial();
                                }
                            } else {
                                loadInterstitial();
                            }
                        }
                        break;
                    }
                    case "huhu": {
                        Intent film = new Intent(context, Hu1Activity.class);
                        film.putExtra("catName", categories.get(viewHolder.getAdapterPosition()).getName());
                        film.putExtra("catUrl", categories.get(viewHolder.getAdapterPosition()).getUrl());
                        film.putExtra("catImg", categories.get(viewHolder.getAdapterPosition()).getImage());
                        context.startActivity(film);
                        if (adsEnabledFlag.equals("true")) {
                            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                                if (tvModeFlag.equals("true")) {
                                    loadInterstitial();
                                }
                            } else {
                                loadInterstitial();
                            }
                        }
                        break;
                    }
                    case "4kfilm": {
                        Intent dortkFilm = new Intent(context, DortKFilmActivity.class);
                        dortkFilm.putExtra("catName", categories.get(viewHolder.getAdapterPosition()).getName());
                        dortkFilm.putExtra("catUrl", categories.get(viewHolder.getAdapterPosition()).getUrl());
                        dortkFilm.putExtra("catImg", categories.get(viewHolder.getAdapterPosition()).getImage());
                        context.startActivity(dortkFilm);
                        if (adsEnabledFlag.equals("true")) {
                            if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                                if (tvModeFlag.equals("true")) {
                                    loadInterstitial();
                                }
                            } else {
                                loadInterstitial();
                            }
                        }
                        break;
                    }
                }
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

    /**
     * System.exit(0) ends the whole process immediately, without running the activity lifecycle
     * callbacks.
     */
    private static void exitAppOnVpnDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void exitAppOnProxyDialog(DialogInterface dialog, int which) {
        System.exit(0);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.nameText.setText(categories.get(position).getName());
        Picasso.get().load(categories.get(position).getImage()).placeholder(R.drawable.loading_shape).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void loadInterstitial() {
        UnityAds.load(placementId, loadListener);
    }


    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

    }


    /**
     * Looks up the row views once per holder. The ids must exist in row_tv_item, or the fields
     * stay null and the click listener setup throws.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView nameText;
        ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            nameText = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
