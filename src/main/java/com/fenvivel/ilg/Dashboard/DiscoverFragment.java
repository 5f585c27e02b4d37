/*
 * Builds the discover screen: a featured row, a listicle row and twenty-five highlight rows of
 * businesses, each filled from server data and opened into list or profile screens on tap. Loading
 * is a chain that createUI starts: getAppSettings checks the required app version, then
 * getDashboard fetches the layout description, which starts the category, listicle and business
 * loads, each on its own thread. The business callback runs sortFeaturedBusinesses and then
 * sortHighlights1 to 25 in order; each one matches dashboard IDs against allBusinesses and posts
 * its adapter and labels to the main thread. The resulting lists stay in fields, so the see-all
 * buttons and the adapter callbacks index the same data the rows show. The spinner and error
 * helpers are called from any of these threads and post their work through runOnUiThread.
 */
package com.fenvivel.ilg.Dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.API.AppSettingsAPI;
import com.fenvivel.ilg.API.BusinessCategoryAPI;
import com.fenvivel.ilg.API.BusinessProfileAPI;
import com.fenvivel.ilg.API.DashboardAPI;
import com.fenvivel.ilg.API.ListicleAPI;
import com.fenvivel.ilg.Businesses.BusinessProfileActivity;
import com.fenvivel.ilg.Businesses.BusinessesListActivity;
import com.fenvivel.ilg.Businesses.SearchActivity;
import com.fenvivel.ilg.Dashboard.adapters.FeaturedAdapter;
import com.fenvivel.ilg.Dashboard.adapters.HighlightsAdapter;
import com.fenvivel.ilg.Dashboard.adapters.ListicleAdapter;
import com.fenvivel.ilg.Listicles.ListicleListActivity;
import com.fenvivel.ilg.Listicles.ListicleViewActivity;
import com.fenvivel.ilg.Models.AppSetting;
import com.fenvivel.ilg.Models.BusinessCategory;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.Models.Dashboard;
import com.fenvivel.ilg.Models.Listicle;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.UserAccount.CategorySelectedInterface;
import com.fenvivel.ilg.UserAccount.LoginSignUpActivity;
import com.fenvivel.ilg.Utils.AppUtils;
import com.fenvivel.ilg.Utils.GenericDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Acts as the click listener for every button and for the search bar that createUI wires. It is
 * also the callback target passed as DiscoverFragment.this to FeaturedAdapter, ListicleAdapter,
 * HighlightsAdapter, CategoriesDialog and DialogUpdateApp. The overridden selection, category and
 * update methods at the end are what those objects call back into.
 */
public class DiscoverFragment extends Fragment implements View.OnClickListener, DashboardSelectInterface,
        CategorySelectedInterface, UpdateAppInterface {

    // UI
    private Context mContext;
    /**
     * Root of the inflated layout. createUI finds every child through it, so it must be set before
     * createUI runs. onCreateView inflates a new root each time it is called, and every view field
     * is then looked up again from that root.
     */
    private View view;
    /**
     * Both spinner views are always shown and hidden together, by showSpinner and stopSpinner.
     */
    private ProgressBar progressSpinner;
    private ImageView progressSpinnerMiddle;
    private ImageView headerImageView;
    private NestedScrollView mainScrollView;
    /**
     * Used here as a tap target rather than for typing. Its click opens SearchActivity with a fade
     * transition.
     */
    private EditText searchBarEditText;

    private TextView featuredLabelTextView;
    private TextView featuredDescriptiveTextView;
    private RecyclerView featuredRecyclerView;
    /**
     * Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be attached
     * to only one RecyclerView at a time; RecyclerView throws if it is given one that is already
     * attached elsewhere. The orientation is horizontal and reverseLayout is false, so item 0 sits
     * at the start edge.
     */
    private LinearLayoutManager featuredHorizontalLayout;
    /**
     * The see-all controls are LinearLayouts used as buttons. onClick tells them apart by
     * comparing the clicked view with these fields by reference.
     */
    private LinearLayout seeAllFeaturedButton;

    private TextView listicleLabelTextView;
    private TextView listicleDescriptiveTextView;
    /**
     * Wraps the listicle row. getAllListicles shows or hides it together with the row's label,
     * description, list and button.
     */
    private ConstraintLayout listicleContainerConstraintView;
    private RecyclerView listicleRecyclerView;
    private LinearLayoutManager listicleHorizontalLayout;
    private LinearLayout seeAllListicleButton;

    /**
     * Highlight sections 1 to 25 each repeat this same set of five views plus a container. All are
     * looked up in createUI and filled by the sortHighlights method with the same number.
     */
    private TextView highlight1LabelTextView;
    private TextView highlight1DescriptiveTextView;
    private RecyclerView highlight1RecyclerView;
    private LinearLayoutManager highlight1HorizontalLayout;
    private LinearLayout seeAllHighlight1Button;

    /**
     * Controls the visibility of the whole section. It is set GONE or VISIBLE from the section's
     * public flag in the dashboard, apart from the label, description and button, which the second
     * runnable posted by sortHighlights1 always makes visible.
     */
    private LinearLayout highlight1Container;

    private TextView highlight2LabelTextView;
    private TextView highlight2DescriptiveTextView;
    private RecyclerView highlight2RecyclerView;
    private LinearLayoutManager highlight2HorizontalLayout;
    private LinearLayout seeAllHighlight2Button;

    private LinearLayout highlight2Container;

    private TextView highlight3LabelTextView;
    private TextView highlight3DescriptiveTextView;
    private RecyclerView highlight3RecyclerView;
    private LinearLayoutManager highlight3HorizontalLayout;
    private LinearLayout seeAllHighlight3Button;

    private LinearLayout highlight3Container;


    private TextView highlight4LabelTextView;
    private TextView highlight4DescriptiveTextView;
    private RecyclerView highlight4RecyclerView;
    private LinearLayoutManager highlight4HorizontalLayout;
    private LinearLayout seeAllHighlight4Button;

    private LinearLayout highlight4Container;

    private TextView highlight5LabelTextView;
    private TextView highlight5DescriptiveTextView;
    private RecyclerView highlight5RecyclerView;
    private LinearLayoutManager highlight5HorizontalLayout;
    private LinearLayout seeAllHighlight5Button;

    private LinearLayout highlight5Container;

    private TextView highlight6LabelTextView;
    private TextView highlight6DescriptiveTextView;
    private RecyclerView highlight6RecyclerView;
    private LinearLayoutManager highlight6HorizontalLayout;
    private LinearLayout seeAllHighlight6Button;

    private LinearLayout highlight6Container;

    private TextView highlight7LabelTextView;
    private TextView highlight7DescriptiveTextView;
    private RecyclerView highlight7RecyclerView;
    private LinearLayoutManager highlight7HorizontalLayout;
    private LinearLayout seeAllHighlight7Button;

    private LinearLayout highlight7Container;

    private TextView highlight8LabelTextView;
    private TextView highlight8DescriptiveTextView;
    private RecyclerView highlight8RecyclerView;
    private LinearLayoutManager highlight8HorizontalLayout;
    private LinearLayout seeAllHighlight8Button;

    private LinearLayout highlight8Container;

    private TextView highlight9LabelTextView;
    private TextView highlight9DescriptiveTextView;
    private RecyclerView highlight9RecyclerView;
    private LinearLayoutManager highlight9HorizontalLayout;
    private LinearLayout seeAllHighlight9Button;

    private LinearLayout highlight9Container;

    private TextView highlight10LabelTextView;
    private TextView highlight10DescriptiveTextView;
    private RecyclerView highlight10RecyclerView;
    private LinearLayoutManager highlight10HorizontalLayout;
    private LinearLayout seeAllHighlight10Button;

    private LinearLayout highlight10Container;

    private TextView highlight11LabelTextView;
    private TextView highlight11DescriptiveTextView;
    private RecyclerView highlight11RecyclerView;
    private LinearLayoutManager highlight11HorizontalLayout;
    private LinearLayout seeAllHighlight11Button;

    private LinearLayout highlight11Container;

    private TextView highlight12LabelTextView;
    private TextView highlight12DescriptiveTextView;
    private RecyclerView highlight12RecyclerView;
    private LinearLayoutManager highlight12HorizontalLayout;
    private LinearLayout seeAllHighlight12Button;

    private LinearLayout highlight12Container;


    private TextView highlight13LabelTextView;
    private TextView highlight13DescriptiveTextView;
    private RecyclerView highlight13RecyclerView;
    private LinearLayoutManager highlight13HorizontalLayout;
    private LinearLayout seeAllHighlight13Button;

    private LinearLayout highlight13Container;

    private TextView highlight14LabelTextView;
    private TextView highlight14DescriptiveTextView;
    private RecyclerView highlight14RecyclerView;
    private LinearLayoutManager highlight14HorizontalLayout;
    private LinearLayout seeAllHighlight14Button;

    private LinearLayout highlight14Container;


    private TextView highlight15LabelTextView;
    private TextView highlight15DescriptiveTextView;
    private RecyclerView highlight15RecyclerView;
    private LinearLayoutManager highlight15HorizontalLayout;
    private LinearLayout seeAllHighlight15Button;

    private LinearLayout highlight15Container;

    private TextView highlight16LabelTextView;
    private TextView highlight16DescriptiveTextView;
    private RecyclerView highlight16RecyclerView;
    private LinearLayoutManager highlight16HorizontalLayout;
    private LinearLayout seeAllHighlight16Button;

    private LinearLayout highlight16Container;

    private TextView highlight17LabelTextView;
    private TextView highlight17DescriptiveTextView;
    private RecyclerView highlight17RecyclerView;
    private LinearLayoutManager highlight17HorizontalLayout;
    private LinearLayout seeAllHighlight17Button;

    private LinearLayout highlight17Container;

    private TextView highlight18LabelTextView;
    private TextView highlight18DescriptiveTextView;
    private RecyclerView highlight18RecyclerView;
    private LinearLayoutManager highlight18HorizontalLayout;
    private LinearLayout seeAllHighlight18Button;

    private LinearLayout highlight18Container;

    private TextView highlight19LabelTextView;
    private TextView highlight19DescriptiveTextView;
    private RecyclerView highlight19RecyclerView;
    private LinearLayoutManager highlight19HorizontalLayout;
    private LinearLayout seeAllHighlight19Button;

    private LinearLayout highlight19Container;

    private TextView highlight20LabelTextView;
    private TextView highlight20DescriptiveTextView;
    private RecyclerView highlight20RecyclerView;
    private LinearLayoutManager highlight20HorizontalLayout;
    private LinearLayout seeAllHighlight20Button;

    private LinearLayout highlight20Container;

    private TextView highlight21LabelTextView;
    private TextView highlight21DescriptiveTextView;
    private RecyclerView highlight21RecyclerView;
    private LinearLayoutManager highlight21HorizontalLayout;
    private LinearLayout seeAllHighlight21Button;

    private LinearLayout highlight21Container;

    private TextView highlight22LabelTextView;
    private TextView highlight22DescriptiveTextView;
    private RecyclerView highlight22RecyclerView;
    private LinearLayoutManager highlight22HorizontalLayout;
    private LinearLayout seeAllHighlight22Button;

    private LinearLayout highlight22Container;

    private TextView highlight23LabelTextView;
    private TextView highlight23DescriptiveTextView;
    private RecyclerView highlight23RecyclerView;
    private LinearLayoutManager highlight23HorizontalLayout;
    private LinearLayout seeAllHighlight23Button;

    private LinearLayout highlight23Container;

    private TextView highlight24LabelTextView;
    private TextView highlight24DescriptiveTextView;
    private RecyclerView highlight24RecyclerView;
    private LinearLayoutManager highlight24HorizontalLayout;
    private LinearLayout seeAllHighlight24Button;

    private LinearLayout highlight24Container;

    private TextView highlight25LabelTextView;
    private TextView highlight25DescriptiveTextView;
    private RecyclerView highlight25RecyclerView;
    private LinearLayoutManager highlight25HorizontalLayout;
    private LinearLayout seeAllHighlight25Button;

    private LinearLayout highlight25Container;

    /**
     * Opens the category dialog. getAllCategories sets it clickable again once it stores a
     * non-empty category list.
     */
    private Button menuButton;

    // DATA
    private List<BusinessProfile> allBusinesses = new ArrayList<>();
    /**
     * The featured and highlight lists are made anew by each load and only appended to within it.
     * Each one is the same object handed to its adapter, its see-all intent and its selection
     * callback.
     */
    private List<BusinessProfile> featuredBusinesses = new ArrayList<>();
    /**
     * Replaced by the list the listicle API returns. That list is then sorted, and shuffled if
     * randomizing is on, in place on the main thread before the adapter gets it. listicleSelected
     * indexes it by adapter position.
     */
    private List<Listicle> listicles = new ArrayList<>();
    /**
     * Lists for highlight sections 1 to 25. sortHighlightsN assigns a new list to the Nth field on
     * each load, and that section's see-all branch and highlightNSelected read the field at the
     * moment of the tap.
     */
    private List<BusinessProfile> highlight1Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight2Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight3Businesses = new ArrayList<>();

    private List<BusinessProfile> highlight4Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight5Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight6Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight7Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight8Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight9Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight10Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight11Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight12Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight13Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight14Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight15Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight16Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight17Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight18Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight19Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight20Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight21Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight22Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight23Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight24Businesses = new ArrayList<>();
    private List<BusinessProfile> highlight25Businesses = new ArrayList<>();

    /**
     * Set only from a successful, non-null, non-empty category response, so a failed or empty load
     * keeps the earlier list. It is passed to CategoriesDialog as it is.
     */
    private List<BusinessCategory> allBusinessCategories = new ArrayList<>();
    /**
     * First element of the dashboard response. Every sort method, and every runnable those methods
     * post, reads this field when it runs rather than a copy taken earlier, so a later load
     * changes what runnables still pending will see.
     */
    private Dashboard dashboard;
    /**
     * First element of the settings response. It is saved through AppUtils only when no update is
     * required.
     */
    private AppSetting appSettings;


    // INTENT REQUEST CODES
    public static int LOGGING_IN = 101;
    /**
     * Request codes for the two login flows that createUI starts. Each is sent both as the
     * "requestCode" extra and as the startActivityForResult code, so the started activity and any
     * result handling see the same number.
     */
    public static int JOINING = 102;



    /**
     * Runs each time the fragment needs a view. It inflates the layout, keeps the activity as
     * mContext, styles the search bar and then calls createUI, which wires the rest of the views
     * and also starts the whole load chain. So every new view triggers a full reload.
     */
    @Override public View onCreateView (
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        view = inflater.inflate (R.layout.fragment_discover, container, false);
        // The hosting activity serves as the Context for every Intent, adapter and dialog below.
        // It is taken when the view is created, so these uses need the fragment to be attached at
        // that point.
        mContext = getActivity ();
        progressSpinner = view.findViewById (R.id.progress_spinner);
        progressSpinnerMiddle = view.findViewById (R.id.progress_spinner_middle);
        headerImageView = view.findViewById (R.id.header_image_view);
        mainScrollView = view.findViewById (R.id.main_scroll_view);
        searchBarEditText = view.findViewById (R.id.search_bar_edit_text);
        // Clicks go to onClick, which matches the search bar by reference.
        searchBarEditText.setOnClickListener (this);

        /* ROUND CORNERS TO EDIT SEARCH */
        GradientDrawable shape =  AppUtils.roundedOutlineDrawable (
                getActivity ().getApplicationContext (), 8, 0, 1, getActivity ().getApplicationContext ().getResources ().getColor (R.color.colorAccent));
        // Gives the search bar a background with rounded corners and an outline in colorAccent,
        // from a drawable that AppUtils builds with the application context.
        searchBarEditText.setBackground (shape);

        /* LOAD UI */
        createUI ();

        // Returned before any data arrives. The sections fill in later, as the threads started
        // from createUI post their results.
        return view;
    }

    /**
     * Finds and wires every section view in the current root, then checks the stored joining and
     * logging flags and starts the load chain. It must run after view is set, since every lookup
     * goes through that field.
     */
    private void createUI ()
    {
        // Featured
        featuredLabelTextView = view.findViewById (R.id.featured_label_text_view);
        featuredDescriptiveTextView = view.findViewById (R.id.featured_description_text_view);
        featuredRecyclerView = view.findViewById (R.id.featured_recycler_view);
        featuredHorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        featuredRecyclerView.setLayoutManager (featuredHorizontalLayout);

        // Every see-all button shares this fragment as its listener. onClick compares the clicked
        // view with each field in turn until one matches.
        seeAllFeaturedButton = view.findViewById (R.id.see_all_featured_button);
        seeAllFeaturedButton.setOnClickListener (this);

        // Listicle
        listicleLabelTextView = view.findViewById (R.id.listicle_label_text_view);
        listicleDescriptiveTextView = view.findViewById (R.id.listicle_description_text_view);
        // Found here so that getAllListicles can show or hide the whole listicle block in one
        // place.
        listicleContainerConstraintView = view.findViewById (R.id.listicle_container);
        listicleRecyclerView = view.findViewById (R.id.listicle_recycler_view);
        listicleHorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        listicleRecyclerView.setLayoutManager (listicleHorizontalLayout);

        seeAllListicleButton = view.findViewById (R.id.see_all_lisitcles_button);
        seeAllListicleButton.setOnClickListener (this);

        // Highlight 1
        highlight1LabelTextView = view.findViewById (R.id.highlight1_label_text_view);
        highlight1DescriptiveTextView = view.findViewById (R.id.highlight1_description_text_view);
        highlight1RecyclerView = view.findViewById (R.id.highlight1_recycler_view);
        highlight1HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight1RecyclerView.setLayoutManager (highlight1HorizontalLayout);

        seeAllHighlight1Button = view.findViewById (R.id.see_all_highlights1_button);
        seeAllHighlight1Button.setOnClickListener (this);

        // The container is the view the section's public flag switches. It must be looked up here,
        // before sortHighlights1 posts setVisibility on it.
        highlight1Container = view.findViewById (R.id.highlight_1_container);

        // Highlight 2
        highlight2LabelTextView = view.findViewById (R.id.highlight2_label_text_view);
        highlight2DescriptiveTextView = view.findViewById (R.id.highlight2_description_text_view);
        highlight2RecyclerView = view.findViewById (R.id.highlight2_recycler_view);
        highlight2HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight2RecyclerView.setLayoutManager (highlight2HorizontalLayout);

        seeAllHighlight2Button = view.findViewById (R.id.see_all_highlights2_button);
        seeAllHighlight2Button.setOnClickListener (this);

        // Section 2 follows the same lookup pattern as section 1, with its own resource IDs,
        // layout manager and container.
        highlight2Container = view.findViewById (R.id.highlight_2_container);

        // Highlight 3
        highlight3LabelTextView = view.findViewById (R.id.highlight3_label_text_view);
        highlight3DescriptiveTextView = view.findViewById (R.id.highlight3_description_text_view);
        highlight3RecyclerView = view.findViewById (R.id.highlight3_recycler_view);
        highlight3HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight3RecyclerView.setLayoutManager (highlight3HorizontalLayout);

        seeAllHighlight3Button = view.findViewById (R.id.see_all_highlights3_button);
        seeAllHighlight3Button.setOnClickListener (this);

        highlight3Container = view.findViewById (R.id.highlight_3_container);

        // Highlight 4
        highlight4LabelTextView = view.findViewById (R.id.highlight4_label_text_view);
        highlight4DescriptiveTextView = view.findViewById (R.id.highlight4_description_text_view);
        highlight4RecyclerView = view.findViewById (R.id.highlight4_recycler_view);
        highlight4HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight4RecyclerView.setLayoutManager (highlight4HorizontalLayout);

        seeAllHighlight4Button = view.findViewById (R.id.see_all_highlights4_button);
        seeAllHighlight4Button.setOnClickListener (this);

        highlight4Container = view.findViewById (R.id.highlight_4_container);

        // Highlight 5
        highlight5LabelTextView = view.findViewById (R.id.highlight5_label_text_view);
        highlight5DescriptiveTextView = view.findViewById (R.id.highlight5_description_text_view);
        highlight5RecyclerView = view.findViewById (R.id.highlight5_recycler_view);
        highlight5HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight5RecyclerView.setLayoutManager (highlight5HorizontalLayout);

        seeAllHighlight5Button = view.findViewById (R.id.see_all_highlights5_button);
        seeAllHighlight5Button.setOnClickListener (this);

        highlight5Container = view.findViewById (R.id.highlight_5_container);

        // Highlight 6
        highlight6LabelTextView = view.findViewById (R.id.highlight6_label_text_view);
        highlight6DescriptiveTextView = view.findViewById (R.id.highlight6_description_text_view);
        highlight6RecyclerView = view.findViewById (R.id.highlight6_recycler_view);
        highlight6HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight6RecyclerView.setLayoutManager (highlight6HorizontalLayout);

        seeAllHighlight6Button = view.findViewById (R.id.see_all_highlights6_button);
        seeAllHighlight6Button.setOnClickListener (this);

        highlight6Container = view.findViewById (R.id.highlight_6_container);

        // Highlight 7
        highlight7LabelTextView = view.findViewById (R.id.highlight7_label_text_view);
        highlight7DescriptiveTextView = view.findViewById (R.id.highlight7_description_text_view);
        highlight7RecyclerView = view.findViewById (R.id.highlight7_recycler_view);
        highlight7HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight7RecyclerView.setLayoutManager (highlight7HorizontalLayout);

        seeAllHighlight7Button = view.findViewById (R.id.see_all_highlights7_button);
        seeAllHighlight7Button.setOnClickListener (this);

        highlight7Container = view.findViewById (R.id.highlight_7_container);

        // Highlight 8
        highlight8LabelTextView = view.findViewById (R.id.highlight8_label_text_view);
        highlight8DescriptiveTextView = view.findViewById (R.id.highlight8_description_text_view);
        highlight8RecyclerView = view.findViewById (R.id.highlight8_recycler_view);
        highlight8HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight8RecyclerView.setLayoutManager (highlight8HorizontalLayout);

        seeAllHighlight8Button = view.findViewById (R.id.see_all_highlights8_button);
        seeAllHighlight8Button.setOnClickListener (this);

        highlight8Container = view.findViewById (R.id.highlight_8_container);

        // Highlight 9
        highlight9LabelTextView = view.findViewById (R.id.highlight9_label_text_view);
        highlight9DescriptiveTextView = view.findViewById (R.id.highlight9_description_text_view);
        highlight9RecyclerView = view.findViewById (R.id.highlight9_recycler_view);
        highlight9HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight9RecyclerView.setLayoutManager (highlight9HorizontalLayout);

        seeAllHighlight9Button = view.findViewById (R.id.see_all_highlights9_button);
        seeAllHighlight9Button.setOnClickListener (this);

        highlight9Container = view.findViewById (R.id.highlight_9_container);

        // Highlight 10
        highlight10LabelTextView = view.findViewById (R.id.highlight10_label_text_view);
        highlight10DescriptiveTextView = view.findViewById (R.id.highlight10_description_text_view);
        highlight10RecyclerView = view.findViewById (R.id.highlight10_recycler_view);
        highlight10HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight10RecyclerView.setLayoutManager (highlight10HorizontalLayout);

        seeAllHighlight10Button = view.findViewById (R.id.see_all_highlights10_button);
        seeAllHighlight10Button.setOnClickListener (this);

        // Containers are looked up per section so that each sortHighlights method can hide its own
        // section without touching the others.
        highlight10Container = view.findViewById (R.id.highlight_10_container);

        // Highlight 11
        highlight11LabelTextView = view.findViewById (R.id.highlight11_label_text_view);
        highlight11DescriptiveTextView = view.findViewById (R.id.highlight11_description_text_view);
        highlight11RecyclerView = view.findViewById (R.id.highlight11_recycler_view);
        highlight11HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight11RecyclerView.setLayoutManager (highlight11HorizontalLayout);

        seeAllHighlight11Button = view.findViewById (R.id.see_all_highlights11_button);
        seeAllHighlight11Button.setOnClickListener (this);

        highlight11Container = view.findViewById (R.id.highlight_11_container);

        // Highlight 12
        highlight12LabelTextView = view.findViewById (R.id.highlight12_label_text_view);
        highlight12DescriptiveTextView = view.findViewById (R.id.highlight12_description_text_view);
        highlight12RecyclerView = view.findViewById (R.id.highlight12_recycler_view);
        highlight12HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight12RecyclerView.setLayoutManager (highlight12HorizontalLayout);

        seeAllHighlight12Button = view.findViewById (R.id.see_all_highlights12_button);
        seeAllHighlight12Button.setOnClickListener (this);

        highlight12Container = view.findViewById (R.id.highlight_12_container);

        // Highlight 13
        highlight13LabelTextView = view.findViewById (R.id.highlight13_label_text_view);
        highlight13DescriptiveTextView = view.findViewById (R.id.highlight13_description_text_view);
        highlight13RecyclerView = view.findViewById (R.id.highlight13_recycler_view);
        highlight13HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight13RecyclerView.setLayoutManager (highlight13HorizontalLayout);

        seeAllHighlight13Button = view.findViewById (R.id.see_all_highlights13_button);
        seeAllHighlight13Button.setOnClickListener (this);

        highlight13Container = view.findViewById (R.id.highlight_13_container);

        // Highlight 14
        highlight14LabelTextView = view.findViewById (R.id.highlight14_label_text_view);
        highlight14DescriptiveTextView = view.findViewById (R.id.highlight14_description_text_view);
        highlight14RecyclerView = view.findViewById (R.id.highlight14_recycler_view);
        highlight14HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight14RecyclerView.setLayoutManager (highlight14HorizontalLayout);

        seeAllHighlight14Button = view.findViewById (R.id.see_all_highlights14_button);
        seeAllHighlight14Button.setOnClickListener (this);

        highlight14Container = view.findViewById (R.id.highlight_14_container);


        // Highlight 15
        highlight15LabelTextView = view.findViewById (R.id.highlight15_label_text_view);
        highlight15DescriptiveTextView = view.findViewById (R.id.highlight15_description_text_view);
        highlight15RecyclerView = view.findViewById (R.id.highlight15_recycler_view);
        highlight15HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight15RecyclerView.setLayoutManager (highlight15HorizontalLayout);

        seeAllHighlight15Button = view.findViewById (R.id.see_all_highlights15_button);
        seeAllHighlight15Button.setOnClickListener (this);

        highlight15Container = view.findViewById (R.id.highlight_15_container);

        // Highlight 16
        highlight16LabelTextView = view.findViewById (R.id.highlight16_label_text_view);
        highlight16DescriptiveTextView = view.findViewById (R.id.highlight16_description_text_view);
        highlight16RecyclerView = view.findViewById (R.id.highlight16_recycler_view);
        highlight16HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight16RecyclerView.setLayoutManager (highlight16HorizontalLayout);

        seeAllHighlight16Button = view.findViewById (R.id.see_all_highlights16_button);
        seeAllHighlight16Button.setOnClickListener (this);

        highlight16Container = view.findViewById (R.id.highlight_16_container);

        // Highlight 17
        highlight17LabelTextView = view.findViewById (R.id.highlight17_label_text_view);
        highlight17DescriptiveTextView = view.findViewById (R.id.highlight17_description_text_view);
        highlight17RecyclerView = view.findViewById (R.id.highlight17_recycler_view);
        highlight17HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight17RecyclerView.setLayoutManager (highlight17HorizontalLayout);

        seeAllHighlight17Button = view.findViewById (R.id.see_all_highlights17_button);
        seeAllHighlight17Button.setOnClickListener (this);

        highlight17Container = view.findViewById (R.id.highlight_17_container);

        // Highlight 18
        highlight18LabelTextView = view.findViewById (R.id.highlight18_label_text_view);
        highlight18DescriptiveTextView = view.findViewById (R.id.highlight18_description_text_view);
        highlight18RecyclerView = view.findViewById (R.id.highlight18_recycler_view);
        highlight18HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight18RecyclerView.setLayoutManager (highlight18HorizontalLayout);

        seeAllHighlight18Button = view.findViewById (R.id.see_all_highlights18_button);
        seeAllHighlight18Button.setOnClickListener (this);

        highlight18Container = view.findViewById (R.id.highlight_18_container);

        // Highlight 19
        highlight19LabelTextView = view.findViewById (R.id.highlight19_label_text_view);
        highlight19DescriptiveTextView = view.findViewById (R.id.highlight19_description_text_view);
        highlight19RecyclerView = view.findViewById (R.id.highlight19_recycler_view);
        highlight19HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight19RecyclerView.setLayoutManager (highlight19HorizontalLayout);

        seeAllHighlight19Button = view.findViewById (R.id.see_all_highlights19_button);
        seeAllHighlight19Button.setOnClickListener (this);

        highlight19Container = view.findViewById (R.id.highlight_19_container);


        // Highlight 20
        highlight20LabelTextView = view.findViewById (R.id.highlight20_label_text_view);
        highlight20DescriptiveTextView = view.findViewById (R.id.highlight20_description_text_view);
        highlight20RecyclerView = view.findViewById (R.id.highlight20_recycler_view);
        highlight20HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight20RecyclerView.setLayoutManager (highlight20HorizontalLayout);

        seeAllHighlight20Button = view.findViewById (R.id.see_all_highlights20_button);
        seeAllHighlight20Button.setOnClickListener (this);

        highlight20Container = view.findViewById (R.id.highlight_20_container);

        // Highlight 21
        highlight21LabelTextView = view.findViewById (R.id.highlight21_label_text_view);
        highlight21DescriptiveTextView = view.findViewById (R.id.highlight21_description_text_view);
        highlight21RecyclerView = view.findViewById (R.id.highlight21_recycler_view);
        highlight21HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight21RecyclerView.setLayoutManager (highlight21HorizontalLayout);

        seeAllHighlight21Button = view.findViewById (R.id.see_all_highlights21_button);
        seeAllHighlight21Button.setOnClickListener (this);

        highlight21Container = view.findViewById (R.id.highlight_21_container);

        // Highlight 22
        highlight22LabelTextView = view.findViewById (R.id.highlight22_label_text_view);
        highlight22DescriptiveTextView = view.findViewById (R.id.highlight22_description_text_view);
        highlight22RecyclerView = view.findViewById (R.id.highlight22_recycler_view);
        highlight22HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight22RecyclerView.setLayoutManager (highlight22HorizontalLayout);

        seeAllHighlight22Button = view.findViewById (R.id.see_all_highlights22_button);
        seeAllHighlight22Button.setOnClickListener (this);

        highlight22Container = view.findViewById (R.id.highlight_22_container);

        // Highlight 23
        highlight23LabelTextView = view.findViewById (R.id.highlight23_label_text_view);
        highlight23DescriptiveTextView = view.findViewById (R.id.highlight23_description_text_view);
        highlight23RecyclerView = view.findViewById (R.id.highlight23_recycler_view);
        highlight23HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight23RecyclerView.setLayoutManager (highlight23HorizontalLayout);

        seeAllHighlight23Button = view.findViewById (R.id.see_all_highlights23_button);
        seeAllHighlight23Button.setOnClickListener (this);

        highlight23Container = view.findViewById (R.id.highlight_23_container);

        // Highlight 24
        highlight24LabelTextView = view.findViewById (R.id.highlight24_label_text_view);
        highlight24DescriptiveTextView = view.findViewById (R.id.highlight24_description_text_view);
        highlight24RecyclerView = view.findViewById (R.id.highlight24_recycler_view);
        highlight24HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight24RecyclerView.setLayoutManager (highlight24HorizontalLayout);

        seeAllHighlight24Button = view.findViewById (R.id.see_all_highlights24_button);
        seeAllHighlight24Button.setOnClickListener (this);

        highlight24Container = view.findViewById (R.id.highlight_24_container);


        // Highlight 25
        highlight25LabelTextView = view.findViewById (R.id.highlight25_label_text_view);
        highlight25DescriptiveTextView = view.findViewById (R.id.highlight25_description_text_view);
        highlight25RecyclerView = view.findViewById (R.id.highlight25_recycler_view);
        highlight25HorizontalLayout = new LinearLayoutManager (mContext,LinearLayoutManager.HORIZONTAL,false);
        highlight25RecyclerView.setLayoutManager (highlight25HorizontalLayout);

        seeAllHighlight25Button = view.findViewById (R.id.see_all_highlights25_button);
        seeAllHighlight25Button.setOnClickListener (this);

        // This is the last section lookup. Once it runs, all twenty-five sets of highlight fields
        // refer to views from the current root, as long as the layout holds each of those IDs.
        highlight25Container = view.findViewById (R.id.highlight_25_container);

        menuButton = view.findViewById (R.id.menu_button);
        // The menu button's clicks also go to onClick, which opens the category dialog on a tap.
        menuButton.setOnClickListener (this);


        /* Check to see if joining or logging in */

        if(AppUtils.getIsJoining (mContext)) {
            // The Handler is bound to the main looper, so the delayed runnable runs on the UI
            // thread 800 ms after createUI, by which time onCreateView has returned its view.
            Handler handler = new Handler (Looper.getMainLooper ());
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    // The flag is cleared just before the launch, so the prompt opens only once. A
                    // later createUI, such as after the view is made again, finds the flag false.
                    AppUtils.saveIsJoining (mContext, false);
                    Intent intent = new Intent (mContext, LoginSignUpActivity.class);
                    // "registering" is true in both branches. Only the request code tells the
                    // joining flow from the logging-in flow.
                    intent.putExtra ("requestCode", JOINING);
                    intent.putExtra ("registering", true);
                    startActivityForResult(intent, JOINING);
                }
            }, 800);
        } else if (AppUtils.getIsLoggingJoining (mContext)) {
            Handler handler = new Handler (Looper.getMainLooper ());
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    AppUtils.saveIsLoggingJoining (mContext, false);
                    Intent intent = new Intent (mContext, LoginSignUpActivity.class);
                    intent.putExtra ("requestCode", LOGGING_IN);
                    intent.putExtra ("registering", true);
                    startActivityForResult (intent, LOGGING_IN);
                }
            }, 800);
        }

        // Called right after the handler is posted, so loading starts at once and does not wait
        // for the delayed login launch.
        getAppSettings ();
    }

    /**
     * First step of the chain. It fetches the app settings on a new thread. If the installed
     * version is current, it saves them and calls getDashboard; if not, it shows the update dialog
     * and goes no further.
     */
    private void getAppSettings ()
    {
        // Posted from the calling thread. It covers the whole chain until getAllBusinesses
        // finishes or a step fails.
        showSpinner ();

        // Keeps the network call off the main thread. The callback may arrive on any thread, which
        // is why every view change inside it is posted with runOnUiThread.
        Thread appSettingsThread = new Thread (new Runnable () {
            @Override public void run () {

                try {
                    AppSettingsAPI.getAppSettings (new AppSettingsAPI.APIGetAppSettingsCallback () {
                        @Override public void onResponse (
                                List <AppSetting> appSettingsList, String errorMessage, boolean success)
                        {
                            if (success) {
                                if (appSettingsList != null) {
                                    // An empty list counts as a failure and gives the same dialog
                                    // as a null list or an unsuccessful call.
                                    if (appSettingsList.size () > 0) {
                                        appSettings = appSettingsList.get (0);

                                        // Compared as an int with the server's update version,
                                        // which arrives as text and is parsed with
                                        // Integer.parseInt. For example, with STABLE_VERSION 12,
                                        // an update version of "13" opens the update dialog, while
                                        // "12" or "11" lets loading go on.
                                        int appCurrentVersion = AppUtils.STABLE_VERSION;

                                        if(appCurrentVersion < Integer.parseInt(appSettings.getAndroidUpdateVersion ())) {
                                            // OPEN UPDATE BOX
                                            getActivity ().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DialogUpdateApp.showUpdateDialog
                                                            (mContext, getActivity(), DiscoverFragment.this);
                                                }
                                            });

                                        } else {
                                            // Saved before getDashboard is called, so the stored
                                            // settings are current when the dashboard load begins.
                                            AppUtils.saveAppSettings (mContext, appSettings);
                                            getDashboard ();
                                        }

                                    } else {
                                        genericErrorMessage ("Uh Oh!", "There was an issue loading your Dashboard. Please check your connection and try again.");
                                        stopSpinner ();
                                    }

                                } else {
                                    genericErrorMessage ("Uh Oh!", "There was an issue loading your Dashboard. Please check your connection and try again.");
                                    stopSpinner ();
                                }

                                // Reached on every success path: both the update path, where the
                                // dialog is showing, and the current-version path, after
                                // getDashboard has been started.
                                stopSpinner ();

                            } else {
                                genericErrorMessage ("Uh Oh!", "There was an issue loading your Dashboard. Please check your connection and try again.");
                                stopSpinner ();
                            }
                        }
                    });

                } catch (Exception e) {
                    stopSpinner ();
                }
            }
        });
        appSettingsThread.start ();
    }

    /**
     * Second step of the chain. It fetches the dashboard layout on a new thread and, on a
     * non-empty result, stores the first entry and starts the three content loads.
     */
    private void getDashboard ()
    {
        Thread dashboardThread = new Thread (new Runnable () {
            @Override public void run () {

                try {
                    // Posted from this worker thread, at the start of the dashboard request.
                    showSpinner ();
                    DashboardAPI.getDashboard (new DashboardAPI.APIGetDashboardCallback () {
                        @Override
                        public void onResponse (List <Dashboard> dashboardList, String errorMessage, boolean success) {

                            if (success) {
                                if (dashboardList != null) {
                                    if (dashboardList.size () > 0) {
                                        // Only the first dashboard entry is used; any further
                                        // entries are ignored.
                                        dashboard = dashboardList.get (0);

                                        // Categories, listicles and businesses load in parallel.
                                        // Each call starts its own thread, except the
                                        // hidden-listicle path, which only posts view changes, so
                                        // their results can arrive in any order. dashboard must
                                        // already be set here, since getAllListicles and every
                                        // sort method read it.
                                        getAllCategories ();
                                        getAllListicles ();
                                        getAllBusinesses ();

                                    } else {
                                        // An empty dashboard list is handled like a failed
                                        // request: error dialog plus stopSpinner.
                                        genericErrorMessage ("Uh Oh!", "There was an issue loading your Dashboard. Please check your connection and try again.");
                                        stopSpinner ();
                                    }

                                } else {
                                    genericErrorMessage ("Uh Oh!", "There was an issue loading your Dashboard. Please check your connection and try again.");
                                    stopSpinner ();
                                }

                            } else {
                                genericErrorMessage ("Uh Oh!", "There was an issue loading your Dashboard. Please check your connection and try again.");
                                stopSpinner ();
                            }
                        }
                    });

                } catch (Exception e) {
                    // Exceptions from starting the call get the same error dialog as a failed
                    // response, unlike the settings step.
                    genericErrorMessage ("Uh Oh!", "There was an issue loading your Dashboard. Please check your connection and try again.");
                    stopSpinner ();
                }
            }});
        dashboardThread.start ();
    }

    /**
     * Loads the business categories for the menu dialog on a new thread. A success with no
     * categories changes nothing, and a failure only hides the spinner.
     */
    private void getAllCategories ()
    {
        Thread categoriesThread = new Thread (new Runnable () {
            @Override public void run () {
                try {
                    BusinessCategoryAPI.getAllCategories (new BusinessCategoryAPI.APIGetAllCategoriesCallback () {
                        @Override public void onResponse (
                                List <BusinessCategory> businessCategoryList, String errorMessage, boolean success)
                        {
                            if (success)
                            {
                                if (businessCategoryList != null && businessCategoryList.size () > 0)
                                {
                                    // The response list itself is stored and later passed to
                                    // CategoriesDialog when the menu button is tapped.
                                    allBusinessCategories = businessCategoryList;

                                    getActivity ().runOnUiThread (new Runnable () {
                                        @Override public void run () {
                                            // View changes go through runOnUiThread because the
                                            // callback thread is not known to be the main one.
                                            menuButton.setClickable (true);
                                        }
                                    });

                                }

                            } else {
                                // Hides the spinner even though the listicle and business loads
                                // may still be running. No error dialog is shown for categories.
                                stopSpinner ();

                            }
                        }
                    });

                } catch (Exception e) {
                    stopSpinner ();

                }
            }});
        categoriesThread.start ();
    }

    /**
     * Reads dashboard on the caller's thread to choose between loading listicles and hiding the
     * whole block. It is called from the dashboard callback, after dashboard is set.
     */
    private void getAllListicles ()
    {
        // The section's public flag alone decides whether any listicle request is made.
        if(dashboard.getListicleSection ().getIsListiclesPublic ()) {

            Thread listiclesThread = new Thread (new Runnable () {
                @Override public void run () {

                    try {
                        ListicleAPI.getAllListicles (new ListicleAPI.APIGetAllListiclesCallback () {
                            @Override
                            public void onResponse (List <Listicle> listicleList, String errorMessage, boolean success) {

                                if (success) {
                                    if (listicleList != null) {
                                        // Assigned on the callback thread. The sort and shuffle
                                        // below run later on the main thread and change this same
                                        // list in place.
                                        listicles = listicleList;

                                        getActivity ().runOnUiThread (new Runnable () {
                                            @Override public void run () {

                                                // Made visible even for an empty list, in which case
                                                // the row shows no items but still shows its label,
                                                // description and button.
                                                seeAllListicleButton.setVisibility (View.VISIBLE);
                                                listicleRecyclerView.setVisibility (View.VISIBLE);
                                                listicleLabelTextView.setVisibility (View.VISIBLE);
                                                listicleDescriptiveTextView.setVisibility (View.VISIBLE);
                                                listicleContainerConstraintView.setVisibility (View.VISIBLE);

                                                // SORT LISTICLE ARRAY BY DATE
                                                Collections.sort (listicles, new Comparator<Listicle> () {
                                                    @Override
                                                    public int compare (Listicle listicle, Listicle t1) {
                                                        return t1.getCreatedDate ().compareTo (listicle.getCreatedDate ());
                                                    }
                                                });

                                                // RANDOMIZE
                                                if (dashboard.getListicleSection ().getIsListiclesRandomized ()) {
                                                    // Shuffling after the sort throws away the date
                                                    // order, so with randomizing on, the sort has no
                                                    // lasting effect on what is shown.
                                                    Collections.shuffle (listicles);
                                                }

                                                // LOAD ADAPTER
                                                ListicleAdapter listicleAdapter = new ListicleAdapter (mContext, listicles, DiscoverFragment.this);
                                                listicleRecyclerView.setAdapter (listicleAdapter);

                                                // HEADER AND DESCRIPTION LABELS
                                                String listicleSectionLabel = dashboard.getListicleSection ().getListicleSectionLabel ();
                                                listicleLabelTextView.setText (listicleSectionLabel);
                                                listicleLabelTextView.setVisibility (View.VISIBLE);

                                                String listilceSectionDescriptionLabel = dashboard.getListicleSection ().getListilceSectionDescriptionLabel ();
                                                listicleDescriptiveTextView.setText (listilceSectionDescriptionLabel);
                                                listicleDescriptiveTextView.setVisibility (View.VISIBLE);
                                            }
                                        });

                                    }

                                } else {
                                    // A failed listicle load only hides the spinner. The listicle
                                    // views keep whatever visibility they had.
                                    stopSpinner ();
                                }
                            }
                        });

                    } catch (Exception e) {
                        stopSpinner ();
                    }
                }
            });
            listiclesThread.start ();

        } else {
            // Guarded because this branch can run after the fragment has left its activity, when
            // getActivity() returns null.
            if(getActivity () != null) {
                getActivity ().runOnUiThread (new Runnable () {
                    @Override
                    public void run() {
                        // When listicles are not public, the whole block is removed from the
                        // layout with GONE and takes no space.
                        seeAllListicleButton.setVisibility (View.GONE);
                        listicleRecyclerView.setVisibility (View.GONE);
                        listicleLabelTextView.setVisibility (View.GONE);
                        listicleDescriptiveTextView.setVisibility (View.GONE);
                        listicleContainerConstraintView.setVisibility (View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Final step of the chain. It loads every business profile on a new thread, builds each
     * section from that list and then hides the spinner.
     */
    private void getAllBusinesses ()
    {
        Thread businessThread = new Thread (new Runnable () {
            @Override public void run () {
                try {
                    BusinessProfileAPI.getAllBusinessProfiles (new BusinessProfileAPI.APIGetAllBusinessesCallback () {
                        @Override public void onResponse (List <BusinessProfile> businessProfileList, String errorMessage, boolean success) {
                            if (success) {
                                if (businessProfileList != null) {
                                    // Every section method below reads this list, so it must be
                                    // assigned before they run.
                                    allBusinesses = businessProfileList;

                                    // Runs on the callback thread in a fixed order: featured
                                    // first, then highlights 1 to 25. Each method posts its own
                                    // view updates, so the main thread applies them in that same
                                    // order.
                                    sortFeaturedBusinesses ();

                                    sortHighlights1 ();
                                    sortHighlights2 ();
                                    sortHighlights3 ();
                                    sortHighlights4 ();
                                    sortHighlights5 ();
                                    sortHighlights6 ();
                                    sortHighlights7 ();
                                    sortHighlights8 ();
                                    sortHighlights9 ();
                                    sortHighlights10 ();
                                    sortHighlights11 ();
                                    sortHighlights12 ();
                                    sortHighlights13 ();
                                    sortHighlights14 ();
                                    sortHighlights15 ();
                                    sortHighlights16 ();
                                    sortHighlights17 ();
                                    sortHighlights18 ();
                                    sortHighlights19 ();
                                    sortHighlights20 ();
                                    sortHighlights21 ();
                                    sortHighlights22 ();
                                    sortHighlights23 ();
                                    sortHighlights24 ();
                                    sortHighlights25 ();

                                    // runOnUiThread runs at once on the main thread and queues in
                                    // order from any other thread, so this stop is applied after
                                    // every section update posted above.
                                    stopSpinner ();
                                }

                            } else {
                                // A failed business load hides the spinner and leaves every
                                // section unfilled. No dialog is shown.
                                stopSpinner ();
                            }
                        }
                    });

                } catch (Exception e) {
                    stopSpinner ();
                }

            }});

        businessThread.start ();
    }

    /**
     * Builds the featured list from the dashboard's featured IDs, shuffles it if asked, then posts
     * its adapter and labels. Unlike the highlight methods, it posts no visibility change for a
     * container.
     */
    private void sortFeaturedBusinesses ()
    {
        List <String> featuredIDs = dashboard.getFeaturedSection ().getFeaturedBusinesses ();
        // Each load fills a new list: the fragment outlives its view, and a view made again (back
        // from another tab) loads again. The adapter of the view before keeps its own list.
        featuredBusinesses = new ArrayList<> ();

        // The outer loop over IDs keeps the dashboard's order, and the inner loop finds every
        // matching profile. With IDs ["b2", "b1"] and businesses [b1, b2, b3], the result is [b2,
        // b1]. An ID with no match adds nothing, and an ID listed twice adds its profile twice.
        for(int i = 0; i < featuredIDs.size (); i++)
        {
            String id = featuredIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                // The match ignores case: ID "AB12" matches profile ID "ab12". A profile whose ID
                // is null never matches, since equalsIgnoreCase(null) returns false.
                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    featuredBusinesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getFeaturedSection ().getIsFeaturedRandomized ()) {
            // Shuffled before the adapter is built, so the adapter, the see-all intent and
            // featuredBusinessSelected all work with the shuffled order.
            Collections.shuffle (featuredBusinesses);
        }

        // FEATURED SECTION
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                // Shown whenever the load gets this far, even if no featured ID matched.
                seeAllFeaturedButton.setVisibility (View.VISIBLE);

                FeaturedAdapter featuredAdapter = new FeaturedAdapter (mContext, featuredBusinesses, DiscoverFragment.this);
                featuredRecyclerView.setAdapter (featuredAdapter);

                // HEADER AND DESCRIPTION LABELS
                String featuredSectionLabel = dashboard.getFeaturedSection ().getFeaturedSectionLabel ();
                featuredLabelTextView.setText (featuredSectionLabel);
                featuredLabelTextView.setVisibility (View.VISIBLE);

                String featuredSectionDescriptionLabel = dashboard.getFeaturedSection ().getFeaturedSectionDescriptionLabel ();
                featuredDescriptiveTextView.setText (featuredSectionDescriptionLabel);
                featuredDescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });

    }

    /**
     * Same steps as the featured row plus a visibility check. It posts the container visibility,
     * builds highlight1Businesses from the section's IDs, shuffles if asked, then posts the
     * adapter and labels.
     */
    private void sortHighlights1 ()
    {
        // Posted before the list is built, so the container visibility is applied first. A section
        // that is not public is hidden but still gets its list, adapter and labels below.
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection1 ().getIsPublic1 ()) {
                    highlight1Container.setVisibility (View.GONE);

                } else {
                    highlight1Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // The IDs chosen for section 1 in the dashboard, matched against allBusinesses the same
        // way sortFeaturedBusinesses does.
        List <String> businessIDs = dashboard.getHightlightedSection1 ().getBusinesses1 ();
        highlight1Businesses = new ArrayList<> ();

        // For IDs ["x", "y", "z"] where only "x" and "z" exist, the list is [x, z]. The unmatched
        // "y" leaves no gap in adapter positions.
        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight1Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection1 ().getIsRandomized1 ()) {
            // Uses Collections.shuffle's default random source, so each load gives a new order.
            // highlight1Selected still maps positions correctly because it reads the same shuffled
            // list.
            Collections.shuffle (highlight1Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                // Made visible whatever the public flag says and however many profiles matched.
                seeAllHighlight1Button.setVisibility (View.VISIBLE);

                // The trailing 1 is this section's number, passed to the shared adapter type. Each
                // section passes its own number.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight1Businesses, DiscoverFragment.this, 1);
                highlight1RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel1 = dashboard.getHightlightedSection1 ().getHighlightedSectionLabel1 ();
                highlight1LabelTextView.setText (highlightedSectionLabel1);
                highlight1LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel1 = dashboard.getHightlightedSection1 ().getHighlightedSectionDescriptionLabel1 ();
                highlight1DescriptiveTextView.setText (highlightedSectionDescriptionLabel1);
                highlight1DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds highlight section 2 from getHightlightedSection2. getIsPublic2 controls
     * highlight2Container. getBusinesses2 lists the IDs matched into highlight2Businesses.
     * getIsRandomized2 shuffles the result before the adapter is posted. Each load starts a new
     * list.
     */
    private void sortHighlights2 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection2 ().getIsPublic2 ()) {
                    highlight2Container.setVisibility (View.GONE);

                } else {
                    highlight2Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // Each ID is compared with every profile, so the work grows as IDs times profiles. For
        // example, 8 IDs against 300 profiles is 2,400 comparisons on the callback thread.
        List <String> businessIDs = dashboard.getHightlightedSection2 ().getBusinesses2 ();
        highlight2Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight2Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection2 ().getIsRandomized2 ()) {
            Collections.shuffle (highlight2Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight2Button.setVisibility (View.VISIBLE);

                // setAdapter replaces any adapter an earlier load set on this view with one bound
                // to the new list.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight2Businesses, DiscoverFragment.this, 2);
                highlight2RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel2 = dashboard.getHightlightedSection2 ().getHighlightedSectionLabel2 ();
                highlight2LabelTextView.setText (highlightedSectionLabel2);
                highlight2LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel2 = dashboard.getHightlightedSection2 ().getHighlightedSectionDescriptionLabel2 ();
                highlight2DescriptiveTextView.setText (highlightedSectionDescriptionLabel2);
                highlight2DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 3 version of the same pipeline, reading getHightlightedSection3 for its flag, IDs,
     * labels and shuffle setting.
     */
    private void sortHighlights3 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection3 ().getIsPublic3 ()) {
                    highlight3Container.setVisibility (View.GONE);

                } else {
                    highlight3Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection3 ().getBusinesses3 ();
        highlight3Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                // If allBusinesses holds two profiles whose IDs differ only in case, such as "Q7"
                // and "q7", one listed ID adds both of them.
                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight3Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection3 ().getIsRandomized3 ()) {
            Collections.shuffle (highlight3Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight3Button.setVisibility (View.VISIBLE);

                // The 3 passed last matches this method's section, as each sortHighlights method
                // passes its own number.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight3Businesses, DiscoverFragment.this, 3);
                highlight3RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel3 = dashboard.getHightlightedSection3 ().getHighlightedSectionLabel3 ();
                highlight3LabelTextView.setText (highlightedSectionLabel3);
                highlight3LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel3 = dashboard.getHightlightedSection3 ().getHighlightedSectionDescriptionLabel3 ();
                highlight3DescriptiveTextView.setText (highlightedSectionDescriptionLabel3);
                highlight3DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 4 counterpart of sortHighlights1. Every dashboard read goes through
     * getHightlightedSection4.
     */
    private void sortHighlights4 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection4 ().getIsPublic4 ()) {
                    highlight4Container.setVisibility (View.GONE);

                } else {
                    highlight4Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // An empty ID list leaves highlight4Businesses empty. The row then gets an adapter with no
        // items, while its button and labels still show.
        List <String> businessIDs = dashboard.getHightlightedSection4 ().getBusinesses4 ();
        highlight4Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight4Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection4 ().getIsRandomized4 ()) {
            Collections.shuffle (highlight4Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                // As in every section, the button is shown by the second posted runnable, after
                // the list for this load has been built.
                seeAllHighlight4Button.setVisibility (View.VISIBLE);

                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight4Businesses, DiscoverFragment.this, 4);
                highlight4RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel4 = dashboard.getHightlightedSection4 ().getHighlightedSectionLabel4 ();
                highlight4LabelTextView.setText (highlightedSectionLabel4);
                highlight4LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel4 = dashboard.getHightlightedSection4 ().getHighlightedSectionDescriptionLabel4 ();
                highlight4DescriptiveTextView.setText (highlightedSectionDescriptionLabel4);
                highlight4DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 5: container visibility, matched list, optional shuffle, then adapter and
     * labels.
     */
    private void sortHighlights5 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                // The public flag is read when this runnable runs on the main thread, from
                // whatever dashboard holds at that moment.
                if(!dashboard.getHightlightedSection5 ().getIsPublic5 ()) {
                    highlight5Container.setVisibility (View.GONE);

                } else {
                    highlight5Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection5 ().getBusinesses5 ();
        highlight5Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    // The same BusinessProfile object can appear in several sections; nothing here
                    // copies it before it is added.
                    highlight5Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection5 ().getIsRandomized5 ()) {
            Collections.shuffle (highlight5Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight5Button.setVisibility (View.VISIBLE);

                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight5Businesses, DiscoverFragment.this, 5);
                highlight5RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel5 = dashboard.getHightlightedSection5 ().getHighlightedSectionLabel5 ();
                highlight5LabelTextView.setText (highlightedSectionLabel5);
                highlight5LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel5 = dashboard.getHightlightedSection5 ().getHighlightedSectionDescriptionLabel5 ();
                highlight5DescriptiveTextView.setText (highlightedSectionDescriptionLabel5);
                highlight5DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 6 of the same pipeline, all of whose reads go through getHightlightedSection6.
     */
    private void sortHighlights6 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection6 ().getIsPublic6 ()) {
                    highlight6Container.setVisibility (View.GONE);

                } else {
                    highlight6Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection6 ().getBusinesses6 ();
        highlight6Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    // Matches are appended in ID order. When one ID matches several profiles,
                    // those profiles follow allBusinesses order.
                    highlight6Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection6 ().getIsRandomized6 ()) {
            Collections.shuffle (highlight6Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight6Button.setVisibility (View.VISIBLE);

                // The adapter receives the list field as it stands when this runnable runs on the
                // main thread.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight6Businesses, DiscoverFragment.this, 6);
                highlight6RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel6 = dashboard.getHightlightedSection6 ().getHighlightedSectionLabel6 ();
                highlight6LabelTextView.setText (highlightedSectionLabel6);
                highlight6LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel6 = dashboard.getHightlightedSection6 ().getHighlightedSectionDescriptionLabel6 ();
                highlight6DescriptiveTextView.setText (highlightedSectionDescriptionLabel6);
                highlight6DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 7 from the dashboard's seventh highlighted section.
     */
    private void sortHighlights7 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection7 ().getIsPublic7 ()) {
                    highlight7Container.setVisibility (View.GONE);

                } else {
                    highlight7Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection7 ().getBusinesses7 ();
        highlight7Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight7Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection7 ().getIsRandomized7 ()) {
            // Only when getIsRandomized7 is true. Otherwise the dashboard order is kept: IDs [c,
            // a, b] show as c, a, b.
            Collections.shuffle (highlight7Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight7Button.setVisibility (View.VISIBLE);

                // Bound to highlight7Businesses, so taps on the row come back to
                // highlight7Selected with positions in that list.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight7Businesses, DiscoverFragment.this, 7);
                highlight7RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel7 = dashboard.getHightlightedSection7 ().getHighlightedSectionLabel7 ();
                highlight7LabelTextView.setText (highlightedSectionLabel7);
                highlight7LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel7 = dashboard.getHightlightedSection7 ().getHighlightedSectionDescriptionLabel7 ();
                highlight7DescriptiveTextView.setText (highlightedSectionDescriptionLabel7);
                highlight7DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 8 of the same pipeline.
     */
    private void sortHighlights8 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection8 ().getIsPublic8 ()) {
                    highlight8Container.setVisibility (View.GONE);

                } else {
                    highlight8Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // The IDs are read on the callback thread, possibly before the visibility runnable posted
        // just above has run on the main thread.
        List <String> businessIDs = dashboard.getHightlightedSection8 ().getBusinesses8 ();
        highlight8Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight8Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection8 ().getIsRandomized8 ()) {
            Collections.shuffle (highlight8Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight8Button.setVisibility (View.VISIBLE);

                // The number 8 passed last identifies this section to the shared adapter type.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight8Businesses, DiscoverFragment.this, 8);
                highlight8RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel8 = dashboard.getHightlightedSection8 ().getHighlightedSectionLabel8 ();
                highlight8LabelTextView.setText (highlightedSectionLabel8);
                highlight8LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel8 = dashboard.getHightlightedSection8 ().getHighlightedSectionDescriptionLabel8 ();
                highlight8DescriptiveTextView.setText (highlightedSectionDescriptionLabel8);
                highlight8DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 9 from getHightlightedSection9.
     */
    private void sortHighlights9 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection9 ().getIsPublic9 ()) {
                    highlight9Container.setVisibility (View.GONE);

                } else {
                    highlight9Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // Holds profile IDs as strings. Their order sets the row order unless the section is
        // shuffled.
        List <String> businessIDs = dashboard.getHightlightedSection9 ().getBusinesses9 ();
        highlight9Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight9Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection9 ().getIsRandomized9 ()) {
            Collections.shuffle (highlight9Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight9Button.setVisibility (View.VISIBLE);

                // The field is read when this runnable runs, so the adapter gets whatever list
                // highlight9Businesses holds at that time.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight9Businesses, DiscoverFragment.this, 9);
                highlight9RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel9 = dashboard.getHightlightedSection9 ().getHighlightedSectionLabel9 ();
                highlight9LabelTextView.setText (highlightedSectionLabel9);
                highlight9LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel9 = dashboard.getHightlightedSection9 ().getHighlightedSectionDescriptionLabel9 ();
                highlight9DescriptiveTextView.setText (highlightedSectionDescriptionLabel9);
                highlight9DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 10 of the same pipeline.
     */
    private void sortHighlights10 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection10 ().getIsPublic10 ()) {
                    highlight10Container.setVisibility (View.GONE);

                } else {
                    highlight10Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // Matching for section 10 scans the full allBusinesses list for each ID, the same as every
        // other section.
        List <String> businessIDs = dashboard.getHightlightedSection10 ().getBusinesses10 ();
        highlight10Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight10Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection10 ().getIsRandomized10 ()) {
            Collections.shuffle (highlight10Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight10Button.setVisibility (View.VISIBLE);

                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight10Businesses, DiscoverFragment.this, 10);
                highlight10RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel10 = dashboard.getHightlightedSection10 ().getHighlightedSectionLabel10 ();
                // The section's labels are set from the dashboard at run time and then made
                // visible.
                highlight10LabelTextView.setText (highlightedSectionLabel10);
                highlight10LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel10 = dashboard.getHightlightedSection10 ().getHighlightedSectionDescriptionLabel10 ();
                highlight10DescriptiveTextView.setText (highlightedSectionDescriptionLabel10);
                highlight10DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 11 from the dashboard's eleventh highlighted section.
     */
    private void sortHighlights11 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                // Hiding uses GONE, so a non-public section takes no space in the scrolling
                // layout.
                if(!dashboard.getHightlightedSection11 ().getIsPublic11 ()) {
                    highlight11Container.setVisibility (View.GONE);

                } else {
                    highlight11Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection11 ().getBusinesses11 ();
        highlight11Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight11Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection11 ().getIsRandomized11 ()) {
            // The shuffle happens before any adapter sees the list, so the row, the see-all intent
            // and highlight11Selected agree on the order.
            Collections.shuffle (highlight11Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight11Button.setVisibility (View.VISIBLE);

                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight11Businesses, DiscoverFragment.this, 11);
                highlight11RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel11 = dashboard.getHightlightedSection11 ().getHighlightedSectionLabel11 ();
                highlight11LabelTextView.setText (highlightedSectionLabel11);
                highlight11LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel11 = dashboard.getHightlightedSection11 ().getHighlightedSectionDescriptionLabel11 ();
                highlight11DescriptiveTextView.setText (highlightedSectionDescriptionLabel11);
                highlight11DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 12 of the same pipeline.
     */
    private void sortHighlights12 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection12 ().getIsPublic12 ()) {
                    highlight12Container.setVisibility (View.GONE);

                } else {
                    highlight12Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection12 ().getBusinesses12 ();
        // Starts empty for each load, then gets one entry per profile match, so its size can
        // exceed the ID count when IDs repeat.
        highlight12Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight12Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection12 ().getIsRandomized12 ()) {
            Collections.shuffle (highlight12Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight12Button.setVisibility (View.VISIBLE);

                // Attaching a new adapter shows the new list at once, without any notify call,
                // because the adapter is new.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight12Businesses, DiscoverFragment.this, 12);
                highlight12RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel12 = dashboard.getHightlightedSection12 ().getHighlightedSectionLabel12 ();
                highlight12LabelTextView.setText (highlightedSectionLabel12);
                highlight12LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel12 = dashboard.getHightlightedSection12 ().getHighlightedSectionDescriptionLabel12 ();
                highlight12DescriptiveTextView.setText (highlightedSectionDescriptionLabel12);
                highlight12DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 13 from getHightlightedSection13.
     */
    private void sortHighlights13 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection13 ().getIsPublic13 ()) {
                    highlight13Container.setVisibility (View.GONE);

                } else {
                    highlight13Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection13 ().getBusinesses13 ();
        highlight13Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                // A listed ID with leading or trailing spaces would not match, since
                // equalsIgnoreCase compares every character apart from case.
                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight13Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection13 ().getIsRandomized13 ()) {
            Collections.shuffle (highlight13Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight13Button.setVisibility (View.VISIBLE);

                // Each load creates a fresh adapter for this row rather than updating the old one.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight13Businesses, DiscoverFragment.this, 13);
                highlight13RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel13 = dashboard.getHightlightedSection13 ().getHighlightedSectionLabel13 ();
                highlight13LabelTextView.setText (highlightedSectionLabel13);
                highlight13LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel13 = dashboard.getHightlightedSection13 ().getHighlightedSectionDescriptionLabel13 ();
                highlight13DescriptiveTextView.setText (highlightedSectionDescriptionLabel13);
                highlight13DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 14 of the same pipeline.
     */
    private void sortHighlights14 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection14 ().getIsPublic14 ()) {
                    highlight14Container.setVisibility (View.GONE);

                } else {
                    highlight14Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // When dashboard lists no IDs for this section, the loop body never runs and the row gets
        // an empty adapter.
        List <String> businessIDs = dashboard.getHightlightedSection14 ().getBusinesses14 ();
        highlight14Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight14Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection14 ().getIsRandomized14 ()) {
            Collections.shuffle (highlight14Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight14Button.setVisibility (View.VISIBLE);

                // Passes 14, this section's number, as the shared adapter's last argument.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight14Businesses, DiscoverFragment.this, 14);
                highlight14RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel14 = dashboard.getHightlightedSection14 ().getHighlightedSectionLabel14 ();
                highlight14LabelTextView.setText (highlightedSectionLabel14);
                highlight14LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel14 = dashboard.getHightlightedSection14 ().getHighlightedSectionDescriptionLabel14 ();
                highlight14DescriptiveTextView.setText (highlightedSectionDescriptionLabel14);
                highlight14DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 15 from the dashboard's fifteenth highlighted section.
     */
    private void sortHighlights15 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                // This runnable and the one posted at the end of the method run in posting order
                // on the main thread, so the visibility is set before the adapter.
                if(!dashboard.getHightlightedSection15 ().getIsPublic15 ()) {
                    highlight15Container.setVisibility (View.GONE);

                } else {
                    highlight15Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection15 ().getBusinesses15 ();
        highlight15Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight15Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection15 ().getIsRandomized15 ()) {
            // Default random source, as for every section: two loads with the same IDs can show
            // different orders.
            Collections.shuffle (highlight15Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight15Button.setVisibility (View.VISIBLE);

                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight15Businesses, DiscoverFragment.this, 15);
                highlight15RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel15 = dashboard.getHightlightedSection15 ().getHighlightedSectionLabel15 ();
                highlight15LabelTextView.setText (highlightedSectionLabel15);
                highlight15LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel15 = dashboard.getHightlightedSection15 ().getHighlightedSectionDescriptionLabel15 ();
                highlight15DescriptiveTextView.setText (highlightedSectionDescriptionLabel15);
                highlight15DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 16 of the same pipeline.
     */
    private void sortHighlights16 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection16 ().getIsPublic16 ()) {
                    highlight16Container.setVisibility (View.GONE);

                } else {
                    highlight16Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection16 ().getBusinesses16 ();
        highlight16Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                // Profiles are compared by their ID getter only; no other field affects the match.
                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight16Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection16 ().getIsRandomized16 ()) {
            Collections.shuffle (highlight16Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight16Button.setVisibility (View.VISIBLE);

                // Bound to highlight16Businesses, which highlight16Selected and the section 16
                // see-all branch also read.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight16Businesses, DiscoverFragment.this, 16);
                highlight16RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel16 = dashboard.getHightlightedSection16 ().getHighlightedSectionLabel16 ();
                highlight16LabelTextView.setText (highlightedSectionLabel16);
                highlight16LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel16 = dashboard.getHightlightedSection16 ().getHighlightedSectionDescriptionLabel16 ();
                highlight16DescriptiveTextView.setText (highlightedSectionDescriptionLabel16);
                highlight16DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 17 from getHightlightedSection17.
     */
    private void sortHighlights17 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection17 ().getIsPublic17 ()) {
                    highlight17Container.setVisibility (View.GONE);

                } else {
                    highlight17Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection17 ().getBusinesses17 ();
        // Assigned before the posted runnable reads it, so this load's adapter gets this load's
        // list.
        highlight17Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight17Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection17 ().getIsRandomized17 ()) {
            Collections.shuffle (highlight17Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight17Button.setVisibility (View.VISIBLE);

                // The number 17 passed last matches this section.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight17Businesses, DiscoverFragment.this, 17);
                highlight17RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel17 = dashboard.getHightlightedSection17 ().getHighlightedSectionLabel17 ();
                highlight17LabelTextView.setText (highlightedSectionLabel17);
                highlight17LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel17 = dashboard.getHightlightedSection17 ().getHighlightedSectionDescriptionLabel17 ();
                highlight17DescriptiveTextView.setText (highlightedSectionDescriptionLabel17);
                highlight17DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds highlight section 18. Visibility comes from getIsPublic18, IDs from getBusinesses18
     * and shuffling from getIsRandomized18. highlight18Businesses is made anew by each load and is
     * shared with highlight18Selected.
     */
    private void sortHighlights18 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection18 ().getIsPublic18 ()) {
                    highlight18Container.setVisibility (View.GONE);

                } else {
                    highlight18Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // Section 18's IDs; the same matching rules as the featured row apply here.
        List <String> businessIDs = dashboard.getHightlightedSection18 ().getBusinesses18 ();
        highlight18Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight18Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection18 ().getIsRandomized18 ()) {
            Collections.shuffle (highlight18Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight18Button.setVisibility (View.VISIBLE);

                // Builds the section 18 adapter from the list matched above.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight18Businesses, DiscoverFragment.this, 18);
                highlight18RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel18 = dashboard.getHightlightedSection18 ().getHighlightedSectionLabel18 ();
                highlight18LabelTextView.setText (highlightedSectionLabel18);
                highlight18LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel18 = dashboard.getHightlightedSection18 ().getHighlightedSectionDescriptionLabel18 ();
                highlight18DescriptiveTextView.setText (highlightedSectionDescriptionLabel18);
                highlight18DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 19 of the same pipeline.
     */
    private void sortHighlights19 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection19 ().getIsPublic19 ()) {
                    highlight19Container.setVisibility (View.GONE);

                } else {
                    highlight19Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // With 5 IDs of which 2 are unknown, the loop adds 3 profiles and the row shows 3 items.
        List <String> businessIDs = dashboard.getHightlightedSection19 ().getBusinesses19 ();
        highlight19Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight19Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection19 ().getIsRandomized19 ()) {
            Collections.shuffle (highlight19Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight19Button.setVisibility (View.VISIBLE);

                // Passes 19, this section's number, to the shared adapter type.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight19Businesses, DiscoverFragment.this, 19);
                highlight19RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel19 = dashboard.getHightlightedSection19 ().getHighlightedSectionLabel19 ();
                highlight19LabelTextView.setText (highlightedSectionLabel19);
                highlight19LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel19 = dashboard.getHightlightedSection19 ().getHighlightedSectionDescriptionLabel19 ();
                highlight19DescriptiveTextView.setText (highlightedSectionDescriptionLabel19);
                highlight19DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 20 from getHightlightedSection20.
     */
    private void sortHighlights20 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                // Reads the section object through dashboard on the main thread; the section
                // getters here are called once per runnable.
                if(!dashboard.getHightlightedSection20 ().getIsPublic20 ()) {
                    highlight20Container.setVisibility (View.GONE);

                } else {
                    highlight20Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection20 ().getBusinesses20 ();
        highlight20Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight20Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection20 ().getIsRandomized20 ()) {
            // Shuffled only when getIsRandomized20 is true; otherwise the match order stands.
            Collections.shuffle (highlight20Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight20Button.setVisibility (View.VISIBLE);

                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight20Businesses, DiscoverFragment.this, 20);
                highlight20RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel20 = dashboard.getHightlightedSection20 ().getHighlightedSectionLabel20 ();
                highlight20LabelTextView.setText (highlightedSectionLabel20);
                highlight20LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel20 = dashboard.getHightlightedSection20 ().getHighlightedSectionDescriptionLabel20 ();
                highlight20DescriptiveTextView.setText (highlightedSectionDescriptionLabel20);
                highlight20DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 21 of the same pipeline.
     */
    private void sortHighlights21 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection21 ().getIsPublic21 ()) {
                    highlight21Container.setVisibility (View.GONE);

                } else {
                    highlight21Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection21 ().getBusinesses21 ();
        highlight21Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    // Added in the order matches are found, which the shuffle below may then
                    // change.
                    highlight21Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection21 ().getIsRandomized21 ()) {
            Collections.shuffle (highlight21Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight21Button.setVisibility (View.VISIBLE);

                // The row's adapter gets section number 21 as its last argument.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight21Businesses, DiscoverFragment.this, 21);
                highlight21RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel21 = dashboard.getHightlightedSection21 ().getHighlightedSectionLabel21 ();
                highlight21LabelTextView.setText (highlightedSectionLabel21);
                highlight21LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel21 = dashboard.getHightlightedSection21 ().getHighlightedSectionDescriptionLabel21 ();
                highlight21DescriptiveTextView.setText (highlightedSectionDescriptionLabel21);
                highlight21DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 22 from the dashboard's twenty-second highlighted section.
     */
    private void sortHighlights22 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection22 ().getIsPublic22 ()) {
                    highlight22Container.setVisibility (View.GONE);

                } else {
                    highlight22Container.setVisibility (View.VISIBLE);
                }
            }
        });

        // Read on the callback thread while the main thread may still be applying earlier
        // sections' updates.
        List <String> businessIDs = dashboard.getHightlightedSection22 ().getBusinesses22 ();
        highlight22Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight22Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection22 ().getIsRandomized22 ()) {
            Collections.shuffle (highlight22Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight22Button.setVisibility (View.VISIBLE);

                // Replaces the adapter of any earlier load on this row.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight22Businesses, DiscoverFragment.this, 22);
                highlight22RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel22 = dashboard.getHightlightedSection22 ().getHighlightedSectionLabel22 ();
                highlight22LabelTextView.setText (highlightedSectionLabel22);
                highlight22LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel22 = dashboard.getHightlightedSection22 ().getHighlightedSectionDescriptionLabel22 ();
                highlight22DescriptiveTextView.setText (highlightedSectionDescriptionLabel22);
                highlight22DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Section 23 of the same pipeline.
     */
    private void sortHighlights23 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection23 ().getIsPublic23 ()) {
                    highlight23Container.setVisibility (View.GONE);

                } else {
                    highlight23Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection23 ().getBusinesses23 ();
        highlight23Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                // Case-insensitive match: dashboard ID "k9" picks the profile with ID "K9".
                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight23Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection23 ().getIsRandomized23 ()) {
            Collections.shuffle (highlight23Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight23Button.setVisibility (View.VISIBLE);

                // Passes 23, this section's number, to the shared adapter type.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight23Businesses, DiscoverFragment.this, 23);
                highlight23RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel23 = dashboard.getHightlightedSection23 ().getHighlightedSectionLabel23 ();
                highlight23LabelTextView.setText (highlightedSectionLabel23);
                highlight23LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel23 = dashboard.getHightlightedSection23 ().getHighlightedSectionDescriptionLabel23 ();
                highlight23DescriptiveTextView.setText (highlightedSectionDescriptionLabel23);
                highlight23DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Builds section 24 from getHightlightedSection24.
     */
    private void sortHighlights24 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection24 ().getIsPublic24 ()) {
                    highlight24Container.setVisibility (View.GONE);

                } else {
                    highlight24Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection24 ().getBusinesses24 ();
        // The new list replaces the field's earlier one, which the earlier adapter still holds.
        highlight24Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight24Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection24 ().getIsRandomized24 ()) {
            Collections.shuffle (highlight24Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight24Button.setVisibility (View.VISIBLE);

                // The adapter's positions are indices into highlight24Businesses, as
                // highlight24Selected expects.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight24Businesses, DiscoverFragment.this, 24);
                highlight24RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel24 = dashboard.getHightlightedSection24 ().getHighlightedSectionLabel24 ();
                highlight24LabelTextView.setText (highlightedSectionLabel24);
                highlight24LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel24 = dashboard.getHightlightedSection24 ().getHighlightedSectionDescriptionLabel24 ();
                highlight24DescriptiveTextView.setText (highlightedSectionDescriptionLabel24);
                highlight24DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /**
     * Last section of the same pipeline. getAllBusinesses calls stopSpinner right after this
     * method returns.
     */
    private void sortHighlights25 ()
    {
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                if(!dashboard.getHightlightedSection25 ().getIsPublic25 ()) {
                    highlight25Container.setVisibility (View.GONE);

                } else {
                    highlight25Container.setVisibility (View.VISIBLE);
                }
            }
        });

        List <String> businessIDs = dashboard.getHightlightedSection25 ().getBusinesses25 ();
        // Filled on the callback thread before the runnable that reads it is posted.
        highlight25Businesses = new ArrayList<> ();

        for(int i = 0; i < businessIDs.size (); i++)
        {
            String id = businessIDs.get (i);
            for(int ii = 0; ii < allBusinesses.size (); ii++)
            {
                BusinessProfile profile = allBusinesses.get (ii);

                if(id.equalsIgnoreCase (profile.getId ()))
                {
                    highlight25Businesses.add (profile);
                }
            }
        }

        // RANDOMIZE
        if(dashboard.getHightlightedSection25 ().getIsRandomized25 ()) {
            Collections.shuffle (highlight25Businesses);
        }

        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {

                seeAllHighlight25Button.setVisibility (View.VISIBLE);

                // Passes 25, the last section number, to the shared adapter type.
                HighlightsAdapter highlightsAdapter = new HighlightsAdapter (mContext, highlight25Businesses, DiscoverFragment.this, 25);
                highlight25RecyclerView.setAdapter (highlightsAdapter);

                // HEADER AND DESCRIPTION LABELS
                String highlightedSectionLabel25 = dashboard.getHightlightedSection25 ().getHighlightedSectionLabel25 ();
                highlight25LabelTextView.setText (highlightedSectionLabel25);
                highlight25LabelTextView.setVisibility (View.VISIBLE);

                String highlightedSectionDescriptionLabel25 = dashboard.getHightlightedSection25 ().getHighlightedSectionDescriptionLabel25 ();
                highlight25DescriptiveTextView.setText (highlightedSectionDescriptionLabel25);
                highlight25DescriptiveTextView.setVisibility (View.VISIBLE);
            }
        });
    }

    /* SPINNER */
    public void showSpinner()
    {
        // Callable from the worker thread of any load, since the visibility change is posted to
        // the main thread. It does nothing once the fragment has no activity.
        if(getActivity () != null) {
            getActivity ().runOnUiThread (new Runnable () {
                @Override public void run () {
                    progressSpinner.setVisibility (View.VISIBLE);
                    progressSpinnerMiddle.setVisibility (View.VISIBLE);
                }
            });
        }
    }

    public void stopSpinner()
    {
        // Called on most failure paths and at the end of the business load. GONE hides both
        // spinner views so that they take no layout space.
        if(getActivity () != null) {
            getActivity ().runOnUiThread (new Runnable () {
                @Override public void run () {

                    progressSpinner.setVisibility (View.GONE);
                    progressSpinnerMiddle.setVisibility (View.GONE);
                }
            });
        }
    }

    // INTERFACE BUTTONS
    @Override
    public void onClick (View view)
    {
        // Views are matched by reference against the fields createUI set, so a click from the
        // current view's controls finds its branch.
        if(view == seeAllFeaturedButton)
        {
            // Featured see-all opens the business list screen with the featured profiles in their
            // current, possibly shuffled, order.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            // featuredBusinesses is always an ArrayList, which is why the cast to Serializable
            // succeeds. Assigning a non-Serializable List to the field would make this cast throw
            // ClassCastException.
            intent.putExtra ("businessesSelected", (Serializable) featuredBusinesses);
            startActivity (intent);

        } else if (view == seeAllListicleButton) {
            // Opens the full listicle list with no extras; that screen gets no data from this
            // fragment.
            startActivity (new Intent (mContext, ListicleListActivity.class));

        } else if (view == seeAllHighlight1Button) {
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            // The same cast rule applies to every highlight list. Each one is created as an
            // ArrayList, and sent with categoryID "0" and isCategorySelection false.
            intent.putExtra ("businessesSelected", (Serializable) highlight1Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight2Button) {
            // Until a load finishes, the field holds its initial empty list, so a click then sends
            // an empty list.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight2Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight3Button) {
            // Sends highlight3Businesses as the field stands now, which is the list from the
            // latest load.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight3Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight4Button) {
            // Section 4 see-all, sending the same list object that section 4's adapter shows.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight4Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight5Button) {
            // The list reaches the list screen in the order the row shows, shuffled or not.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight5Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight6Button) {
            // Section 6: the extra keys match every other see-all branch.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight6Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight7Button) {
            // Section 7 sends its own field; no branch mixes sections.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight7Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight8Button) {
            // Section 8's list, built by sortHighlights8 on the most recent load.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight8Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight9Button) {
            // Section 9 see-all; a tap before any load sends an empty list.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight9Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight10Button) {
            // Sends highlight10Businesses, the list section 10's adapter was bound to.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight10Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight11Button) {
            // Section 11; the button is found by reference, like every branch here.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight11Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight12Button) {
            // Section 12's current list, in the order its row shows.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight12Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight13Button) {
            // Section 13 see-all, reading the field at tap time.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight13Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight14Button) {
            // Section 14; profiles repeated in the list are sent repeated.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight14Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight15Button) {
            // Section 15 sends the list its adapter shows.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight15Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight16Button) {
            // Section 16 see-all with its own list.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight16Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight17Button) {
            // Section 17; the list can be empty if none of its IDs matched.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight17Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight18Button) {
            // Section 18's list, shared with highlight18Selected.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight18Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight19Button) {
            // Section 19 see-all.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight19Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight20Button) {
            // Section 20 sends its current list.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight20Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight21Button) {
            // Section 21, reading highlight21Businesses as it now stands.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight21Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight22Button) {
            // Section 22 see-all.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight22Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight23Button) {
            // Section 23 sends the list its row shows.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight23Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight24Button) {
            // Section 24 see-all.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight24Businesses);
            startActivity (intent);

        } else if (view == seeAllHighlight25Button) {
            // Section 25, the last branch for a see-all button.
            Intent intent = new Intent (mContext, BusinessesListActivity.class);
            intent.putExtra ("categoryID", "0");
            intent.putExtra ("isCategorySelection", false);
            intent.putExtra ("businessesSelected", (Serializable) highlight25Businesses);
            startActivity (intent);

        } else if (view == searchBarEditText) {
            // The search bar opens SearchActivity, with a fade transition applied to the activity
            // change.
            Intent search = new Intent (mContext, SearchActivity.class);
            startActivity (search);
            getActivity ().overridePendingTransition (R.anim.fade_in, R.anim.fade_out);

        } else if (view == menuButton) {

            // onClick already runs on the main thread, so runOnUiThread runs this at once.
            getActivity ().runOnUiThread (new Runnable () {
                @Override public void run () {
                    // Show dialog to choose categories
                    CategoriesDialog.showCategoriesDialog (mContext, getActivity (), allBusinessCategories, DiscoverFragment.this);
                }
            });

        }
    }

    // CALLBACK FROM ADAPTER INTERFACES
    @Override public void featuredBusinessSelected (int position)
    {
        // position is the adapter's index into featuredBusinesses in its shown order. Only the
        // profile's ID goes on to the profile screen, as "businessID".
        String businessId = featuredBusinesses.get (position).getId ();
        Intent featuredIntent = new Intent(mContext, BusinessProfileActivity.class);
        featuredIntent.putExtra ("businessID", businessId);
        startActivity (featuredIntent);
    }

    @Override public void listicleSelected (int position)
    {
        // The index comes from ListicleAdapter, which was built on this same list after the sort
        // and any shuffle.
        Listicle listicle = listicles.get (position);
        String listicleId = listicle.getId ();

        Intent listiclesIntent = new Intent(mContext, ListicleViewActivity.class);
        // Unlike the business callbacks, this sends the whole Listicle object as well as its ID.
        listiclesIntent.putExtra ("listicle", listicle);
        listiclesIntent.putExtra ("listicleID", listicleId);
        startActivity (listiclesIntent);
    }

    @Override public void highlight1Selected (int position)
    {
        // position is an index into highlight1Businesses in its shown order, shuffled or not. The
        // profile's ID goes as "businessID" to BusinessProfileActivity.
        String businessId = highlight1Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight2Selected (int position)
    {
        // A position outside the list makes get throw IndexOutOfBoundsException, so the adapter
        // must report positions from the list it was built with.
        String businessId = highlight2Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight3Selected (int position)
    {
        // Only the ID goes to the profile screen; the profile object stays here.
        String businessId = highlight3Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight4Selected (int position)
    {
        // Reads highlight4Businesses at tap time and sends that profile's ID.
        String businessId = highlight4Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight5Selected (int position)
    {
        // Section 5's callback, with the same lookup as every highlight callback.
        String businessId = highlight5Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight6Selected (int position)
    {
        // The row's position maps straight to highlight6Businesses.
        String businessId = highlight6Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight7Selected (int position)
    {
        // For section 7, position 0 is the first profile in the row as shown.
        String businessId = highlight7Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight8Selected (int position)
    {
        // Section 8 callback; the extra key is "businessID", as in every profile launch here.
        String businessId = highlight8Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight9Selected (int position)
    {
        // Uses mContext, the activity, as the Intent's context.
        String businessId = highlight9Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight10Selected (int position)
    {
        // Section 10's index into its own list.
        String businessId = highlight10Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight11Selected (int position)
    {
        // Section 11 callback; the same profile can be opened from several sections.
        String businessId = highlight11Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight12Selected (int position)
    {
        // Reads highlight12Businesses as it stands when tapped.
        String businessId = highlight12Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight13Selected (int position)
    {
        // Section 13's position lookup.
        String businessId = highlight13Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight14Selected (int position)
    {
        // Section 14 sends only the ID.
        String businessId = highlight14Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight15Selected (int position)
    {
        // Section 15 callback.
        String businessId = highlight15Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight16Selected (int position)
    {
        // Index into highlight16Businesses, the list its adapter was built on.
        String businessId = highlight16Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight17Selected (int position)
    {
        // Section 17 callback.
        String businessId = highlight17Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight18Selected (int position)
    {
        // Shares highlight18Businesses with its adapter, as its javadoc describes.
        String businessId = highlight18Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight19Selected (int position)
    {
        // Section 19's position maps to its own list.
        String businessId = highlight19Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight20Selected (int position)
    {
        // Section 20 callback, launching the profile screen for that ID.
        String businessId = highlight20Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight21Selected (int position)
    {
        // Section 21 callback.
        String businessId = highlight21Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight22Selected (int position)
    {
        // Section 22's index into its list.
        String businessId = highlight22Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight23Selected (int position)
    {
        // Section 23 callback.
        String businessId = highlight23Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight24Selected (int position)
    {
        // Section 24 callback.
        String businessId = highlight24Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    @Override public void highlight25Selected (int position)
    {
        // Section 25 callback, the last of the highlight callbacks.
        String businessId = highlight25Businesses.get (position).getId ();
        Intent highlightIntent = new Intent(mContext, BusinessProfileActivity.class);
        highlightIntent.putExtra ("businessID", businessId);
        startActivity (highlightIntent);
    }

    // CALLBACK FROM CATEGORY DIALOG INTERFACE
    @Override public void selectedCategory (String categoryID)
    {
        // OPEN THE BUSINESSES LISTS ACTIVITY
        Intent intent = new Intent (mContext, BusinessesListActivity.class);
        // The category ID comes from the dialog. isCategorySelection is true and no
        // businessesSelected extra is sent, unlike the see-all branches.
        intent.putExtra ("categoryID", categoryID);
        intent.putExtra ("isCategorySelection", true);
        startActivity (intent);
    }

    // UPDATE APP DIALOG
    @Override public void updateAppSelected ()
    {
        try {

            // Opens the app's store page with ACTION_VIEW.
            Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse (
                    "https://play.google.com/store/apps/details?id=com.fenvivel.ilg"));
            // If no installed app can handle the URI, startActivity throws
            // ActivityNotFoundException, which the catch turns into a long toast.
            startActivity (intent);

        } catch (Exception e) {
            Toast.makeText (mContext, "Error launching, please go to your Google PlayStore to update.", Toast.LENGTH_LONG).show ();
            e.printStackTrace ();
        }
    }

    // ERROR
    public void genericErrorMessage (final String title, final String message)
    {
        // title and message are final so that the anonymous Runnable can capture them. Every error
        // dialog uses the ok string as its button and "ERROR" as its type argument. Like
        // showSpinner, it does nothing once the fragment is detached, as a load that fails then
        // has nowhere to show it.
        if(getActivity () == null) {
            return;
        }
        getActivity ().runOnUiThread (new Runnable () {
            @Override public void run () {
                GenericDialog.showGenericDialog (mContext, getActivity(), title, mContext.getString (R.string.ok), "ERROR", message);
            }
        });
    }
}
