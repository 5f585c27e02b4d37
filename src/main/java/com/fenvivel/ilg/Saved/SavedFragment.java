/*
 * Shows four saved lists as tabs with counts: favourite businesses, must-try businesses, been
 * businesses and favourite deals. onCreateView wires the tab buttons and RecyclerViews and settles
 * whether the deals container is shown. It then starts four background loads. Each load reads a
 * stored SKU list through AppUtils, fetches the items through the API, drops repeated SKUs and, on
 * the UI thread, swaps in the new list and a new adapter. Tab buttons switch the visible list and
 * set SELECTED_TAB. Row taps use SELECTED_TAB and the position to pick an item and open a detail
 * screen for a result, and onActivityResult reloads the matching list. Membership runs
 * checkNeedsSignUp, then updateMembershipUI, then getAccount, and getAccount may call
 * logoutAndReturn.
 */
package com.fenvivel.ilg.Saved;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.API.DealsAPI;
import com.fenvivel.ilg.API.UserAPI;
import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Businesses.BusinessSelectedInterface;
import com.fenvivel.ilg.Businesses.BusinessesAdapter;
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

/**
 * Acts as the click listener for the four tab buttons and as the callback target for the business
 * and deal adapters, so taps inside rows come back here with a position.
 */
public class SavedFragment extends Fragment implements View.OnClickListener,
        BusinessSelectedInterface, DealSelectedInterface {

    // Tab References
    private static String SELECTED_TAB = "FAV_TAB";
    /**
     * These four keys are the only values SELECTED_TAB is set to. businessSelected compares it
     * with the first three using equalsIgnoreCase, so a business tap while the deals tab is
     * recorded opens nothing. All these fields are static, so every instance of the fragment
     * shares them.
     */
    private static String FAV_TAB = "FAV_TAB";
    private static String MUST_TRY_TAB = "MUST_TRY_TAB";
    private static String BEEN_TAB = "BEEN_TAB";
    private static String DEALS_TAB = "DEALS_TAB";

    // Buttons
    private Button favouritesButton;
    /**
     * Each button's label is its string resource followed by the item count in brackets, for
     * example "(3)". onCreateView sets the label to "(0)" and each load rewrites it.
     */
    private Button mustTryButton;
    private Button beenButton;
    private Button dealsButton;

    // Button Indicators
    private FrameLayout favouritesButtonIndicator;
    /**
     * Colour strips under the buttons. The selected tab's strip is set to colorILGRed and the
     * other three to colorPrimary.
     */
    private FrameLayout mustTryButtonIndicator;
    private FrameLayout beenButtonIndicator;
    private FrameLayout dealsButtonIndicator;

    // Recycler Views
    private RecyclerView favouritesRecyclerView;
    /**
     * After any show method runs, only one of these four views is VISIBLE and the other three are
     * GONE.
     */
    private RecyclerView mustTryRecyclerView;
    private RecyclerView beenRecyclerView;
    private RecyclerView dealsRecyclerView;

    // Empty Indicators
    private TextView emptyIndicatorTextView;

    // Containers
    private LinearLayout dealsContainer;

    // Adapters
    private BusinessesAdapter favouritesBusinessAdapter;
    /**
     * A load never updates these adapters in place. Each finished load builds a new adapter around
     * the new list and attaches it.
     */
    private BusinessesAdapter mustTryBusinessAdapter;
    private BusinessesAdapter beenBusinessAdapter;
    private DealsAdapter dealsAdapter;

    // Fields
    private List<BusinessProfile> favouriteBusinesses = new ArrayList<>();
    /**
     * Each list starts empty and is replaced by reference when its load finishes. Adapter
     * positions index straight into these lists, and the empty checks in the show methods read
     * their size.
     */
    private List<BusinessProfile> mustTryBusinesses = new ArrayList<>();
    private List<BusinessProfile> beenBusinesses = new ArrayList<>();
    private List<Deal> deals = new ArrayList<>();

    // Generic reference
    private View view;
    /**
     * Taken from getActivity in onCreateView. The background threads also use it for resources and
     * stored data.
     */
    private Context mContext;

    /**
     * Request codes for startActivityForResult. onActivityResult maps each code to the reload of
     * one list. selectedDealBusinessName also uses BUSINESS_PROFILE_FAV.
     */
    private static int BUSINESS_PROFILE_FAV = 25;
    private static int BUSINESS_PROFILE_MUST_TRY = 26;
    private static int BUSINESS_PROFILE_BEEN = 27;
    private static int DEAL_VIEW = 28;

    /**
     * Builds the view in a fixed order. The button labels and the deals container are set up
     * first. checkNeedsSignUp follows, then the RecyclerViews and the empty text, and last the
     * four loads. Favourites is the starting tab: its strip is red, its RecyclerView is made
     * visible and SELECTED_TAB is set to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container.
        view = inflater.inflate(R.layout.fragment_saved, container, false);
        mContext = getActivity();

        // Initialise Buttons and Indicators
        // Favourites
        favouritesButton = view.findViewById(R.id.favourites_button);
        // The "(0)" label stays until the favourites load finishes. On a failed lookup it stays,
        // because that path leaves the label unchanged.
        String favouritesText = mContext.getString(R.string.favourites) + " (0)";
        favouritesButton.setText(favouritesText);
        favouritesButton.setOnClickListener(this);
        favouritesButtonIndicator = view.findViewById(R.id.favourites_indicator);
        favouritesButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));
        // The field is static, so it may still hold the tab of an earlier instance. It is reset
        // here so that it matches the red favourites strip.
        SELECTED_TAB = FAV_TAB;

        // Must Try
        mustTryButton = view.findViewById(R.id.must_try_button);
        mustTryButton.setOnClickListener(this);
        String mustTryText = mContext.getString(R.string.must_try) + " (0)";
        mustTryButton.setText(mustTryText);
        mustTryButtonIndicator = view.findViewById(R.id.must_try_indicator);

        // Been
        beenButton = view.findViewById(R.id.been_button);
        String beenText = mContext.getString(R.string.been) + " (0)";
        beenButton.setText(beenText);
        beenButton.setOnClickListener(this);
        beenButtonIndicator = view.findViewById(R.id.been_indicator);

        // Deals
        dealsButton = view.findViewById(R.id.deals_button);
        dealsButton.setOnClickListener(this);
        String dealsText = mContext.getString(R.string.deals) + " (0)";
        dealsButton.setText(dealsText);
        dealsButtonIndicator = view.findViewById(R.id.deals_indicator);

        // Must be looked up before checkNeedsSignUp. Called from the main thread, runOnUiThread
        // runs its block at once, and that block may change this container's visibility straight
        // away.
        dealsContainer = view.findViewById(R.id.deals_container);

        // Sign-up status
        checkNeedsSignUp();

        // Setup Recycler Views
        // Favourites
        favouritesRecyclerView = view.findViewById(R.id.favourites_recycler_view);
        // Business lists are laid out as a grid of two columns. The must-try and been lists below
        // use the same layout.
        GridLayoutManager favouritesLayoutManager = new GridLayoutManager(mContext, 2);
        favouritesRecyclerView.setLayoutManager(favouritesLayoutManager);
        favouritesRecyclerView.setVisibility(View.VISIBLE);

        // Must Try
        mustTryRecyclerView = view.findViewById(R.id.must_try_recycler_view);
        GridLayoutManager mustTryLayoutManager = new GridLayoutManager(mContext, 2);
        mustTryRecyclerView.setLayoutManager(mustTryLayoutManager);

        // Been
        beenRecyclerView = view.findViewById(R.id.been_recycler_view);
        GridLayoutManager beenLayoutManager = new GridLayoutManager(mContext, 2);
        beenRecyclerView.setLayoutManager(beenLayoutManager);

        // Deals
        dealsRecyclerView = view.findViewById(R.id.deals_recycler_view);
        // Deals use a single vertical list that is not reversed, unlike the business grids.
        LinearLayoutManager dealsLayoutManager = new LinearLayoutManager(
                mContext, RecyclerView.VERTICAL, false);
        dealsRecyclerView.setLayoutManager(dealsLayoutManager);

        // Empty Indicator
        emptyIndicatorTextView = view.findViewById(R.id.empty_list_indicator);
        // Uses the favourites message because favourites is the starting tab. HtmlCompat turns
        // markup in the string resource into styled text.
        Spanned indicatorText
                = HtmlCompat.fromHtml(mContext.getString(R.string.empty_favs),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
        emptyIndicatorTextView.setText(indicatorText);

        // Setup Lists
        getFavourites();
        getMustTries();
        getBeens();
        getDeals();

        return view;
    }

    // Configure Favourites
    private void getFavourites() {
        // Loads favourites from the stored SKU array into a new list. On the UI thread it becomes
        // favouriteBusinesses and the new adapter's list at once, so the rows shown and the list
        // that taps index are never changed under each other.
        List<BusinessProfile> loaded = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The stored list is normalised before use. A null result becomes empty, and a
                    // one-element list whose only entry equals "" (ignoring case) also becomes
                    // empty. A list of two or more entries is passed on as it is.
                    ArrayList<String> favouritesArray = AppUtils.getFavouritesArray(mContext);
                    if (favouritesArray != null) {
                        if (favouritesArray.size() == 1) {
                            if (favouritesArray.get(0).equalsIgnoreCase("")) {
                                favouritesArray = new ArrayList<>();
                            }
                        }
                    } else {
                        favouritesArray = new ArrayList<>();
                    }

                    // The lookup runs only when there is at least one SKU. The empty case takes
                    // the else branch and resets the tab without calling the API.
                    if (favouritesArray.size() > 0) {
                        BusinessProfileAPI.getAllFavouriteBusinessProfiles(
                                favouritesArray,
                                new BusinessProfileAPI.APIGetAllFavouriteBusinessesCallback() {
                                    @Override
                                    public void onResponse(
                                            List<BusinessProfile> businessProfiles,
                                            String errorMessage, boolean status) {
                                        // On a failed status or a null result nothing is changed,
                                        // so the tab keeps whatever the last successful load
                                        // showed.
                                        if (status && businessProfiles != null) {
                                            for (int i = 0; i < businessProfiles.size(); i++) {
                                                BusinessProfile aBusinessProfile
                                                        = businessProfiles.get(i);

                                                // Keeps the first item for each business SKU by
                                                // scanning what is already kept. For example,
                                                // results A, B, A give a list of A and B and a label
                                                // count of 2.
                                                if (!loaded.stream().anyMatch(
                                                        businessProfile -> businessProfile.getBusinessSKU().equals(
                                                                aBusinessProfile.getBusinessSKU()))) {
                                                    loaded.add(aBusinessProfile);
                                                }
                                            }
                                            // The callback may arrive off the main thread, so all
                                            // view and field changes are posted to the UI thread.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The field now refers to the loaded list, and the
                                                    // adapter below gets the same list. A tap position
                                                    // from the adapter therefore indexes the same items
                                                    // in businessSelected.
                                                    favouriteBusinesses = loaded;
                                                    String favouritesText = mContext
                                                            .getString(R.string.favourites) + " ("
                                                            + favouriteBusinesses.size() + ")";
                                                    favouritesButton.setText(favouritesText);
                                                    // Hides the shared empty text whatever tab is
                                                    // showing. The next show call decides it again from
                                                    // the list sizes.
                                                    emptyIndicatorTextView.setVisibility(View.GONE);
                                                    favouritesBusinessAdapter
                                                            = new BusinessesAdapter(
                                                                mContext, favouriteBusinesses,
                                                                    SavedFragment.this);
                                                    favouritesRecyclerView.setAdapter(
                                                            favouritesBusinessAdapter);
                                                }
                                            });
                                        }
                                    }
                                }
                        );
                    } else {
                        // With no stored SKUs, the list is cleared on the UI thread and an
                        // empty adapter is attached. This removes rows left over from an earlier
                        // load, and the label is reset to "(0)".
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the list the field already refers to, so an adapter still
                                // holding that list also sees it empty.
                                favouriteBusinesses.clear();
                                String favouritesText
                                        = mContext.getString(R.string.favourites) + " (0)";
                                favouritesButton.setText(favouritesText);
                                favouritesBusinessAdapter
                                        = new BusinessesAdapter(
                                            mContext, favouriteBusinesses, SavedFragment.this);
                                favouritesRecyclerView.setAdapter(favouritesBusinessAdapter);
                            }
                        });
                    }
                } catch (Exception e) {
                    // An exception while reading the stored list or starting the request ends this
                    // load with no change to the tab.
                    Log.d("", "");
                }
            }
        }).start();
    }

    // Configure Must Try
    private void getMustTries() {
        // Follows the same steps as getFavourites, with the must-try store, label and
        // RecyclerView. On success it does not touch the shared empty text.
        List<BusinessProfile> loaded = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<String> mustTryArray = AppUtils.getMustTryArray(mContext);
                    if (mustTryArray != null) {
                        if (mustTryArray.size() == 1) {
                            if (mustTryArray.get(0).equalsIgnoreCase("")){
                                mustTryArray = new ArrayList<>();
                            }
                        }
                    } else {
                        mustTryArray = new ArrayList<>();
                    }

                    if (mustTryArray.size() > 0) {
                        // Must-try SKUs go through the same lookup the favourites load uses, which
                        // takes any list of business SKUs.
                        BusinessProfileAPI.getAllFavouriteBusinessProfiles(
                                mustTryArray,
                                new BusinessProfileAPI.APIGetAllFavouriteBusinessesCallback() {
                                    @Override
                                    public void onResponse(
                                            List<BusinessProfile> businessProfiles,
                                            String errorMessage, boolean status) {
                                        if (status && businessProfiles != null) {
                                            for (int i = 0; i < businessProfiles.size(); i++) {
                                                BusinessProfile aBusinessProfile
                                                        = businessProfiles.get(i);

                                                // Repeated business SKUs are dropped in the same
                                                // way: only the first profile with a given SKU is
                                                // kept.
                                                if (!loaded.stream().anyMatch(
                                                        businessProfile -> businessProfile.getBusinessSKU().equals(
                                                                aBusinessProfile.getBusinessSKU()))) {
                                                    loaded.add(aBusinessProfile);
                                                }
                                            }
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The reference swap is done on the UI thread, so
                                                    // businessSelected and showMustTry never read a list
                                                    // that is only half filled.
                                                    mustTryBusinesses = loaded;
                                                    String mustTryText
                                                            = mContext.getString(R.string.must_try)
                                                            + " (" + mustTryBusinesses.size() + ")";
                                                    mustTryButton.setText(mustTryText);
                                                    mustTryBusinessAdapter
                                                            = new BusinessesAdapter(
                                                                mContext, mustTryBusinesses,
                                                                    SavedFragment.this);
                                                    mustTryRecyclerView.setAdapter(
                                                            mustTryBusinessAdapter);
                                                }
                                            });
                                        }
                                    }
                                }
                        );
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With no stored must-try SKUs, the current list is cleared in
                                // place and the label drops back to "(0)".
                                mustTryBusinesses.clear();
                                String mustTryText
                                        = mContext.getString(R.string.must_try)
                                        + " (0)";
                                mustTryButton.setText(mustTryText);
                                mustTryBusinessAdapter
                                        = new BusinessesAdapter(
                                            mContext, mustTryBusinesses, SavedFragment.this);
                                mustTryRecyclerView.setAdapter(mustTryBusinessAdapter);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d("", "");
                }
            }
        }).start();
    }

    // Configure Been
    private void getBeens() {
        // Same steps as getMustTries, applied to the been store, label and RecyclerView.
        List<BusinessProfile> loaded = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<String> beenArray = AppUtils.getBeenArray(mContext);
                    if (beenArray != null) {
                        if (beenArray.size() == 1) {
                            if (beenArray.get(0).equalsIgnoreCase("")){
                                beenArray = new ArrayList<>();
                            }
                        }
                    } else {
                        beenArray = new ArrayList<>();
                    }

                    if (beenArray.size() > 0) {
                        // Been SKUs also go through the business lookup by SKU list, so all three
                        // business tabs get the same kind of profile.
                        BusinessProfileAPI.getAllFavouriteBusinessProfiles(
                                beenArray,
                                new BusinessProfileAPI.APIGetAllFavouriteBusinessesCallback() {
                                    @Override
                                    public void onResponse(
                                            List<BusinessProfile> businessProfiles,
                                            String errorMessage, boolean status) {
                                        if (status && businessProfiles != null) {
                                            for (int i = 0; i < businessProfiles.size(); i++) {
                                                BusinessProfile aBusinessProfile
                                                        = businessProfiles.get(i);

                                                if (!loaded.stream().anyMatch(
                                                        businessProfile -> businessProfile.getBusinessSKU().equals(
                                                                aBusinessProfile.getBusinessSKU()))) {
                                                    loaded.add(aBusinessProfile);
                                                }
                                            }
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // After this assignment, showBeen and
                                                    // businessSelected read the new list, which has no
                                                    // repeated SKUs.
                                                    beenBusinesses = loaded;
                                                    String beenText
                                                            = mContext.getString(R.string.been)
                                                            + " (" + beenBusinesses.size() + ")";
                                                    beenButton.setText(beenText);
                                                    beenBusinessAdapter
                                                            = new BusinessesAdapter(
                                                                mContext, beenBusinesses,
                                                                    SavedFragment.this);
                                                    beenRecyclerView.setAdapter(beenBusinessAdapter);
                                                }
                                            });
                                        }
                                    }
                                }
                        );
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empty store: the list is cleared in place, so showBeen then sees
                                // zero items and shows the been empty message.
                                beenBusinesses.clear();
                                String beenText
                                        = mContext.getString(R.string.been)
                                        + " (0)";
                                beenButton.setText(beenText);
                                beenBusinessAdapter
                                        = new BusinessesAdapter(
                                            mContext, beenBusinesses, SavedFragment.this);
                                beenRecyclerView.setAdapter(beenBusinessAdapter);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d("", "");
                }
            }
        }).start();
    }

    // Configure Deals
    private void getDeals() {
        // Loads favourite deals the same way as the business tabs, but with the deal store,
        // DealsAPI and deal SKUs.
        List<Deal> loaded = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<String> dealFavsArray = AppUtils.getDealFavsArray(mContext);
                    if (dealFavsArray != null) {
                        if (dealFavsArray.size() == 1) {
                            if (dealFavsArray.get(0).equalsIgnoreCase("")){
                                dealFavsArray = new ArrayList<>();
                            }
                        }
                    } else {
                        dealFavsArray = new ArrayList<>();
                    }

                    if (dealFavsArray.size() > 0) {
                        DealsAPI.getAllFavouriteDeals(
                                dealFavsArray, new DealsAPI.APIGetAllFavouriteDealsCallback() {
                                    @Override
                                    public void onResponse(
                                            List<Deal> dealsArray,
                                            String errorMessage, boolean status) {
                                        if (status && dealsArray != null) {
                                            for (int i = 0; i < dealsArray.size(); i++) {
                                                Deal aDeal = dealsArray.get(i);

                                                // Keeps the first deal for each deal SKU. For
                                                // example, results D1, D2, D2, D3 give three deals
                                                // and the label "(3)".
                                                if (!loaded.stream().anyMatch(deal -> deal.getDealSKU().equals(aDeal.getDealSKU()))) {
                                                    loaded.add(aDeal);
                                                }
                                            }
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    deals = loaded;
                                                    String dealsText
                                                            = mContext.getString(R.string.deals) + " (" + deals.size() + ")";
                                                    dealsButton.setText(dealsText);
                                                    // The fragment is passed as the
                                                    // DealSelectedInterface, so row taps reach
                                                    // selectedDeal, selectedDealToFavourite and
                                                    // selectedDealBusinessName.
                                                    dealsAdapter = new DealsAdapter(mContext, deals, SavedFragment.this);
                                                    dealsRecyclerView.setAdapter(dealsAdapter);
                                                }
                                            });
                                        }
                                    }
                                }
                        );
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empty store: the deal list is cleared in place and an empty
                                // adapter replaces the earlier one.
                                deals.clear();
                                String dealsText
                                        = mContext.getString(R.string.deals) + " (0)";
                                dealsButton.setText(dealsText);
                                dealsAdapter = new DealsAdapter(
                                        mContext, deals, SavedFragment.this);
                                dealsRecyclerView.setAdapter(dealsAdapter);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.d("", "");
                }
            }
        }).start();
    }

    /**
     * The deals container is shown at once only when settings exist, their id is not null and
     * login is not required. If settings are missing, the id is null or login is required,
     * visibility is left to updateMembershipUI and the account check.
     */
    private void checkNeedsSignUp() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Settings are read from local storage on the UI thread, not fetched from the
                // network.
                AppSetting settings = AppUtils.getAppSettings(mContext);
                if (settings != null) {
                    String appID = settings.getId();
                    if (appID != null) {
                        boolean requiresSignUp = settings.getSubscriptionLoginRequired();
                        if (requiresSignUp) {
                            // Check to see if user has signed up
                            updateMembershipUI();
                        } else {
                            // Proceed
                            dealsContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Check to see if user has signed up
                        updateMembershipUI();
                    }
                } else {
                    // Check to see if user has signed up
                    updateMembershipUI();
                }
            }
        });
    }

    /**
     * A stored user with a non-null token is checked against the server. With no user or no token
     * the deals container is hidden and no request is made.
     */
    private void updateMembershipUI() {
        ILGUser ilgUser = AppUtils.getUserObject(mContext);
        if (ilgUser != null) {
            String token = ilgUser.getToken();
            if (token != null) {
                getAccount(ilgUser);
            } else {
                dealsContainer.setVisibility(View.GONE);
            }
        } else {
            dealsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the stored token against the account lookup. Only the status is read; the returned
     * user object is not used. Success shows the deals container. A failed status or an exception
     * logs the user out and opens MainNavigationActivity.
     */
    private void getAccount(ILGUser user) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The token is sent to the account lookup. The callback's user parameter
                    // shadows the user passed to this method.
                    UserAPI.getGetMe(user.getToken(), new UserAPI.APIGetMeCallback() {
                        @Override
                        public void onResponse(ILGUser user, String errorMessage, boolean status) {
                            // A tab left before the answer has no activity, so the answer is
                            // dropped: a member is not logged out for it.
                            if (getActivity() == null) {
                                return;
                            }
                            // Show deals based upon status of getMe request
                            if (status) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dealsContainer.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                // A failed status counts as an invalid session. The stored user is
                                // cleared and the navigation screen is opened.
                                logoutAndReturn();
                            }
                        }
                    });
                } catch (Exception e) {
                    // An exception while starting the lookup takes the same path as a failed
                    // status.
                    logoutAndReturn();
                }
            }
        }).start();
    }

    /**
     * The stored user is cleared before MainNavigationActivity is started. This fragment's activity is not
     * finished, so the new activity opens on top of it.
     */
    private void logoutAndReturn() {
        // The user is cleared before the new activity starts, so that activity finds no stored
        // user.
        AppUtils.clearUserOnLogout(mContext);

        // Return to MainNavigationActivity
        Intent intent = new Intent(mContext, MainNavigationActivity.class);
        startActivity(intent);
    }

    /**
     * Compares the view against the four buttons by identity. Any other view does nothing. The
     * parameter hides the view field within this method.
     */
    @Override
    public void onClick(View view) {
        if (view == favouritesButton) {
            showFavourites();
        } else if (view == mustTryButton) {
            showMustTry();
        } else if (view == beenButton){
            showBeen();
        } else if (view == dealsButton) {
            showDeals();
        }
    }

    /**
     * Every show method follows the same steps. It hides the shared empty text, then shows it
     * again with this tab's message only if the list is empty right now. It colours this tab's
     * indicator red and the rest primary, makes one RecyclerView visible, and records the tab. The
     * empty check uses the list of the last finished load, so before the first one finishes the
     * list counts as empty.
     */
    private void showFavourites() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hiding the text first matters: without it, the empty text from the previous tab
                // would stay on screen over a list that has items.
                emptyIndicatorTextView.setVisibility(View.GONE);
                if (favouriteBusinesses.size() == 0) {
                    emptyIndicatorTextView.setVisibility(View.VISIBLE);
                    Spanned indicatorText
                            = HtmlCompat.fromHtml(mContext.getString(R.string.empty_favs),
                            HtmlCompat.FROM_HTML_MODE_LEGACY);
                    emptyIndicatorTextView.setText(indicatorText);
                }
                favouritesButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));
                mustTryButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                beenButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                dealsButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));

                favouritesRecyclerView.setVisibility(View.VISIBLE);
                mustTryRecyclerView.setVisibility(View.GONE);
                beenRecyclerView.setVisibility(View.GONE);
                dealsRecyclerView.setVisibility(View.GONE);
                // businessSelected reads this key to choose which list a tapped position belongs
                // to.
                SELECTED_TAB = FAV_TAB;
            }
        });
    }

    /**
     * Same steps as showFavourites, using the must-try list and the empty_must_try message.
     */
    private void showMustTry(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyIndicatorTextView.setVisibility(View.GONE);
                if (mustTryBusinesses.size() == 0) {
                    emptyIndicatorTextView.setVisibility(View.VISIBLE);
                    Spanned indicatorText
                            = HtmlCompat.fromHtml(mContext.getString(R.string.empty_must_try),
                            HtmlCompat.FROM_HTML_MODE_LEGACY);
                    emptyIndicatorTextView.setText(indicatorText);
                }
                favouritesButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                mustTryButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));
                beenButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                dealsButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));

                favouritesRecyclerView.setVisibility(View.GONE);
                mustTryRecyclerView.setVisibility(View.VISIBLE);
                beenRecyclerView.setVisibility(View.GONE);
                dealsRecyclerView.setVisibility(View.GONE);
                // From here on, business taps index mustTryBusinesses and return with request code
                // 26.
                SELECTED_TAB = MUST_TRY_TAB;
            }
        });
    }

    /**
     * Same steps as showFavourites, using the been list and the empty_been message.
     */
    private void showBeen() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyIndicatorTextView.setVisibility(View.GONE);
                if (beenBusinesses.size() == 0) {
                    emptyIndicatorTextView.setVisibility(View.VISIBLE);
                    Spanned indicatorText
                            = HtmlCompat.fromHtml(mContext.getString(R.string.empty_been),
                            HtmlCompat.FROM_HTML_MODE_LEGACY);
                    emptyIndicatorTextView.setText(indicatorText);
                }
                favouritesButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                mustTryButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                beenButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));
                dealsButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));

                favouritesRecyclerView.setVisibility(View.GONE);
                mustTryRecyclerView.setVisibility(View.GONE);
                beenRecyclerView.setVisibility(View.VISIBLE);
                dealsRecyclerView.setVisibility(View.GONE);
                SELECTED_TAB = BEEN_TAB;
            }
        });
    }

    /**
     * Same steps as showFavourites, using the deal list and the empty_fav_deals message.
     */
    private void showDeals() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyIndicatorTextView.setVisibility(View.GONE);
                if (deals.size() == 0) {
                    emptyIndicatorTextView.setVisibility(View.VISIBLE);
                    Spanned indicatorText
                            = HtmlCompat.fromHtml(mContext.getString(R.string.empty_fav_deals),
                            HtmlCompat.FROM_HTML_MODE_LEGACY);
                    emptyIndicatorTextView.setText(indicatorText);
                }
                favouritesButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                mustTryButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                beenButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorPrimary));
                dealsButtonIndicator.setBackgroundColor(mContext.getColor(R.color.colorILGRed));

                favouritesRecyclerView.setVisibility(View.GONE);
                mustTryRecyclerView.setVisibility(View.GONE);
                beenRecyclerView.setVisibility(View.GONE);
                dealsRecyclerView.setVisibility(View.VISIBLE);
                // With the deals key recorded, businessSelected matches none of its branches, so
                // only deal callbacks act.
                SELECTED_TAB = DEALS_TAB;
            }
        });
    }


    /**
     * The position is treated as an index into the recorded tab's list. For example, with the
     * must-try tab recorded and position 2, mustTryBusinesses.get(2).getId() is sent as
     * "businessID" with code 26. The result then triggers getMustTries.
     */
    @Override
    public void businessSelected(int position) {
        if (SELECTED_TAB.equalsIgnoreCase(FAV_TAB)) {
            // Favourites Tab
            String favouritesID = favouriteBusinesses.get(position).getId();
            Intent intent = new Intent(mContext, BusinessProfileActivity.class);
            intent.putExtra("businessID", favouritesID);
            startActivityForResult(intent, BUSINESS_PROFILE_FAV);
        } else if (SELECTED_TAB.equalsIgnoreCase(MUST_TRY_TAB)) {
            // Must Try Tab
            String mustTryID = mustTryBusinesses.get(position).getId();
            Intent intent = new Intent(mContext, BusinessProfileActivity.class);
            intent.putExtra("businessID", mustTryID);
            startActivityForResult(intent, BUSINESS_PROFILE_MUST_TRY);
        } else if (SELECTED_TAB.equalsIgnoreCase(BEEN_TAB)) {
            // Been Tab
            String beenID = beenBusinesses.get(position).getId();
            Intent intent = new Intent(mContext, BusinessProfileActivity.class);
            intent.putExtra("businessID", beenID);
            startActivityForResult(intent, BUSINESS_PROFILE_BEEN);
        }
    }

    @Override
    public void selectedDeal(int position) {
        // View deal
        Deal aDeal = deals.get(position);
        Intent intent = new Intent(mContext, ViewDealActivity.class);
        intent.putExtra("selectedDeal", aDeal);
        startActivityForResult(intent, DEAL_VIEW);
    }

    @Override
    public void selectedDealToFavourite(int position) {
        // The tapped deal's SKU is added to the stored deal favourites and the deal list is
        // reloaded. Even if the store ends up with a SKU twice, the reload shows that deal only
        // once.
        String dealSKU = deals.get(position).getDealSKU();
        AppUtils.addDealFavArray(mContext, dealSKU);
        getDeals();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code alone picks the reload. resultCode and data are ignored, so a cancelled
        // screen still refreshes its list.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BUSINESS_PROFILE_FAV) {
            getFavourites();
        } else if (requestCode == BUSINESS_PROFILE_MUST_TRY) {
            getMustTries();
        } else if (requestCode == BUSINESS_PROFILE_BEEN) {
            getBeens();
        } else if (requestCode == DEAL_VIEW) {
            getDeals();
        }
    }

    @Override
    public void selectedDealBusinessName(String businessUniqueID) {
        // Launch BusinessProfile
        Intent intent = new Intent(mContext, BusinessProfileActivity.class);
        intent.putExtra("businessID", businessUniqueID);
        // The favourites request code is used here, so returning from this profile reloads the
        // favourites tab, not the deals.
        startActivityForResult(intent, BUSINESS_PROFILE_FAV);
    }
}
