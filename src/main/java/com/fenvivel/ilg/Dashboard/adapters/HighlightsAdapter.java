/*
 * Binds one highlight list of BusinessProfile objects to cards that show a name, an address and a
 * Picasso-loaded cover image. A tap goes to one of the 25 numbered highlight callbacks of
 * DashboardSelectInterface, together with the card's position in this adapter's list. The callback
 * is chosen by the highlightNumber fixed at construction. One implementation of the interface can
 * therefore serve many highlight lists and still tell them apart. The cell layout and binding
 * match FeaturedAdapter's.
 */
package com.fenvivel.ilg.Dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Dashboard.DashboardSelectInterface;
import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.RoundedTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Business cards for one highlight list. The same class serves up to 25 lists, and highlightNumber
 * says which callback a tap goes to.
 */
public class HighlightsAdapter extends RecyclerView.Adapter<HighlightsAdapter.ViewHolder> {

    private List<BusinessProfile> businesses = new ArrayList<>();
    private Context context;
    DashboardSelectInterface dashboardSelectInterface;
    int highlightNumber;



    /**
     * highlightNumber is fixed for the adapter's lifetime, so each highlight list needs its own
     * instance.
     */
    public HighlightsAdapter(Context context, List<BusinessProfile> businesses,
    DashboardSelectInterface dashboardSelectInterface, int highlightNumber){
        // The caller's list is used directly. A null list makes getItemCount throw, and edits to
        // the list need a notify call before they appear.
        this.businesses = businesses;
        this.context = context;
        this.dashboardSelectInterface = dashboardSelectInterface;
        this.highlightNumber = highlightNumber;
    }

    @Override
    public int getItemCount() {
        // Every business in the list gets a card; unlike ListicleAdapter, there is no cap.
        return businesses.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflating against the parent with attachToRoot false takes the cell's layout params from
        // the RecyclerView while leaving it to add the view itself.
        View listItem = layoutInflater.inflate(R.layout.cell_business_profile, viewGroup, false);
        return new ViewHolder(listItem);
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type, so viewType above is always 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // position is a valid index because RecyclerView only binds positions below getItemCount.
        BusinessProfile businessProfile = businesses.get(position);

        String businessName = businessProfile.getBusinessName();
        // Name and address are shown as given; a null value shows as empty text.
        holder.businessNameTextView.setText(businessName);

        String locationAddress = businessProfile.getBusinessAddress();
        holder.locationTextView.setText(locationAddress);

        String coverUrl = businessProfile.getBusinessCoverImageUrl();

        // A new transform object is built on each bind and applied after resize and centerCrop.
        RoundedTransform transformation = new RoundedTransform();

        // Picasso fills a 500 by 500 box with centerCrop, cuts off the overflow and then applies
        // the transform. On a recycled holder, into replaces the earlier request for the same
        // ImageView, so an old cover does not arrive late and overwrite the new one.
        Picasso.get()
                .load(coverUrl).resize(500,500)
                .centerCrop().transform(transformation)
                .into(holder.businessImageView);

        // The listener is replaced on every bind, so the captured position always matches the item
        // the card now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the tap to the callback numbered after this list, so the dashboard knows
                // which list position indexes. For example, highlightNumber 3 with the third card
                // tapped calls highlight3Selected(2).
                switch (highlightNumber) {
                    // Each case maps N to highlightNSelected. There is no default branch, so a
                    // number outside 1 to 25, such as 0 or 26, matches nothing and the tap is
                    // dropped without error.
                    case 1:
                        dashboardSelectInterface.highlight1Selected(position);
                        break;
                    case 2:
                        dashboardSelectInterface.highlight2Selected(position);
                        break;
                    case 3:
                        dashboardSelectInterface.highlight3Selected(position);
                        break;
                    case 4:
                        dashboardSelectInterface.highlight4Selected(position);
                        break;
                    case 5:
                        dashboardSelectInterface.highlight5Selected(position);
                        break;
                    case 6:
                        dashboardSelectInterface.highlight6Selected(position);
                        break;
                    case 7:
                        dashboardSelectInterface.highlight7Selected(position);
                        break;
                    case 8:
                        dashboardSelectInterface.highlight8Selected(position);
                        break;
                    case 9:
                        dashboardSelectInterface.highlight9Selected(position);
                        break;
                    case 10:
                        dashboardSelectInterface.highlight10Selected(position);
                        break;
                    case 11:
                        dashboardSelectInterface.highlight11Selected(position);
                        break;
                    case 12:
                        dashboardSelectInterface.highlight12Selected(position);
                        break;
                    case 13:
                        dashboardSelectInterface.highlight13Selected(position);
                        break;
                    case 14:
                        dashboardSelectInterface.highlight14Selected(position);
                        break;
                    case 15:
                        dashboardSelectInterface.highlight15Selected(position);
                        break;
                    case 16:
                        dashboardSelectInterface.highlight16Selected(position);
                        break;
                    case 17:
                        dashboardSelectInterface.highlight17Selected(position);
                        break;
                    case 18:
                        dashboardSelectInterface.highlight18Selected(position);
                        break;
                    case 19:
                        dashboardSelectInterface.highlight19Selected(position);
                        break;
                    case 20:
                        dashboardSelectInterface.highlight20Selected(position);
                        break;
                    case 21:
                        dashboardSelectInterface.highlight21Selected(position);
                        break;
                    case 22:
                        dashboardSelectInterface.highlight22Selected(position);
                        break;
                    case 23:
                        dashboardSelectInterface.highlight23Selected(position);
                        break;
                    case 24:
                        dashboardSelectInterface.highlight24Selected(position);
                        break;
                    case 25:
                        dashboardSelectInterface.highlight25Selected(position);
                        break;
                }
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the three views of cell_business_profile, so binding does not search the view tree
     * again for each card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView businessImageView;
        private TextView businessNameTextView;
        private TextView locationTextView;

        public ViewHolder(View itemView) {

            super(itemView);

            // These ids must exist in the inflated layout. Otherwise findViewById returns null and
            // the setText calls in binding throw.
            this.businessImageView = itemView.findViewById(R.id.business_profile_picture_image_view);

            this.businessNameTextView = itemView.findViewById(R.id.business_name_text_view);
            this.locationTextView = itemView.findViewById(R.id.business_location_text_view);


        }
    }

}
