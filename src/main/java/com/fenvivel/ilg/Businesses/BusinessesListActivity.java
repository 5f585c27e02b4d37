/*
 * Shows businesses in a two-column grid with a search bar that narrows them as the user types. The
 * full set, allBusinesses, comes either from a serialized list in the launching Intent or, when
 * the Intent flags a category selection, from BusinessProfileAPI on a background thread. Searching
 * refills filteredBusinesses from allBusinesses, and updateSearchResults then posts a fresh
 * BusinessesAdapter over that list to the UI thread. A tapped position is read back from
 * filteredBusinesses to open BusinessProfileActivity with that business's ID. The spinner and
 * error-dialog helpers post to the UI thread so the loader thread can call them.
 */
package com.fenvivel.ilg.Businesses;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusinessesListActivity extends AppCompatActivity implements BusinessSelectedInterface, View.OnClickListener {

    // Context
    private Context mContext;

    // UI
    private EditText searchBarEditText;
    private Button closeButton;
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;
    private RecyclerView businessesRecyclerView;

    // Data
    private List<BusinessProfile> allBusinesses = new ArrayList<>();
    /**
     * This is what the grid shows; the adapter holds this same list, so tap positions index into
     * it.
     */
    private List<BusinessProfile> filteredBusinesses = new ArrayList<>();

    /**
     * Read from the Intent in onCreate; true selects the network load by categoryID instead of the
     * passed list.
     */
    private boolean isCategorySelection = false;
    private String categoryID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);

        mContext = BusinessesListActivity.this;

        closeButton = findViewById(R.id.back_button);
        closeButton.setOnClickListener(this);

        searchBarEditText = findViewById(R.id.search_bar_edit_text);
        GradientDrawable searchBarGradientDrawable = AppUtils.roundedOutlineDrawable(mContext, 8f, 0f, 1, mContext.getResources().getColor(R.color.colorAccent));
        searchBarEditText.setBackground(searchBarGradientDrawable);

        searchBarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty query restores every business in its current order without calling
                // performSearch.
                if(charSequence.toString().equalsIgnoreCase("") || charSequence.toString().isEmpty()) {
                    filteredBusinesses.clear();
                    filteredBusinesses.addAll(allBusinesses);
                    updateSearchResults();
                }
                else {
                    BusinessesListActivity.this.performSearch(charSequence);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        progressSpinner = findViewById(R.id.progress_spinner);
        progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        businessesRecyclerView = findViewById(R.id.businesses_recycler_view);
        businessesRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // A missing extra defaults to false, so the passed-list branch runs.
        isCategorySelection = getIntent().getBooleanExtra("isCategorySelection", false);
        if(isCategorySelection) {
            categoryID = getIntent().getStringExtra("categoryID");
            getAllBusinessesByCategoryID(categoryID);
        }
        else {
            // Replaces the field with the Intent's list. The extra must be present, because addAll
            // on a null list throws NullPointerException.
            allBusinesses = (List<BusinessProfile>) getIntent().getSerializableExtra("businessesSelected");
            filteredBusinesses.addAll(allBusinesses);
            updateSearchResults();
        }
    }

    private void getAllBusinessesByCategoryID(String catID) {

        // The request starts off the UI thread, and every UI change it causes goes through the
        // runOnUiThread helpers below.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showSpinner();
                    BusinessProfileAPI.getAllBusinessesByCategoryID(catID, new BusinessProfileAPI.APIGetAllBusinessesByCategoryIDCallback() {
                        @Override
                        public void onResponse(List<BusinessProfile> businessProfiles, String response, boolean success) {
                            // On success with a null list, the spinner stops and the grid stays as
                            // it was.
                            if (success) {
                                stopSpinner();
                                if (businessProfiles != null) {
                                    // Appends rather than replaces, then shuffles, so the order
                                    // differs on each load. filteredBusinesses is filled from the
                                    // shuffled list, so the first display shows everything.
                                    allBusinesses.addAll(businessProfiles);
                                    Collections.shuffle(allBusinesses);
                                    filteredBusinesses.addAll(allBusinesses);
                                    updateSearchResults();
                                }
                            } else {
                                genericErrorMessage("Uh Oh!", "There was an issue loading this category. Please check your connection and try again.");
                                stopSpinner();
                            }
                        }
                    });

                } catch (Exception ex) {
                    // Catches only failures thrown on this thread while starting the request;
                    // failures reported through the callback take the else branch above.
                    genericErrorMessage("Uh Oh!", "There was an issue loading this category. Please check your connection and try again.");
                    stopSpinner();
                }
            }
        });
        thread.start();
    }

    private void updateSearchResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each update sets a new adapter over the same filteredBusinesses list, which
                // rebinds every visible cell.
                BusinessesAdapter businessesAdapter = new BusinessesAdapter(mContext, filteredBusinesses, BusinessesListActivity.this);
                businessesRecyclerView.setAdapter(businessesAdapter);
            }
        });
    }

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

    private void performSearch(CharSequence charSequence) {

        // Because the list is cleared first, a one-character query leaves the grid empty. With "a"
        // the length check fails and zero cells are shown, while "ab" runs the match loop.
        filteredBusinesses.clear();
        Log.d("", "" + allBusinesses.size());
        if(charSequence.toString().length() > 1) {
            int index = 0;
            while(index < allBusinesses.size()) {
                try {
                    BusinessProfile business = allBusinesses.get(index);

                    // Business Name
                    String query = charSequence.toString().toLowerCase();
                    // Matching is a case-insensitive substring test on the name, then the address,
                    // then the description. For a business named "Blue Cafe", the query "caf" is
                    // added by this name check.
                    if (business.getBusinessName().toLowerCase().contains(query)) {

                        // Does list contain the business already
                        boolean businessContainedInList = filteredBusinesses.stream().anyMatch(listBusiness -> listBusiness.getBusinessSKU().equals(business.getBusinessSKU()));
                        if(!businessContainedInList) {
                            filteredBusinesses.add(business);
                        }
                    }

                    if (business.getBusinessAddress().toLowerCase().contains(query)) {
                        boolean businessContainedInList = filteredBusinesses.stream().anyMatch(listBusiness -> listBusiness.getBusinessSKU().equals(business.getBusinessSKU()));
                        if(!businessContainedInList) {
                            filteredBusinesses.add(business);
                        }
                    }

                    if (business.getBusinessDescription().toLowerCase().contains(query)) {
                        boolean businessContainedInList = filteredBusinesses.stream().anyMatch(listBusiness -> listBusiness.getBusinessSKU().equals(business.getBusinessSKU()));
                        if(!businessContainedInList) {
                            filteredBusinesses.add(business);
                        }
                    }

                    if (business.getBusinessDescription().toLowerCase().contains(query)) {
                        boolean businessContainedInList = filteredBusinesses.stream().anyMatch(listBusiness -> listBusiness.getBusinessSKU().equals(business.getBusinessSKU()));
                        if(!businessContainedInList) {
                            filteredBusinesses.add(business);
                        }
                    }

                } catch (Exception ex) {

                }

                // An exception from any field, such as toLowerCase on a null value, skips the
                // remaining checks for that business. Anything already added stays, and the loop
                // moves on to the next business.
                index++;
            }
        }
        // Runs even when the query is too short, so the cleared, empty list is displayed.
        updateSearchResults();
    }

    /// Interface Methods - Click events ///
    @Override
    public void businessSelected(int index) {
        // index is a position in filteredBusinesses, the list the current adapter was built on.
        String businessID = filteredBusinesses.get(index).getId();
        Intent intent = new Intent(mContext, BusinessProfileActivity.class);
        // BusinessProfileActivity receives the ID under the key businessID.
        intent.putExtra("businessID", businessID);
        BusinessesListActivity.this.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Only the close button is registered with this listener, and it ends the activity.
        if(v == closeButton) {
            finish();
        }
    }

    public void genericErrorMessage(String title, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because the category loader calls this from its
                // background thread.
                GenericDialog.showGenericDialog(mContext, BusinessesListActivity.this, title, mContext.getString(R.string.ok), "ERROR", message);
            }
        });
    }
}
