/*
 * Shows the deals screen and controls who can see it. checkNeedsSignUp reads the stored
 * AppSetting. When login is not required it reveals the list and calls getAllDeals. Otherwise
 * updateMembershipUI either shows the login and join advert, or checks the stored user's token
 * through UserAPI.getGetMe and reveals the list only if that succeeds. Deals are downloaded on a
 * worker thread, shuffled into allDeals and copied into filteredDeals, which the adapter shows.
 * Search text rebuilds filteredDeals and installs a new adapter. Every view change is posted
 * through getActivity().runOnUiThread, and row callbacks index filteredDeals by position.
 */
package com.fenvivel.ilg.Deals;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.API.DealsAPI;
import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.Deal;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.UserAccount.LoginSignUpActivity;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DealsFragment extends Fragment implements View.OnClickListener, DealSelectedInterface {

    /**
     * Request codes for LoginSignUpActivity; they are also sent in its "requestCode" extra. In
     * onActivityResult, a result code equal to LOGGING_IN counts as success for both.
     */
    public static int                     LOGGING_IN = 101;
    public static int                     JOINING = 102;

    private Context                       mContext;
    private View                          view;
    private ProgressBar                   progressSpinner;
    private ImageView                     progressSpinnerMiddle;
    /**
     * Every loaded deal, in shuffled order; searches read from this list and never change it.
     */
    private List<Deal>                    allDeals = new ArrayList<>();
    private RecyclerView                  dealsRecyclerView;
    /**
     * The list the current adapter holds, so a position reported by a row callback indexes this
     * list.
     */
    private List<Deal>                    filteredDeals = new ArrayList<>();
    private TextView                      dealsInstructionsTextView;
    private Button                        loginButton, joinButton;
    private ConstraintLayout              advertContainer, searchContainer;
    private EditText                      searchBarEditText;

    public DealsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_deals, container, false);
        // The host activity, used as the context for views, intents and AppUtils, including from
        // worker threads.
        mContext = getActivity();

        progressSpinner = view.findViewById(R.id.progress_spinner);
        progressSpinnerMiddle = view.findViewById(R.id.progress_spinner_middle);
        dealsRecyclerView = view.findViewById(R.id.deals_recycler_view);
        dealsInstructionsTextView = view.findViewById(R.id.deal_instrcutions_text_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        dealsRecyclerView.setLayoutManager(layoutManager);

        loginButton = view.findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);

        joinButton = view.findViewById(R.id.join_button);
        joinButton.setOnClickListener(this);

        advertContainer = view.findViewById(R.id.advert_container);
        searchContainer = view.findViewById(R.id.search_container);

        searchBarEditText = view.findViewById(R.id.search_bar_edit_text);
        GradientDrawable searchBarGradientDrawable = AppUtils.roundedOutlineDrawable(mContext, 8.0f, 0, 1f, mContext.getResources().getColor(R.color.colorAccent));
        searchBarEditText.setBackground(searchBarGradientDrawable);
        searchBarEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text runs a search; clearing the box copies every deal back into
                // filteredDeals and rebuilds the adapter.
                if (s.toString().equalsIgnoreCase("") == false && s.toString().isEmpty() == false) {
                    performSearch(s);
                } else {
                    filteredDeals.clear();
                    filteredDeals.addAll(allDeals);
                    updateSearchResults();
                }
            }
        });

        // Starts the gating path each time the view is created.
        checkNeedsSignUp();

        return view;
    }

    private void performSearch(CharSequence s) {
        // filteredDeals is cleared first, so a one-character query leaves the list empty. For
        // example, "p" shows nothing, while "pi" matches every deal whose title, description or
        // business name contains "pi".
        filteredDeals.clear();
        if (s.toString().length() > 1) {
            for (int i=0; i < allDeals.size(); i++) {
                // An exception on any deal, such as a null field failing toLowerCase, skips that
                // deal's remaining checks and moves on to the next deal.
                try {
                    Deal deal = allDeals.get(i);
                    String queryString = s.toString().toLowerCase();
                    // Matching ignores case. The SKU check adds a deal only once when it matches
                    // several fields, and it also hides a later deal that shares a SKU with one
                    // already added.
                    if (deal.getDealTitle().toLowerCase().contains(queryString) && filteredDeals.stream().anyMatch(deal2 -> deal2.getDealSKU().equals(deal.getDealSKU())) == false) {
                        filteredDeals.add(deal);
                    }
                    if (deal.getDealDescription().toLowerCase().contains(queryString) && filteredDeals.stream().anyMatch(deal2 -> deal2.getDealSKU().equals(deal.getDealSKU())) == false) {
                        filteredDeals.add(deal);
                    }
                    if (deal.getBusinessName().toLowerCase().contains(queryString) && filteredDeals.stream().anyMatch(deal2 -> deal2.getDealSKU().equals(deal.getDealSKU())) == false) {
                        filteredDeals.add(deal);
                    }
                } catch (Exception e) {

                }
            }
        }

        // The adapter is rebuilt even when nothing matched, so an empty result clears the list.
        updateSearchResults();
    }

    private void checkNeedsSignUp() {
        // Posts to the UI thread because the visibility changes below touch views; it is also
        // reached from onActivityResult.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                AppSetting appSettings = AppUtils.getAppSettings(mContext);
                // Missing settings or a settings object without an id are treated the same as
                // login required, and go to the membership check.
                if (appSettings != null) {
                    if (appSettings.getId() != null) {
                        if (appSettings.getSubscriptionLoginRequired()) {
                            updateMembershipUI();
                        } else {
                            // With no login required, the advert is hidden and the list and search
                            // are shown before any deals arrive; getAllDeals then fills them.
                            advertContainer.setVisibility(View.GONE);
                            dealsRecyclerView.setVisibility(View.VISIBLE);
                            dealsInstructionsTextView.setVisibility(View.VISIBLE);
                            searchContainer.setVisibility(View.VISIBLE);
                            getAllDeals();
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
     * A null user or a user with a null token gets the advert with the login and join buttons, and
     * the list, instructions and search are hidden. Only a user with a token goes on to the
     * account check.
     */
    private void updateMembershipUI() {
        ILGUser ilgUser = AppUtils.getUserObject(mContext);
        if (ilgUser != null) {
            if (ilgUser.getToken() != null) {
                getAccount(ilgUser);
            } else {
                advertContainer.setVisibility(View.VISIBLE);
                dealsRecyclerView.setVisibility(View.GONE);
                dealsInstructionsTextView.setVisibility(View.GONE);
                searchContainer.setVisibility(View.GONE);
            }
        } else {
            advertContainer.setVisibility(View.VISIBLE);
            dealsRecyclerView.setVisibility(View.GONE);
            dealsInstructionsTextView.setVisibility(View.GONE);
            searchContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on a worker thread because the call goes to the network. Both a false status and a
     * thrown exception clear the stored user and return to MainNavigationActivity.
     */
    private void getAccount(ILGUser ilgUser) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The spinner is shown here, and the success path below leaves it visible for
                    // getAllDeals to show again and stop once the deals arrive.
                    showSpinner();
                    UserAPI.getGetMe(ilgUser.getToken(), new UserAPI.APIGetMeCallback() {
                        @Override
                        public void onResponse(ILGUser ilgUser, String successMessage, boolean status) {
                            // A tab left before the answer has no activity, so the answer is
                            // dropped: a member is not logged out for it.
                            if (getActivity() == null) {
                                return;
                            }
                            if (status == true) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        advertContainer.setVisibility(View.GONE);
                                        dealsRecyclerView.setVisibility(View.VISIBLE);
                                        dealsInstructionsTextView.setVisibility(View.VISIBLE);
                                        searchContainer.setVisibility(View.VISIBLE);
                                        getAllDeals();
                                    }
                                });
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
     * Clears the stored user and opens MainNavigationActivity; no intent flags are set on the
     * intent.
     */
    private void logoutAndReturn() {
        AppUtils.clearUserOnLogout(mContext);
        Intent intent = new Intent(mContext, MainNavigationActivity.class);
        startActivity(intent);
    }

    private void getAllDeals() {
        // The download runs on its own thread, and its results reach the views through
        // runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    showSpinner();
                    DealsAPI.getAllDeals(new DealsAPI.APIGetAllDealsCallback() {
                        public void onResponse(List<Deal> deals, String successMessage, boolean status) {
                            // Likewise, deals that come after the tab is left are dropped.
                            if (getActivity() == null) {
                                return;
                            }
                            if (status == true) {
                                if (deals != null) {
                                    // Deals are appended to allDeals and shuffled, so the order
                                    // changes on each load. filteredDeals starts as a full copy,
                                    // so the first adapter shows every deal.
                                    allDeals.addAll(deals);
                                    Collections.shuffle(allDeals);
                                    filteredDeals.addAll(allDeals);
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The adapter wraps filteredDeals itself, which later
                                            // searches clear and refill.
                                            DealsAdapter dealsAdapter = new DealsAdapter(mContext, filteredDeals, DealsFragment.this);
                                            dealsRecyclerView.setAdapter(dealsAdapter);
                                        }
                                    });
                                } else {
                                    genericErrorMessage("Uh Oh!", "There was an issue loading Deals. Please check your connection and try again.");
                                    stopSpinner();
                                }
                                // Reached on every true-status path. When the deals are null,
                                // stopSpinner has already run once, and this second call sets the
                                // same GONE state again.
                                stopSpinner();
                            } else {
                                genericErrorMessage("Uh Oh!", "There was an issue loading Deals. Please check your connection and try again.");
                                stopSpinner();
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while starting the request shows the same error dialog as a
                    // failed response.
                    genericErrorMessage("Uh Oh!", "There was an issue loading Deals. Please check your connection and try again.");
                    stopSpinner();
                }
            }
        }).start();
    }

    /**
     * Can be called from any thread because it posts to the UI thread; the fragment must be
     * attached, since it posts through getActivity().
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
     * Both buttons open LoginSignUpActivity and differ only in the request code, which is sent
     * both as the "requestCode" extra and as the result request code.
     */
    public void onClick(View v) {
        if (v == loginButton) {
            Intent intent = new Intent(mContext, LoginSignUpActivity.class);
            intent.putExtra("requestCode", LOGGING_IN);
            startActivityForResult(intent, LOGGING_IN);
        } else if (v == joinButton) {
            Intent intent = new Intent(mContext, LoginSignUpActivity.class);
            intent.putExtra("requestCode", JOINING);
            startActivityForResult(intent, JOINING);
        }
    }

    /**
     * The position comes from the adapter built on filteredDeals, so after a search it points into
     * the filtered list, not into allDeals.
     */
    public void selectedDeal(int position) {
        Deal selectedDeal = filteredDeals.get(position);
        Intent intent = new Intent(mContext, ViewDealActivity.class);
        // Putting a Deal into an intent extra requires Deal to be Serializable or Parcelable.
        intent.putExtra("selectedDeal", selectedDeal);
        startActivity(intent);
    }

    /**
     * Only passes the SKU of the tapped deal to AppUtils.addDealFavArray; the adapter has already
     * changed the icon by the time this runs.
     */
    public void selectedDealToFavourite(int position) {
        String dealSKU = filteredDeals.get(position).getDealSKU();
        AppUtils.addDealFavArray(mContext, dealSKU);
    }

    /**
     * The adapter passes the deal's id here, and it is forwarded to BusinessProfileActivity as the
     * "businessID" extra.
     */
    public void selectedDealBusinessName(String businessUniqueID) {
        Intent intent = new Intent(mContext, BusinessProfileActivity.class);
        intent.putExtra("businessID", businessUniqueID);
        startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For either request code, only a result code of 101 (LOGGING_IN) runs checkNeedsSignUp
        // again. Any other result, including a cancel, leaves the screen as it was.
        if (requestCode == JOINING) {
            if (resultCode == LOGGING_IN) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        checkNeedsSignUp();
                    }
                });
            }
        } else if (requestCode == LOGGING_IN) {
            if (resultCode == LOGGING_IN) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        checkNeedsSignUp();
                    }
                });
            }
        }
    }

    public void genericErrorMessage(String errorTitle, String errorMessage) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Shows the dialog with the given title and message, an OK button taken from
                // resources, and the type string "ERROR".
                GenericDialog.showGenericDialog(mContext, getActivity(), errorTitle, mContext.getString(R.string.ok), "ERROR", errorMessage);
            }
        });
    }

    private void updateSearchResults() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A new adapter is installed on each search instead of notifying the old one; it
                // holds the same filteredDeals list.
                DealsAdapter dealsAdapter = new DealsAdapter(mContext, filteredDeals, DealsFragment.this);
                dealsRecyclerView.setAdapter(dealsAdapter);
            }
        });
    }
}
