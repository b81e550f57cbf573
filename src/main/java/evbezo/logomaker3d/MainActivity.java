/*
 * Start screen: loads a rectangle banner ad and offers four click handlers. Two open the Editor
 * and Library activities; two open store pages, one to rate this app and one for the developer.
 */
package evbezo.logomaker3d;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MainActivity extends AppCompatActivity {

    AdView adViewFb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The banner is placed in banner_container before loadAd runs.
        adViewFb = new AdView(MainActivity.this, getString(R.string.fb_rec_banner_ad), AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adViewFb);
        adViewFb.loadAd();
    }

    public void editorFunc(View view){

        startActivity(new Intent(MainActivity.this, Editor.class));

    }

    public void libraryFunc(View view){

        startActivity(new Intent(MainActivity.this, Library.class));

    }

    public void rateFunc(View view){

        // The URL is built from getPackageName, so it follows the package the app is installed
        // under.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(goToMarket);

    }

    public void moreFunc(View view){

        // Unlike rateFunc, this URL is fixed and does not depend on the package.
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(goToMarket);

    }

}
