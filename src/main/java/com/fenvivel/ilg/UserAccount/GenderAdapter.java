/*
 * Supplies rows for an AdapterView from a list of gender names, each shown in a text view with the
 * regular typeface from AppUtils. getCount and getView are the only members that use the list;
 * getItem returns null and getItemId returns 0 for every position.
 */
package com.fenvivel.ilg.UserAccount;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivel.ilg.R;
import com.fenvivel.ilg.Utils.AppUtils;

import java.util.ArrayList;

public class GenderAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> genders;
    LayoutInflater inflater;

    Typeface fontLight;
    Typeface fontRegular;
    Typeface fontMedium;
    Typeface fontSemiBold;
    Typeface fontBold;

    public GenderAdapter(Context applicationContext, ArrayList<String> gendersList) {
        this.context = applicationContext;
        this.genders = gendersList;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return genders.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated with no parent on every call, without reusing the passed view, and
        // the typeface is fetched again each time.
        view = inflater.inflate(R.layout.gender_spinner_items, null);

        fontRegular = AppUtils.typeface_regular(this.context);

        TextView genderNameTextView = view.findViewById(R.id.gender_name_text_view);

        genderNameTextView.setTypeface(fontRegular);

        String name = genders.get(i);

        genderNameTextView.setText(name);

        return view;
    }
}
