/*
 * Robolectric tests that reach the library screen the way a user would and follow a saved logo
 * into sharing. openLibrary uses MainActivityTest.launch and button to click the start screen,
 * then builds Library from the intent that click queued. One test expects an empty grid when
 * nothing has been saved. The other writes two PNG files, taps the second tile, builds
 * ShareActivity from the resulting intent, and checks that the pager position and the outgoing
 * send intent point at that same file.
 */
package evbezo.logomaker3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** Opens the library the way the start screen's Library button does. */
    static Library openLibrary() throws Exception {
        Activity main = MainActivityTest.launch();
        MainActivityTest.button(main, "Library").performClick();
        // getNextStartedActivity consumes the intent the click recorded, and Robolectric does not
        // start it, so the activity is built here from that intent to keep its extras.
        return Robolectric.buildActivity(Library.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void withNoFolderTheGridIsEmpty() throws Exception {
        RecyclerView grid = openLibrary().findViewById(R.id.recycleViewLibrary);
        // Nothing is written in this test, so the adapter must report zero items rather than fail
        // on a missing directory.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void savedLogosOpenInTheSharePagerAndShare() throws Exception {
        // The folder name must match the one Library reads from; otherwise the grid stays empty
        // and the count assertion below fails.
        File folder = new File(Environment.getExternalStorageDirectory(), "design matrix saved 3d 101");
        folder.mkdirs();
        for (String name : new String[]{"1.png", "2.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Listed once both files exist. The last assertion uses this array's order, not the file
        // names, so listed[1] is expected to be the file behind tile and page 1.
        File[] listed = folder.listFiles();

        Library library = openLibrary();
        RecyclerView grid = library.findViewById(R.id.recycleViewLibrary);
        // getChildCount counts laid-out children, so this depends on setup() having laid out the
        // grid with both tiles visible.
        assertEquals(2, grid.getChildCount());
        View second = grid.getChildAt(1);
        // The tap lands 5 pixels inside the second tile's top-left corner, in the grid's own
        // coordinates.
        EditorTest.tap(grid, second.getLeft() + 5, second.getTop() + 5);
        Intent open = shadowOf(library).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        // IMG_ID carries the tapped position, 1 for the second tile; the default of -1 would show
        // that the extra is missing.
        assertEquals(1, open.getIntExtra("IMG_ID", -1));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        ViewPager pager = share.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // Called directly as a click handler would be, with no view passed.
        share.shareFunc(null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The chooser wraps the actual send intent under EXTRA_INTENT, so the checks below read
        // that inner intent.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        // The shared stream must be the file at the pager's current item, tying the tap, the pager
        // and the share to one file.
        assertEquals(Uri.fromFile(listed[1]), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
