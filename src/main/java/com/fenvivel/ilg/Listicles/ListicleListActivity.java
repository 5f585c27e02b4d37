/*
 * Loads every listicle from ListicleAPI on a background thread, shuffles them into allListicles
 * and shows them in a searchable vertical list. Typing in the search bar rebuilds
 * filteredListicles from allListicles, and updateSearchResults binds that same list to a fresh
 * ListicleListAdapter on the UI thread. Because the adapter reads filteredListicles directly, the
 * position it reports through selectedListicle indexes that list, which supplies the listicle
 * handed to ListicleViewActivity. Load failures show an error dialog and hide the spinner.
 */
package com.fenvivel.ilg.Listicles;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.API.ListicleAPI;
import com.fenvivel.ilg.Models.Listicle;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListicleListActivity extends AppCompatActivity implements ListicleSelectedInterface, View.OnClickListener {

    private Context mContext;

    private EditText searchBarEditText;

    private RecyclerView listicleRecyclerView;
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    private Button backButton;

    /**
     * Holds the full result of the single load started in onCreate, in shuffled order; searches
     * only read from it.
     */
    private List<Listicle> allListicles = new ArrayList<>();
    /**
     * The list currently bound to the adapter; it is cleared and refilled in place on every text
     * change.
     */
    private List<Listicle> filteredListicles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listicle_list);

        this.mContext = this;

        this.searchBarEditText = findViewById(R.id.search_bar_edit_text);
        GradientDrawable searchBarGradientDrawable = AppUtils.roundedOutlineDrawable(mContext, 8f, 0f, 1f, mContext.getResources().getColor(R.color.colorAccent));
        searchBarEditText.setBackground(searchBarGradientDrawable);

        searchBarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text restores the whole shuffled list instead of running a search.
                if (s.toString().equalsIgnoreCase("") || s.toString().isEmpty()) {
                    filteredListicles.clear();
                    filteredListicles.addAll(allListicles);
                    updateSearchResults();
                } else {
                    performSearch(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.progressSpinner = findViewById(R.id.progress_spinner);
        this.progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        this.listicleRecyclerView = findViewById(R.id.listicle_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        this.listicleRecyclerView.setLayoutManager(layoutManager);

        this.backButton = findViewById(R.id.back_button);
        this.backButton.setOnClickListener(this);

        getAllListicles();

    }

    /**
     * The request is started from a new thread, and each view change it leads to goes through a
     * runOnUiThread helper. A null list on success, a failed response and a thrown exception all
     * show the same error dialog and hide the spinner.
     */
    private void getAllListicles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showSpinner();
                    ListicleAPI.getAllListicles(new ListicleAPI.APIGetAllListiclesCallback() {
                        @Override
                        public void onResponse(List<Listicle> listicles, String errorMessage, boolean success) {
                            if (success) {
                                if (listicles != null) {
                                    allListicles.addAll(listicles);
                                    // Shuffling the master list makes each load show listicles in
                                    // a new order, and later searches keep that order.
                                    Collections.shuffle(allListicles);

                                    // Copies the shuffled order into the bound list before the
                                    // first adapter is built.
                                    filteredListicles.addAll(allListicles);
                                    updateSearchResults();

                                    stopSpinner();
                                } else {
                                    genericErrorMessage("Uh Oh!", "There was an issue loading all the content. Please check your connection and try again.");
                                    stopSpinner();
                                }
                            } else {
                                genericErrorMessage("Uh Oh!", "There was an issue loading all the content. Please check your connection and try again.");
                                stopSpinner();
                            }
                        }
                    });
                } catch (Exception e) {
                    genericErrorMessage("Uh Oh!", "There was an issue loading all the content. Please check your connection and try again.");
                    stopSpinner();
                }
            }
        }).start();
    }


    /**
     * A new adapter is built on each call rather than the old one being notified, so the
     * RecyclerView shows filteredListicles as it stands when this block runs on the UI thread.
     */
    private void updateSearchResults() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ListicleListAdapter listicleListAdapter = new ListicleListAdapter(mContext, filteredListicles, ListicleListActivity.this);
                listicleRecyclerView.setAdapter(listicleListAdapter);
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


    /**
     * Matches each listicle's title and description without regard to case. A single character
     * clears the list and matches nothing: typing "a" shows no rows, while "ca" shows every
     * listicle whose title or description contains "ca" in any case. The contains check keeps a
     * listicle that matches both fields from appearing twice. Any exception while an item is
     * checked is caught, and the loop moves on to the next item.
     */
    private void performSearch(CharSequence sequence) {
        filteredListicles.clear();

        if (sequence.toString().length() > 1) {
            for (int i = 0; i < allListicles.size(); i++) {
                try {
                    Listicle listicle = allListicles.get(i);
                    String filterString = sequence.toString().toLowerCase();
                    String title = listicle.getListicleTitle();

                    if (title.toLowerCase().contains(filterString)) {
                        if (!filteredListicles.contains(listicle)) {
                            filteredListicles.add(listicle);
                        }
                    }

                    String listicleDescription = listicle.getListicleDescription();
                    if (listicleDescription.toLowerCase().contains(filterString)) {
                        if (!filteredListicles.contains(listicle)) {
                            filteredListicles.add(listicle);
                        }
                    }

                } catch (Exception e) {

                }
            }
        }

        updateSearchResults();
    }


    @Override
    public void selectedListicle(int pos) {
        // pos comes from the adapter built over filteredListicles, so it indexes that list and not
        // allListicles.
        Listicle listicle = filteredListicles.get(pos);
        String listicleID = listicle.getId();

        Intent viewListicleActivity = new Intent(mContext, ListicleViewActivity.class);
        // Both the listicle object and its ID are passed to ListicleViewActivity.
        viewListicleActivity.putExtra("listicle", listicle);
        viewListicleActivity.putExtra("listicleID", listicleID);

        startActivity(viewListicleActivity);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    /**
     * Posts to the UI thread because it is called from the load thread and from its callback.
     */
    public void genericErrorMessage(String title, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GenericDialog.showGenericDialog(mContext, ListicleListActivity.this, title, mContext.getString(R.string.ok), "ERROR", message);
            }
        });
    }
}
