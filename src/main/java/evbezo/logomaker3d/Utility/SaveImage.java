/*
 * Captures the composed design shown in saveLayout as a bitmap and writes it as a PNG to a folder
 * on external storage without blocking the UI thread. SaveNow locks the sticker layout and builds
 * the view's drawing cache, then saveImageInSdCard starts an AsyncTask. The task shows a progress
 * dialog, writes a file named by timestamp in the background, and then on the UI thread reports
 * the result, asks the media scanner to index the file, unlocks the stickers and frees the cache.
 * The cached bitmap is used by both phases, so the cache stays alive until onPostExecute.
 */
package evbezo.logomaker3d.Utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.gcssloop.widget.RCRelativeLayout;
import com.xiaopo.flying.sticker.StickerLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage {
    Context mContext;
    StickerLayout stickerLayout;
    RCRelativeLayout saveLayout;

    public SaveImage(Context mContext, RCRelativeLayout saveLayout, StickerLayout stickerLayout) {
        this.mContext = mContext;
        this.saveLayout = saveLayout;
        this.stickerLayout = stickerLayout;
    }

    public void SaveNow() {
        // The stickers stay locked while the save is pending, and onPostExecute unlocks them.
        stickerLayout.setLocked(true);
        saveLayout.setDrawingCacheEnabled(true);
        saveLayout.buildDrawingCache();
        // The cache stays enabled until onPostExecute, after the background write has finished
        // reading this bitmap.
        Bitmap bitmap = saveLayout.getDrawingCache();

        try {
            saveImageInSdCard(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveImageInSdCard(final Bitmap bitmap) throws IOException {
        // The local task class uses the final bitmap parameter and the outer fields mContext,
        // saveLayout and stickerLayout.
        class Save extends AsyncTask<Void, Void, File> {

            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the UI thread before doInBackground, so the dialog is
                // showing before the write starts.
                dialog = new ProgressDialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress");
                dialog.show();
            }

            @Override
            protected File doInBackground(Void... voids) {
                File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "design matrix saved 3d 101");

                // If mkdirs fails, the FileOutputStream below throws FileNotFoundException and the
                // task returns null.
                if (!direct.exists()) {
                    direct.mkdirs();
                }
                // Two saves in the same millisecond would get the same name, and the second would
                // overwrite the first.
                File ImageSaved = new File(direct, System.currentTimeMillis() + ".png");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(ImageSaved);
                    // compress reports a failed write, such as full storage, by returning false.
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                        throw new IOException("PNG not written");
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    Log.e("ERROR: ", " FIle Not Found");
                    return null;
                } catch (IOException e) {
                    Log.e("ERROR: ", "FIle UNKNOWN ERROR");
                    e.printStackTrace();
                    return null;
                } finally {
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                }

                return ImageSaved;
            }

            @Override
            protected void onPostExecute(File savedFile) {
                dialog.dismiss();
                // doInBackground returns null when the file could not be written.
                Toast.makeText(mContext, savedFile != null ? "Picture Saved Successfully" : "Picture Could Not Be Saved", Toast.LENGTH_SHORT).show();
                saveLayout.setDrawingCacheEnabled(false);
                if (savedFile != null)
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                stickerLayout.setLocked(false);
                // The cache is freed only now, after the background write has used the bitmap.
                saveLayout.destroyDrawingCache();
            }
        }

        // execute returns at once, so SaveNow finishes before the file is written.
        new Save().execute();
    }
}
