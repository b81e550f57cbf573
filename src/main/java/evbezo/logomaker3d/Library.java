/*
 * Shows a banner ad and a three-column grid of the files in a fixed folder on external storage,
 * and opens ShareActivity for a tapped item. The folder is read once in onCreate into files, which
 * feeds LibraryAdapter. A tap sends only the grid position, under the key IMG_ID. The banner is
 * destroyed in onDestroy, before super.
 */
package evbezo.logomaker3d;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import evbezo.logomaker3d.AppAdapters.LibraryAdapter;
import evbezo.logomaker3d.AppAdapters.RecyclerItemClickListener;

import java.io.File;

public class Library extends AppCompatActivity {

    RecyclerView mRecyclerView;
    File[] files;
    AdView adViewFb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_library);

        adViewFb = new AdView(Library.this, getString(R.string.fb_simple_banner_ad), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adViewFb);
        adViewFb.loadAd();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The folder sits under the root of external storage rather than app-specific storage.
        File folder = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "design matrix saved 3d 101");

        // File.listFiles gives no guaranteed order and returns null if the folder is missing or
        // cannot be read.
        files = folder.listFiles();

        mRecyclerView = findViewById(R.id.recycleViewLibrary);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(new LibraryAdapter(files, Library.this));

        // Only short taps act; long presses do nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(Library.this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                openShareActivity(position);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    @Override
    protected void onDestroy() {
        adViewFb.destroy();
        super.onDestroy();
    }

    public void openShareActivity(int pos)
    {
        Intent intent = new Intent(Library.this, ShareActivity.class);
        intent.putExtra("IMG_ID",pos);
        startActivity(intent);
    }
}
