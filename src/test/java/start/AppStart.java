package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The start: runs the app in its host, Robolectric, as a user would with the remote. It starts the stand-in servers,
 * lets Robolectric create the app's Application and launches MainActivity, then reads actions from the file named by
 * -Dactions, one a line ('#' starts a comment):
 *   KEY_NAME | key KEY_NAME     a key of the remote (DPAD_UP, DPAD_CENTER, ENTER, BACK, MEDIA_PLAY_PAUSE, CHANNEL_UP, ...)
 *   click ID_OR_TEXT            clicks the view with that id name, else the one showing that text
 *   focus ID_OR_TEXT            moves focus to that view
 *   long ID_OR_TEXT             long-presses that view
 *   type ID_OR_TEXT TEXT        types TEXT into that view (${xtream} and ${backend} stand for the stand-ins' URLs)
 *   wait MS                     lets MS milliseconds pass, the main looper running
 *   phone FIELDS                a phone scans the QR code on screen and posts FIELDS (a=1&b=2) to that page on 127.0.0.1
 *   screen                      prints the visible texts of the view tree with their ids
 *   shot FILE.png               draws the screen into FILE.png
 *   restart                     closes MainActivity and launches it again, as a user reopening the app
 * Run it with: mvn -q test -Pstart -Dactions=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    private Activity activity;
    private ActivityController<? extends Activity> controller;
    private final List<String> urls = new ArrayList<>();

    @Test
    public void run() throws Exception {
        String file = System.getProperty("actions");
        List<String> actions = file == null ? List.of("screen") : Files.readAllLines(Paths.get(file));
        StandIns.start(urls);
        launch();
        for (String line : actions) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                act(line);
            } catch (Exception | AssertionError e) {
                say("failed: " + e);
            }
            idle(200);
            say("now showing " + shown() + focusText());
        }
        controller.pause().stop().destroy();
        StandIns.stop();
    }

    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        String activityClass = System.getProperty("start.activity", "com.dorvivel.tv.ui.MainActivity");
        // A TV has no touch screen: its windows are never in touch mode, so buttons take focus from the remote.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // As the system does at a start, the app's resources take the languages the app chose (LocaleManager).
        android.os.LocaleList chosen = RuntimeEnvironment.getApplication().getSystemService(android.app.LocaleManager.class).getApplicationLocales();
        if (!chosen.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + chosen.get(0).getLanguage());
        }
        controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(activityClass));
        activity = controller.setup().get();
        idle(300);
        say("started " + activityClass + " showing " + shown());
    }

    private void act(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String verb = words[0];
        switch (verb) {
            case "key":
                key(words[1]);
                break;
            case "click": {
                View view = find(rest(line, 1));
                view.performClick();
                break;
            }
            case "long":
                find(rest(line, 1)).performLongClick();
                break;
            case "focus":
                say("focus taken: " + find(rest(line, 1)).requestFocus());
                break;
            case "type": {
                View view = find(words[1]);
                String text = words.length > 2 ? expand(words[2]) : "";
                ((TextView) view).setText(text);
                if (view instanceof EditText) {
                    ((EditText) view).setSelection(text.length());
                }
                break;
            }
            case "wait":
                idle(Long.parseLong(words[1]));
                break;
            case "phone":
                phone(rest(line, 1));
                break;
            case "restart":
                controller.pause().stop().destroy();
                launch();
                break;
            case "screen":
                screen(root(), 0);
                break;
            case "shot":
                shot(words[1]);
                break;
            default:
                key(verb);
        }
    }

    /** A key of the remote: down and up through the activity, then, as the host's view root does, focus moves for an unhandled arrow. */
    private void key(String name) {
        int code = KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            throw new IllegalArgumentException("no such key: " + name);
        }
        long now = SystemClock.uptimeMillis();
        boolean handled = dispatch(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0));
        idle(0);
        handled |= dispatch(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
        int direction = direction(code);
        if (!handled && direction != 0) {
            View focused = root().findFocus();
            View next = focused == null ? null : focused.focusSearch(direction);
            if (next != null) {
                next.requestFocus(direction);
            } else if (focused == null) {
                root().requestFocus(direction);
            }
        }
    }

    private static int direction(int code) {
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            default:
                return 0;
        }
    }

    /** A phone that scans the pairing QR code on screen, opens its page and posts the form, on this machine's loopback. */
    private void phone(String fields) throws Exception {
        String scanned = null;
        for (ImageView image : images(root(), new ArrayList<>())) {
            scanned = scan(image.getDrawable());
            if (scanned != null) {
                break;
            }
        }
        if (scanned == null) {
            throw new AssertionError("no QR code on screen");
        }
        URI uri = URI.create(scanned);
        URL local = new URI("http", null, "127.0.0.1", uri.getPort(), uri.getPath(), uri.getQuery(), null).toURL();
        say("phone scanned " + scanned + "; GET " + local + " -> " + request(local, null));
        say("phone POST " + local + " -> " + request(local, expand(fields)));
    }

    private static String scan(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private String request(URL url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (form != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        // The page is read while the app's server thread answers; the main looper keeps running meanwhile.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(body);
        }
        idle(300);
        return code + " (" + body.size() + " bytes)";
    }

    private void shot(String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("wrote " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private void screen(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : idName(view.getId());
        String text = null;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            text = t != null && t.length() > 0 ? t.toString() : hint != null ? "(hint) " + hint : null;
        }
        if (text != null || (!id.isEmpty() && view.isFocused())) {
            System.out.println("  ".repeat(depth) + (id.isEmpty() ? "" : "#" + id + " ")
                    + (text == null ? "" : "\"" + text.replace("\n", "\\n") + "\"") + (view.isFocused() ? " [focused]" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                screen(group.getChildAt(i), depth + (text == null && id.isEmpty() ? 0 : 1));
            }
        }
    }

    private View find(String key) {
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        View view = id == 0 ? null : root().findViewById(id);
        if (view == null) {
            view = byText(root(), key);
        }
        if (view == null) {
            throw new AssertionError("no view with id or text " + key);
        }
        return view;
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A label inside a clickable row stands for the row.
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<ImageView> images(View view, List<ImageView> out) {
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE) {
            out.add((ImageView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private String idName(int id) {
        try {
            return activity.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "0x" + Integer.toHexString(id);
        }
    }

    private String shown() {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    out.append(" > ").append(fragment.getClass().getName());
                }
            }
        }
        if (dialog() != null) {
            out.append(" > dialog");
        }
        return out.toString();
    }

    private String focusText() {
        View focused = root().findFocus();
        if (focused == null) {
            return "";
        }
        String label = focused instanceof TextView ? " \"" + ((TextView) focused).getText() + "\"" : "";
        return "; focus on " + (focused.getId() == View.NO_ID ? focused.getClass().getSimpleName() : "#" + idName(focused.getId())) + label;
    }

    /** A dialog on top of the activity takes the keys and is what the screen shows, as on the device. */
    private android.app.Dialog dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private boolean dispatch(KeyEvent event) {
        return dialog() != null ? dialog().dispatchKeyEvent(event) : activity.dispatchKeyEvent(event);
    }

    private View root() {
        return (dialog() != null ? dialog().getWindow() : activity.getWindow()).getDecorView();
    }

    private String expand(String text) {
        return text.replace("${xtream}", urls.get(0)).replace("${backend}", urls.get(1));
    }

    private static String rest(String line, int words) {
        return line.split("\\s+", words + 1)[words];
    }

    /** Lets ms of real time pass in steps, running the main looper's due work between them. */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (ms > 0) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void say(String text) {
        System.out.println("  " + text);
    }
}
