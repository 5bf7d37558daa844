/*
 * Plays the media items described by the launching intent in an ExoPlayer view that fills the
 * screen, with a horizontal channel strip built from a JSON array held in DeviceGuard. Before it
 * builds a player, initializePlayer runs a chain of device checks: root, a proxy setting other
 * than the expected one, blocked apps, VPN detection in three ways, and network availability. A
 * failed check shows a non-cancelable dialog whose OK button ends the process, or a toast.
 * Lifecycle callbacks pair initializePlayer with checkSecurity, which releases the player after
 * copying its position and track choices into fields; onSaveInstanceState persists those fields
 * and onCreate restores them. Every network read goes through createDataSource, which builds a
 * certificate-pinned OkHttp source with headers taken from intent extras.
 */
package com.bp.box.exo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelAdapter;

import com.bp.box.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

import guard.DeviceGuard;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import app.model.Category;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import demo.DownloadTracker;
import demo.IntentUtil;
import demo.DemoUtil;
import demo.TrackSelectionDialog;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import com.google.android.exoplayer2.offline.DownloadRequest;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Log;

public class PlayerActivity6 extends AppCompatActivity implements View.OnClickListener, PlayerControlView.VisibilityListener {
    /**
     * Non-null only between a successful initializePlayer and the next checkSecurity, which
     * releases it and sets it back to null.
     */
    protected ExoPlayer player;
    private RecyclerView playerList;
    /**
     * Category objects appended by loadChannelsFromJson; the same list instance is handed to the
     * adapter.
     */
    private List channels;
    private ChannelAdapter channelAdapter;
    /**
     * Set when the track dialog opens and cleared by its dismiss callback, so repeated taps cannot
     * stack dialogs.
     */
    private boolean dialogShowing;

    private DataSource.Factory dataSourceFactory;
    /**
     * Items read from the current intent; reset to an empty list whenever the player is released.
     */
    private List mediaItems;
    protected PlayerView playerView;
    private ImageView settingsButton;
    /**
     * Saved player state. itemIndex -1 means no position to restore, and initializePlayer then
     * starts from the default position.
     */
    private boolean autoPlay;
    private int itemIndex;

    private long playbackPosition;
    private DefaultTrackSelector trackSelector;
    /**
     * Track choices carried across player rebuilds and configuration changes; applied to each new
     * player.
     */
    private TrackSelectionParameters trackSelectionParameters;

    /**
     * Header and pinning values read from intent extras once in onCreate and used by
     * createDataSource for every connection.
     */
    String userAgent;
    String refererUrl;
    String refererHeader;
    String channelName;
    String xRequestedWith;
    String playHost;
    String playSh1;
    String playSh2;

    /**
     * Builds a fresh adapter over the whole channels list; reached only through
     * loadChannelsFromJson.
     */
    private void refreshChannelList() {
        setupChannelList(this.channels);
    }

    /**
     * Reads six string keys from each array entry into a Category. A missing key or malformed JSON
     * throws JSONException, which is logged and stops parsing at that entry; the entries added
     * before it stay, and the refresh still runs, so a partial strip is shown.
     */
    public void loadChannelsFromJson() {
        try {
            JSONArray jsonArray = new JSONArray(DeviceGuard.CHANNELS_JSON);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Category channelItem = new Category();
                channelItem.setName(jsonObject.getString("chName"));
                channelItem.setUrl(jsonObject.getString("chUrl"));
                channelItem.setType(jsonObject.getString("chType"));
                channelItem.setImage(jsonObject.getString("chImg"));
                channelItem.setExtras(jsonObject.getString("chReg"));
                channelItem.setHeaders(jsonObject.getString("chHeaders"));
                this.channels.add(channelItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // runOnUiThread runs the action at once when the caller is already on the UI thread, as it
        // is from onCreate.
        runOnUiThread(() -> PlayerActivity6.this.refreshChannelList());
    }

    /**
     * Called after prepare and on every playback state change, so the button follows whether the
     * track dialog would have content.
     */
    private void updateSettingsButton() {
        ImageView imageView = this.settingsButton;
        ExoPlayer currentPlayer = this.player;
        imageView.setEnabled(currentPlayer != null && TrackSelectionDialog.willHaveContent(currentPlayer));
    }

    /**
     * Defaults for a fresh start: autoplay, no saved item, and a position of Long.MIN_VALUE + 1,
     * which is ExoPlayer's unset-time value.
     */
    protected void resetPlaybackState() {
        this.autoPlay = true;
        this.itemIndex = -1;
        this.playbackPosition = -9223372036854775807L;
    }

    /**
     * Each call replaces the adapter and layout manager, so the strip always reflects the list
     * passed in.
     */
    private void setupChannelList(List list) {
        this.channelAdapter = new ChannelAdapter(this, list);
        // Orientation 0 is horizontal, the same value set explicitly two lines below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        this.playerList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.playerList.setAdapter(this.channelAdapter);
        this.playerList.scheduleLayoutAnimation();
    }

    /**
     * Releases any current player and then reruns the device checks without building anything.
     * Called from onPause or onStop and from onNewIntent, so a failed check can still end the app
     * while it is in the background.
     */
    protected void checkSecurity() {
        if (this.player != null) {
            // Both saves read the live player, so they must run before release() and before the
            // field is nulled; the next initializePlayer restores from these fields.
            this.saveTrackSelection();
            this.savePlaybackState();
            this.player.release();
            this.player = null;
            this.mediaItems = Collections.emptyList();
        }
        // Joins the proxy host and port system properties with a separator. An unset property
        // turns into the text "null" through string concatenation, and the result must equal one
        // exact DeviceGuard string for the remaining checks to run.
        String proxyProperties = System.getProperty(DeviceGuard.PROXY_HOST_KEY) + DeviceGuard.SEPARATOR + System.getProperty(DeviceGuard.PORT_KEY);
        DeviceGuard deviceGuard = new DeviceGuard(this.getApplicationContext());
        // Root is checked first and blocks whatever the proxy setting is.
        if (DeviceGuard.isRooted()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.root_yasak_baslik));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.root_yasak));
            builder.setPositiveButton(getString(R.string.ok), (di, i) -> onRootAlertExit(di, i));
            builder.create().show();
            return;
        }
        // Any other proxy string skips all remaining checks and goes straight to the proxy dialog
        // in the else branch.
        if (proxyProperties.equals(DeviceGuard.NO_PROXY_VALUE)) {
            if (deviceGuard.hasBlockedApps()) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(getString(R.string.apk_yasak_baslik));
                builder2.setIcon(R.mipmap.ic_launcher);
                builder2.setCancelable(false);
                builder2.setMessage(DeviceGuard.APK_BLOCKED_MESSAGE);
                builder2.setPositiveButton(getString(R.string.ok), (di, i) -> onApkAlertExit(di, i));
                builder2.create().show();
                return;
            }
            // VPN use is detected three ways, each with its own dialog; only the first match is
            // shown because each branch returns.
            if (DeviceGuard.isVpnConnected(this.getApplicationContext())) {
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle(getString(R.string.noVPN));
                builder3.setIcon(R.mipmap.ic_launcher);
                builder3.setCancelable(false);
                builder3.setMessage(getString(R.string.noVPNdes));
                builder3.setPositiveButton(getString(R.string.ok), (di, i) -> onVpnAlertExit(di, i));
                builder3.create().show();
                return;
            }
            if (DeviceGuard.hasVpnInterface()) {
                AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
                builder4.setTitle(getString(R.string.noVPN));
                builder4.setIcon(R.mipmap.ic_launcher);
                builder4.setCancelable(false);
                builder4.setMessage(getString(R.string.noVPNdes));
                builder4.setPositiveButton(getString(R.string.ok), (di, i) -> onVpnRunningAlertExit(di, i));
                builder4.create().show();
                return;
            }
            if (DeviceGuard.hasVpnRoute()) {
                AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
                builder5.setTitle(getString(R.string.noVPN));
                builder5.setIcon(R.mipmap.ic_launcher);
                builder5.setCancelable(false);
                builder5.setMessage(getString(R.string.noVPNdes));
                builder5.setPositiveButton(getString(R.string.ok), (di, i) -> onVpnDetectedAlertExit(di, i));
                builder5.create().show();
                return;
            }
            // A missing network produces only a short toast; unlike the other checks, the activity
            // stays open.
            if (!DeviceGuard.isNetworkAvailable(this.getApplicationContext())) {
                Toast.makeText(this.getApplicationContext(), this.getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        } else {
            AlertDialog.Builder builder6 = new AlertDialog.Builder(this);
            builder6.setTitle(this.getString(R.string.noProxy));
            builder6.setIcon(R.mipmap.ic_launcher);
            builder6.setCancelable(false);
            builder6.setMessage(this.getString(R.string.noProxyDes));
            builder6.setPositiveButton(this.getString(R.string.ok), (di, i) -> onProxyAlertExit(di, i));
            builder6.create().show();
            return;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets each key first, so remote or D-pad keys can drive the playback
        // controls; unconsumed keys fall back to normal dispatch.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * onCreate calls this before any findViewById, so a subclass that overrides it must supply a
     * layout with the same view ids.
     */
    protected void setLayout() {
        setContentView(R.layout.activity_exo);
    }

    @Override
    public void onClick(View view) {
        // dialogShowing is cleared only by onDialogDismissed, so each dialog must be dismissed
        // before another can open.
        if (view == settingsButton && !dialogShowing && TrackSelectionDialog.willHaveContent(player)) {
            dialogShowing = true;
            TrackSelectionDialog.createForPlayer(player, (dialog) -> onDialogDismissed(dialog)).show(
                getSupportFragmentManager(), /* tag= */ null);
        }
    }

    /**
     * Runs the same checks as checkSecurity, in the same order. Only when all pass does it build a
     * player, if none exists, and load the intent's items. With a player already present it reuses
     * it, re-seeking and reloading the items.
     */
    protected void initializePlayer() {
        String proxyProperties = System.getProperty(DeviceGuard.PROXY_HOST_KEY) + DeviceGuard.SEPARATOR + System.getProperty(DeviceGuard.PORT_KEY);
        DeviceGuard deviceGuard = new DeviceGuard(this.getApplicationContext());
        if (DeviceGuard.isRooted()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.root_yasak_baslik));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.root_yasak));
            builder.setPositiveButton(getString(R.string.ok), (di, i) -> onRootDialogExit(di, i));
            builder.create().show();
            return;
        }
        if (proxyProperties.equals(DeviceGuard.NO_PROXY_VALUE)) {
            if (deviceGuard.hasBlockedApps()) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(getString(R.string.apk_yasak_baslik));
                builder2.setIcon(R.mipmap.ic_launcher);
                builder2.setCancelable(false);
                builder2.setMessage(DeviceGuard.APK_BLOCKED_MESSAGE);
                builder2.setPositiveButton(getString(R.string.ok), (di,i)-> onApkDialogExit(di,i));
                builder2.create().show();
                return;
            } else if (DeviceGuard.isVpnConnected(this.getApplicationContext())) {
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle(getString(R.string.noVPN));
                builder3.setIcon(R.mipmap.ic_launcher);
                builder3.setCancelable(false);
                builder3.setMessage(getString(R.string.noVPNdes));
                builder3.setPositiveButton(getString(R.string.ok), (di,i)-> onVpnDialogExit(di,i));
                builder3.create().show();
                return;
            } else if (DeviceGuard.hasVpnInterface()) {
                AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
                builder4.setTitle(getString(R.string.noVPN));
                builder4.setIcon(R.mipmap.ic_launcher);
                builder4.setCancelable(false);
                builder4.setMessage(getString(R.string.noVPNdes));
                builder4.setPositiveButton(getString(R.string.ok), (di,i)-> onVpnRunningDialogExit(di,i));
                builder4.create().show();
                return;
            } else if (DeviceGuard.hasVpnRoute()) {
                AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
                builder5.setTitle(getString(R.string.noVPN));
                builder5.setIcon(R.mipmap.ic_launcher);
                builder5.setCancelable(false);
                builder5.setMessage(getString(R.string.noVPNdes));
                builder5.setPositiveButton(getString(R.string.ok), (di,i)-> onVpnDetectedDialogExit(di,i));
                builder5.create().show();
                return;
            } else if (!DeviceGuard.isNetworkAvailable(this.getApplicationContext())) {
                Toast.makeText(this.getApplicationContext(), this.getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Created once per release cycle; onResume can call this again while a player
                // exists on API 23 and below.
                if (this.player == null) {
                    Intent intent = getIntent();
                    mediaItems = getMediaItemsFromIntent(intent);
                    // An empty result means getMediaItemsFromIntent has already shown a toast and
                    // called finish, or the intent had no items.
                    if (mediaItems.isEmpty()) {
                        return;
                    }
                    RenderersFactory renderersFactory =
                            DemoUtil.buildRenderersFactory(this, intent.getBooleanExtra("prefer_extension_decoders", false));
                    // Each DataSource the player opens comes from createDataSource, so pinning and
                    // headers are rebuilt per source from the current fields.
                    DataSource.Factory dataSourceFactory = () -> createDataSource();
                    trackSelector = new DefaultTrackSelector(/* context= */ this);

                    ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(/* context= */ this)
                            .setRenderersFactory(renderersFactory)
                            .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                            .setTrackSelector(trackSelector);
                    player = playerBuilder.build();
                    // Applies the choices saved before the last release or restored from the
                    // bundle.
                    player.setTrackSelectionParameters(trackSelectionParameters);
                    player.addListener(new PlayerEventListener());
                    // Passing true lets ExoPlayer manage audio focus for this playback.
                    player.setAudioAttributes(AudioAttributes.DEFAULT, true);
                    player.setPlayWhenReady(autoPlay);
                    playerView.setPlayer(player);
                }
                // The seek must come before setMediaItems, with resetPosition false, so the seek
                // survives. For example, itemIndex 2 and position 45000 give seekTo(2, 45000) and
                // then setMediaItems(items, false); with itemIndex -1, resetPosition is true and
                // playback starts at the first item's default position.
                boolean haveStartPosition = itemIndex != -1;
                if (haveStartPosition) {
                    player.seekTo(itemIndex, playbackPosition);
                }
                player.setMediaItems(mediaItems, !haveStartPosition);
                player.prepare();
                updateSettingsButton();
            }
        } else {
            AlertDialog.Builder builder6 = new AlertDialog.Builder(this);
            builder6.setTitle(this.getString(R.string.noProxy));
            builder6.setIcon(R.mipmap.ic_launcher);
            builder6.setCancelable(false);
            builder6.setMessage(this.getString(R.string.noProxyDes));
            builder6.setPositiveButton(this.getString(R.string.ok), (di,i)-> onProxyDialogExit(di,i));
            builder6.create().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSourceFactory = DemoUtil.getDataSourceFactory(this);
        setLayout();

        // Integer.MAX_VALUE is ExoPlayer's log-off level, so library logging is silenced.
        Log.setLogLevel(Integer.MAX_VALUE);
        // Putting Conscrypt at position 1 makes it the first security provider consulted in this
        // process, ahead of the platform ones.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);

        hideSystemUi(this, true);

        Intent intent = getIntent();
        // Extras are read only here; onNewIntent swaps the intent without re-reading them, so
        // these values last for the activity's lifetime.
        refererHeader = intent.getStringExtra("Referer");
        xRequestedWith = intent.getStringExtra("XRequestedWith");
        userAgent = intent.getStringExtra("UserAgent");
        refererUrl = intent.getStringExtra("Referer");
        channelName = intent.getStringExtra("ChannelName");
        playHost = intent.getStringExtra("playHost");
        playSh1 = intent.getStringExtra("playSH1");
        playSh2 = intent.getStringExtra("playSH2");

        settingsButton = findViewById(R.id.exoSettings);
        settingsButton.setOnClickListener(this);

        ImageView geriView = findViewById(R.id.exoGeri);
        ImageView img_full_scr = findViewById(R.id.img_full_scr);
        ImageView aspect_ratio_iv = findViewById(R.id.aspect_ratio_iv);

        TextView playerAd = findViewById(R.id.playerSagUst);
        playerAd.setText(channelName);

        ImageView speedButton = findViewById(R.id.playbackSpeed);
        TextView playbackSpeedX = findViewById(R.id.playbackSpeedX);

        // Each listener captures the views it updates, so the handlers need no fields of their
        // own.
        speedButton.setOnClickListener(v2 -> showSpeedMenu(speedButton, playbackSpeedX, v2));
        img_full_scr.setOnClickListener(view -> toggleFullscreen(img_full_scr, view));
        aspect_ratio_iv.setOnClickListener(clicked -> cycleResizeMode(clicked));
        geriView.setOnClickListener(clicked -> onBackClicked(clicked));

        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new ErrorMessageProvider());
        playerView.requestFocus();

        if (savedInstanceState != null) {
            // Keys match those written in onSaveInstanceState; the state restored here is used by
            // the first initializePlayer call.
            trackSelectionParameters = TrackSelectionParameters.fromBundle(savedInstanceState.getBundle("track_selection_parameters"));
            autoPlay = savedInstanceState.getBoolean("auto_play");
            itemIndex = savedInstanceState.getInt("item_index");
            playbackPosition = savedInstanceState.getLong("position");
        } else {
            trackSelectionParameters = new TrackSelectionParameters.Builder(/* context= */ this).build();
            resetPlaybackState();
        }

        // The list must exist before loadChannelsFromJson appends to it, and playerList must be
        // found before the refresh hands it an adapter.
        channels = new ArrayList();
        playerList = findViewById(R.id.recyclerview_player_list);
        loadChannelsFromJson();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases the running player and reruns the checks, clears the saved position so the new
     * items start fresh, then swaps the intent that the next initializePlayer reads from onResume
     * or onStart.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkSecurity();
        resetPlaybackState();
        setIntent(intent);
    }

    /**
     * On API 23 and below the player is released here and rebuilt in onResume. Above 23,
     * multi-window mode exists, so release moves to onStop to keep playback going while the
     * activity is still visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (playerView != null) playerView.onPause();
            checkSecurity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null test also catches API 24+ cases where onStart built no player, for example
        // after onNewIntent released it or a check returned early.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
            if (playerView != null) playerView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving first makes the fields reflect the live player rather than values from the last
        // release.
        saveTrackSelection();
        savePlaybackState();
        outState.putBundle("track_selection_parameters", trackSelectionParameters.toBundle());
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("item_index", itemIndex);
        outState.putLong("position", playbackPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) playerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) playerView.onPause();
            checkSecurity();
        }
    }

    /**
     * Reapplies the full-screen flags whenever focus returns, because dialogs or swipes can bring
     * the system bars back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi(this, true);
        }
    }

    /**
     * Content position is clamped at 0, so a negative or unset position is stored as the start.
     */
    private void savePlaybackState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            itemIndex = player.getCurrentMediaItemIndex();
            playbackPosition = Math.max(0, player.getContentPosition());
        }
    }

    private void saveTrackSelection() {
        if (player != null) {
            // Stored so the next player built by initializePlayer starts with the same track
            // choices.
            trackSelectionParameters = (DefaultTrackSelector.Parameters) player.getTrackSelectionParameters();
        }
    }


    /**
     * Accepts only the two action strings below; any other action shows a toast, finishes the
     * activity and returns an empty list. Each built item is then checked, and the first one
     * failing the cleartext or DRM checks finishes the activity and empties the result.
     */
    private List getMediaItemsFromIntent(Intent intent) {
        List mediaItems = Collections.emptyList();
        String action = intent.getAction();
        boolean actionIsListView = "com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action);
        boolean actionIsView = "com.google.android.exoplayer.demo.action.VIEW".equals(action);
        if (actionIsListView || actionIsView) {
            mediaItems = buildMediaItems(intent, DemoUtil.getDownloadTracker(/* context= */ this));
            for (int i = 0; i < mediaItems.size(); i++) {
                MediaItem mediaItem = (MediaItem) mediaItems.get(i);
                // Rejects http URIs that the platform's cleartext traffic policy forbids for this
                // app.
                if (!Util.checkCleartextTrafficPermitted(mediaItem)) {
                    showToast(R.string.error_cleartext_not_permitted);
                    finish();
                    return Collections.emptyList();
                }
                MediaItem.LocalConfiguration localConfiguration = Assertions.checkNotNull(mediaItem.localConfiguration);
                MediaItem.DrmConfiguration drmConfiguration = localConfiguration.drmConfiguration;
                if (drmConfiguration != null) {
                    // DRM playback requires API 18 or higher. Above that, the DRM scheme must also
                    // be supported by the platform's MediaDrm.
                    if (Util.SDK_INT < 18) {
                        showToast(R.string.error_generic);
                        finish();
                        return Collections.emptyList();
                    } else if (!FrameworkMediaDrm.isCryptoSchemeSupported(drmConfiguration.scheme)) {
                        showToast(R.string.error_drm_unsupported_scheme);
                        finish();
                        return Collections.emptyList();
                    }
                }
            }
        } else {
            showToast(getString(R.string.unexpected_intent_action, action));
            finish();
        }
        return mediaItems;
    }

    /**
     * For each intent item whose URI has a download request in the tracker, rebuilds the item to
     * point at the downloaded content, copying id, URI, cache key, MIME type and stream keys, and
     * keeps its DRM configuration with the offline key set id. Items with no download request pass
     * through unchanged, and the output order matches the input.
     */
    private static List buildMediaItems(Intent intent, DownloadTracker mediaItemConverter) {
        List mediaItems = new ArrayList<>();
        for (MediaItem item : IntentUtil.createMediaItemsFromIntent(intent)) {
            @Nullable DownloadRequest mediaItem =
                    mediaItemConverter.getDownloadRequest(Assertions.checkNotNull(item.localConfiguration).uri);
            if (mediaItem != null) {
                MediaItem.Builder builder = item.buildUpon();
                builder.setMediaId(mediaItem.id).setUri(mediaItem.uri).setCustomCacheKey(mediaItem.customCacheKey).setMimeType(mediaItem.mimeType).setStreamKeys(mediaItem.streamKeys);
                MediaItem.DrmConfiguration drmConfiguration = item.localConfiguration.drmConfiguration;
                if (drmConfiguration != null) {
                    builder.setDrmConfiguration(drmConfiguration.buildUpon().setKeySetId(mediaItem.keySetId).build());
                }
                mediaItems.add(builder.build());
            } else {
                mediaItems.add(item);
            }
        }
        return mediaItems;
    }

    public static void hideSystemUi(final PlayerActivity6 activity, boolean fullScreen) {
        // The 5000 ms delay matters only on the API 18 and below path, where bars that reappear
        // are hidden again after that delay.
        setupImmersiveMode(activity, fullScreen, 5000);
    }

    /**
     * Sets window full-screen plus system UI flags on the decor view. Above API 18, sticky
     * immersive mode keeps the bars hidden after a swipe. Older APIs lack the immersive flags, so
     * a visibility listener re-hides the bars whenever they return.
     */
    public static void setupImmersiveMode(final PlayerActivity6 activity, boolean fullScreen, int delayMillis) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final View decorView = activity.getWindow().getDecorView();
        int flags;
        if (Util.SDK_INT > 18) {
            flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            // Registering again on each call replaces the previous listener, so only the latest
            // fullScreen and delay values apply.
            decorView.setOnSystemUiVisibilityChangeListener(
                    visibility -> onSystemUiVisibilityChanged(activity, fullScreen, handler, delayMillis, visibility));
            flags =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        decorView.setSystemUiVisibility(flags);
    }

    private void showToast(int messageId) {
        showToast(getString(messageId));
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Empty; reached when playback ends and on every player error except falling behind the live
     * window.
     */
    private void onPlaybackStateChanged() {
        // No action needed when playback ends or fails.
    }

    /**
     * Required by PlayerControlView.VisibilityListener; controller visibility changes are ignored.
     */
    @Override
    public void onVisibilityChange(int visibility) {

    }

    private void onDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
    }

    /**
     * Bases the choice on the current orientation: portrait forces landscape and shows the exit
     * icon; any other orientation removes the lock so the system picks again, and shows the enter
     * icon.
     */
    private void toggleFullscreen(ImageView imageview, View view){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            imageview.setImageResource(R.drawable.ic_fullscreen_exit);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            imageview.setImageResource(R.drawable.ic_fullscreen);
        }
    }

    /**
     * Cycles FIT → FILL → ZOOM → FIXED_WIDTH → FIXED_HEIGHT → FIT, toasting each new mode. Any
     * mode outside these five jumps to FILL with no toast.
     */
    private void cycleResizeMode(View mode) {
        switch (playerView.getResizeMode()) {
            case AspectRatioFrameLayout.RESIZE_MODE_FIT:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                showToast("EKRAN MODU: DOLDUR");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                showToast("EKRAN MODU: YÜKSEK");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                showToast("EKRAN MODU: NORMAL");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_FILL:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                showToast("EKRAN MODU: YAKINLAŞTIR");
                break;
            case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                showToast("EKRAN MODU: GENİŞLET");
                break;
            default:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                break;
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showSpeedMenu(ImageView imageView, TextView textView, View view) {
        // The loop below adds exactly eight items, matching this array's length.
        String[] speeds ={"0.25x", "0.5x", "1.0x", "1.25x", "1.5x", "1.75x", "2.0x", "3.0x"};
        PopupMenu popup = new PopupMenu(PlayerActivity6.this, imageView);

        for (int i=0; i<8; i++){
            // Group, id and order all equal the index, so items keep the array order.
            popup.getMenu().add(i,i,i,speeds[i]);
        }

        popup.setOnMenuItemClickListener(item -> onSpeedSelected(textView, item));
        popup.show();

    }

    private boolean onSpeedSelected(TextView textView, MenuItem item) {
        // Titles look like "1.25x": drop the trailing "x" to get the speed.
        String title = item.getTitle().toString();
        // For example, "0.25x" becomes 0.25f. A one-argument PlaybackParameters keeps pitch at
        // 1.0, so only speed changes.
        float selectedSpeed = Float.parseFloat(title.substring(0, title.length() - 1));
        PlaybackParameters speed = new PlaybackParameters(selectedSpeed);
        Player currentPlayer = player;
        if (currentPlayer != null) {
            // With no player the speed is dropped, but the label below still updates.
            currentPlayer.setPlaybackParameters(speed);
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(String.valueOf(item));
        return true;
    }

    /**
     * Called once for each data source the player opens. OkHttp's pinner rejects TLS connections
     * to playHost unless the certificate chain matches pin playSh1; other hosts are not pinned.
     * The user agent and four request headers are attached to every request this source makes.
     */
    private DataSource createDataSource() {
        CertificatePinner pinner = new CertificatePinner.Builder().add(playHost,playSh1).build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().certificatePinner(pinner).build();
        OkHttpDataSource dataSource = new OkHttpDataSource(okHttpClient, userAgent);
        dataSource.setRequestProperty(DeviceGuard.playSh2Header, playSh2);
        dataSource.setRequestProperty(DeviceGuard.REFERER_HEADER, refererUrl);
        dataSource.setRequestProperty(DeviceGuard.REQUESTED_WITH_HEADER, xRequestedWith);
        dataSource.setRequestProperty(DeviceGuard.EXTRA_HEADER, DeviceGuard.EXTRA_HEADER_VALUE);
        return dataSource;
    }

    /**
     * Turns playback errors into text for the player view. Only decoder initialization failures
     * get specific messages; every other cause shows the generic error. The Integer in the pair is
     * always 0.
     */
    private class ErrorMessageProvider implements com.google.android.exoplayer2.util.ErrorMessageProvider {

        public Pair<Integer, String> getErrorMessage(PlaybackException playbackException) {
            String errorMessage = getString(R.string.error_generic);
            Throwable cause = playbackException.getCause();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException = (MediaCodecRenderer.DecoderInitializationException) cause;
                // No codecInfo means no decoder was chosen: the decoder query failed, no secure
                // decoder exists, or no decoder exists for the MIME type. Otherwise the chosen
                // decoder failed to instantiate, and its name is reported.
                if (decoderInitializationException.codecInfo == null){
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorMessage = getString(R.string.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorMessage = getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorMessage = getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    errorMessage = getString(R.string.error_instantiating_decoder, decoderInitializationException.codecInfo.name);
                }
            }
            return Pair.create(0, errorMessage);
        }

        @Override
        public Pair getErrorMessage(Throwable throwable) {
            return this.getErrorMessage((PlaybackException) throwable);
        }
    }

    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // State 4 is Player.STATE_ENDED; the settings button is refreshed for every state.
            if (playbackState == 4) {
                PlayerActivity6.this.onPlaybackStateChanged();
            }
            updateSettingsButton();
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // 1002 is PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW. Seeking to the default
            // position, the live edge for live streams, and preparing again resumes playback
            // instead of leaving it in the error state.
            if (error.errorCode == 1002) {
                if (player != null) {
                    player.seekToDefaultPosition();
                }
                player.prepare();
            } else {
                updateSettingsButton();
                PlayerActivity6.this.onPlaybackStateChanged();
            }
        }
    }

    /**
     * Runs from the posted runnable with fullScreen false. That re-registers the listener so later
     * bar reappearances wait the full delay before hiding.
     */
    private static void hideSystemUiDelayed(PlayerActivity6 activity) {
        hideSystemUi(activity, false);
    }

    /**
     * A flags value of 0 means the bars are visible again. The first re-hide follows the
     * fullScreen argument: at once when true, after delayMillis when false. Because each re-hide
     * passes false, every later reappearance waits 5000 ms.
     */
    private static void onSystemUiVisibilityChanged(PlayerActivity6 activity, boolean fullScreen, Handler handler, int delayMillis, int flags) {
        if (flags == 0) {
            Runnable hideUiRunnable = () -> hideSystemUiDelayed(activity);
            if (fullScreen) {
                handler.post(hideUiRunnable);
            } else {
                handler.postDelayed(hideUiRunnable, delayMillis);
            }
        }
    }

    /**
     * Handlers for initializePlayer's dialogs. Each ends the whole process with status 0, and
     * since the dialogs are non-cancelable, OK is the only way out.
     */
    private static void onRootDialogExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onApkDialogExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnDialogExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnRunningDialogExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnDetectedDialogExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onProxyDialogExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    /**
     * Handlers for checkSecurity's dialogs, with the same behaviour as those for initializePlayer:
     * OK ends the process with status 0.
     */
    private static void onRootAlertExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onApkAlertExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnAlertExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnRunningAlertExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onVpnDetectedAlertExit(DialogInterface dialog, int which) {
        System.exit(0);
    }

    private static void onProxyAlertExit(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
