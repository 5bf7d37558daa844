/*
 * Robolectric tests of DeviceGuard. The blocked-package and network checks run against
 * Robolectric's shadowed PackageManager and ConnectivityManager, while the root and tunnel probes
 * run unchanged against the machine running the tests.
 */
package guard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class DeviceGuardTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void blockedAppsAreFoundAmongInstalledPackages() {
        // BLOCKED_APPS is a static, comma-separated list of package names, and a match on one
        // entry is enough, since only the second one is installed below.
        DeviceGuard.BLOCKED_APPS = "com.example.sniffer,com.example.packetcapture";
        DeviceGuard guard = new DeviceGuard(context);
        // The same guard answers false, then true, around the install, so hasBlockedApps must read
        // the installed packages on each call and not once at construction.
        assertFalse(guard.hasBlockedApps());
        PackageInfo sniffer = new PackageInfo();
        sniffer.packageName = "com.example.packetcapture";
        shadowOf(context.getPackageManager()).installPackage(sniffer);
        assertTrue(guard.hasBlockedApps());
    }

    @Test
    public void vpnIsSeenByTheActiveNetworksTransport() {
        assertFalse(DeviceGuard.isVpnConnected(context));
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        assertTrue(DeviceGuard.isVpnConnected(context));
    }

    @Test
    public void noActiveNetworkMeansNoNetwork() {
        assertTrue(DeviceGuard.isNetworkAvailable(context));
        // A null active NetworkInfo stands for no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(DeviceGuard.isNetworkAvailable(context));
    }

    @Test
    public void thisMachineIsNeitherRootedNorRoutedThroughATunnel() {
        // These probes see the real host, so the test expects a host that is not rooted and has no
        // VPN interface or route.
        assertFalse(DeviceGuard.isRooted());
        assertFalse(DeviceGuard.hasVpnInterface());
        assertFalse(DeviceGuard.hasVpnRoute());
    }
}
