/*
 * Binds a list of BusinessCategory objects to rows that show the category name. A tapped row is
 * reported by the category's id rather than by its position. Each row's click listener is set at
 * bind time and calls the InnerCategorySelectedInterface given at construction, which is how
 * CategoriesDialog learns the choice.
 */
package com.fenvivel.ilg.Dashboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Dashboard.InnerCategorySelectedInterface;
import com.fenvivel.ilg.Models.BusinessCategory;
import com.fenvivel.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessCategoryAdapter extends RecyclerView.Adapter<BusinessCategoryAdapter.ViewHolder> {

    private List<BusinessCategory> categories = new ArrayList<>();
    private Context context;
    InnerCategorySelectedInterface innerCategorySelectedInterface;


    public BusinessCategoryAdapter(Context context, List<BusinessCategory> categories,
    InnerCategorySelectedInterface innerCategorySelectedInterface){
        // The caller's list replaces the empty initial list and is kept as it is, so a null list
        // here makes getItemCount throw. After changing the list, the caller must notify the
        // adapter before rows change.
        this.categories = categories;
        this.context = context;
        this.innerCategorySelectedInterface = innerCategorySelectedInterface;

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View listItem = layoutInflater.inflate(R.layout.cell_business_category, viewGroup, false);
        return new ViewHolder(listItem);
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so onCreateViewHolder always receives 0 and ignores it.
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {



        BusinessCategory businessCategory = categories.get(position);
        String businessCategoryName = businessCategory.getCategoryName();
        holder.categoryNameTextView.setText(businessCategoryName);

        // The id is read at bind time and captured by the listener, so a recycled row reports the
        // category it was last bound to.
        String categoryID = businessCategory.getId();


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                innerCategorySelectedInterface.innerCategorySelected(categoryID);
            }
        });

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView categoryNameTextView;

        public ViewHolder(View itemView) {

            super(itemView);

            this.categoryNameTextView = itemView.findViewById(R.id.category_name_text_view);
        }
    }

}
