/*
 * Robolectric tests that drive the editor through its real views: launching from the main screen,
 * filling dialogs, tapping lists and the canvas, pressing tool buttons and moving seek bars.
 * Almost every helper pumps the main looper after acting so posted work has run before anything is
 * asserted. Results are read straight from Editor.selectedSticker, StickerLayout.stickers, view
 * backgrounds and Robolectric shadows. Dialog helpers always act on
 * ShadowDialog.getLatestDialog(), so each test must make sure the dialog it means is the newest
 * one.
 */
package evbezo.logomaker3d;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.soundcloud.android.crop.Crop;
import com.xiaopo.flying.sticker.*;

import evbezo.logomaker3d.AppFragments.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Opens the editor the way the start screen's Editor button does. */
    static Editor openEditor() throws Exception {
        Activity main = MainActivityTest.launch();
        MainActivityTest.button(main, "Editor").performClick();
        // Reusing the Intent the main screen started gives the editor the same extras as in the
        // app. setup() runs the lifecycle through to a visible activity, so views have sizes when
        // tests read them.
        return Robolectric.buildActivity(Editor.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static void idle() {
        // Runs every task queued on the main thread, such as handlers posted by dialogs and views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void addText(String text, int buttonId) {
        // Acts on the newest dialog, so callers open the text dialog first, either by opening the
        // editor or by pressing tool 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0, so a down and an up sent in turn count as a quick tap
        // and never as a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // Down and up at the same point make a single tap for the GestureDetector in
        // RecyclerItemClickListener.
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the item at the position of a panel's list or grid. */
    static void tapItem(Editor editor, int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        // findViewByPosition returns null for an item that is not laid out, so only positions
        // visible at launch can be tapped.
        View item = list.getLayoutManager().findViewByPosition(position);
        // The tap is dispatched to the list, not the item, so it passes through the list's item
        // touch listener. The item's centre is computed in the list's own coordinates.
        tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    static View tool(Editor editor, int tag) {
        // Tool buttons carry their number as a String tag. The tests show 1 is text, 2 logo, 3 3D,
        // 4 effects and 5 backgrounds.
        View tool = editor.findViewById(R.id.controls).findViewWithTag(String.valueOf(tag));
        tool.performClick();
        idle();
        return tool;
    }

    /** The panel on top: the one in R.id.fragments, else the text panel beneath it. */
    static Fragment panel(Editor editor) {
        Fragment cover = editor.getSupportFragmentManager().findFragmentById(R.id.fragments);
        // The text panel lives in its own container, so when R.id.fragments holds nothing the text
        // panel is the one showing.
        return cover != null ? cover : editor.getSupportFragmentManager().findFragmentById(R.id.textFragment);
    }

    static List<Sticker> stickers(Editor editor) {
        return ((StickerLayout) editor.findViewById(R.id.drawing_space)).stickers;
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Presses Save and waits until the background write has finished and closed its progress dialog. */
    static Dialog save(Editor editor) throws InterruptedException {
        editor.saveFunc(null);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The write runs off the main thread and closes the dialog through the main looper, so
        // this polls at most 100 times at 20 ms each (about 2 s) and returns the dialog either
        // way, leaving callers to assert it closed.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(20);
            idle();
        }
        return progress;
    }

    static void slide(Editor editor, int barId, int progress) {
        ((SeekBar) editor.findViewById(barId)).setProgress(progress);
    }

    @Test
    public void opensOnTextPanelWithDialogAndAsksForStorage() throws Exception {
        Editor editor = openEditor();
        assertTrue(panel(editor) instanceof TextFragment);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.input));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The editor asks for write permission as soon as it opens, before any save.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void dialogAddsTextAndArcTextButNotEmptyText() throws Exception {
        Editor editor = openEditor();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty text only shows a toast; the dialog stays open and no sticker is added.
        addText("", R.id.enterTextBtn);
        assertEquals("Enter Text .....", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing() && stickers(editor).isEmpty());

        addText("Logo", R.id.enterTextBtn);
        assertFalse(dialog.isShowing());
        assertEquals("Logo", ((TextSticker) stickers(editor).get(0)).text);
        assertFalse(stickers(editor).get(0) instanceof CurveText);
        // Tool 1 reopens the text dialog; the arc button adds a CurveText, whereas the plain
        // button does not.
        tool(editor, 1);
        addText("Curved", R.id.arcTextBtn);
        assertTrue(stickers(editor).get(1) instanceof CurveText);

        tool(editor, 1);
        // Cancel closes the dialog and adds nothing, so the count stays at the two earlier
        // stickers.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, stickers(editor).size());
    }

    @Test
    public void toolButtonsSwitchPanelsAndHighlightThePressedOne() throws Exception {
        Editor editor = openEditor();
        ShadowDialog.getLatestDialog().dismiss();
        // Indexed by tag minus 2, so tag 2 expects the LogoFragment.
        Class<?>[] panels = {LogoFragment.class, Fragment3d.class, EffectFragment.class, BacksFragment.class};
        for (int tag = 2; tag <= 5; tag++) {
            View pressed = tool(editor, tag);
            assertTrue(panels[tag - 2].isInstance(panel(editor)));
            assertEquals(Color.rgb(131, 189, 198), ((ColorDrawable) pressed.getBackground()).getColor());
            // Tool 1 is the parent's first child and is not pressed in this loop, so it must show
            // the colour used for released buttons.
            assertEquals(Color.rgb(213, 227, 229), ((ColorDrawable) ((ViewGroup) pressed.getParent()).getChildAt(0).getBackground()).getColor());
        }
        Dialog before = ShadowDialog.getLatestDialog();
        tool(editor, 1);
        assertTrue(panel(editor) instanceof TextFragment);
        // Returning to the text tool opens a fresh dialog rather than reshowing an old one.
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newestStickerIsSelectedAndATapOrDragSelectsAnother() throws Exception {
        Editor editor = openEditor();
        View canvas = editor.findViewById(R.id.drawing_space);
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        addText("First", R.id.enterTextBtn);
        Sticker first = editor.selectedSticker;
        assertSame(stickers(editor).get(0), first);

        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        // A 60 px upward drag that leaves the sticker's y at exactly canvas centre minus 60 shows
        // the new text was placed at the centre and moved by the full drag.
        touch(canvas, MotionEvent.ACTION_MOVE, x, y - 60);
        touch(canvas, MotionEvent.ACTION_UP, x, y - 60);
        assertEquals(y - 60, first.y, 0.01);

        tool(editor, 1);
        addText("Second", R.id.enterTextBtn);
        assertSame(stickers(editor).get(1), editor.selectedSticker);
        // The second text sits at the centre, so a tap at the first text's new spot selects the
        // first even though the second is newer.
        tap(canvas, x, y - 60);
        assertSame(first, editor.selectedSticker);
    }

    @Test
    public void textPanelSetsFontAndPatternOfTheSelectedText() throws Exception {
        Editor editor = openEditor();
        tapItem(editor, R.id.fontList, 1);
        assertEquals("Select Text First", ShadowToast.getTextOfLatestToast());
        // Clearing toasts makes sure the next assertion sees a toast from the pattern tap, not the
        // one left by the font tap.
        ShadowToast.reset();
        tapItem(editor, R.id.textPatternGrid, 1);
        assertEquals("Select Text First", ShadowToast.getTextOfLatestToast());

        addText("Logo", R.id.enterTextBtn);
        TextSticker text = (TextSticker) editor.selectedSticker;
        tapItem(editor, R.id.fontList, 1);
        // A font tap sets a typeface on the sticker's paint; the pattern tap then installs a
        // BitmapShader.
        assertNotNull(text.paint.getTypeface());
        tapItem(editor, R.id.textPatternGrid, 1);
        assertTrue(text.paint.getShader() instanceof BitmapShader);
    }

    @Test
    public void pickerColoursTheSelectedTextOrElseTheBackground() throws Exception {
        Editor editor = openEditor();
        addText("Logo", R.id.arcTextBtn);
        ColorPicker picker = editor.findViewById(R.id.color_picker);
        // While text is selected the main picker recolours it; the check compares against the
        // colour the picker itself reports.
        picker.setColor(Color.RED);
        TextSticker text = (TextSticker) editor.selectedSticker;
        assertEquals(picker.getColor(), text.paint.getColor());

        // After this call the picker targets the background: it sets a ColorDrawable there and
        // leaves the text red.
        editor.backgroundColorHelper(null);
        picker.setColor(Color.BLUE);
        assertEquals(picker.getColor(), ((ColorDrawable) editor.findViewById(R.id.main_back).getBackground()).getColor());
        assertEquals(Color.RED, text.paint.getColor());
    }

    @Test
    public void logoPanelAddsLogosAndCroppedGalleryImages() throws Exception {
        Editor editor = openEditor();
        ShadowDialog.getLatestDialog().dismiss();
        tool(editor, 2);
        tapItem(editor, R.id.logoGrid, 2);
        assertTrue(editor.selectedSticker instanceof DrawableSticker);

        editor.findViewById(R.id.galleryBtn).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A RESULT_OK pick makes the editor start the crop library's activity with a 1:1 aspect;
        // both extras default to 0, so a product of 1 needs both to be set.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        assertEquals(1, crop.getIntExtra("aspect_x", 0) * crop.getIntExtra("aspect_y", 0));

        Uri output = crop.getParcelableExtra("output");
        // A real 30x30 PNG is written at the crop's output path so the editor has an image to
        // decode when the crop result arrives.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", output));
        assertEquals(2, stickers(editor).size());
        assertTrue(editor.selectedSticker instanceof DrawableSticker);

        // A crop error shows the exception's message and adds no sticker.
        shadowOf(editor).receiveResult(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new RuntimeException("No image")));
        assertEquals("No image", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stickers(editor).size());
    }

    @Test
    public void panel3dTransformsOnlyTheSelectedSticker() throws Exception {
        Editor editor = openEditor();
        addText("Logo", R.id.enterTextBtn);
        Sticker sticker = editor.selectedSticker;
        tool(editor, 3);
        editor.findViewById(R.id.flipHorizontalBtn).performClick();
        editor.findViewById(R.id.flipVerticalBtn).performClick();
        assertTrue(sticker.flippedHorizontally && sticker.flippedVertically);
        int[] bars = {R.id.skewBar, R.id.horizontalBar, R.id.verticalBar, R.id.scaleBar, R.id.rotateBar};
        for (int bar : bars) slide(editor, bar, 50);
        // Every bar at 50: skew and scale come out as 0.5, the tilts and rotation as 50.
        assertArrayEquals(new float[]{0.5f, 50, 50, 0.5f, 50},
                new float[]{sticker.skew, sticker.horizontal, sticker.vertical, sticker.scale, sticker.rotation}, 0.001f);
        // Moving one bar changes only its own property.
        slide(editor, R.id.skewBar, 0);
        assertEquals(0, sticker.skew, 0.001);
        assertEquals(50, sticker.rotation, 0.001);

        // Once the picker targets the background, the 3D controls leave the sticker alone:
        // rotation stays 50 and the horizontal flip stays set.
        editor.backgroundColorHelper(null);
        slide(editor, R.id.rotateBar, 10);
        editor.findViewById(R.id.flipHorizontalBtn).performClick();
        assertEquals(50, sticker.rotation, 0.001);
        assertTrue(sticker.flippedHorizontally);
    }

    @Test
    public void effectsPanelLaysTheOverlayAndSetsItsOpacity() throws Exception {
        Editor editor = openEditor();
        ShadowDialog.getLatestDialog().dismiss();
        tool(editor, 4);
        tapItem(editor, R.id.effectGrid, 1);
        ImageView effect = editor.findViewById(R.id.effect);
        assertEquals(R.drawable.effect_2, shadowOf(effect.getDrawable()).getCreatedFromResId());
        // Image alpha is 30 before the opacity bar is touched.
        assertEquals(30, effect.getImageAlpha());
        slide(editor, R.id.opacityBar, 255);
        assertEquals(255, effect.getImageAlpha());
    }

    @Test
    public void backgroundsPanelSetsBackgroundAndFrame() throws Exception {
        Editor editor = openEditor();
        ShadowDialog.getLatestDialog().dismiss();
        tool(editor, 5);
        // Each pair holds a grid id and the drawable expected at position 2 of that grid.
        int[][] grids = {{R.id.gradientGrid, R.drawable.gradient_3}, {R.id.solidGrid, R.drawable.solid_3}, {R.id.patternGrid, R.drawable.pattern_3}};
        for (int[] grid : grids) {
            tapItem(editor, grid[0], 2);
            assertEquals(grid[1], shadowOf(editor.findViewById(R.id.main_back).getBackground()).getCreatedFromResId());
        }

        slide(editor, R.id.roundBar, 30);
        slide(editor, R.id.strokeBar, 6);
        editor.findViewById(R.id.borderColorBtn).performClick();
        ColorPicker borderPicker = ShadowDialog.getLatestDialog().findViewById(R.id.borderColorPicker);
        borderPicker.setColor(Color.GREEN);

        View frame = editor.findViewById(R.id.cornerLayout);
        // Drawing the frame into a bitmap-backed canvas lets the canvas shadow record the last
        // rounded rectangle, which carries the corner radius, stroke width and border colour set
        // above.
        Canvas canvas = new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888));
        frame.draw(canvas);
        ShadowLegacyCanvas.RoundRectPaintHistoryEvent border = ((ShadowLegacyCanvas) shadowOf(canvas)).getLastDrawnRoundRect();
        assertEquals(30, border.rx, 0.001);
        assertEquals(6, border.paint.getStrokeWidth(), 0.001);
        assertEquals(borderPicker.getColor(), border.paint.getColor());
    }

    @Test
    public void saveWritesTheFrameAsANewPng() throws Exception {
        Editor editor = openEditor();
        addText("Logo", R.id.enterTextBtn);
        Dialog progress = save(editor);
        assertEquals("Picture Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        // Exactly one non-empty .png is expected in the save folder under external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "design matrix saved 3d 101").listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        // The media scanner broadcast names the very file that was written.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndScansNothing() throws Exception {
        Editor editor = openEditor();
        // A file where the folder should be makes the write fail.
        new File(Environment.getExternalStorageDirectory(), "design matrix saved 3d 101").createNewFile();
        save(editor);
        assertEquals("Picture Could Not Be Saved", ShadowToast.getTextOfLatestToast());
        // A failed write shows its own toast and sends no scanner broadcast.
        assertTrue(shadowOf(editor.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void clearRemovesEveryStickerOnlyAfterYes() throws Exception {
        Editor editor = openEditor();
        addText("Logo", R.id.enterTextBtn);
        editor.clearAll(null);
        // No leaves the sticker; only Yes clears everything.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, stickers(editor).size());
        editor.clearAll(null);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(stickers(editor).isEmpty());
    }

    @Test
    public void exitAndBackCloseTheEditorOnlyAfterYes() throws Exception {
        Editor editor = openEditor();
        // The Exit button and the back key use the same confirmation, and only Yes finishes the
        // activity.
        editor.exitFunc(null);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
