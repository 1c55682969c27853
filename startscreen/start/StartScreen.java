/*
 * Each hop builds and sets up the activity named by the current intent and runs the main looper
 * for a fixed time. It then takes the next intent the app started, skipping any that have no
 * component or that name another package. It follows at most five hops, and the last activity
 * built is the one printed and drawn. The screen qualifiers are mdpi, where one dp is one pixel,
 * so the 480 x 800 pixel bitmap matches the configured screen.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start of an app (run by ./start, not by the test suite): opens the manifest's launcher
 * activity, lets it run and follows the screens it opens in its own app, then prints the texts on
 * the last screen and draws it to target/screen.png, on a 480 x 800 screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The loop stops after five hops, or as soon as no in-app screen was started.
        for (int i = 0; intent != null && i < 5; i++) {
            // asSubclass throws if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== " + cls.getName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // The time each screen may run comes from the system property start.seconds, in
            // seconds, and is 5 when the property is unset.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 5)));
            intent = shadowOf(app).getNextStartedActivity();
            // Intents with no component or for another package are printed and passed over until
            // an in-app one, or none, is left.
            while (intent != null && (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName()))) {
                System.out.println("   (opens " + intent + ")");
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view is measured and laid out at exactly 480 x 800 so that it fills the bitmap
        // it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is written relative to the working directory, and FileOutputStream fails if
        // target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: target/screen.png");
    }

    /**
     * Walks the view tree depth-first and prints each non-empty TextView, including its
     * subclasses. A view that is not VISIBLE is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
