/*
 * Builds the 3D panel and turns its two flip buttons and five seek bars into calls on the host's
 * OnComponentChangeListener. The fragment itself is the single listener for all of them and
 * dispatches on the view id. Flips are sent as a code, and every bar sends its raw progress. The
 * listener field is set in onAttach, so no callback can arrive before it exists.
 */
package evbezo.logomaker3d.AppFragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import evbezo.logomaker3d.AppInterface.OnComponentChangeListener;
import evbezo.logomaker3d.R;

/**
 * 3D panel: flip buttons and one seek bar each for skew, the two 3D tilts, scale and rotation.
 */
public class Fragment3d extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Cast from the host in onAttach; a host that does not implement the interface throws
     * ClassCastException.
     */
    OnComponentChangeListener onComponentChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onComponentChangeListener = (OnComponentChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_3d, container, false);

        view.findViewById(R.id.flipHorizontalBtn).setOnClickListener(this);
        view.findViewById(R.id.flipVerticalBtn).setOnClickListener(this);
        // The ids in this array are the bars onProgressChanged tells apart. A bar added here but
        // not there is handled as rotation.
        for (int id : new int[]{R.id.skewBar, R.id.horizontalBar, R.id.verticalBar, R.id.scaleBar, R.id.rotateBar}) {
            ((SeekBar) view.findViewById(id)).setOnSeekBarChangeListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // 1 means horizontal and 2 vertical. Any other view registered with this listener would be
        // reported as a vertical flip.
        onComponentChangeListener.onFlipChanged(v.getId() == R.id.flipHorizontalBtn ? 1 : 2);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress goes out unscaled. The 3D test shows the same value 50 ending up as 0.5 for
        // skew and scale but 50 for the tilts and rotation, so any scaling happens in the
        // receiver.
        int id = seekBar.getId();
        if (id == R.id.skewBar)
            onComponentChangeListener.onSkewBarChanged(progress);
        else if (id == R.id.horizontalBar)
            onComponentChangeListener.onHorizontalChanged(progress);
        else if (id == R.id.verticalBar)
            onComponentChangeListener.onVerticalChanged(progress);
        else if (id == R.id.scaleBar)
            onComponentChangeListener.onScaleChanged(progress);
        else
            onComponentChangeListener.onRotateChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
