/*
 * Shows a dialog with a single update button and reports each press to an UpdateAppInterface. Any
 * exception while building or showing the dialog is caught and not rethrown.
 */
package com.fenvivel.ilg.Dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.fenvivel.ilg.R;

public class DialogUpdateApp {
    public static void showUpdateDialog(Context context, Activity activity, UpdateAppInterface updateAppInterface) {

        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            @SuppressLint("InflateParams") View mView = activity.getLayoutInflater().inflate(R.layout.dialog_update_app, null);
            Button button = mView.findViewById(R.id.update_button);

            mBuilder.setView(mView);
            AlertDialog dialog = mBuilder.create();

            // The transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();


            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The press does not close the dialog, so each further press calls
                    // updateAppSelected again.
                    updateAppInterface.updateAppSelected();
                }
            });

        } catch (Exception e) {
            Log.d("", "");
        }
    }
}
