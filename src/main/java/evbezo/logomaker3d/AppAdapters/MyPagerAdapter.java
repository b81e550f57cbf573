/*
 * Pages through image files in one folder on external storage, one full ImageView per page. The
 * file list is read once when the adapter is built. Each page decodes its file with BitmapFactory
 * in instantiateItem and is removed in destroyItem.
 */
package evbezo.logomaker3d.AppAdapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

public class MyPagerAdapter extends PagerAdapter{

    Context mContext;

    public MyPagerAdapter(Context context) {
        mContext = context;

    }

    /**
     * listFiles returns null if the folder is missing or unreadable, and getCount then catches the
     * failure and reports zero pages.
     */
    File[] images = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "design matrix saved 3d 101").listFiles();

    @Override
    public int getCount() {
        try {
            return images.length;
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageBitmap(BitmapFactory.decodeFile(images[position].getAbsolutePath()));
        // The ImageView itself is the page key, which is why isViewFromObject compares by
        // identity.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public File getImage(int nr) {
        return images[nr];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
