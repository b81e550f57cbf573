/*
 * Collects a line of text from the user in a title-less dialog and hands it to an
 * OnComponentAddedListener as either plain text or arc text. The outer Activity subclass only
 * hosts the nested dialog. The constructor wires three buttons. The caller must then pass a
 * listener through setOnComponentAddedListener before the text or arc button is tapped, since both
 * call it without a check.
 */
package evbezo.logomaker3d.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import evbezo.logomaker3d.AppInterface.OnComponentAddedListener;
import evbezo.logomaker3d.R;

public class TextDialog extends Activity{

    public static class AddTextDialog extends Dialog {


        OnComponentAddedListener onComponentAddedListener;

        public AddTextDialog(@NonNull Context context) {
            super(context);

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.text_input_layout);

            // The transparent window background means only the inflated layout's own drawing
            // shows, without the default dialog frame.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            Button Text = findViewById(R.id.enterTextBtn);
            Button Arc = findViewById(R.id.arcTextBtn);
            Button Cancel = findViewById(R.id.cancelBtn);

            Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            Arc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The input field is read at click time, so whatever the user typed last is
                    // sent.
                    EditText text = findViewById(R.id.input);
                    String arctext = text.getText().toString();

                    // Empty input keeps the dialog open and only shows a toast. Any non-empty
                    // string, even one of only spaces, is passed on and then the dialog closes.
                    if (arctext.length()<1){
                        Toast.makeText(context, "Enter Text .....", Toast.LENGTH_SHORT).show();
                    }else if (arctext.length()>=1){
                        onComponentAddedListener.OnArcAdded(arctext);
                        dismiss();
                    }
                }
            });

            Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EditText text = findViewById(R.id.input);
                    String simpleText = text.getText().toString();

                    // This uses the same empty check as the arc button, but on success it calls
                    // OnTextAdded instead of OnArcAdded.
                    if (simpleText.length()<1){
                        Toast.makeText(context, "Enter Text .....", Toast.LENGTH_SHORT).show();
                    }else if (simpleText.length()>=1){
                        onComponentAddedListener.OnTextAdded(simpleText);
                        dismiss();
                    }
                }
            });

        }



        /**
         * This replaces any earlier listener; both the text and arc buttons read this field when
         * tapped.
         */
        public void setOnComponentAddedListener(OnComponentAddedListener onComponentAddedListener) {
            this.onComponentAddedListener = onComponentAddedListener;
        }
    }
}
