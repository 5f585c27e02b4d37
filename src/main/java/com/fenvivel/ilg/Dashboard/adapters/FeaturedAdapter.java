/*
 * Binds a list of BusinessProfile objects to cards that show a name, an address and a cover image.
 * A tap is reported to DashboardSelectInterface.featuredBusinessSelected with the card's position.
 * The layout, holder and binding match HighlightsAdapter's, and only the callback differs. Images
 * are fetched through Picasso as each cell is bound.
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

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.ViewHolder> {

    private List<BusinessProfile> businesses = new ArrayList<>();
    private Context context;
    DashboardSelectInterface dashboardSelectInterface;


    public FeaturedAdapter(Context context, List<BusinessProfile> businesses,
    DashboardSelectInterface dashboardSelectInterface){
        // The list is stored as passed and replaces the empty initial list. Changes to it need a
        // notify call before the cards show them.
        this.businesses = businesses;
        this.context = context;
        this.dashboardSelectInterface = dashboardSelectInterface;
    }

    @Override
    public int getItemCount() {
        return businesses.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View listItem = layoutInflater.inflate(R.layout.cell_business_profile, viewGroup, false);
        return new ViewHolder(listItem);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so viewType in onCreateViewHolder is always 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        BusinessProfile businessProfile = businesses.get(position);

        String businessName = businessProfile.getBusinessName();
        holder.businessNameTextView.setText(businessName);

        String locationAddress = businessProfile.getBusinessAddress();
        holder.locationTextView.setText(locationAddress);

        String coverUrl = businessProfile.getBusinessCoverImageUrl();

        RoundedTransform transformation = new RoundedTransform();

        // resize(500,500) with centerCrop scales the image to fill 500 by 500 and cuts off the
        // overflow before the rounding transform runs. For example, a 1000 by 600 picture becomes
        // about 833 by 500 and is then cut to 500 by 500. Loading is asynchronous, and into on a
        // recycled ImageView replaces that view's earlier request.
        Picasso.get()
                .load(coverUrl).resize(500,500)
                .centerCrop().transform(transformation)
                .into(holder.businessImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time index into the constructor's list, which is why the
                // listener is set again on every bind.
                dashboardSelectInterface.featuredBusinessSelected(position);
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView businessImageView;
        private TextView businessNameTextView;
        private TextView locationTextView;

        public ViewHolder(View itemView) {

            super(itemView);

            this.businessImageView = itemView.findViewById(R.id.business_profile_picture_image_view);

            this.businessNameTextView = itemView.findViewById(R.id.business_name_text_view);
            this.locationTextView = itemView.findViewById(R.id.business_location_text_view);


        }
    }

}
