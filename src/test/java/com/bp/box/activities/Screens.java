package com.bp.box.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;



import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import standin.Host;

/** Opens the list screens as the app's own intents join them, and reads and drives them. */
final class Screens {
    private Screens() {
    }

    /** The intent MainActivity starts for a category row. */
    static Intent category(String name, String url) {
        return new Intent().putExtra("catName", name).putExtra("catUrl", Backend.fill(url))
                .putExtra("catImg", Backend.fill("{base}/files/img.png"));
    }

    /** Starts the screen an intent names, as Android would, and lets it load. */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        Host.settle();
        return screen;
    }

    static Activity open(Class<? extends Activity> type, Intent intent) throws Exception {
        return open(intent.setClassName(Host.context(), type.getName()));
    }

    /** Types the query into the screen's search box and returns the rows shown then. */
    static List<String> search(Activity screen, String query) throws Exception {
        Host.search(screen, query);
        Host.settle();
        return Host.rows(screen);
    }

    /** Taps the row and returns the screen it starts, or null. */
    static Intent tap(Activity screen, String row) throws Exception {
        if (!Host.tapRow(screen, row)) {
            throw new AssertionError("no row " + row + " in " + Host.rows(screen));
        }
        Host.settle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The dialogs a screen or a tap shows when it refuses to go on. */
    private static final List<String> REFUSALS = Arrays.asList("Proxy kullanılamaz Lütfen proxy ayarını kapatın. [Tamam]",
            "VPN kullanılamaz Lütfen VPN bağlantısını kapatın. [Tamam]");

    /** Asserts that the screen, behind a proxy and on a VPN, shows the refusal and asks for nothing. */
    static void assertRefusesToOpen(Intent screen) throws Exception {
        Backend.clearRequests();
        assertEquals(screen.getComponent().getClassName(), REFUSALS, refusals(() -> open(screen)));
        assertEquals(0, Backend.requests().size());
    }

    /** Asserts that tapping the row, behind a proxy and on a VPN, shows the refusal and opens and asks for nothing. */
    static void assertRefusesTap(Activity list, String row) throws Exception {
        Backend.clearRequests();
        assertEquals(row, REFUSALS, refusals(() -> assertNull(tap(list, row))));
        assertEquals(0, Backend.requests().size());
    }

    /** The dialogs the step shows behind a proxy and on a VPN. */
    private static List<String> refusals(Step step) throws Exception {
        List<String> dialogs = new ArrayList<>();
        ShadowDialog.reset();
        behindProxy(step);
        dialogs.add(Host.dialogText(ShadowDialog.getLatestDialog()));
        ShadowDialog.reset();
        onVpn(step);
        dialogs.add(Host.dialogText(ShadowDialog.getLatestDialog()));
        return dialogs;
    }

    /** Runs the step on a device whose network goes through a VPN tunnel (an interface tun0 up). */
    private static void onVpn(Step step) throws Exception {
        NetworkInterface tunnel = mock(NetworkInterface.class);
        when(tunnel.getName()).thenReturn("tun0");
        when(tunnel.isUp()).thenReturn(true);
        try (MockedStatic<NetworkInterface> interfaces = mockStatic(NetworkInterface.class)) {
            interfaces.when(NetworkInterface::getNetworkInterfaces).thenAnswer(call -> Collections.enumeration(Collections.singletonList(tunnel)));
            step.run();
        }
    }

    /** Runs the step with the system's HTTP proxy set (to the stand-in's proxy). */
    private static void behindProxy(Step step) throws Exception {
        System.setProperty("http.proxyHost", Backend.fill("{host}"));
        System.setProperty("http.proxyPort", Backend.fill("{proxyPort}"));
        try {
            step.run();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    interface Step {
        void run() throws Exception;
    }
}
