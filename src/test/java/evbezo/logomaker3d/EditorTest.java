package evbezo.logomaker3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.gcssloop.widget.RCRelativeLayout;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.soundcloud.android.crop.Crop;
import com.xiaopo.flying.sticker.CurveText;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.TextSticker;

import evbezo.logomaker3d.AppFragments.BacksFragment;
import evbezo.logomaker3d.AppFragments.EffectFragment;
import evbezo.logomaker3d.AppFragments.Fragment3d;
import evbezo.logomaker3d.AppFragments.LogoFragment;
import evbezo.logomaker3d.AppFragments.TextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** Opens the editor the way the start screen's Editor button does. */
    static Editor openEditor() throws Exception {
        Activity main = MainActivityTest.launch();
        MainActivityTest.button(main, "Editor").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Editor.class, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void addText(String text, int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(text);
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the item at the position of a panel's list or grid. */
    static void tapItem(Editor editor, int listId, int position) {
        RecyclerView list = editor.findViewById(listId);
        View item = list.getLayoutManager().findViewByPosition(position);
        tap(list, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
    }

    static View tool(Editor editor, int tag) {
        View tool = ((ViewGroup) editor.findViewById(R.id.controls)).findViewWithTag(String.valueOf(tag));
        tool.performClick();
        idle();
        return tool;
    }

    /** The panel on top: the one in R.id.fragments, else the text panel beneath it. */
    static Fragment panel(Editor editor) {
        Fragment cover = editor.getSupportFragmentManager().findFragmentById(R.id.fragments);
        return cover != null ? cover : editor.getSupportFragmentManager().findFragmentById(R.id.textFragment);
    }

    static List<Sticker> stickers(Editor editor) {
        return ((StickerLayout) editor.findViewById(R.id.drawing_space)).stickers;
    }

    static void answer(String button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button.equals("Yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    static void slide(Editor editor, int barId, int progress) {
        ((SeekBar) editor.findViewById(barId)).setProgress(progress);
    }

    @Test
    public void opensOnTextPanelWithDialogAndAsksForStorage() throws Exception {
        Editor editor = openEditor();
        assertTrue(panel(editor) instanceof TextFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.input));
        String[] asked = shadowOf(editor).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
    }

    @Test
    public void dialogAddsTextAndArcTextButNotEmptyText() throws Exception {
        Editor editor = openEditor();
        Dialog dialog = ShadowDialog.getLatestDialog();
        addText("", R.id.enterTextBtn);
        assertEquals("Enter Text .....", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(stickers(editor).isEmpty());

        addText("Logo", R.id.enterTextBtn);
        assertFalse(dialog.isShowing());
        assertEquals("Logo", ((TextSticker) stickers(editor).get(0)).text);
        assertFalse(stickers(editor).get(0) instanceof CurveText);

        tool(editor, 1);
        addText("Curved", R.id.arcTextBtn);
        assertTrue(stickers(editor).get(1) instanceof CurveText);

        tool(editor, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, stickers(editor).size());
    }

    @Test
    public void toolButtonsSwitchPanelsAndHighlightThePressedOne() throws Exception {
        Editor editor = openEditor();
        ShadowDialog.getLatestDialog().dismiss();
        Class<?>[] panels = {LogoFragment.class, Fragment3d.class, EffectFragment.class, BacksFragment.class};
        for (int tag = 2; tag <= 5; tag++) {
            View pressed = tool(editor, tag);
            assertTrue(panels[tag - 2].isInstance(panel(editor)));
            assertEquals(Color.rgb(131, 189, 198), ((ColorDrawable) pressed.getBackground()).getColor());
            assertEquals(Color.rgb(213, 227, 229), ((ColorDrawable) ((ViewGroup) pressed.getParent()).getChildAt(0).getBackground()).getColor());
        }
        Dialog before = ShadowDialog.getLatestDialog();
        tool(editor, 1);
        assertTrue(panel(editor) instanceof TextFragment);
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newestStickerIsSelectedAndATapOrDragSelectsAnother() throws Exception {
        Editor editor = openEditor();
        StickerLayout canvas = editor.findViewById(R.id.drawing_space);
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        addText("First", R.id.enterTextBtn);
        Sticker first = stickers(editor).get(0);
        assertSame(first, editor.selectedView);

        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x, y - 60);
        touch(canvas, MotionEvent.ACTION_UP, x, y - 60);
        assertEquals(y - 60, first.y, 0.01);

        tool(editor, 1);
        addText("Second", R.id.enterTextBtn);
        assertSame(stickers(editor).get(1), editor.selectedView);
        tap(canvas, x, y - 60);
        assertSame(first, editor.selectedView);
        tap(canvas, x, y);
        assertSame(stickers(editor).get(1), editor.selectedView);
    }

    @Test
    public void textPanelSetsFontAndPatternOfTheSelectedText() throws Exception {
        Editor editor = openEditor();
        tapItem(editor, R.id.fontList, 1);
        assertEquals("Select Text First", ShadowToast.getTextOfLatestToast());
        tapItem(editor, R.id.textPatternGrid, 1);
        assertEquals("Select Text First", ShadowToast.getTextOfLatestToast());

        addText("Logo", R.id.enterTextBtn);
        TextSticker text = (TextSticker) editor.selectedView;
        tapItem(editor, R.id.fontList, 1);
        assertNotNull(text.paint.getTypeface());
        tapItem(editor, R.id.textPatternGrid, 1);
        assertTrue(text.paint.getShader() instanceof BitmapShader);
    }

    @Test
    public void pickerColoursTheSelectedTextOrElseTheBackground() throws Exception {
        Editor editor = openEditor();
        addText("Logo", R.id.arcTextBtn);
        ColorPicker picker = editor.findViewById(R.id.color_picker);
        picker.setColor(Color.RED);
        TextSticker text = (TextSticker) editor.selectedView;
        assertEquals(picker.getColor(), text.paint.getColor());

        editor.findViewById(R.id.main_back).setBackgroundColor(Color.WHITE);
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
        assertTrue(editor.selectedView instanceof DrawableSticker);

        editor.findViewById(R.id.galleryBtn).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals("com.soundcloud.android.crop.CropImageActivity", crop.getComponent().getClassName());
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));

        Uri output = crop.getParcelableExtra("output");
        new File(output.getPath()).delete();
        picked.renameTo(new File(output.getPath()));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", output));
        assertEquals(2, stickers(editor).size());
        assertTrue(editor.selectedView instanceof DrawableSticker);

        shadowOf(editor).receiveResult(crop, Crop.RESULT_ERROR, new Intent().putExtra("error", new RuntimeException("No image")));
        assertEquals("No image", ShadowToast.getTextOfLatestToast());
        assertEquals(2, stickers(editor).size());
    }

    @Test
    public void panel3dTransformsOnlyTheSelectedSticker() throws Exception {
        Editor editor = openEditor();
        addText("Logo", R.id.enterTextBtn);
        Sticker sticker = editor.selectedView;
        tool(editor, 3);

        editor.findViewById(R.id.flipHorizontalBtn).performClick();
        editor.findViewById(R.id.flipVerticalBtn).performClick();
        assertTrue(sticker.flippedHorizontally && sticker.flippedVertically);
        slide(editor, R.id.skewBar, 40);
        slide(editor, R.id.horizontalBar, 30);
        slide(editor, R.id.verticalBar, 20);
        slide(editor, R.id.scaleBar, 150);
        slide(editor, R.id.rotateBar, 90);
        assertEquals(0.4f, sticker.skew, 0.001);
        assertEquals(30, sticker.horizontal, 0.001);
        assertEquals(20, sticker.vertical, 0.001);
        assertEquals(1.5f, sticker.scale, 0.001);
        assertEquals(90, sticker.rotation, 0.001);
        slide(editor, R.id.skewBar, 0);
        assertEquals(0, sticker.skew, 0.001);
        assertEquals(90, sticker.rotation, 0.001);

        editor.backgroundColorHelper(null);
        slide(editor, R.id.rotateBar, 10);
        editor.findViewById(R.id.flipHorizontalBtn).performClick();
        assertEquals(90, sticker.rotation, 0.001);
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
        assertEquals(30, effect.getImageAlpha());
        slide(editor, R.id.opacityBar, 255);
        assertEquals(255, effect.getImageAlpha());
    }

    @Test
    public void backgroundsPanelSetsBackgroundAndFrame() throws Exception {
        Editor editor = openEditor();
        ShadowDialog.getLatestDialog().dismiss();
        tool(editor, 5);
        View back = editor.findViewById(R.id.main_back);
        int[][] grids = {{R.id.gradientGrid, R.drawable.gradient_3}, {R.id.solidGrid, R.drawable.solid_3}, {R.id.patternGrid, R.drawable.pattern_3}};
        for (int[] grid : grids) {
            tapItem(editor, grid[0], 2);
            assertEquals(grid[1], shadowOf(back.getBackground()).getCreatedFromResId());
        }

        slide(editor, R.id.roundBar, 30);
        slide(editor, R.id.strokeBar, 6);
        editor.findViewById(R.id.borderColorBtn).performClick();
        ColorPicker borderPicker = ShadowDialog.getLatestDialog().findViewById(R.id.borderColorPicker);
        borderPicker.setColor(Color.GREEN);

        RCRelativeLayout frame = editor.findViewById(R.id.cornerLayout);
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
        File folder = new File(Environment.getExternalStorageDirectory(), "design matrix saved 3d 101");
        editor.saveFunc(null);
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && !"Picture Saved Successfully".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Picture Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void clearRemovesEveryStickerOnlyAfterYes() throws Exception {
        Editor editor = openEditor();
        addText("Logo", R.id.enterTextBtn);
        editor.clearAll(null);
        answer("No");
        assertEquals(1, stickers(editor).size());
        editor.clearAll(null);
        answer("Yes");
        assertTrue(stickers(editor).isEmpty());
    }

    @Test
    public void exitAndBackCloseTheEditorOnlyAfterYes() throws Exception {
        Editor editor = openEditor();
        editor.exitFunc(null);
        answer("No");
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer("Yes");
        assertTrue(editor.isFinishing());
    }
}
