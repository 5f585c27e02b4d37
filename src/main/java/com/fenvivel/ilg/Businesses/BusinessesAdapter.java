/*
 * Binds a list of BusinessProfile items to grid cells inflated from cell_business_list, each
 * showing a name, an address and a cover image loaded with Picasso. The adapter keeps the caller's
 * list reference, not a copy, so its count and contents follow whatever the owner puts in that
 * list. A tap on a cell is passed as that cell's position to the BusinessSelectedInterface given
 * at construction. The receiver looks the position up in that same list.
 */
package com.fenvivel.ilg.Businesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Models.BusinessProfile;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.RoundedTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

public class BusinessesAdapter extends RecyclerView.Adapter<BusinessesAdapter.ViewHolder> {

    // Context
    private Context context;
    private List<BusinessProfile> businessProfiles = new ArrayList<>();
    /**
     * Receiver for cell taps; it must be non-null, because every click calls it directly.
     */
    private BusinessSelectedInterface businessSelectedInterface;

    public BusinessesAdapter(Context context, List<BusinessProfile> businessProfiles, BusinessSelectedInterface businessSelectedInterface) {
        // Stores the reference, which discards the default empty list above; the owner's later
        // edits show once cells are rebound.
        this.businessProfiles = businessProfiles;
        this.context = context;
        this.businessSelectedInterface = businessSelectedInterface;
    }

    // Holds visual elements from our cell layout xml
    public class ViewHolder extends RecyclerView.ViewHolder {

        // UI
        private TextView businessLocationTextView;
        private TextView businessNameTextView;
        private ImageView businessImageView;
        /**
         * The whole-cell container gets the click listener, so a tap anywhere on the cell selects
         * it.
         */
        private ConstraintLayout mainContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            mainContainer = itemView.findViewById(R.id.container);
            businessNameTextView = itemView.findViewById(R.id.business_name_text_view);
            businessImageView = itemView.findViewById(R.id.business_profile_picture_image_view);
            businessLocationTextView = itemView.findViewById(R.id.business_location_text_view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type, so every cell uses the same layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return businessProfiles.size();
    }

    @NonNull
    @Override
    public BusinessesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The cell layout xml file
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the inflated view to the parent itself.
        View view = inflater.inflate(R.layout.cell_business_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessesAdapter.ViewHolder holder, int position) {

        BusinessProfile business = businessProfiles.get(position);

        // Business name
        holder.businessNameTextView.setText(business.getBusinessName());

        // Business address
        holder.businessLocationTextView.setText(business.getBusinessAddress());

        // Business profile image
        String businessProfilePictureURL = business.getBusinessCoverImageUrl();
        Transformation transformation = new RoundedTransform();

        // Picasso scales the image to 500 by 500 pixels and crops the center to fill that square.
        // It then applies RoundedTransform to the cropped result, and into() replaces any earlier
        // request for this recycled ImageView.
        Picasso.get()
                .load(businessProfilePictureURL)
                .resize(500, 500)
                .centerCrop()
                .transform(transformation)
                .into(holder.businessImageView);


        // On Click
        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this cell was bound.
                businessSelectedInterface.businessSelected(position);
            }
        });


    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
