/*
 * Shows one deal passed in through the intent and decides whether to show its details or a sign-up
 * advert. onCreate fills the deal views, then checkNeedsSignUp reads the stored app settings. When
 * login is required or the settings are missing, updateMembershipUI looks at the stored user, and
 * if that user has a token, getAccount checks it on a background thread. A good response reveals
 * the deal container, while a failed one logs out and opens MainNavigationActivity. The login and
 * join buttons open LoginSignUpActivity for a result, and a returned LOGGING_IN result runs the
 * whole check again.
 */
package com.fenvivel.ilg.Deals;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.Deal;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.UserAccount.LoginSignUpActivity;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;

public class ViewDealActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used both as a request code sent to LoginSignUpActivity and, in onActivityResult, as the
     * result code that counts as signed in; JOINING is used only as a request code.
     */
    public static int LOGGING_IN = 101;
    public static int JOINING = 102;

    private Context mContext;

    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    private Button loginButton;
    private Button joinButton;

    private ConstraintLayout advertContainer;
    private ConstraintLayout dealContainer;

    private ImageView gifImageView;
    private CardView myCardContainer;

    /**
     * Read from the intent in onCreate; the activity finishes when it is absent, so every later
     * use can assume it is set.
     */
    private Deal deal;

    private TextView dealNameTextView;
    private TextView dealDescriptionTextView;
    private TextView businessNameTextView;

    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_deal);

        this.mContext = this;

        this.progressSpinner = findViewById(R.id.progress_spinner);
        this.progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        this.loginButton = findViewById(R.id.login_button);
        this.loginButton.setOnClickListener(this);

        this.joinButton = findViewById(R.id.join_button);
        this.joinButton.setOnClickListener(this);

        this.advertContainer = findViewById(R.id.advert_container);
        this.dealContainer = findViewById(R.id.deal_container);

        // The deal must arrive under the "selectedDeal" extra; without it the activity closes and
        // returns before any deal getter is called.
        this.deal = (Deal)getIntent().getSerializableExtra("selectedDeal");
        if (deal == null) {
            finish();
            return;
        }

        dealNameTextView = findViewById(R.id.deal_name_text_view);
        String dealName = deal.getDealTitle();
        dealNameTextView.setText(dealName);

        dealDescriptionTextView = findViewById(R.id.deal_description_text_view);
        String dealDescription = deal.getDealDescription();
        dealDescriptionTextView.setText(dealDescription);

        businessNameTextView = findViewById(R.id.business_name_text_view);
        String businessName = deal.getBusinessName();
        businessNameTextView.setText(businessName);

        this.cancelButton = findViewById(R.id.close_button);
        this.cancelButton.setOnClickListener(this);

        myCardContainer = findViewById(R.id.digital_card_container);
        // Gives the card a 25f corner radius filled with the primary dark colour.
        GradientDrawable cardGradient = AppUtils.roundedDrawable(mContext, 25f, mContext.getColor(R.color.colorPrimaryDark));
        myCardContainer.setBackground(cardGradient);

        gifImageView  = findViewById(R.id.gif_image_view);

        // Glide loads the local GIF resource into the card's image view.
        Glide.with(mContext)
                .load(R.drawable.ilg_card_gif)
                .into(gifImageView);

        // Runs last so that both containers have been found before their visibility is set.
        checkNeedsSignUp();
    }

    /**
     * Chooses what to show from the stored AppSetting. Only a setting with a non-null id and login
     * not required shows the deal directly; a null setting, a null id or login required all go to
     * updateMembershipUI. For example, settings with an id and getSubscriptionLoginRequired()
     * false hide the advert and show the deal with no network call. From onCreate this runs on the
     * main thread, where runOnUiThread runs the block at once.
     */
    private void checkNeedsSignUp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppSetting appSetting = AppUtils.getAppSettings(mContext);
                if (appSetting != null) {
                    if (appSetting.getId() != null) {
                        if (appSetting.getSubscriptionLoginRequired()) {
                            updateMembershipUI();
                        } else {
                            advertContainer.setVisibility(View.GONE);
                            dealContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        updateMembershipUI();
                    }
                } else {
                    updateMembershipUI();
                }
            }
        });
    }

    /**
     * With no stored user, or a user whose token is null, the advert is shown and the deal hidden;
     * only a user with a token reaches getAccount, and the containers stay as they are until the
     * server answers.
     */
    private void updateMembershipUI() {
        ILGUser ilgUser = AppUtils.getUserObject(mContext);
        if (ilgUser != null) {
            if (ilgUser.getToken() != null) {
                getAccount(ilgUser);
            } else {
                advertContainer.setVisibility(View.VISIBLE);
                dealContainer.setVisibility(View.GONE);
            }
        } else {
            advertContainer.setVisibility(View.VISIBLE);
            dealContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The network call runs off the UI thread, so every view change is posted through
     * runOnUiThread. A failed response and a thrown exception are handled the same way: log out
     * and go to MainNavigationActivity. This activity itself is not finished here.
     */
    private void getAccount(final ILGUser ilgUser) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Posted to the UI thread before the request starts, so the spinner is visible
                    // while it runs.
                    showSpinner();
                    UserAPI.getGetMe(ilgUser.getToken(), new UserAPI.APIGetMeCallback() {
                        @Override
                        public void onResponse(ILGUser ilgUser, String errorMessage, boolean success) {
                            // Only the success flag decides the outcome here.
                            if (success) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        advertContainer.setVisibility(View.GONE);
                                        dealContainer.setVisibility(View.VISIBLE);
                                    }
                                });

                                stopSpinner();
                            } else {
                                logoutAndReturn();
                                stopSpinner();
                            }
                        }
                    });
                } catch (Exception e) {
                    logoutAndReturn();
                    stopSpinner();
                }
            }
        }).start();
    }

    /**
     * The stored user is cleared before MainNavigationActivity starts.
     */
    private void logoutAndReturn() {
        AppUtils.clearUserOnLogout(mContext);
        Intent home = new Intent(mContext, MainNavigationActivity.class);
        startActivity(home);
    }

    /**
     * Posts the dialog to the UI thread, so it can be called from a background callback.
     */
    public void genericErrorMessage(String title, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GenericDialog.showGenericDialog(mContext, ViewDealActivity.this, title, mContext.getString(R.string.ok), "ERROR", message);
            }
        });
    }

    /**
     * Both spinner views are shown together here and hidden together in stopSpinner.
     */
    public void showSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.VISIBLE);
                progressSpinnerMiddle.setVisibility(View.VISIBLE);
            }
        });
    }

    public void stopSpinner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.GONE);
                progressSpinnerMiddle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Buttons are matched by reference against the stored fields. Login and join open the same
     * LoginSignUpActivity; the mode is passed twice, as the "requestCode" extra and as the request
     * code that comes back to onActivityResult.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            finish();
        } else if (v == loginButton) {
            Intent loginSignUp = new Intent(mContext, LoginSignUpActivity.class);
            loginSignUp.putExtra("requestCode", LOGGING_IN);
            startActivityForResult(loginSignUp, LOGGING_IN);
        } else if (v == joinButton) {
            Intent loginSignUp = new Intent(mContext, LoginSignUpActivity.class);
            loginSignUp.putExtra("requestCode", JOINING);
            startActivityForResult(loginSignUp, JOINING);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handle logging in and joining
        if (requestCode == JOINING) {
            // A join counts as finished only when LoginSignUpActivity returns LOGGING_IN (101) as
            // its result code; any other result, such as a cancel, leaves the screen unchanged.
            if (resultCode == LOGGING_IN) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkNeedsSignUp();
                    }
                });
            }
        } else if (requestCode == LOGGING_IN && resultCode == LOGGING_IN) {
            // A login that returns LOGGING_IN re-runs checkNeedsSignUp just as a finished join
            // does, re-reading the settings and the stored user, so the deal may now be revealed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    checkNeedsSignUp();
                }
            });
        }
    }
}
