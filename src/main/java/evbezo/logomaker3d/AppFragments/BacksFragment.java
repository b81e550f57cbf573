/*
 * Builds the backgrounds panel and forwards every choice to the host activity, keeping no state of
 * its own. onAttach casts the host to both listener interfaces before onCreateView wires the
 * controls, so the fields are set before any callback can fire. Grid taps send only the tapped
 * position, seek bars send their raw progress, and the border colour dialog sends each picked
 * colour. The three grids share one builder and are told apart by their view id.
 */
package evbezo.logomaker3d.AppFragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;

import evbezo.logomaker3d.AppAdapters.MyAdapter;
import evbezo.logomaker3d.AppAdapters.RecyclerItemClickListener;
import evbezo.logomaker3d.AppDialogs.ColorDialog;
import evbezo.logomaker3d.AppInterface.OnComponentAddedListener;
import evbezo.logomaker3d.AppInterface.OnComponentChangeListener;
import evbezo.logomaker3d.R;
import evbezo.logomaker3d.Utility.Constants;

/**
 * Backgrounds panel: gradients, solid colours and patterns for the background, and the frame's
 * corner radius, border width and border colour.
 */
public class BacksFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, ColorPicker.OnColorChangedListener {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Both fields are filled from the same context in onAttach. A host that does not implement
     * both interfaces throws ClassCastException when the fragment attaches.
     */
    OnComponentAddedListener onComponentAddedListener;
    OnComponentChangeListener onComponentChangeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onComponentAddedListener = (OnComponentAddedListener) context;
        onComponentChangeListener = (OnComponentChangeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_backs, container, false);

        ((SeekBar) view.findViewById(R.id.roundBar)).setOnSeekBarChangeListener(this);
        ((SeekBar) view.findViewById(R.id.strokeBar)).setOnSeekBarChangeListener(this);

        // A new dialog is built on every click. Its picker reports to this fragment, so each
        // colour change made while the dialog is open reaches onBorderColorChanged at once.
        view.findViewById(R.id.borderColorBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorDialog.AddColorDialog addColorDialog = new ColorDialog.AddColorDialog(getContext());
                ((ColorPicker) addColorDialog.findViewById(R.id.borderColorPicker)).setOnColorChangedListener(BacksFragment.this);
                addColorDialog.show();
            }
        });

        // Each grid shows one Constants array, and only the index is passed on. The backgrounds
        // test shows position 2 producing the third drawable of each array, so the display order
        // of an array is also the order the host reads it in.
        addGrid(view, R.id.gradientGrid, Constants.SOLIDGRA);
        addGrid(view, R.id.solidGrid, Constants.SOLID);
        addGrid(view, R.id.patternGrid, Constants.PATTREN);
        return view;
    }

    /**
     * gridId is final because the anonymous item listener reads it later to decide which callback
     * a tap belongs to.
     */
    private void addGrid(View view, final int gridId, int[] items) {
        RecyclerView grid = view.findViewById(gridId);
        grid.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        grid.setAdapter(new MyAdapter(items, getContext()));
        grid.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), grid, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any grid id other than the gradient and solid grids falls through to
                // OnBackgroundAdded, so a new grid built with addGrid lands there unless a branch
                // is added here.
                if (gridId == R.id.gradientGrid)
                    onComponentAddedListener.OnGradientAdded(position);
                else if (gridId == R.id.solidGrid)
                    onComponentAddedListener.OnSolidBackgroundAdded(position);
                else
                    onComponentAddedListener.OnBackgroundAdded(position);
            }

            // Long presses are ignored on every grid.
            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    @Override
    public void onColorChanged(int color) {
        // The picker reports every intermediate colour while it is dragged, so the border is
        // recoloured continuously, not only on release.
        onComponentChangeListener.onBorderColorChanged(color);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so setProgress calls made from code are forwarded as well. Any
        // bar other than roundBar is treated as the stroke bar.
        if (seekBar.getId() == R.id.roundBar)
            onComponentChangeListener.onRoundChanged(progress);
        else
            onComponentChangeListener.onStrokeChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
