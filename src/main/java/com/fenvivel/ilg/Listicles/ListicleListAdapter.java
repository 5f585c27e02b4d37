/*
 * Binds listicles into RecyclerView rows that show a title and a rounded cover image, and reports
 * a tapped row's position to the ListicleSelectedInterface given at construction. That position
 * refers to the list passed in, so the caller must look up the tapped listicle in that same list.
 */
package com.fenvivel.ilg.Listicles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Models.Listicle;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.RoundedTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ListicleListAdapter extends RecyclerView.Adapter<ListicleListAdapter.ViewHolder> {

    private List<Listicle> listicles = new ArrayList<>();
    private Context context;
    private ListicleSelectedInterface listicleSelectedInterface;

    public ListicleListAdapter(Context context, List<Listicle> listicles, ListicleSelectedInterface listicleSelectedInterface) {
        // Keeps the caller's list itself, so reported positions match the caller's list.
        this.listicles = listicles;
        this.context = context;
        this.listicleSelectedInterface = listicleSelectedInterface;
    }

    @Override
    public int getItemCount() {
        return listicles.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Listicle listicle = listicles.get(position);

        String listicleTitle = listicle.getListicleTitle();
        holder.listicleNameTextView.setText(listicleTitle);

        String listicleCoverImage = listicle.getListicleCoverImageUrl();
        RoundedTransform transformation = new RoundedTransform();
        // Picasso loads the cover URL, scales and centre-crops it to 500 by 500 pixels, and
        // applies RoundedTransform.
        Picasso.get().load(listicleCoverImage).resize(500, 500).centerCrop().transform(transformation).into(holder.listicleImageView);

        // The whole row is clickable, and the callback receives the position captured when the row
        // was bound.
        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listicleSelectedInterface.selectedListicle(position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_listicle, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout mainContainer;

        private FrameLayout imageContainer;

        private TextView listicleNameTextView;
        private ImageView listicleImageView;

        public ViewHolder(View itemView) {

            super(itemView);

            this.mainContainer = itemView.findViewById(R.id.container);

            this.imageContainer = itemView.findViewById(R.id.image_container);
            // Clips the cover image to the container's outline.
            this.imageContainer.setClipToOutline(true);

            // The title and cover views are looked up under the row layout's business view IDs.
            this.listicleNameTextView = itemView.findViewById(R.id.business_name_text_view);
            this.listicleImageView = itemView.findViewById(R.id.business_profile_picture_image_view);

        }
    }
}
