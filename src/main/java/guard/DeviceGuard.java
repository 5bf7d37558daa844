package guard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.security.AppConfig;

/**
 * The device checks the list and player screens run before they load anything, the channel list
 * the players show, and the names of the headers they send.
 */
public class DeviceGuard {

    /** System properties joined with SEPARATOR must read NO_PROXY_VALUE when no proxy is set. */
    public static final String PROXY_HOST_KEY = AppConfig.host2BaseUrl;
    public static final String PORT_KEY = AppConfig.portBaseUrl;
    public static final String SEPARATOR = ":";
    public static final String NO_PROXY_VALUE = AppConfig.nullBaseUrl;
    public static final String REFERER_HEADER = AppConfig.referer;
    public static final String REQUESTED_WITH_HEADER = AppConfig.xRequestedWith;
    /** Pads a list key to 16 characters. */
    public static final String keyPadding = "0";

    /** The last channel list TVActivity loaded, as JSON; the players show it as a strip. */
    public static String CHANNELS_JSON = "[]";

    /** Filled from the remote config (SplashActivity). BLOCKED_APPS is comma-separated. */
    public static String BLOCKED_APPS;
    public static String APK_BLOCKED_MESSAGE;
    public static String EXTRA_HEADER;
    public static String EXTRA_HEADER_VALUE;
    public static String playSh2Header;
    public static String rawDataKey;
    public static String firstHeaderRawValue;
    public static String secondHeaderRawValue;
    public static String rawThirdHeaderName;
    public static String rawThirdHeaderValue;
    public static String rawFourthHeaderName;
    public static String rawFourthHeaderValue;
    public static String rawFifthHeaderName;
    public static String rawFifthHeaderValue;
    public static String proxyHost;
    public static String proxyPort;

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    private final Context context;

    public DeviceGuard(Context context) {
        this.context = context;
    }

    /** Whether an su binary or a superuser app is present. */
    public static boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Whether any installed package is on the blocked list from the config. */
    public boolean hasBlockedApps() {
        if (BLOCKED_APPS == null || BLOCKED_APPS.isEmpty()) {
            return false;
        }
        List<String> blocked = Arrays.asList(BLOCKED_APPS.split(","));
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (blocked.contains(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the active network runs over a VPN transport. */
    public static boolean isVpnConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /** Whether an interface that is up has a tunnel or point-to-point name. */
    public static boolean hasVpnInterface() {
        return AppConfig.isVpnActive();
    }

    /** Whether the kernel's route table sends traffic through a tunnel or point-to-point device. */
    public static boolean hasVpnRoute() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/route"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("tun") || line.startsWith("ppp")) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
