/*
 * The host's part that Android plays on a device and Robolectric leaves to its caller, shared by
 * the start command (Start) and the tests: it starts the stand-in, creates the manifest's content
 * providers, installs the app signed (with this build's own key, which the app's signature gate
 * does not know), loads the remote config through SplashActivity once, and lets the main looper
 * and the network run. It also reads screens: list rows and dialog texts.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.activities.SplashActivity;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.security.AppConfig;

public final class Host {
    private Host() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Readies the device for the app: stand-in, providers, signed install, remote config. */
    public static void prepare() throws Exception {
        install();
        if (AppConfig.apiUrl == null) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            settle();
        }
    }

    /** Starts the stand-in, creates the manifest's content providers and installs the app signed. */
    public static void install() throws Exception {
        Backend.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bp.box.com.squareup.picasso");
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).signatures =
                new Signature[]{new Signature("this build's own signing key".getBytes())};
    }

    /** Runs the main looper until the stand-in has been quiet for a while (15 s at most). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        int quietRounds = 0;
        while (System.currentTimeMillis() < end && quietRounds < 10) {
            shadowOf(Looper.getMainLooper()).idle();
            quietRounds = Backend.isQuiet(100) ? quietRounds + 1 : 0;
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out tall enough to bind every row, and reads each row's texts. */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (TextView text : views(list.getChildAt(i), TextView.class)) {
                row.append(row.length() == 0 ? "" : " | ").append(text.getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** The rows of the screen's first list. */
    public static List<String> rows(Activity screen) {
        return rows(views(screen.getWindow().getDecorView(), RecyclerView.class).get(0));
    }

    /** Taps the row of the screen's lists that reads text; false when there is none. */
    public static boolean tapRow(Activity screen, String text) {
        for (RecyclerView list : views(screen.getWindow().getDecorView(), RecyclerView.class)) {
            int index = rows(list).indexOf(text);
            if (index >= 0) {
                View row = list.getChildAt(index);
                View container = row.findViewById(com.bp.box.R.id.container);
                (container != null ? container : row).performClick();
                return true;
            }
        }
        return false;
    }

    /** Types text into the screen's search box, as its options menu makes it. */
    public static void search(Activity screen, String text) {
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(com.bp.box.R.id.search).getActionView()).setQuery(text, false);
    }

    /** The dialog's texts in order, buttons in brackets. */
    public static String dialogText(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && view.getText().length() > 0) {
                text.append(text.length() == 0 ? "" : " ").append(view instanceof Button ? "[" + view.getText() + "]" : view.getText());
            }
        }
        return text.toString();
    }

    /** The views of a type under root; lists' rows and the drawer's own list are not entered. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup && !(root instanceof RecyclerView && type != RecyclerView.class)
                && !(root instanceof NavigationView && type != NavigationView.class)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
