/*
 * Shows a dialog that asks for an email address twice, checks the pair when the reset button is
 * tapped, and passes the trimmed address to a ResetPasswordInterface before closing. The checks
 * run in a fixed order and stop at the first failure, so only that field is flagged. The callback
 * is reached only when both entries are non-empty, match the platform email pattern, and are equal
 * ignoring case. The button listeners are attached after the dialog is shown, and both buttons
 * close it with cancel().
 */
package com.fenvivel.ilg.UserAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.SGEditText;

public class ResetPasswordDialog {

    /**
     * The builder uses c and the layout is inflated through activity's inflater. Any exception
     * raised while building or wiring the dialog is caught here, so the caller gets no dialog and
     * no exception.
     */
    public static void showResetPasswordDialog(Context c, Activity activity, ResetPasswordInterface resetPasswordInterface) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(c);
            LayoutInflater inflater = activity.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.dialog_reset_password, null);

            final Button cancelButton = dialogView.findViewById(R.id.close_dialog_button);
            final SGEditText emailEditText = dialogView.findViewById(R.id.email_edit_text);
            final SGEditText confirmEmailEditText = dialogView.findViewById(R.id.confirm_email_edit_text);
            final TextView emailErrTextView = dialogView.findViewById(R.id.email_error_text_view);
            final TextView confirmEmailErrTextView = dialogView.findViewById(R.id.confirm_email_error_text_view);
            final Button resetButton = dialogView.findViewById(R.id.reset_button);

            dialogBuilder.setView(dialogView);
            final AlertDialog dialog = dialogBuilder.create();
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            resetButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Error states left from an earlier tap are reset first, so only the failure
                    // found on this tap stays visible.
                    emailEditText.clearError();
                    emailErrTextView.setVisibility(View.INVISIBLE);
                    confirmEmailEditText.clearError();
                    confirmEmailErrTextView.setVisibility(View.INVISIBLE);

                    // Starts as true and is cleared only in the final branch, once every check has
                    // passed.
                    boolean hasError = true;
                    String email = emailEditText.getText().toString().trim();
                    String confirmEmail = confirmEmailEditText.getText().toString().trim();

                    if (email.equalsIgnoreCase(""))  {
                        emailEditText.setHasError();
                        emailErrTextView.setVisibility(View.VISIBLE);
                    } else if (!isValidEmail(emailEditText.getText().toString().trim())) {
                        emailEditText.setHasError();
                        emailErrTextView.setVisibility(View.VISIBLE);
                    } else if (confirmEmail.equalsIgnoreCase("")) {
                        confirmEmailEditText.setHasError();
                        confirmEmailErrTextView.setVisibility(View.VISIBLE);
                    } else if (!isValidEmail(confirmEmailEditText.getText().toString().trim())) {
                        confirmEmailEditText.setHasError();
                        confirmEmailErrTextView.setVisibility(View.VISIBLE);
                    } else if (!email.equalsIgnoreCase(confirmEmail)) {
                        confirmEmailEditText.setHasError();
                        confirmEmailErrTextView.setVisibility(View.VISIBLE);
                    } else {
                        confirmEmailEditText.clearError();
                        confirmEmailErrTextView.setVisibility(View.INVISIBLE);
                        hasError = false;
                    }

                    if (!hasError) {
                        // The address is delivered before the dialog closes.
                        resetPasswordInterface.emailToResetFor(email);
                        dialog.cancel();
                    }
                }
            });


            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

        } catch (Exception e) {
            Log.d("", "");
        }
    }

    /**
     * Empty or null input returns false before the pattern is applied, and matches() requires the
     * whole string to fit the pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

}
