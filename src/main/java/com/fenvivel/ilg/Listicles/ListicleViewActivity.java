/*
 * Shows one listicle handed in by the launching Intent. The serialized Listicle fills the title,
 * description and cover image at once, while the listicle's items are fetched by ID through
 * ListicleAPI on a worker thread. The request's callback either installs a ListicleItemAdapter on
 * the RecyclerView or shows an error dialog, and each callback branch and the exception path hide
 * the spinners shown before the request. All view changes go through runOnUiThread, so the
 * callback may arrive on any thread. The activity gives itself to the adapter as the
 * ListicleBusinessSelected listener, selectedBusinessID opens BusinessProfileActivity, and the
 * cancel button closes the screen.
 */
package com.fenvivel.ilg.Listicles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.API.ListicleAPI;
import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Models.Listicle;
import com.fenvivel.ilg.Models.ListicleItem;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.GenericDialog;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ListicleViewActivity extends AppCompatActivity implements View.OnClickListener, ListicleBusinessSelected
{

    // context
    private Context mContext;

    // spinners
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;

    // cancel button
    private Button cancelButton;

    // listicle
    private Listicle listicle;
    /**
     * This ID is what gets sent to ListicleAPI to fetch the items; it is read as its own extra,
     * and nothing here checks that it matches the Listicle extra.
     */
    private String listicleID;
    private TextView listicleNameTextView;
    private TextView listicleDescriptionTextView;
    private ImageView listicleImageView;

    // items
    private RecyclerView listicleItemsRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listicle_view);

        // context
        mContext = this;

        // spinner
        progressSpinner = findViewById(R.id.progress_spinner);
        progressSpinnerMiddle = findViewById(R.id.progress_spinner_middle);

        // cancel button
        cancelButton = findViewById(R.id.cancel_button);
        // The activity itself is the click listener, and onClick tells buttons apart by reference.
        cancelButton.setOnClickListener(this);

        // get listicle data
        listicle = (Listicle)getIntent().getSerializableExtra("listicle");
        // This is null if the Intent lacks the extra, and it is passed to the API unchanged.
        listicleID = getIntent().getStringExtra("listicleID");

        // set listicle data
        listicleNameTextView = findViewById(R.id.listicle_name_text_view);
        // The Intent must carry a Listicle under "listicle"; without it, listicle is null and this
        // call throws before any items are requested.
        String listTitle = listicle.getListicleTitle();
        listicleNameTextView.setText(listTitle);
        listicleDescriptionTextView = findViewById(R.id.listicle_description_text_view);
        String listDescription = listicle.getListicleDescription();
        listicleDescriptionTextView.setText(listDescription);
        listicleImageView = findViewById(R.id.listicle_header_image_view);
        // cover image
        String listImageUrl = listicle.getListicleCoverImageUrl();
        // Picasso loads the cover asynchronously, scales it to fill 500 by 500 pixels and crops
        // what overflows, so the header shows the square centre of the image.
        Picasso.get()
                .load(listImageUrl)
                .resize(500,500)
                .centerCrop()
                .into(listicleImageView);

        // setup items RecyclerView
        listicleItemsRecyclerView = findViewById(R.id.listicle_items_recycler_view);
        // Vertical and not reversed, so items stack top to bottom in list order.
        LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listicleItemsRecyclerView.setLayoutManager(llm);

        // This is called last so that the RecyclerView and its layout manager exist before any
        // adapter is set.
        getListicleItems();
    }


    /**
     * The network work runs on a new thread so onCreate returns without waiting; each call starts
     * another thread and another request.
     */
    private void getListicleItems()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    // Posts the spinner change to the UI thread before the request begins.
                    showSpinner();
                    // attempt to get the listicle items
                    ListicleAPI.getListicleItems(listicleID, new ListicleAPI.APIGetListiclesItemsCallback()
                    {
                        // A true success flag is not enough: a successful response with a null
                        // list is handled exactly like success false, and errorMessage is never
                        // shown to the user.
                        @Override
                        public void onResponse(List<ListicleItem> listicleItems, String errorMessage, boolean success)
                        {
                            // successful
                            if (success)
                            {
                                // load content ready
                                if (listicleItems != null)
                                {
                                    // show content
                                    runOnUiThread(new Runnable()
                                    {
                                        // stopSpinner below posts its own Runnable after this one,
                                        // so the spinners disappear only after the adapter has
                                        // been set.
                                        public void run()
                                        {
                                            // This is built on the UI thread because the
                                            // RecyclerView may only be touched there. Passing this
                                            // activity gives the adapter a
                                            // ListicleBusinessSelected to call.
                                            ListicleItemAdapter adapter = new ListicleItemAdapter(mContext, listicleItems, ListicleViewActivity.this);
                                            listicleItemsRecyclerView.setAdapter(adapter);
                                        }
                                    });

                                    // stop spinner
                                    stopSpinner();
                                }
                                // something wrong with the content
                                else
                                {
                                    // Same fixed text as the other failure branches, so the user
                                    // cannot tell a null list from a failed request.
                                    genericErrorMessage("Uh Oh!", "There was an issue loading all the content. Please check your connection and try again.");
                                    stopSpinner();
                                }
                            }
                            // general error
                            else
                            {
                                genericErrorMessage("Uh Oh!", "There was an issue loading all the content. Please check your connection and try again.");
                                stopSpinner();
                            }
                        }
                    });
                }
                // catch any errors during the request and notify user
                catch (Exception e)
                {
                    // Catches only what is thrown on this worker thread while the request is being
                    // started, then reports it like a failed response.
                    genericErrorMessage("Uh Oh!", "There was an issue loading all the content. Please check your connection and try again.");
                    stopSpinner();
                }
            }
        }).start();
    }


    // show spinner while loading
    public void showSpinner()
    {
        // run on UI thread to change UI
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Both spinners are toggled together, and stopSpinner undoes exactly these two.
                progressSpinner.setVisibility(View.VISIBLE);
                progressSpinnerMiddle.setVisibility(View.VISIBLE);
            }
        });
    }

    // stop spinner
    public void stopSpinner()
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                // GONE rather than INVISIBLE, so the hidden spinners stop taking layout space.
                progressSpinner.setVisibility(View.GONE);
                progressSpinnerMiddle.setVisibility(View.GONE);
            }
        });
    }


    // on click listener for buttons
    @Override
    public void onClick(View v)
    {
        // Identity check: cancelButton is the only view given this listener, and any other view
        // would fall through with no action.
        if (v == cancelButton)
        {
            // finish closes this screen and returns to the previous one on the back stack.
            finish();
        }
    }


    /**
     * Can be called from any thread because the dialog is posted through runOnUiThread. title and
     * message are final so the anonymous Runnable can capture them.
     */
    public void genericErrorMessage(final String title, final String message)
    {
        // run on UI thread to show dialog
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                // The button label comes from the R.string.ok resource, while "ERROR" is passed as
                // a literal.
                GenericDialog.showGenericDialog(mContext, ListicleViewActivity.this, title, mContext.getString(R.string.ok), "ERROR", message);
            }
        });
    }


    @Override
    public void selectedBusinessID(String businessID)
    {
        // The ID travels under the key "businessID". A new activity is pushed on every selection,
        // and this one stays on the back stack underneath it.
        Intent bizProfIntent = new Intent(mContext, BusinessProfileActivity.class);
        bizProfIntent.putExtra("businessID", businessID);
        startActivity(bizProfIntent);
    }
}
