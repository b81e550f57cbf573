/*
 * Runs the logo editor: a canvas of stickers over a rounded background container, a color picker,
 * and a row of control buttons that swap tool fragments. The tool fragments, the text dialog, the
 * picker and the sticker layout all report back through the listener methods here. Each edit goes
 * to selectedSticker when one is set, and otherwise to the background view or the rounded
 * container. Images picked and cropped come back through onActivityResult and become image
 * stickers. Saving hands the container and the sticker layout to SaveImage.
 */
package evbezo.logomaker3d;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.gcssloop.widget.RCRelativeLayout;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.soundcloud.android.crop.Crop;
import com.xiaopo.flying.sticker.CurveText;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerLayout;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import evbezo.logomaker3d.AppDialogs.TextDialog;
import evbezo.logomaker3d.AppFragments.BacksFragment;
import evbezo.logomaker3d.AppFragments.EffectFragment;
import evbezo.logomaker3d.AppFragments.Fragment3d;
import evbezo.logomaker3d.AppFragments.LogoFragment;
import evbezo.logomaker3d.AppFragments.TextFragment;
import evbezo.logomaker3d.AppInterface.OnComponentAddedListener;
import evbezo.logomaker3d.AppInterface.OnComponentChangeListener;
import evbezo.logomaker3d.Utility.AppPermissions;
import evbezo.logomaker3d.Utility.Constants;
import evbezo.logomaker3d.Utility.SaveImage;

import java.io.File;

/**
 * Implementing every listener interface here makes their callbacks act on the same
 * selectedSticker, canvas and background views.
 */
public class Editor extends AppCompatActivity
        implements TextFragment.OnFragmentInteractionListener, EffectFragment.OnFragmentInteractionListener,
        LogoFragment.OnFragmentInteractionListener, BacksFragment.OnFragmentInteractionListener,
        Fragment3d.OnFragmentInteractionListener,
        OnComponentAddedListener, OnComponentChangeListener, StickerView.OnStickerOperationListener, ColorPicker.OnColorChangedListener {

    boolean textFragmentStateSaver;
    /**
     * The canvas holding text, curved text and image stickers; onCreate registers this activity as
     * its operation listener.
     */
    StickerLayout stickerLayout;
    /**
     * This is the last sticker added or clicked. backgroundColorHelper, clearAll and deleting it set
     * it to null, and then picker colors go to the background instead of a sticker.
     */
    Sticker selectedSticker;
    View view;
    Bitmap bitmap;
    ImageView effectImage;
    /**
     * Rounded container whose radius, stroke width and stroke color follow onRoundChanged,
     * onStrokeChanged and onBorderColorChanged; it is also passed to SaveImage.
     */
    RCRelativeLayout cornerLayout;
    AppPermissions appPermissions;
    ColorPicker picker;
    /**
     * Loading starts in onCreate, and saveFunc shows the ad only once that load has finished.
     */
    InterstitialAd interstitialAd;
    SVBar svBar;
    OpacityBar opacityBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        // Take care on texts at first
        textFragmentStateSaver = true;

        // Loading begins now so the ad may be ready by the time the user saves.
        interstitialAd = new InterstitialAd(Editor.this, getString(R.string.fb_inter_ad));
        interstitialAd.loadAd();

        //first we will set color picker
        picker = findViewById(R.id.color_picker);
        svBar = findViewById(R.id.svbar);
        opacityBar = findViewById(R.id.opacitybar);
        // Attaching the bars to the picker feeds their saturation, value and opacity into the
        // single color that onColorChanged receives.
        picker.addSVBar(svBar);
        picker.addOpacityBar(opacityBar);

        picker.setOnColorChangedListener(this);

        // Take care on background layout for rounded effect
        cornerLayout = findViewById(R.id.cornerLayout);

        //Take care of Sticker Layout
        stickerLayout = findViewById(R.id.drawing_space);
        // Registering here lets onStickerAdded, onStickerClicked and onStickerDeleted keep
        // selectedSticker in step with the canvas.
        stickerLayout.setOnStickerOperationListener(this);

        // Editing starts with the add-text dialog before any control button is tapped.
        openTextDailog();

        // Check permissions here
        appPermissions = new AppPermissions(Editor.this);
        appPermissions.checkForReadPermission();
        appPermissions.checkForWritePermission();

        initListener();
    }

    /**
     * Greys every child of the controls row once at start; activeFragementButton recolours them
     * later, when a tool is picked.
     */
    private void initListener() {

        for(int i =0; i < ((ViewGroup)findViewById(R.id.controls)).getChildCount(); i++)
        {
            ((ViewGroup)findViewById(R.id.controls)).getChildAt(i).setBackgroundColor(Color.GRAY);
        }
    }

    //this method will change fragments according on tags
    public void changeFragment(View v)
    {

        // The tag must be an integer string, or Integer.parseInt throws NumberFormatException.
        // Tags 2 to 5 each replace the fragments container with a new tool fragment. Tag 1 clears
        // the back stack and reopens the text dialog. Any other number only shows a toast.
        int fragTag = Integer.parseInt(v.getTag().toString());

        if (fragTag==1)
        {
            activeFragementButton(v);
            textFragmentStateSaver=true;
            // Popping inclusively to id 0 drops the fragments pushed by tags 2 to 5. onBackPressed
            // never calls super, so this is the only place in this class where the back stack is
            // popped.
            getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            openTextDailog();
        }
        else if (fragTag==2)
        {
            activeFragementButton(v);
            LogoFragment logoFragment = new LogoFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragments,logoFragment);
            // Each tool switch pushes another entry, so tapping tools repeatedly grows the back
            // stack until tag 1 clears it.
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else if (fragTag==3)
        {
            activeFragementButton(v);
            Fragment3d fragment3d = new Fragment3d();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragments,fragment3d);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else if (fragTag==4)
        {
            activeFragementButton(v);
            EffectFragment effectFragment = new EffectFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragments,effectFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else if (fragTag==5)
        {
            activeFragementButton(v);
            BacksFragment backsFragment = new BacksFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragments,backsFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else
            Toast.makeText(this, "Unknown Error", Toast.LENGTH_LONG).show();

    }

    /**
     * A fresh dialog is built on every call, with this activity as its listener, so its result
     * returns through the OnComponentAddedListener methods.
     */
    public void openTextDailog()
    {
        TextDialog.AddTextDialog addTextDialog = new TextDialog.AddTextDialog(Editor.this);
        addTextDialog.setOnComponentAddedListener(Editor.this);
        addTextDialog.show();
    }

    //This function will save the logo with the help of SaveImage
    public void saveFunc(View v)
    {
        // SaveImage receives both the rounded container and the sticker canvas.
        new SaveImage(Editor.this,cornerLayout,stickerLayout).SaveNow();

        // If the load started in onCreate has not finished, saving goes ahead with no ad.
        if (interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }
    }

    /**
     * Nothing is removed until Yes is tapped; No only dismisses the dialog.
     */
    public void clearAll(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(Editor.this);
        builder.setTitle("Remove All Elements");
        builder.setMessage("Unsaved Data Will Be Lost");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                stickerLayout.removeAllStickers();
                selectedSticker = null;
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });

        builder.show();

    }


    /**
     * Every crop writes to the same cache file, named cropped, and asSquare fixes a 1:1 aspect
     * ratio. start(this) delivers the result to onActivityResult under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, outputUri).asSquare().start(this);
    }
    /**
     * On RESULT_OK the cropped file is decoded and added as an image sticker, but only on Jelly
     * Bean (API 16) or later; below that, a successful crop adds nothing. Crop.RESULT_ERROR shows
     * the error message, and any other code, such as a cancel, is ignored.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {

            Uri uri = Crop.getOutput(result);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                stickerLayout.addImageSticker(BitmapFactory.decodeFile(uri.getPath()));
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(Editor.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void exitFunc(View v){

        exit();
    }

    /**
     * Back leads to the same confirmation as the exit button. Because super is never called, back
     * neither pops fragments nor closes the screen directly.
     */
    @Override
    public void onBackPressed() {
       exit();
    }

    /**
     * finish runs only after Yes is tapped.
     */
    public void exit(){

        AlertDialog.Builder builder = new AlertDialog.Builder(Editor.this);
        builder.setTitle("Exit");
        builder.setMessage("Unsaved Data Will Be Lost");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                //  Action for 'NO' Button
                dialog.cancel();
            }
        });

        builder.show();

    }

    /**
     * Only the crop library's two request codes are handled. A pick result starts cropping only
     * with RESULT_OK, so a cancelled pick does nothing. A crop result with any code goes to
     * handleCrop, which sorts success, error and cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (requestCode==Crop.REQUEST_PICK||requestCode==Crop.REQUEST_CROP)
        {
            if (requestCode==Crop.REQUEST_PICK&&resultCode==RESULT_OK)
            {
                beginCrop(data.getData());
            }
            else if (requestCode==Crop.REQUEST_CROP)
            {
                handleCrop(resultCode,data);
            }
        }
    }

    /**
     * Required by the fragment listener interfaces; it does nothing.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void OnTextAdded(String userText) {
        stickerLayout.addTextSticker(userText);
    }

    /**
     * logoId indexes Constants.LOGOCAT, so an out-of-range id throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void OnLogoAdded(int logoId) {

        stickerLayout.addImageSticker(Constants.LOGOCAT[logoId]);
    }

    /**
     * The gradient, solid and pattern handlers each set a drawable on main_back from their own
     * Constants array, by index. Each replaces whatever background was there before, including a
     * color set from the picker.
     */
    @Override
    public void OnGradientAdded(int gradientId) {

        findViewById(R.id.main_back).setBackgroundResource(Constants.SOLIDGRA[gradientId]);
    }

    @Override
    public void OnSolidBackgroundAdded(int solidBackId) {

        findViewById(R.id.main_back).setBackgroundResource(Constants.SOLID[solidBackId]);

    }

    @Override
    public void OnBackgroundAdded(int backgroundId) {
        findViewById(R.id.main_back).setBackgroundResource(Constants.PATTREN[backgroundId]);
    }

    /**
     * The overlay starts at alpha 30 of 255, about 12% opaque; onEffectsOpacityChanged later
     * overrides that alpha on the same view.
     */
    @Override
    public void OnEffectAdded(int effectId) {

        ImageView effect = findViewById(R.id.effect);
        effect.setImageResource(Constants.Effects[effectId]);
        effect.setImageAlpha(30);

    }

    @Override
    public void OnArcAdded(String text) {
        stickerLayout.addCurveTextSticker(text);

    }

    /**
     * CurveText is tested before TextSticker, so a sticker matching both takes the CurveText
     * branch. The else branch covers both no selection and a selected image sticker. For example,
     * moving the picker while a logo is selected recolours the background, not the logo.
     */
    @Override
    public void onColorChanged(int color) {
        if (selectedSticker instanceof CurveText)
        {

            CurveText curveText = (CurveText)selectedSticker;
            curveText.setTextColor(color);
            stickerLayout.replace(selectedSticker);
        }
        else if (selectedSticker instanceof TextSticker)
        {
            TextSticker textSticker = (TextSticker)selectedSticker;
            textSticker.setTextColor(color);
            stickerLayout.replace(selectedSticker);

        }
        else
        {
            findViewById(R.id.main_back).setBackgroundColor(color);
        }
    }

    /**
     * The background changes only when the picker next reports a color.
     */
    public void backgroundColorHelper(View view){

        selectedSticker = null;
    }

    /**
     * A state of 1 passes 1 to flip, and any other value passes 2.
     */
    @Override
    public void onFlipChanged(int state) {
        if (state==1)
            stickerLayout.flip(selectedSticker,1);
        else
            stickerLayout.flip(selectedSticker,2);

    }

    /**
     * The two type tests are independent ifs rather than else-if, so a sticker matching both gets
     * its typeface set and is replaced twice. A selected image sticker gets no change and no
     * toast.
     */
    @Override
    public void onFontChanged(Typeface font) {


        if (selectedSticker!=null)
        {
            if (selectedSticker instanceof TextSticker)
            {
                TextSticker textSticker = (TextSticker)selectedSticker;
                textSticker.setTypeface(font);
                stickerLayout.replace(selectedSticker);
            }
            if (selectedSticker instanceof CurveText)
            {

                CurveText curveText = (CurveText)selectedSticker;
                curveText.setTypeface(font);
                stickerLayout.replace(selectedSticker);
            }
        }
        else
        {
            Toast.makeText(this, "Select Text First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The pattern bitmap is decoded before the selection is checked and is used as the text's fill
     * image. Unlike onFontChanged, the toast also shows when an image sticker is selected.
     */
    @Override
    public void onTextPatternChanged(int patternId) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), Constants.TEXTPATTERN[patternId]);

        if (selectedSticker!=null&&selectedSticker instanceof  CurveText)
        {

            CurveText curveText = (CurveText)selectedSticker;
            curveText.setTextImage(bitmap);
            stickerLayout.replace(selectedSticker);
        }
        else if (selectedSticker!=null&&selectedSticker instanceof TextSticker)
        {

            TextSticker textSticker = (TextSticker)selectedSticker;
            textSticker.setTextImage(bitmap);
            stickerLayout.replace(selectedSticker);
        }
        else
        {
            Toast.makeText(this, "Select Text First", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setImageAlpha takes 0 to 255; this value replaces the 30 set by OnEffectAdded.
     */
    @Override
    public void onEffectsOpacityChanged(int opacity) {
        effectImage = findViewById(R.id.effect);
        effectImage.setImageAlpha(opacity);
    }

    /**
     * The skew, horizontal, vertical, scale and rotate handlers pass the raw control value to
     * stickerLayout for the selected sticker. They silently do nothing when no sticker is
     * selected.
     */
    @Override
    public void onSkewBarChanged(int skewBar) {

        if (selectedSticker!=null)
        {
            stickerLayout.skewSticker(selectedSticker,skewBar);
        }
    }

    @Override
    public void onHorizontalChanged(int horizontal) {
        if (selectedSticker!=null)
        {
            stickerLayout.horizontalSticker(selectedSticker,horizontal);
        }
    }

    @Override
    public void onVerticalChanged(int vertical) {
        if (selectedSticker!=null)
        {
            stickerLayout.verticalSticker(selectedSticker,vertical);
        }
    }

    @Override
    public void onScaleChanged(int scale) {
        if (selectedSticker!=null)
        {
            stickerLayout.scaleSticker(selectedSticker,scale);
        }
    }

    @Override
    public void onRotateChanged(int rotate) {
        if (selectedSticker!=null)
        {
            stickerLayout.rotateSticker(selectedSticker,rotate);
        }
    }

    /**
     * Rounding, stroke width and stroke color act on the container whatever is selected.
     */
    @Override
    public void onRoundChanged(int round) {

        cornerLayout.setRadius(round);
    }

    @Override
    public void onStrokeChanged(int stroke) {

        cornerLayout.setStrokeWidth(stroke);
    }

    @Override
    public void onBorderColorChanged(int color) {
        cornerLayout.setStrokeColor(color);
    }


    /**
     * Each new sticker becomes the selection, so picker and tool changes apply to it at once.
     */
    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {

        selectedSticker = sticker;
        Toast.makeText(this, "working", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {

        selectedSticker = sticker;
    }

    /**
     * The test is by reference, so deleting any other sticker leaves the selection unchanged.
     */
    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {

        if (sticker == selectedSticker)
            selectedSticker = null;

    }

    /**
     * The remaining sticker callbacks are required by the listener and do nothing.
     */
    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {

    }

    /**
     * Every control button is first reset to the light tint, then the tapped one gets the darker
     * tint. If the reset came second, the previous tool's highlight would remain.
     */
    public void activeFragementButton(View view){

        for(int i =0; i < ((ViewGroup)findViewById(R.id.controls)).getChildCount(); i++)
        {
            ((ViewGroup)findViewById(R.id.controls)).getChildAt(i).setBackgroundColor(Color.rgb(213, 227, 229));
        }

        view.setBackgroundColor(Color.rgb(131,189,198));

    }

}
