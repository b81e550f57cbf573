/*
 * Wraps a title-less Dialog that shows color_dialog_layout. Callers build and show it, and it adds
 * no behavior of its own.
 */
package evbezo.logomaker3d.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import evbezo.logomaker3d.R;

public class ColorDialog {

    public static class AddColorDialog extends Dialog {
        public AddColorDialog(@NonNull Context context) {
            super(context);

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.color_dialog_layout);
        }
    }
}
