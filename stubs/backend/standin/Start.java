/*
 * The start command's runner (stubs/start): it plays the host's part that Android plays on a
 * device. It starts the stand-in backend, launches SplashActivity as the launcher would, lets the
 * main looper and the network run, and prints each screen as a person would read it: its title,
 * list rows, dialogs with their buttons, toasts, the screens and intents it opens, and the
 * requests the stand-in received. Arguments (passed by stubs/start) are steps:
 *   tap:TEXT          taps a dialog button, a list row, or a drawer or options menu item
 *   tap:ROW>LABEL     taps the view labelled LABEL (its content description) in the row ROW
 *   search:TEXT       types into the screen's search box
 *   back              presses back
 *   call:METHOD       calls a no-argument method of the screen on show (e.g. call:loadData)
 *   at:SCREEN k=v ... starts a screen of the app with string extras ({base}... filled in);
 *                     the extras action and data are the intent's action and data URI
 *   push k=v ...      hands FcmService a push message with these data values
 * It is not a test: surefire runs it only when asked for by name.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.box.activities.SplashActivity;
import com.bp.box.util.FcmService;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private final List<Activity> screens = new ArrayList<>();
    private int toastsSeen;
    private int logsSeen;
    private int notificationsSeen;

    @Test
    public void run() throws Exception {
        Host.install();
        Backend.clearRequests();
        String[] args = System.getProperty("start.args", "").isEmpty() ? new String[0]
                : System.getProperty("start.args").split("\u001f");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        open(launcher.setComponent(new ComponentName(context(), SplashActivity.class)));
        settle();
        for (int i = 0; i < args.length; i++) {
            String step = args[i];
            System.out.println("\n>> " + step);
            if (step.startsWith("at:") || step.equals("push")) {
                Bundle values = new Bundle();
                while (i + 1 < args.length && args[i + 1].matches("[A-Za-z0-9_.-]+=.*")) {
                    String pair = args[++i];
                    values.putString(pair.substring(0, pair.indexOf('=')), Backend.fill(pair.substring(pair.indexOf('=') + 1)));
                }
                // Each push step grants the notification permission first, unlike a device, where
                // the person using it may refuse.
                if (step.equals("push")) {
                    // The person using the device has allowed notifications.
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
                    FcmService service = Robolectric.setupService(FcmService.class);
                    service.onMessageReceived(new RemoteMessage(pushBundle(values)));
                } else {
                    String name = step.substring(3);
                    String pkg = name.startsWith("PlayerActivity") ? "com.bp.box.exo." : "com.bp.box.activities.";
                    // The extras "action" and "data" are the intent's action and data URI.
                    Intent intent = new Intent(values.getString("action")).setClassName(context(), pkg + name);
                    if (values.containsKey("data")) {
                        intent.setData(Uri.parse(values.getString("data")));
                    }
                    values.remove("action");
                    values.remove("data");
                    open(intent.putExtras(values));
                }
            } else if (step.startsWith("tap:")) {
                tap(step.substring(4));
            } else if (step.startsWith("search:")) {
                Host.search(top(), step.substring(7));
            } else if (step.equals("back")) {
                // Back goes straight to the top screen's onBackPressed, so a dialog that is
                // showing does not take it first, as it would on a device.
                top().onBackPressed();
            } else if (step.startsWith("call:")) {
                ReflectionHelpers.callInstanceMethod(top(), step.substring(5));
            } else {
                System.out.println("unknown step: " + step);
            }
            settle();
        }
        System.out.println();
    }

    private static Context context() {
        return Host.context();
    }

    private Activity top() {
        return screens.get(screens.size() - 1);
    }

    private void open(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // The screen is created, started, resumed and made visible at once by setup(), unlike
        // Android, which starts an activity later on the main looper after the intent is sent.
        Activity activity = (Activity) Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        screens.add(activity);
        System.out.println("opens " + type.getSimpleName() + extras(intent));
    }

    /** Runs the main looper until the network has been quiet for a while, following new screens. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 15000;
        int quietRounds = 0;
        while (System.currentTimeMillis() < end && quietRounds < 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = nextStarted();
            if (started != null) {
                quietRounds = 0;
                printEvents();
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(context().getPackageName())) {
                    open(started);
                } else {
                    System.out.println("opens " + started + extras(started)
                            + (started.hasExtra(Intent.EXTRA_INTENT) ? " " + started.getParcelableExtra(Intent.EXTRA_INTENT) + extras(started.getParcelableExtra(Intent.EXTRA_INTENT)) : ""));
                }
                continue;
            }
            quietRounds = Backend.isQuiet(100) ? quietRounds + 1 : 0;
            Thread.sleep(30);
        }
        // Finished screens are dropped only here, after the looper has settled, and only from the
        // top of the list, unlike Android, which takes any finishing activity off its stack as
        // soon as it finishes.
        while (!screens.isEmpty() && top().isFinishing()) {
            System.out.println("closes " + top().getClass().getSimpleName());
            screens.remove(screens.size() - 1);
        }
        printEvents();
        printScreen();
    }

    private Intent nextStarted() {
        for (Activity screen : screens) {
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void printEvents() {
        for (Backend.Recorded request : Backend.requests()) {
            System.out.println("  stand-in got: " + request);
        }
        Backend.clearRequests();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("  toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Ads");
        for (; logsSeen < logs.size(); logsSeen++) {
            System.out.println("  ad: " + logs.get(logsSeen).msg);
        }
        List<Notification> notes = shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notificationsSeen < notes.size(); notificationsSeen++) {
            Notification note = notes.get(notificationsSeen);
            System.out.println("  notification: " + note.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + note.extras.getCharSequence(Notification.EXTRA_BIG_TEXT) + " -> " + shadowOf(note.contentIntent).getSavedIntent() + extras(shadowOf(note.contentIntent).getSavedIntent()));
        }
    }

    private void printScreen() {
        if (screens.isEmpty()) {
            System.out.println("(no screen)");
            return;
        }
        Activity screen = top();
        CharSequence title = screen instanceof AppCompatActivity && ((AppCompatActivity) screen).getSupportActionBar() != null
                ? ((AppCompatActivity) screen).getSupportActionBar().getTitle() : screen.getTitle();
        System.out.println("[" + screen.getClass().getSimpleName() + "] " + title);
        StringBuilder texts = new StringBuilder();
        for (TextView text : Host.views(screen.getWindow().getDecorView(), TextView.class)) {
            if (text.isShown() && text.getText().length() > 0 && !inToolbar(text)) {
                texts.append(" [").append(text.getText()).append("]");
            }
        }
        if (texts.length() > 0) {
            System.out.println("  text:" + texts);
        }
        for (android.webkit.WebView web : Host.views(screen.getWindow().getDecorView(), android.webkit.WebView.class)) {
            System.out.println("  web page: " + shadowOf(web).getLastLoadedUrl() + " " + shadowOf(web).getLastAdditionalHttpHeaders()
                    + " User-Agent=" + web.getSettings().getUserAgentString());
        }
        for (RecyclerView list : Host.views(screen.getWindow().getDecorView(), RecyclerView.class)) {
            for (String row : Host.rows(list)) {
                System.out.println("  row: " + row);
            }
        }
        for (NavigationView drawer : Host.views(screen.getWindow().getDecorView(), NavigationView.class)) {
            StringBuilder items = new StringBuilder("  drawer:");
            for (int i = 0; i < drawer.getMenu().size(); i++) {
                items.append(" [").append(drawer.getMenu().getItem(i).getTitle()).append("]");
            }
            System.out.println(items);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == screen) {
            System.out.println("  dialog: " + Host.dialogText(dialog));
        }
    }

    private static boolean inToolbar(View view) {
        for (android.view.ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof Toolbar) {
                return true;
            }
        }
        return false;
    }

    private void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == top()) {
            for (Button button : Host.views(dialog.getWindow().getDecorView(), Button.class)) {
                if (button.getText().toString().equals(text)) {
                    button.performClick();
                    return;
                }
            }
        }
        Activity screen = top();
        if (Host.tapRow(screen, text)) {
            return;
        }
        for (NavigationView drawer : Host.views(screen.getWindow().getDecorView(), NavigationView.class)) {
            MenuItem item = find(drawer.getMenu(), text);
            if (item != null) {
                drawer.getMenu().performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        // A new options menu is built for each tap, and onPrepareOptionsMenu is never called,
        // unlike Android, which keeps the menu and prepares it before showing it.
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        MenuItem item = find(menu, text);
        if (item != null) {
            screen.onOptionsItemSelected(item);
            return;
        }
        int mark = text.indexOf('>');
        for (RecyclerView list : mark < 0 ? new ArrayList<RecyclerView>() : Host.views(screen.getWindow().getDecorView(), RecyclerView.class)) {
            int index = Host.rows(list).indexOf(text.substring(0, mark));
            for (View view : index < 0 ? new ArrayList<View>() : Host.views(list.getChildAt(index), View.class)) {
                if (text.substring(mark + 1).equals(String.valueOf(view.getContentDescription()))) {
                    view.performClick();
                    return;
                }
            }
        }
        System.out.println("nothing to tap reads \"" + text + "\"");
    }

    private static MenuItem find(android.view.Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (String.valueOf(menu.getItem(i).getTitle()).equals(title)) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static String extras(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return intent != null && intent.getData() != null ? " data=" + intent.getData() : "";
        }
        StringBuilder text = new StringBuilder(intent.getData() != null ? " data=" + intent.getData() : "");
        for (String key : intent.getExtras().keySet()) {
            if (!Intent.EXTRA_INTENT.equals(key)) {
                text.append(" ").append(key).append("=").append(intent.getExtras().get(key));
            }
        }
        return text.toString();
    }

    /** A push message as the messaging service delivers it: data values, and a notification
     * payload when "title" or "body" is given with notification=true. */
    private static Bundle pushBundle(Bundle values) {
        Bundle bundle = new Bundle();
        boolean notification = "true".equals(values.getString("notification"));
        for (String key : values.keySet()) {
            if (notification && (key.equals("title") || key.equals("body"))) {
                bundle.putString("gcm.n." + key, values.getString(key));
                bundle.putString("gcm.n.e", "1");
            } else if (!key.equals("notification")) {
                bundle.putString(key, values.getString(key));
            }
        }
        return bundle;
    }
}
