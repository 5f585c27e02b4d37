/*
 * Decides whether the My Account tab shows the sign-up advert or the member card, and opens the
 * login, join, terms and profile screens. checkNeedsSignUp reads the app settings on the UI
 * thread: when settings with an ID turn subscription login off, the card shows directly; otherwise
 * updateMembershipUI looks for a stored user with a token. A token leads to getAccount, which
 * fetches the user on a worker thread behind a spinner and then either shows the card with the
 * username's first letter or clears the user and starts MainNavigationActivity. Results from the
 * login, join and profile screens rerun checkNeedsSignUp.
 */
package com.fenvivel.ilg.UserAccount;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;

public class MyAccountFragment extends Fragment implements View.OnClickListener {

    //User account
    private ILGUser meUser;

    //Layout items
    private View view;
    private Context mContext;
    private Button loginButton;
    private Button joinButton;
    private Button termsButton;
    private ConstraintLayout advertContainer;
    private ConstraintLayout cardContainer;
    private CardView myCardContainer;
    private ImageView gifImageView;

    /**
     * Shows the first character of the username and opens the profile screen when tapped; it is
     * emptied whenever no signed-in user is found.
     */
    private TextView initialsTextView;

    //Spinner
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    //Remaining layout
    private ConstraintLayout myAccountIndicator;

    //Request codes.
    public static int LOGGING_IN = 101;
    /**
     * These integers serve as both request codes and result codes: onActivityResult accepts
     * LOGGING_IN as the result for login and for join, and ProfileActivity returns LOGGED_OUT,
     * whose value 311 it also declares.
     */
    public static int JOINING = 102;
    public static int VIEWING_PROFILE = 301;
    public static int LOGGED_OUT = 311;

    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_my_account, container, false);
        mContext = this.getActivity();

        //Spinner
        progressSpinner = view.findViewById(R.id.progress_spinner);
        progressSpinnerMiddle = view.findViewById(R.id.progress_spinner_middle);

        loginButton = view.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        joinButton = view.findViewById(R.id.join_button);
        joinButton.setOnClickListener(this);
        termsButton = view.findViewById(R.id.terms_button);
        termsButton.setOnClickListener(this);
        advertContainer = view.findViewById(R.id.advert_container);
        cardContainer = view.findViewById(R.id.my_card_container);
        myCardContainer = view.findViewById(R.id.digital_card_container);
        gifImageView = view.findViewById(R.id.gif_image_view);
        GradientDrawable cardDrawable = AppUtils.roundedDrawable(mContext, 25, mContext.getColor(R.color.colorPrimaryDark));
        myCardContainer.setBackground(cardDrawable);
        myAccountIndicator = view.findViewById(R.id.account_indicator_container);
        initialsTextView = view.findViewById(R.id.initials_text_view);
        initialsTextView.setOnClickListener(this);


        Glide.with(mContext).load(R.drawable.ilg_card_gif)
                .into(gifImageView);

        // Runs after every view is bound, since each branch of the check writes to them.
        checkNeedsSignUp();
        return view;
    }

    private void checkNeedsSignUp() {

        // meUser is reset here and set again only by a successful fetch in getAccount.
        meUser = null;

        // Posted to the UI thread because each branch changes view visibility.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AppSetting appSetting = AppUtils.getAppSettings(mContext);

                if (appSetting != null) {

                    // Only settings that exist, carry an ID and turn login off skip the membership
                    // check; missing settings or a missing ID fall back to it, the same as login
                    // being required.
                    if (appSetting.getId() != null) {
                        if (appSetting.getSubscriptionLoginRequired()) {
                            updateMembershipUI();
                        } else {
                            myAccountIndicator.setVisibility(View.INVISIBLE);
                            advertContainer.setVisibility(View.GONE);
                            cardContainer.setVisibility(View.VISIBLE);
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
     * A stored user with a non-null token triggers a server fetch; no user, or a user without a
     * token, gets the advert with the card hidden and the initials emptied.
     */
    private void updateMembershipUI() {

        ILGUser ilgUser = AppUtils.getUserObject(mContext);

        if (ilgUser != null) {

            if (ilgUser.getToken() != null) {

                getAccount(ilgUser);

            } else {
                myAccountIndicator.setVisibility(View.INVISIBLE);
                initialsTextView.setText("");
                advertContainer.setVisibility(View.VISIBLE);
                cardContainer.setVisibility(View.GONE);
            }

        } else {
            initialsTextView.setText("");
            myAccountIndicator.setVisibility(View.INVISIBLE);
            advertContainer.setVisibility(View.VISIBLE);
            cardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the signed-in user on a worker thread. A failed response or any thrown exception
     * clears the stored user and returns to MainNavigationActivity.
     */
    private void getAccount(ILGUser ilgUser) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // showSpinner posts to the UI thread, so it can be called from this worker
                    // thread before the request starts.
                    showSpinner();

                    UserAPI.getGetMe(ilgUser.getToken(), new UserAPI.APIGetMeCallback() {
                        @Override
                        public void onResponse(ILGUser result, String message, boolean success) {
                            // A tab left before the answer has no activity, so the answer is
                            // dropped: a member is not logged out for it.
                            if (getActivity() == null) {
                                return;
                            }
                            if (success) {

                                meUser = result;


                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // These view changes are posted to the UI thread whichever
                                        // thread delivers the callback; meUser is set before they
                                        // run.
                                        myAccountIndicator.setVisibility(View.VISIBLE);

                                        String username = result.getUsername();

                                        // Only the first character is used. An empty name leaves
                                        // the previous text in place.
                                        if (username.length() > 0) {
                                            // For a username "maria" this shows "m".
                                            String initialsString = username.substring(0, 1);

                                            initialsTextView.setText(initialsString);

                                        }

                                        advertContainer.setVisibility(View.GONE);
                                        cardContainer.setVisibility(View.VISIBLE);

                                        // The spinner stops only after the card is shown, inside
                                        // the same posted task.
                                        stopSpinner();

                                    }
                                });

                            } else {
                                // Any unsuccessful answer is handled as an invalid session: the
                                // stored user is cleared and MainNavigationActivity is started
                                // before the spinner is hidden.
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
        });

        thread.start();

    }

    /**
     * The stored user is cleared before MainNavigationActivity starts, so the next screen sees a logged-out
     * state.
     */
    private void logoutAndReturn() {
        AppUtils.clearUserOnLogout(mContext);
        startActivity(new Intent(mContext, MainNavigationActivity.class));
    }

    /**
     * Login and join both open LoginSignUpActivity, told apart by the requestCode extra as well as
     * by the request code given to startActivityForResult.
     */
    @Override
    public void onClick(View v) {
        if (v == loginButton) {

            Intent loginIntent = new Intent(mContext, LoginSignUpActivity.class);
            loginIntent.putExtra("requestCode", LOGGING_IN);
            startActivityForResult(loginIntent, LOGGING_IN);

        } else if (v == joinButton) {
            Intent loginIntent = new Intent(mContext, LoginSignUpActivity.class);
            loginIntent.putExtra("requestCode", JOINING);
            startActivityForResult(loginIntent, JOINING);

        } else if (v == termsButton) {
            // Opens the terms page in whatever app handles a web link.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.citylife.example/"));
            startActivity(browserIntent);
        } else if (v == initialsTextView) {
            // The profile screen is opened for a result so that a logout there can refresh this
            // tab.
            Intent profileIntent = new Intent(mContext, ProfileActivity.class);
            startActivityForResult(profileIntent, VIEWING_PROFILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LOGGING_IN) {
            // Login and join count as done only when the result code equals LOGGING_IN; any other
            // code, including JOINING or a cancel, leaves the screen as it is.
            if (resultCode == LOGGING_IN) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkNeedsSignUp();
                    }
                });
            }
        } else if (requestCode == JOINING) {
            if (resultCode == LOGGING_IN) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkNeedsSignUp();
                    }
                });
            }
        } else if (requestCode == VIEWING_PROFILE) {
            // Only LOGGED_OUT from the profile screen reruns the check, so the tab follows the
            // cleared user; closing the profile screen without it changes nothing.
            if (resultCode == LOGGED_OUT) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkNeedsSignUp();
                    }
                });
            }
        }
    }

    /**
     * Can be called from any thread; both spinner views are shown together in one posted task.
     */
    public void showSpinner() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.VISIBLE);
                progressSpinnerMiddle.setVisibility(View.VISIBLE);
            }
        });
    }

    public void stopSpinner() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressSpinner.setVisibility(View.GONE);
                progressSpinnerMiddle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows a dialog with the given title and message, the app's OK string and the value "ERROR",
     * posted to the UI thread so worker threads may call it.
     */
    public void genericErrorMessage(String titleString, String messageString) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GenericDialog.showGenericDialog(mContext, MyAccountFragment.this.getActivity(), titleString, mContext.getString(R.string.ok), "ERROR", messageString);
            }
        });

    }

}
