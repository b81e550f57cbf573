/*
 * Tests for the start screen, with helpers that LibraryTest also uses. launch asks the package
 * manager for this package's launcher intent, asserts that it names MainActivity, and builds that
 * activity through Robolectric. button finds a button by its exact label among the children of the
 * banner container's parent. One test checks that an AdView sits in the banner and that the four
 * buttons are shown. The other clicks each button in turn and inspects the intent it queued.
 */
package evbezo.logomaker3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;


import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest names as launcher. */
    static Activity launch() throws Exception {
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // and the next line would then fail with a NullPointerException instead of an assertion.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("evbezo.logomaker3d");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // The class is loaded from the intent's component name rather than written as
        // MainActivity.class, so the activity the manifest really names is the one that runs.
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
    }

    static Button button(Activity activity, String text) {
        // Buttons are searched only among the banner container's siblings, so the layout must keep
        // them under that same parent; a button nested one level deeper is not found.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.banner_container).getParent());
        for (int i = 0; i < root.getChildCount(); i++) {
            // The label must match exactly, case included, and the first match wins if two buttons
            // share a label.
            if (root.getChildAt(i) instanceof Button && ((Button) root.getChildAt(i)).getText().toString().equals(text))
                return (Button) root.getChildAt(i);
        }
        // An AssertionError makes a missing button count as a test failure, not as an error.
        throw new AssertionError("no button " + text);
    }

    @Test
    public void launcherShowsBannerAndButtons() throws Exception {
        Activity main = launch();
        // The AdView must be the container's first child; any other view there fails the test.
        assertTrue(((ViewGroup) main.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        for (String text : new String[]{"Editor", "Library", "Rate", "More"}) {
            // isShown is true only if the button and every ancestor are visible and attached.
            assertTrue(button(main, text).isShown());
        }
    }

    @Test
    public void buttonsOpenEditorLibraryAndStorePages() throws Exception {
        Activity main = launch();
        button(main, "Editor").performClick();
        // Each getNextStartedActivity call consumes the intent from the click just before it, so
        // the checks must follow the clicks in this order.
        assertEquals(Editor.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        button(main, "Library").performClick();
        assertEquals(Library.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        button(main, "Rate").performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The Rate link must name this package's own store page exactly.
        assertEquals("https://play.google.com/store/apps/details?id=evbezo.logomaker3d", rate.getDataString());
        button(main, "More").performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the prefix is checked, so any developer id passes.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }
}
