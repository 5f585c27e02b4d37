/*
 * Shows a one-off alert built from the dialog_generic layout, filled with a title, message, button
 * label and an optional error or success icon. Both the action button and the close button simply
 * cancel the dialog. Any exception during building or showing is caught, so on failure no dialog
 * appears.
 */
package com.fenvivel.ilg.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvivel.ilg.R;

public class GenericDialog {

    public static void showGenericDialog(Context context, Activity activity, String title, String buttonText, String iconName, String message){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_generic, null);

            Button close = dialogView.findViewById(R.id.close_dialog_button);
            final Button actionButton = dialogView.findViewById(R.id.action_button);
            actionButton.setText(buttonText);
            ImageView iconView = dialogView.findViewById(R.id.dialog_image_view);

            TextView dialogTitle = dialogView.findViewById(R.id.dialog_title_text_view);
            dialogTitle.setText(title);

            TextView dialogMessage = dialogView.findViewById(R.id.dialog_message_text_view);
            dialogMessage.setText(message);

            // Only "ERROR" and "SUCCESS", matched case-insensitively, set an icon. Any other name
            // keeps whatever the layout shows, and a null name throws into the catch below.
            if (iconName.equalsIgnoreCase("ERROR")) {
                iconView.setBackgroundResource(R.drawable.ic_error);
            } else if (iconName.equalsIgnoreCase("SUCCESS")) {
                iconView.setBackgroundResource(R.drawable.ic_success);
            }

            builder.setView(dialogView);

            final AlertDialog alertDialog = builder.create();
            // A transparent window background lets the layout's own background shape be the
            // visible edge of the dialog.
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            alertDialog.show();

            // Listeners are attached after show(), which is fine because they only run on later
            // clicks; each one just cancels the dialog.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                }
            });

        }catch (Exception e){
            // Swallows any failure, including a null view from the layout or a null icon name.
            Log.d("", "");
        }
    }
}
