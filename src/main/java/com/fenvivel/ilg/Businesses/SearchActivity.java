/*
 * Lets the user search businesses and deals as they type, filtering in memory and showing the
 * matches in two tabbed lists. onCreate wires the views, decides whether the deals tab is shown,
 * and starts loading. Businesses load on a background thread, and only after they arrive do deals
 * load; when deals arrive, the search runs again with the current text. Every search rebuilds the
 * two filtered lists from allBusinesses and allDeals, then binds fresh adapters over those same
 * lists. Taps in the lists come back as positions into the filtered lists and open the detail
 * screens.
 */
package com.fenvivel.ilg.Businesses;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.API.DealsAPI;
import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.Deals.DealSelectedInterface;
import com.fenvivel.ilg.Deals.DealsAdapter;
import com.fenvivel.ilg.Deals.ViewDealActivity;
import com.fenvivel.ilg.MainNavigationActivity;
import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.Models.Deal;
import com.fenvivel.ilg.Models.ILGUser;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Acts as the click listener for the tab and back buttons, and as the selection callback for both
 * adapters. The positions those adapters report index into the current filteredDeals and
 * filteredBusinesses.
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener, DealSelectedInterface, BusinessSelectedInterface {

    /**
     * Set to this in onCreate. Used for resources, adapters, stored settings and intents.
     */
    private Context mContext;

    private EditText searchBarEditText;
    private RecyclerView businessesRecyclerView;
    private RecyclerView dealsRecyclerView;
    private Button businessButton;
    private FrameLayout businessButtonIndicator;
    private Button dealsButton;
    private FrameLayout dealsButtonIndicator;
    private Button closeButton;

    /**
     * Its visibility comes from checkNeedsSignUp and the account check. It is shown when login is
     * not required or when the stored token is accepted, and hidden otherwise.
     */
    private LinearLayout dealsContainer;

    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    /**
     * Nothing in this class clears this list. The loader callbacks only append to it, and every
     * search reads from it.
     */
    private List<BusinessProfile> allBusinesses = new ArrayList<>();
    /**
     * Rebuilt in place by performSearch. The same list object is handed to each new
     * BusinessesAdapter, so businessSelected positions match it.
     */
    private List<BusinessProfile> filteredBusinesses = new ArrayList<>();

    /**
     * Filled only by the getAllDeals callback, and searched together with allBusinesses.
     */
    private List<Deal> allDeals = new ArrayList<>();
    /**
     * Rebuilt in place by performSearch and shared with DealsAdapter. selectedDeal and
     * selectedDealToFavourite index into it.
     */
    private List<Deal> filteredDeals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        mContext = this;

        searchBarEditText = findViewById(R.id.search_bar_edit_text);

        GradientDrawable shape = AppUtils.roundedOutlineDrawable(mContext, 8f, 0.0f, 1.0f, mContext.getResources().getColor(R.color.colorAccent));
        searchBarEditText.setBackground(shape);
        searchBarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty bar does not run performSearch. It empties both result lists, as a
                // term of one character does, and rebinds the adapters.
                if (charSequence.toString().equalsIgnoreCase("") || charSequence.toString().isEmpty()) {
                    filteredBusinesses.clear();
                    filteredDeals.clear();
                    updateSearchResults();
                } else {
                    performSearch(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The search bar takes focus and the soft keyboard is forced open, so the user can type as
        // soon as the screen opens.
        searchBarEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        progressSpinner = findViewById(R.id.progress_spinner);
        progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        businessesRecyclerView = findViewById(R.id.businesses_recycler_view);
        // Business results are laid out as a two-column grid, while deals use a vertical list.
        businessesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        dealsRecyclerView = findViewById(R.id.deals_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        dealsRecyclerView.setLayoutManager(layoutManager);

        businessButton = findViewById(R.id.businesses_button);
        businessButton.setOnClickListener(this);
        businessButtonIndicator = findViewById(R.id.businesses_indicator);

        dealsButton = findViewById(R.id.deals_button);
        dealsButton.setOnClickListener(this);
        dealsButtonIndicator = findViewById(R.id.deals_indicator);

        dealsContainer = findViewById(R.id.deals_container);

        // The starting tab state matches showBusinesses: the businesses indicator is red and its
        // list is visible, and the deals list is hidden.
        businessButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));
        dealsButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));

        businessesRecyclerView.setVisibility(View.VISIBLE);
        dealsRecyclerView.setVisibility(View.GONE);

        closeButton = findViewById(R.id.back_button);
        closeButton.setOnClickListener(this);

        // This only decides whether the deals section is visible. Loading below goes ahead
        // whatever it decides.
        checkNeedsSignUp();

        // Starts the chain that loads businesses and then deals. Until it finishes, searches run
        // over empty or partial lists.
        getAllBusinesses();
    }

    /**
     * Runs the business request on a new thread. On a successful non-empty response it appends the
     * profiles and chains to getAllDeals, and a failed response or a thrown exception only hides
     * the spinner.
     */
    private void getAllBusinesses() {
        Thread searchBusinessesThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BusinessProfileAPI.getAllBusinessProfiles(new BusinessProfileAPI.APIGetAllBusinessesCallback() {
                        @Override
                        public void onResponse(List<BusinessProfile> businessProfiles, String message, boolean isSuccess) {
                            if (isSuccess) {
                                if (businessProfiles != null) {
                                    allBusinesses.addAll(businessProfiles);
                                    // The spinner is hidden right after the deals request is
                                    // started, so it disappears before any deals have arrived.
                                    getAllDeals();
                                    stopSpinner();
                                }
                            } else {
                                stopSpinner();
                            }
                        }
                    });
                } catch(Exception e) {
                    // An exception from the request leaves allBusinesses empty. getAllDeals is
                    // then never called, so searches find nothing.
                    stopSpinner();
                }
            }
        });
        searchBusinessesThread.start();
    }

    /**
     * Appends to allDeals and then searches again with the term in the bar, so a term typed while
     * the businesses and deals loaded applies to them.
     */
    private void getAllDeals() {
        Thread getAllDealsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DealsAPI.getAllDeals(new DealsAPI.APIGetAllDealsCallback() {
                        @Override
                        public void onResponse(List<Deal> deals, String message, boolean isSuccess) {
                            if (isSuccess) {
                                if (deals != null) {
                                    allDeals.addAll(deals);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Posted to the UI thread, where the TextWatcher also
                                            // runs. This way both callers change the filtered
                                            // lists from one thread, and the current text is read
                                            // from the view there.
                                            performSearch(searchBarEditText.getText());
                                        }
                                    });
                                    stopSpinner();
                                }
                            } else {
                                stopSpinner();
                            }
                        }
                    });
                } catch(Exception e) {
                    stopSpinner();
                }
            }
        });
        getAllDealsThread.start();
    }

    /**
     * Shows deals directly only when settings exist, have an id and do not require a subscription
     * login. Missing settings, a missing id, or a required login all go to updateMembershipUI.
     */
    private void checkNeedsSignUp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppSetting appSettings = AppUtils.getAppSettings(mContext);
                if (appSettings != null) {
                    if (appSettings.getId() != null) {
                        if (appSettings.getSubscriptionLoginRequired()) {
                            updateMembershipUI();
                        } else {
                            dealsContainer.setVisibility(View.VISIBLE);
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
     * Runs inside the UI-thread runnable from checkNeedsSignUp, so it can change visibility
     * directly. A user with a token is checked against the server, and no user or no token hides
     * deals.
     */
    private void updateMembershipUI() {
        ILGUser ilgUser = AppUtils.getUserObject(mContext);
        if (ilgUser != null) {
            if (ilgUser.getToken() != null) {
                getAccount(ilgUser);
            } else {
                dealsContainer.setVisibility(View.GONE);
            }
        } else {
            dealsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * On success the deals section is shown. A failed or throwing request clears the stored user
     * and opens MainNavigationActivity.
     */
    private void getAccount(ILGUser ilgUser) {
        Thread getSubscriptionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The stored token is sent. The callback parameter shadows the outer ilgUser
                    // and is not used.
                    UserAPI.getGetMe(ilgUser.getToken(), new UserAPI.APIGetMeCallback() {
                        @Override
                        public void onResponse(ILGUser ilgUser, String message, boolean isSuccess) {
                            if (isSuccess) {
                                // The callback may not run on the UI thread, so the view change is
                                // posted there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dealsContainer.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                logoutAndReturn();
                            }
                        }
                    });
                } catch(Exception e) {
                    // An exception while making the request is treated like a rejected token.
                    logoutAndReturn();
                }
            }
        });
        getSubscriptionThread.start();
    }

    /**
     * Clears the stored user and opens MainNavigationActivity. This activity is not finished, so
     * it stays on the back stack.
     */
    private void logoutAndReturn() {
        AppUtils.clearUserOnLogout(mContext);
        Intent openMain = new Intent(mContext, MainNavigationActivity.class);
        startActivity(openMain);
    }

    /**
     * Fresh adapters are built on the UI thread each time, wrapping the same filtered list
     * objects. Any previous adapter and its state are dropped.
     */
    private void updateSearchResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Businesses
                BusinessesAdapter businessesAdapter = new BusinessesAdapter(mContext, filteredBusinesses, SearchActivity.this);
                businessesRecyclerView.setAdapter(businessesAdapter);
                // Deals
                DealsAdapter dealsAdapter = new DealsAdapter(mContext, filteredDeals, SearchActivity.this);
                dealsRecyclerView.setAdapter(dealsAdapter);
            }
        });
    }

    /**
     * Posted to the UI thread, so it can be called from any thread.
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

    /**
     * Called from the loader threads and callbacks, so the visibility change is posted to the UI
     * thread.
     */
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
     * Clears both result lists and, for terms of at least two characters, fills them by
     * case-insensitive substring match. Any exception while testing one item stops the checks for
     * that item, and the loop moves on. For example, a profile with a null name throws at the
     * first test, so its address and description are never tested.
     */
    private void performSearch(CharSequence term) {
        filteredBusinesses.clear();
        filteredDeals.clear();

        // Requires two or more characters: "a" leaves both lists empty, and "ca" searches.
        if (term.toString().length() > 1) {
            // Search businesses
            for (int i = 0; i < allBusinesses.size(); i++) {
                try {
                    BusinessProfile businessProfile = allBusinesses.get(i);

                    // Search by name, address and description, skipping businesses already added
                    if (businessProfile.getBusinessName().toLowerCase().contains(term.toString().toLowerCase())) {
                        // Collects the already-added profiles with this SKU. The check below adds
                        // the profile only if none exists, so each SKU appears once and the first
                        // match found keeps its place.
                        List<BusinessProfile> filteredBusinessName = filteredBusinesses.stream().filter(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU())).collect(Collectors.toList());
                        if (!filteredBusinessName.stream().anyMatch(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU()))) {
                            filteredBusinesses.add(businessProfile);
                        }
                    }

                    // The address is tested only after the name, and the SKU check keeps a profile
                    // that matched its name from being added twice.
                    if (businessProfile.getBusinessAddress().toLowerCase().contains(term.toString().toLowerCase())) {
                        List<BusinessProfile> filteredBusinessAddress = filteredBusinesses.stream().filter(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU())).collect(Collectors.toList());
                        if (!filteredBusinessAddress.stream().anyMatch(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU()))) {
                            filteredBusinesses.add(businessProfile);
                        }
                    }

                    // The description is the last field tested for a business.
                    if (businessProfile.getBusinessDescription().toLowerCase().contains(term.toString().toLowerCase())) {
                        List<BusinessProfile> filteredBusinessDescription = filteredBusinesses.stream().filter(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU())).collect(Collectors.toList());
                        if (!filteredBusinessDescription.stream().anyMatch(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU()))) {
                            filteredBusinesses.add(businessProfile);
                        }
                    }

                    if (businessProfile.getBusinessDescription().toLowerCase().contains(term.toString().toLowerCase())) {
                        List<BusinessProfile> filteredBusinessDescription = filteredBusinesses.stream().filter(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU())).collect(Collectors.toList());
                        if (!filteredBusinessDescription.stream().anyMatch(businessProfile1 -> businessProfile1.getBusinessSKU().equals(businessProfile.getBusinessSKU()))) {
                            filteredBusinesses.add(businessProfile);
                        }
                    }
                } catch(Exception e) {

                }
            }

            // Search deals
            for (int i = 0; i < allDeals.size(); i++) {
                try {
                    Deal deal = allDeals.get(i);

                    if (deal.getDealTitle().toLowerCase().contains(term.toString().toLowerCase())) {
                        List<Deal> filteredDealsTitle = filteredDeals.stream().filter(deal1 -> deal1.getDealSKU().equals(deal.getDealSKU())).collect(Collectors.toList());
                        if (!filteredDealsTitle.stream().anyMatch(deal1 -> deal1.getDealSKU().equals(deal.getDealSKU()))) {
                            filteredDeals.add(deal);
                        }
                    }

                    if (deal.getDealDescription().toLowerCase().contains(term.toString().toLowerCase())) {
                        List<Deal> filteredDealsDescription = filteredDeals.stream().filter(deal1 -> deal1.getDealSKU().equals(deal.getDealSKU())).collect(Collectors.toList());
                        if (!filteredDealsDescription.stream().anyMatch(deal1 -> deal1.getDealSKU().equals(deal.getDealSKU()))) {
                            filteredDeals.add(deal);
                        }
                    }

                    // Typing a business name therefore also lists that business's deals in the
                    // deals tab.
                    if (deal.getBusinessName().toLowerCase().contains(term.toString().toLowerCase())) {
                        List<Deal> filteredBusinessName = filteredDeals.stream().filter(deal1 -> deal1.getDealSKU().equals(deal.getDealSKU())).collect(Collectors.toList());
                        if (!filteredBusinessName.stream().anyMatch(deal1 -> deal1.getDealSKU().equals(deal.getDealSKU()))) {
                            filteredDeals.add(deal);
                        }
                    }
                } catch(Exception e) {

                }
            }
        }

        // Runs even when the term is too short, so the lists are rebound empty.
        updateSearchResults();
    }

    @Override
    public void onClick(View view) {
        // Compares view identity against the stored button references.
        if (view == businessButton) {
            showBusinesses();
        } else if (view == dealsButton) {
            showDeals();
        } else if (view == closeButton) {
            // Focus is cleared and the keyboard hidden before finish, using the bar's window token
            // while it is still attached.
            searchBarEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchBarEditText.getWindowToken(), 0);
            finish();
        }
    }

    /**
     * Only swaps indicator colours and list visibility. The filtered results stay as they are.
     */
    private void showBusinesses() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                businessButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));
                dealsButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                businessesRecyclerView.setVisibility(View.VISIBLE);
                dealsRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Mirror of showBusinesses: the deals indicator turns red and only the deals list is shown.
     */
    private void showDeals() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                businessButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                dealsButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));
                businessesRecyclerView.setVisibility(View.GONE);
                dealsRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void selectedDeal(int position) {
        // The position from DealsAdapter indexes filteredDeals as bound by the latest
        // updateSearchResults. The whole Deal object is passed to ViewDealActivity under the key
        // "selectedDeal".
        Deal deal = filteredDeals.get(position);
        Intent viewDealActivity = new Intent(mContext, ViewDealActivity.class);
        viewDealActivity.putExtra("selectedDeal", deal);
        startActivity(viewDealActivity);
    }

    @Override
    public void selectedDealToFavourite(int position) {
        // The favourite is stored by deal SKU through AppUtils.
        String SKU = filteredDeals.get(position).getDealSKU();
        AppUtils.addDealFavArray(mContext, SKU);
    }

    @Override
    public void selectedDealBusinessName(String businessUniqueID) {
        // The keyboard is hidden before leaving, because the search bar usually still has focus.
        hideKeyboard(this);
        Intent businessProfileActivity = new Intent(mContext, BusinessProfileActivity.class);
        // The id from the deal row is passed under the same "businessID" key that businessSelected
        // uses.
        businessProfileActivity.putExtra("businessID", businessUniqueID);
        startActivity(businessProfileActivity);
    }

    @Override
    public void businessSelected(int position) {
        hideKeyboard(this);
        // The profile id is sent, not the SKU used for de-duplication.
        String businessID = filteredBusinesses.get(position).getId();
        Intent businessProfileActivity = new Intent(mContext, BusinessProfileActivity.class);
        businessProfileActivity.putExtra("businessID", businessID);
        startActivity(businessProfileActivity);
    }

    /**
     * A static helper that hides the soft keyboard for any activity, using the window token of the
     * focused view or of a new View.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
