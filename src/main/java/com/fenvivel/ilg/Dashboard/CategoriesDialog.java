/*
 * Shows a category picker: a dialog pinned to the top of the screen, whose vertical list holds one
 * row per BusinessCategory. Tapping a row closes the dialog and then passes that row's category id
 * to the caller's CategorySelectedInterface. The cancel button only closes it. The dialog is built
 * and shown first, and the list adapter and button listener are attached to the visible view
 * afterwards.
 */
package com.fenvivel.ilg.Dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivel.ilg.Dashboard.adapters.BusinessCategoryAdapter;
import com.fenvivel.ilg.Models.BusinessCategory;
import com.fenvivel.ilg.R;
import com.fenvivel.ilg.UserAccount.CategorySelectedInterface;

import java.util.List;

public class CategoriesDialog {
    public static void showCategoriesDialog(Context context, Activity activity, List<BusinessCategory> categories, CategorySelectedInterface categorySelectedInterface) {

        // Any exception while inflating, building or showing is caught below and not rethrown, so
        // the caller cannot tell whether the dialog appeared.
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            // The view is inflated with no parent because the dialog supplies its container once
            // setView is called.
            @SuppressLint("InflateParams") View mView = activity.getLayoutInflater().inflate(R.layout.dialog_category_menu, null);
            Button cancelButton = mView.findViewById(R.id.cancel_button);
            RecyclerView recyclerView = mView.findViewById(R.id.categories_recycler_view);

            recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL, false));

            mBuilder.setView(mView);
            AlertDialog dialog = mBuilder.create();

            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            //adapter:

            BusinessCategoryAdapter categoryAdapter = new BusinessCategoryAdapter(context, categories, new InnerCategorySelectedInterface() {
                @Override
                public void innerCategorySelected(String categoryID) {
                    // Cancelling first means the dialog is already closing when the caller reacts
                    // to the id.
                    dialog.cancel();
                    categorySelectedInterface.selectedCategory(categoryID);
                }
            });

            recyclerView.setAdapter(categoryAdapter);



            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });


            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.gravity = Gravity.TOP;
            window.setAttributes(wlp);


        } catch (Exception e) {
            Log.d("", "");
        }
    }


}
