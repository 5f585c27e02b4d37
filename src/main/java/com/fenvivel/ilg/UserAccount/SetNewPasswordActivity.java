/*
 * Screen for changing a password: it collects an email, the current password, a new password and
 * its confirmation, then checks them in order when the update button is tapped. If they pass, the
 * update request runs on a new background thread while a spinner is shown. On success the activity
 * sets PASSWORD_SET_SUCCESSFUL as its result code and finishes, and on failure or an exception it
 * shows an error dialog. The spinner and dialog helpers post their work through runOnUiThread, so
 * the worker thread can call them. The close button finishes the activity without setting a
 * result.
 */
package com.fenvivel.ilg.UserAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.GenericDialog;
import com.fenvivel.ilg.Utils.SGEditText;

public class SetNewPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate, and used for string lookups and as the dialog's context.
     */
    private Context mContext;

    /**
     * Shown and hidden together with progressSpinnerMiddle by showSpinner and stopSpinner.
     */
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    private Button closeButton;
    private Button updateButton;

    private SGEditText emailEditText;
    private TextView emailErrTextView;

    private SGEditText currentPasswordEditText;
    private TextView currentPasswordErrTextView;

    private SGEditText newPasswordEditText;
    private TextView newPasswordErrTextView;

    private SGEditText confirmNewPasswordEditText;
    private TextView confirmNewPasswordErrTextView;

    public static int SETTING_PASSWORD = 201;
    /**
     * Passed to setResult on success. A caller must compare resultCode with this value, because it
     * is not RESULT_OK.
     */
    public static int PASSWORD_SET_SUCCESSFUL = 211;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);

        mContext = this;

        this.progressSpinner = findViewById(R.id.progress_spinner);
        this.progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        closeButton = findViewById(R.id.close_button);
        // The activity itself handles clicks, and onClick tells the two buttons apart by
        // reference.
        closeButton.setOnClickListener(this);

        emailEditText = findViewById(R.id.email_edit_text);
        emailErrTextView = findViewById(R.id.email_error_text_view);
        currentPasswordEditText = findViewById(R.id.current_password_edit_text);
        currentPasswordErrTextView = findViewById(R.id.current_password_error_text_view);
        newPasswordEditText = findViewById(R.id.new_password_edit_text);
        newPasswordErrTextView = findViewById(R.id.new_password_error_text_view);
        confirmNewPasswordEditText = findViewById(R.id.confirm_new_password_edit_text);
        confirmNewPasswordErrTextView = findViewById(R.id.confirm_new_password_error_text_view);

        updateButton = findViewById(R.id.update_button);
        updateButton.setOnClickListener(this);
    }

    /**
     * Clears focus from all four fields and hides the soft keyboard for each field's window token.
     * This dismisses the keyboard before the form is checked and the request starts.
     */
    private void clearScreenFocus() {
        this.emailEditText.clearFocus();
        this.currentPasswordEditText.clearFocus();
        this.newPasswordEditText.clearFocus();
        this.confirmNewPasswordEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.emailEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(this.currentPasswordEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(this.newPasswordEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(this.confirmNewPasswordEditText.getWindowToken(), 0);
    }

    /**
     * Posting through runOnUiThread lets the worker thread in updatePassword call this. On the UI
     * thread the work runs at once.
     */
    public void showSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SetNewPasswordActivity.this.progressSpinner.setVisibility(View.VISIBLE);
                SetNewPasswordActivity.this.progressSpinnerMiddle.setVisibility(View.VISIBLE);
            }
        });
    }

    public void stopSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SetNewPasswordActivity.this.progressSpinner.setVisibility(View.GONE);
                SetNewPasswordActivity.this.progressSpinnerMiddle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the dialog to the UI thread, because this is called from the request's worker thread
     * and callback.
     */
    public void genericErrorMessage(final String title, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GenericDialog.showGenericDialog(mContext, SetNewPasswordActivity.this, title, mContext.getString(R.string.ok), "ERROR", message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity with the stored buttons.
        if (v == this.updateButton) {
            this.clearScreenFocus();
            this.validateForm();
        } else if (v == this.closeButton) {
            finish();
        }
    }

    /**
     * Resets every field's error state, then checks the fields in order and flags only the first
     * failure. All values are trimmed first, so "  abcd1234 " counts as 8 characters. A new
     * password of "abc1234" (7 characters) gets the length error, and "abcd1234" passes.
     */
    private void validateForm() {
        this.emailEditText.clearError();
        this.emailErrTextView.setVisibility(View.INVISIBLE);
        this.currentPasswordEditText.clearError();
        this.currentPasswordErrTextView.setVisibility(View.INVISIBLE);
        this.newPasswordEditText.clearError();
        this.newPasswordErrTextView.setVisibility(View.INVISIBLE);
        this.confirmNewPasswordEditText.clearError();
        this.confirmNewPasswordErrTextView.setVisibility(View.INVISIBLE);

        boolean hasError = true;
        final String email = this.emailEditText.getText().toString().trim();
        final String currentPassword = this.currentPasswordEditText.getText().toString().trim();
        final String newPassword = this.newPasswordEditText.getText().toString().trim();
        final String confirmNewPassword = this.confirmNewPasswordEditText.getText().toString().trim();

        if (email.equalsIgnoreCase("")) {
            emailEditText.setHasError();
            emailErrTextView.setVisibility(View.VISIBLE);
        } else if (!isValidEmail(emailEditText.getText().toString().trim())) {
            emailEditText.setHasError();
            emailErrTextView.setVisibility(View.VISIBLE);
        } else if (currentPassword.equalsIgnoreCase("")) {
            currentPasswordEditText.setHasError();
            currentPasswordErrTextView.setVisibility(View.VISIBLE);
        } else if (newPassword.equalsIgnoreCase("")) {
            newPasswordEditText.setHasError();
            // One TextView carries two different messages, so its text is set before it is shown
            // in each case.
            newPasswordErrTextView.setText(mContext.getString(R.string.err_new_msg_password));
            newPasswordErrTextView.setVisibility(View.VISIBLE);
        } else if (newPassword.length() < 8) {
            newPasswordEditText.setHasError();
            newPasswordErrTextView.setText(mContext.getString(R.string.password_length_error));
            newPasswordErrTextView.setVisibility(View.VISIBLE);
        } else if (!newPassword.equals(confirmNewPassword)) {
            confirmNewPasswordEditText.setHasError();
            confirmNewPasswordErrTextView.setVisibility(View.VISIBLE);
        } else {
            hasError = false;
        }

        if (!hasError) {
            // The request starts only when every check passed. The confirmation value is not sent.
            this.updatePassword(email, currentPassword, newPassword);
        }

    }

    /**
     * Runs the request on a new thread so it does not block the UI thread. Both the success branch
     * and the failure branch of the callback end with stopSpinner.
     */
    private void updatePassword(final String email, final String currentPassword, final String newPassword) {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SetNewPasswordActivity.this.showSpinner();
                    UserAPI.updateUserPassword(email, currentPassword, newPassword, new UserAPI.APIUpdatePasswordCallback() {
                        @Override
                        public void onResponse(String errorMessage, boolean success) {
                            if (success) {
                                Intent returnIntent = new Intent();
                                // The result is set before finish() so that it reaches the
                                // launching activity.
                                setResult(PASSWORD_SET_SUCCESSFUL,returnIntent);
                                finish();
                            } else {
                                SetNewPasswordActivity.this.genericErrorMessage("Uh Oh!", "There was an error updating your password, please try again.");
                            }
                            SetNewPasswordActivity.this.stopSpinner();
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown inside this run() lead to the same message as a failed
                    // response, and the spinner is hidden.
                    SetNewPasswordActivity.this.genericErrorMessage("Uh Oh!", "There was an error updating your password, please try again.");
                    SetNewPasswordActivity.this.stopSpinner();
                }
            }
        });
        t.start();
    }

    /**
     * Same check as ResetPasswordDialog.isValidEmail: empty or null input is false, and otherwise
     * the whole string must match the platform email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
