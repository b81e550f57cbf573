/*
 * Shows a pager over the saved logos, opened at the index in the "IMG_ID" extra, and shares the
 * page on screen as a PNG stream through the system chooser. The adapter both fills the pager and
 * maps a page index back to its file.
 */
package evbezo.logomaker3d;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import evbezo.logomaker3d.AppAdapters.MyPagerAdapter;

/**
 * Shows the saved logo that Library passes under "IMG_ID" in a pager over the saved logos, and
 * shares the one shown.
 */
public class ShareActivity extends AppCompatActivity {

    ViewPager viewPager;
    MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        myPagerAdapter = new MyPagerAdapter(ShareActivity.this);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(myPagerAdapter);
        // Without the extra the pager opens at page 0. ViewPager clamps an index past the last
        // page to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("IMG_ID", 0));
    }

    /**
     * Public with a View parameter so the layout can bind it as a click handler.
     */
    public void shareFunc(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(myPagerAdapter.getImage(viewPager.getCurrentItem())));
        startActivity(Intent.createChooser(share, "Share Logo"));
    }
}
