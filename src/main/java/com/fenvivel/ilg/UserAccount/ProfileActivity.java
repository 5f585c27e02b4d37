/*
 * Shows the stored user's username and email and offers close, logout and an account-deletion
 * notice. onCreate binds the buttons and text views, then updateScreen fills them, and it finishes
 * the activity at once if there is no stored user or the user has no token. Logout clears the
 * stored user, returns LOGGED_OUT to the caller and starts MainNavigationActivity before
 * finishing.
 */
package com.fenvivel.ilg.UserAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    //Request codes.
    public static int VIEWING_PROFILE = 301;
    /**
     * These values match MyAccountFragment's codes; that fragment reruns its membership check when
     * this screen finishes with LOGGED_OUT.
     */
    public static int LOGGED_OUT = 311;

    //User account
    private Context mContext;
    private Button closeButton;
    private Button logoutButton;
    private Button deleteAccountButton;

    //Profile details
    private TextView nameTextView;
    private TextView emailTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        mContext = this;

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        logoutButton = findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(this);
        deleteAccountButton = findViewById(R.id.delete_account_button);
        deleteAccountButton.setOnClickListener(this);

        nameTextView = findViewById(R.id.name_text_view);
        emailTextView = findViewById(R.id.email_text_view);

        updateScreen();
    }


    private void updateScreen() {

        // Reads only the locally stored user; nothing is fetched from the server here.
        ILGUser ilgUser = AppUtils.getUserObject(mContext);

        if (ilgUser != null) {
            if (ilgUser.getToken() != null) {

                // onCreate already runs on the UI thread, so runOnUiThread executes this at once,
                // before onCreate returns.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nameTextView.setText(ilgUser.getUsername());
                        emailTextView.setText(ilgUser.getEmail());
                    }
                });

            } else {
                // A user without a token is handled like no user: the activity closes without
                // setting a result.
                finish();
            }

        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        if (v == logoutButton) {
            // Clears the stored user before starting MainNavigationActivity, so the main screen starts
            // logged out. My Account, which opened this screen, is told by result.
            AppUtils.clearUserOnLogout(mContext);
            setResult(LOGGED_OUT);
            startActivity(new Intent(mContext, MainNavigationActivity.class));
            finish();
        } else if (v == closeButton) {
            // Close finishes without a result code, so MyAccountFragment takes no action.
            finish();
        } else if (v == deleteAccountButton) {
            // Delete only shows a dialog with emailing instructions and an OK button; this method
            // makes no account request.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GenericDialog.showGenericDialog(mContext, ProfileActivity.this , "Delete account and data?", mContext.getString(R.string.ok), "",
                            "If you wish to delete your account and all your data, please email support@citylife.example. Please include the email address of the account you wish to delete.");
                }
            });
        }
    }
}
