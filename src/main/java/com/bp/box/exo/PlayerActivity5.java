package com.bp.box.exo;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import org.conscrypt.Conscrypt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.channel.ChannelAdapter;

import demo.DemoUtil;
import demo.DownloadTracker;
import demo.IntentUtil;
import demo.TrackSelectionDialog;

import guard.DeviceGuard;

import app.model.Category;

/** An activity that plays media using {@link ExoPlayer}. */
public class PlayerActivity5 extends AppCompatActivity
    implements View.OnClickListener, PlayerControlView.VisibilityListener {

  protected PlayerView playerView;
  protected ExoPlayer player;


  // Saved instance state keys.
  private static final String KEY_TRACK_SELECTION_PARAMETERS = "track_selection_parameters" ;
  private static final String KEY_AUTO_PLAY = "auto_play" ;
  private static final String KEY_ITEM_INDEX = "item_index" ;
  private static final String KEY_POSITION = "position" ;
  private TrackSelectionParameters trackSelectionParameters;
  private DefaultTrackSelector trackSelector;
  private ImageView settingsButton;
  private boolean dialogShown;
  private boolean startAutoPlay;
  private int startItemIndex;
  private long startPosition;
  private DataSource.Factory dataSourceFactory;
  private List<MediaItem> mediaItems;
  private List<Category> channelList;
  private RecyclerView recyclerView;
  private ChannelAdapter adapter;
  String xRequestedWith, userAgent, channelName, referer, playHost, playSH1, playSH2 ;

  // Activity lifecycle

  @Override
  @SuppressLint("InlinedApi")
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dataSourceFactory = DemoUtil.getDataSourceFactory(this);

    setContentViewLayout();

    // A level above every defined one turns off ExoPlayer's own logging.
    Log.setLogLevel(Integer.MAX_VALUE);
    // Position 1 puts Conscrypt ahead of every installed security provider for the whole process,
    // so later TLS provider lookups, including those made for the OkHttp data sources, pick it
    // first.
    Security.insertProviderAt(Conscrypt.newProvider(), 1);
    setFullscreen(this , true);

    Intent intent = getIntent();
    xRequestedWith = intent.getStringExtra("XRequestedWith");
    userAgent = intent.getStringExtra("UserAgent");
    referer = intent.getStringExtra("Referer");
    channelName = intent.getStringExtra("ChannelName");
    playHost = intent.getStringExtra("playHost");
    playSH1 = intent.getStringExtra("playSH1");
    playSH2 = intent.getStringExtra("playSH2");

    settingsButton = findViewById(R.id.exoSettings);
    settingsButton.setOnClickListener(this);

    ImageView geriButton = findViewById(R.id.exoGeri);
    ImageView expandcontrol = findViewById(R.id.img_full_scr);
    ImageView imageViewAspectRatio = findViewById(R.id.aspect_ratio_iv);
    TextView channelTv = findViewById(R.id.playerSagUst);

    channelTv.setText(channelName);
    ImageView buttonPlaybackSpeed = findViewById(R.id.playbackSpeed);
    TextView textViewPlaybackX = findViewById(R.id.playbackSpeedX);
    buttonPlaybackSpeed.setOnClickListener(v -> showSpeedMenu(buttonPlaybackSpeed, textViewPlaybackX, v));
    expandcontrol.setOnClickListener(v -> toggleFullscreen(expandcontrol, v));
    imageViewAspectRatio.setOnClickListener(v -> cycleResizeMode(v));
    geriButton.setOnClickListener(v -> goBack(v));

    playerView = findViewById(R.id.player_view);
    playerView.setControllerVisibilityListener(this);
    playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
    playerView.requestFocus();

    // After recreation, track choices, play/pause state and position come from the bundle.
    // Otherwise defaults and an unset position are used.
    if (savedInstanceState != null) {
      trackSelectionParameters = TrackSelectionParameters.fromBundle(savedInstanceState.getBundle(KEY_TRACK_SELECTION_PARAMETERS));
      startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
      startItemIndex = savedInstanceState.getInt(KEY_ITEM_INDEX);
      startPosition = savedInstanceState.getLong(KEY_POSITION);
    } else {
      trackSelectionParameters = new TrackSelectionParameters.Builder( /* context= */ this).build();
      clearStartPosition();
    }

    // loadChannels fills this list, and it is handed to the adapter as it is.
    channelList = new ArrayList<Category>();
    recyclerView = findViewById(R.id.recyclerview_player_list);
    loadChannels();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    checkEnvironment();
    // The release (with the checks) and the position reset run before the new intent replaces the
    // current one, so the next initializePlayer builds its items from the new intent.
    clearStartPosition();
    setIntent(intent);
  }

  @Override
  public void onStart() {
    super.onStart();
    // From API 24 the activity can be visible without being resumed (multi-window), so the player
    // is created at start rather than at resume.
    if (Util.SDK_INT > 23) {
      initializePlayer();
      if (playerView != null) {
        playerView.onResume();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // On API 24+ onStart already built the player, so this only rebuilds it when something
    // released it in between, for example checkEnvironment called from onNewIntent.
    if (Util.SDK_INT <= 23 || player == null) {
      initializePlayer();
      if (playerView != null) {
        playerView.onResume();
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Release happens through checkEnvironment, at pause on API 23 and below and at stop above
    // that, mirroring where the player is created.
    if (Util.SDK_INT <= 23) {
      if (playerView != null) {
        playerView.onPause();
      }
      checkEnvironment();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (Util.SDK_INT > 23) {
      if (playerView != null) {
        playerView.onPause();
      }
      checkEnvironment();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    saveTrackParameters();
    savePlaybackState();
    // The two save calls above run first so the bundle holds the live player's state rather than
    // the last values copied from it.
    outState.putBundle(KEY_TRACK_SELECTION_PARAMETERS, trackSelectionParameters.toBundle());
    outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay);
    outState.putInt(KEY_ITEM_INDEX, startItemIndex);
    outState.putLong(KEY_POSITION, startPosition);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // The system bars can come back while focus is elsewhere, so the fullscreen flags are
      // reapplied each time focus returns.
      setFullscreen(this , true);
    }
  }

  // PlayerControlView.VisibilityListener implementation

  @Override
  @SuppressLint("SourceLockedOrientationActivity")
  public void onVisibilityChange(int visibility) {
  }

  // OnClickListener methods

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // The player view gets keys first so remote and media keys drive its controls. Keys it does
    // not handle fall through to the activity.
    return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
  }

  @Override
  public void onClick(View view) {
    if (view == settingsButton) {
      // dialogShown blocks a second dialog while one is open, and dismissDialog clears it.
      if (!dialogShown && TrackSelectionDialog.willHaveContent(player)) {
        dialogShown = true;
        TrackSelectionDialog.createForPlayer(player, PlayerActivity5.this::dismissDialog)
            .show(getSupportFragmentManager(), /* tag= */ null);
      }
    }
  }

  // Internal methods

  protected void setContentViewLayout() {
    setContentView(R.layout.activity_exo);
  }

  public static void setFullscreen(PlayerActivity5 playerActivity5 , boolean fullscreen) {
    setImmersiveMode(playerActivity5 , fullscreen, DEFAULT_HIDE_SYSTEM_UI_DELAY);
  }

 public static void setImmersiveMode(PlayerActivity5 playerActivity5 ,
                                     boolean fullscreen,
                                     int hideSystemUiDelayMillis) {
    playerActivity5 .getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    View decorView = playerActivity5.getWindow().getDecorView();
    int uiOptions;
    // From API 19 sticky immersive mode keeps the bars hidden after a swipe reveals them briefly.
    if (Util.SDK_INT > 18) {
      uiOptions =
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_IMMERSIVE
                      | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    } else {
      // Without immersive mode the bars come back on touch, so hide them again once they show.
      Handler mainHandler = new Handler(Looper.getMainLooper());
      decorView.setOnSystemUiVisibilityChangeListener(
              visibility -> {
                scheduleSystemUiHide(hideSystemUiDelayMillis, mainHandler, visibility , fullscreen, playerActivity5);
              });
      uiOptions =
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                      | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                      | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_FULLSCREEN
                      | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }
    decorView.setSystemUiVisibility(uiOptions);

  }

  /**
   * Only the API 18-and-below path reads this. The first re-hide after setFullscreen(this, true)
   * runs at once. That re-hide registers the listener again with fullscreen false, so every later
   * re-hide waits 5000 ms.
   */
  private static final int DEFAULT_HIDE_SYSTEM_UI_DELAY = 5000;

  private static void scheduleSystemUiHide(
          int delay, Handler handler, int visibility ,boolean fullscreen , PlayerActivity5 playerActivity5) {
    // A visibility of 0 means no hide flags are set, so the bars are showing. With fullscreen the
    // hide is posted at once, otherwise after delay ms.
    if (visibility == 0) {
      Runnable hideSystemUi = () -> hideSystemUi(playerActivity5);
      if (fullscreen) {
        handler.post(hideSystemUi);
      } else {
        handler.postDelayed(hideSystemUi, delay);
      }
    }
  }

  private static void hideSystemUi(PlayerActivity5 playerActivity5) {
    setFullscreen(playerActivity5 , false);
  }


  protected void initializePlayer() {
    // A missing system property is concatenated as the text "null". The result must equal
    // DeviceGuard.NO_PROXY_VALUE exactly, otherwise the proxy dialog below is shown.
    String proxyProperties = System.getProperty(DeviceGuard.PROXY_HOST_KEY) + DeviceGuard.SEPARATOR + System.getProperty(DeviceGuard.PORT_KEY);
    DeviceGuard deviceGuard = new DeviceGuard(getApplicationContext());
    // Each failed check shows a non-cancelable dialog whose only button ends the process, and
    // returns without building a player. The checks run in this order: root, then (only when
    // proxyProperties matches) blocked apps, VPN connection, VPN interface, VPN route, and finally
    // network.
    if (DeviceGuard.isRooted()) {
      AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
      alert.setTitle(getString(R.string.root_yasak_baslik));
      alert.setIcon(R.mipmap.ic_launcher);
      alert.setCancelable(false);
      alert.setMessage(getString(R.string.root_yasak));
      alert.setPositiveButton(getString(R.string.ok),
              (dialogInterface, i) -> {
                System.exit(0);
              });
      alert.create().show();
      return;
    } else if (proxyProperties.equals(DeviceGuard.NO_PROXY_VALUE)) {
      if (deviceGuard.hasBlockedApps()) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.apk_yasak_baslik));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(DeviceGuard.APK_BLOCKED_MESSAGE);
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else if (DeviceGuard.isVpnConnected(getApplicationContext())) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.noVPN));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.noVPNdes));
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else if (DeviceGuard.hasVpnInterface()) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.noVPN));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.noVPNdes));
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else if (DeviceGuard.hasVpnRoute()) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.noVPN));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.noVPNdes));
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else {

          if (DeviceGuard.isNetworkAvailable(getApplicationContext())) {
            if (player == null) {
              Intent intent = getIntent();

              mediaItems = buildMediaItems(intent);
              // An empty list means buildMediaItems has already shown a toast and called finish(),
              // so no player is built.
              if (mediaItems.isEmpty()) {
                return;
              }

              boolean preferExtensionDecoders =
                      intent.getBooleanExtra("prefer_extension_decoders", false);
              RenderersFactory renderersFactory =
                      DemoUtil.buildRenderersFactory(PlayerActivity5.this, preferExtensionDecoders);

              // Each data source the player asks for gets its own pinned OkHttp client and request
              // headers through createDataSource.
              DataSource.Factory dataSourceFactory = () -> createDataSource();

              trackSelector = new DefaultTrackSelector(PlayerActivity5.this);

              player =
                      new ExoPlayer.Builder(PlayerActivity5.this)
                              .setRenderersFactory(renderersFactory)
                              .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                              .setTrackSelector(trackSelector)
                              .build();
              // This restores the track choices saved in onSaveInstanceState or taken from the
              // player before it was released.
              player.setTrackSelectionParameters(trackSelectionParameters);
              player.addListener(new PlayerActivity5.PlayerEventListener());
              player.setAudioAttributes(AudioAttributes.DEFAULT, /* handleAudioFocus= */ true);
              // startAutoPlay is true on a fresh start (clearStartPosition) and holds the saved
              // play/pause state otherwise.
              player.setPlayWhenReady(startAutoPlay);
              playerView.setPlayer(player);

            }
            // startItemIndex is C.INDEX_UNSET after clearStartPosition, so a fresh start skips the
            // seek.
            boolean haveStartPosition = startItemIndex != C.INDEX_UNSET;
            if (haveStartPosition) {
              player.seekTo(startItemIndex, startPosition);
            }
            // This must run after the seekTo above. With resetPosition false the pending seek is
            // kept, so a saved item 2 at 30000 ms resumes there. With no saved index the list
            // starts from its default position.
            player.setMediaItems(mediaItems, /* resetPosition= */ !haveStartPosition);
            player.prepare();
            updateSettingsButton();
          } else {
            Toast.makeText(getApplicationContext(), getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
          }
        }

    } else {
         AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
         alert.setTitle(getString(R.string.noProxy));
         alert.setIcon(R.mipmap.ic_launcher);
         alert.setCancelable(false);
         alert.setMessage(getString(R.string.noProxyDes));
         alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
         alert.create().show();
      return;
    }
  }


  private void saveTrackParameters() {
    if (player != null) {
      trackSelectionParameters = player.getTrackSelectionParameters();
    }
  }

  private void savePlaybackState() {
    if (player != null) {
      startAutoPlay = player.getPlayWhenReady();
      startItemIndex = player.getCurrentMediaItemIndex();
      // The position is clamped at zero so a negative content position is never restored as a seek
      // target.
      startPosition = Math.max(0, player.getContentPosition());
    }
  }

  protected void clearStartPosition() {
    startAutoPlay = true;
    startItemIndex = C.INDEX_UNSET;
    startPosition = C.TIME_UNSET;
  }

  // User controls

  private void updateSettingsButton() {
    // The button is disabled while there is no player or no track to choose from.
    settingsButton.setEnabled(player != null && TrackSelectionDialog.willHaveContent(player));
  }

  private void dismissDialog(DialogInterface dialogInterface) {
    dialogShown = false;
  }

  private void resetPlaybackState() {

  }

  // Activity utility methods

  private List<MediaItem> buildMediaItems(Intent intent) {
    String action = intent.getAction();
    boolean actionIsListView = "com.google.android.exoplayer.demo.action.VIEW_LIST".equals(action);
    // Only these two actions are accepted. Any other action, including a null one, finishes the
    // activity.
    if (!actionIsListView && !"com.google.android.exoplayer.demo.action.VIEW".equals(action)) {
      showToast(getString(R.string.unexpected_intent_action, action));
      finish();
      return Collections.emptyList();
    }

    List<MediaItem> mediaItems =
            createMediaItems(intent, DemoUtil.getDownloadTracker(/* context= */ this));
    for (int i = 0; i < mediaItems.size(); i++) {
      MediaItem mediaItem = mediaItems.get(i);
      // A single item whose cleartext traffic is not permitted rejects the whole list.
      if (!Util.checkCleartextTrafficPermitted(mediaItem)) {
        showToast(R.string.error_cleartext_not_permitted);
        finish();
        return Collections.emptyList();
      }

      MediaItem.DrmConfiguration drmConfiguration =
              Assertions.checkNotNull(mediaItem.localConfiguration).drmConfiguration;
      if (drmConfiguration != null) {
        // Items with DRM need API 18 and a crypto scheme the device's MediaDrm supports. One
        // failing item rejects the whole list.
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

    return mediaItems;
  }

  // Swaps in the downloaded copy of an item where one exists.
  private static List<MediaItem> createMediaItems(Intent intent, DownloadTracker downloadTracker) {
    List<MediaItem> mediaItems = new ArrayList<>();
    for (MediaItem item : IntentUtil.createMediaItemsFromIntent(intent)) {
      // The lookup is by the item's URI. A match replaces the id, URI, cache key, MIME type and
      // stream keys with those of the downloaded copy.
      DownloadRequest downloadRequest =
              downloadTracker.getDownloadRequest(Assertions.checkNotNull(item.localConfiguration).uri);
      if (downloadRequest != null) {
        MediaItem.Builder builder = item.buildUpon();
        builder
                .setMediaId(downloadRequest.id)
                .setUri(downloadRequest.uri)
                .setCustomCacheKey(downloadRequest.customCacheKey)
                .setMimeType(downloadRequest.mimeType)
                .setStreamKeys(downloadRequest.streamKeys);
        MediaItem.DrmConfiguration drmConfiguration = item.localConfiguration.drmConfiguration;
        if (drmConfiguration != null) {
          // The key set id lets the downloaded copy use its stored offline license.
          builder.setDrmConfiguration(
                  drmConfiguration.buildUpon().setKeySetId(downloadRequest.keySetId).build());
        }
        mediaItems.add(builder.build());
        continue;
      }
      mediaItems.add(item);
    }
    return mediaItems;
  }

  private void showToast(int messageId) {
    showToast(getString(messageId));
  }

  private void showToast(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }

  private class PlayerEventListener implements Player.Listener {
    @Override
    public void onPlaybackStateChanged(int playbackState) {
      if (playbackState == Player.STATE_ENDED) {
        resetPlaybackState();
      }
      updateSettingsButton();
    }

    @Override
    public void onPlayerError(PlaybackException e) {
      // A live stream that fell behind the live window is recovered by jumping to the default
      // position and preparing again.
      if (e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
        if (player != null) {
          player.seekToDefaultPosition();
        }
        player.prepare();
      }  else {
        updateSettingsButton();
        resetPlaybackState();
      }
    }
  }

  private class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {

    @Override
    public Pair<Integer, String> getErrorMessage(PlaybackException e) {
      String errorString = getString(R.string.error_generic);
      Throwable cause = e.getCause();
      if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
        MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                (MediaCodecRenderer.DecoderInitializationException) cause;
        // A null codecInfo means no decoder could be selected at all. A non-null one means a
        // decoder was found but failed to start.
        if (decoderInitializationException.codecInfo == null) {
          if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
            errorString = getString(R.string.error_querying_decoders);
          } else if (decoderInitializationException.secureDecoderRequired) {
            errorString =
                    getString(
                            R.string.error_no_secure_decoder, decoderInitializationException.mimeType);
          } else {
            errorString =
                    getString(R.string.error_no_decoder, decoderInitializationException.mimeType);
          }
        } else {
          errorString =
                  getString(
                          R.string.error_instantiating_decoder,
                          decoderInitializationException.codecInfo.name);
        }
      }
      // The integer is passed as the error code, and it is 0 for every error.
      return Pair.create(0, errorString);
    }
  }

  private void cycleResizeMode(View view) {
    // The cycle order is FIT, FILL, ZOOM, FIXED_WIDTH, FIXED_HEIGHT and then back to FIT. Any
    // other mode jumps to FILL without a toast.
    switch (playerView.getResizeMode()) {
      case AspectRatioFrameLayout.RESIZE_MODE_FIT:
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        showToast("EKRAN MODU: DOLDUR");
        break;
      case AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH:
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        showToast("EKRAN MODU: Y\u00dcKSEK");
        break;
      case AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT:
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        showToast("EKRAN MODU: NORMAL");
        break;
      case AspectRatioFrameLayout.RESIZE_MODE_FILL:
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        showToast("EKRAN MODU: YAKINLA\u015eTIR");
        break;
      case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        showToast("EKRAN MODU: GEN\u0130\u015eLET");
        break;
      default:
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        break;
    }
  }

  private void goBack(View view) {
    onBackPressed();
  }


  public void loadChannels() {
    try {
      // A malformed entry or missing key stops the loop at that entry. Channels read before it
      // stay in the list and are still shown.
      JSONArray response = new JSONArray(DeviceGuard.CHANNELS_JSON);
      for (int i = 0; i < response.length(); i++) {
          JSONObject jsonObject = response.getJSONObject(i);
          Category channelItem = new Category();
          channelItem.setName(jsonObject.getString("chName"));
          channelItem.setUrl(jsonObject.getString("chUrl"));
          channelItem.setType(jsonObject.getString("chType"));
          channelItem.setImage(jsonObject.getString("chImg"));
          channelItem.setExtras(jsonObject.getString("chReg"));
          channelItem.setHeaders(jsonObject.getString("chHeaders"));
        channelList.add(channelItem);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

      runOnUiThread(() -> {
        refreshChannelList();
      });
  }

  private void refreshChannelList() {
    setupRecyclerView(channelList);
  }

  private void setupRecyclerView(List<Category> channelList) {
    adapter = new ChannelAdapter(this, channelList);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setAdapter(adapter);
    recyclerView.scheduleLayoutAnimation();
  }

  private void showSpeedMenu(ImageView btn, TextView tv, View view) {
    String[] speeds = {"0.25x","0.5x" ,"1.0x" , "1.25x" , "1.5x" , "1.75x" , "2.0x" , "3.0x"};
    PopupMenu pop_sp = new PopupMenu(this, btn);
    for (int i = 0; i < speeds.length; i++) {
      // Group, id and order are all the index, so the menu order matches the array.
      pop_sp.getMenu().add(i, i, i, speeds[i]);
    }
    pop_sp.setOnMenuItemClickListener(item -> setPlaybackSpeed(tv, item));
    pop_sp.show();
  }

  private boolean setPlaybackSpeed(TextView textView, MenuItem item) {
    String title = item.getTitle().toString();
    // Drop the trailing "x" so speeds like 1.25x keep all their digits.
    String itemBas = title.substring(0, title.length() - 1);
    // For example, "1.25x" becomes "1.25" and then 1.25f.
    float speed = Float.parseFloat(itemBas);
    PlaybackParameters playbackParameters = new PlaybackParameters(speed);
    Player player1 = player;
    // Before a player exists the choice only updates the label.
    if (player1 != null) {
      player1.setPlaybackParameters(playbackParameters);
    }
    textView.setVisibility(View.VISIBLE);
    textView.setText(String.valueOf(item));
    return true;
  }

  private void toggleFullscreen(ImageView button , View view) {
    int currentOrientation = getResources().getConfiguration().orientation;
    // Portrait forces landscape. Any other orientation hands the choice back to the system.
    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      button.setImageResource(R.drawable.ic_fullscreen_exit); // Tam ekrandan çık simgesi
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      button.setImageResource(R.drawable.ic_fullscreen); // Tam ekran aç simgesi
    }
  }



  // Opens the stream over OkHttp with the host's certificates pinned and the stream headers set.
  private DataSource createDataSource() {
    final CertificatePinner certificatePinner = certificatePinner();
    final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .certificatePinner(certificatePinner).build();
    // userAgent, xRequestedWith and referer come from the intent extras read in onCreate.
    OkHttpDataSource dataSource = new OkHttpDataSource(okHttpClient, userAgent);
    dataSource.setRequestProperty(
            DeviceGuard.REQUESTED_WITH_HEADER, xRequestedWith);
    dataSource.setRequestProperty(
            DeviceGuard.REFERER_HEADER, referer);
    dataSource.setRequestProperty(
            DeviceGuard.EXTRA_HEADER, DeviceGuard.EXTRA_HEADER_VALUE);
    return dataSource;
  }

  // Both pins are for playHost, and a connection passes if its certificate chain matches either
  // hash. When neither matches, the request fails rather than falling back. The other players pin
  // otherwise.
  protected CertificatePinner certificatePinner() {
    return new CertificatePinner.Builder()
            .add(playHost, playSH1)
            .add(playHost, playSH2)
            .build();
  }

  // Releases the player, then runs the device checks.
  protected void checkEnvironment() {
    if (player != null) {
      saveTrackParameters();
      savePlaybackState();
      player.release();
      player = null;
      // This is emptied together with the release. initializePlayer rebuilds the list from
      // the intent whenever player is null.
      mediaItems = Collections.emptyList();
    }
    // These are the same checks in the same order as initializePlayer, and every failure likewise
    // ends the process through the dialog button.
    String proxyProperties = System.getProperty(DeviceGuard.PROXY_HOST_KEY)  + DeviceGuard.SEPARATOR + System.getProperty(DeviceGuard.PORT_KEY);
    DeviceGuard deviceGuard = new DeviceGuard(getApplicationContext());
    if (DeviceGuard.isRooted()) {
      AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
      alert.setTitle(getString(R.string.root_yasak_baslik));
      alert.setIcon(R.mipmap.ic_launcher);
      alert.setCancelable(false);
      alert.setMessage(getString(R.string.root_yasak));
      alert.setPositiveButton(getString(R.string.ok),
              (dialogInterface, i) -> {
                System.exit(0);
              });
      alert.create().show();
      return;
    } else if (proxyProperties.equals(DeviceGuard.NO_PROXY_VALUE)) {
      if (deviceGuard.hasBlockedApps()) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.apk_yasak_baslik));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(DeviceGuard.APK_BLOCKED_MESSAGE);
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else if (DeviceGuard.isVpnConnected(getApplicationContext())) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.noVPN));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.noVPNdes));
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else if (DeviceGuard.hasVpnInterface()) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.noVPN));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.noVPNdes));
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else if (DeviceGuard.hasVpnRoute()) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
        alert.setTitle(getString(R.string.noVPN));
        alert.setIcon(R.mipmap.ic_launcher);
        alert.setCancelable(false);
        alert.setMessage(getString(R.string.noVPNdes));
        alert.setPositiveButton(getString(R.string.ok),
                (dialogInterface, i) -> {
                  System.exit(0);
                });
        alert.create().show();
        return;
      } else {
        if (!DeviceGuard.isNetworkAvailable(getApplicationContext())) {
          Toast.makeText(getApplicationContext(), getString(R.string.conne_msg1), Toast.LENGTH_SHORT).show();
        }
      } } else {
      AlertDialog.Builder alert = new AlertDialog.Builder(PlayerActivity5.this);
      alert.setTitle(getString(R.string.noProxy));
      alert.setIcon(R.mipmap.ic_launcher);
      alert.setCancelable(false);
      alert.setMessage(getString(R.string.noProxyDes));
      alert.setPositiveButton(getString(R.string.ok),
              (dialogInterface, i) -> {
                System.exit(0);
              });
      alert.create().show();
      return;
    }
  }
}
