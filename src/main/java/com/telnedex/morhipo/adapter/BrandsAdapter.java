/*
 * Backs a sticky-header list of brands with a live text filter. The constructor stores the same
 * list in brands, which every getter reads, and in allBrands, which only the filter reads.
 * Filtering builds a new list of brands whose lowercased name contains the lowercased query, then
 * swaps it into brands and notifies the list, so allBrands keeps the full set for the next query.
 * Headers group rows by first letter: getHeaderId gives rows under one header the same id, and
 * getHeaderView draws that letter, or "#" for names that don't start with a letter.
 */
package com.telnedex.morhipo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.BrandsList;

import app.util.AppUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;

public class BrandsAdapter extends BaseAdapter implements Filterable, StickyListHeadersAdapter {

    /**
     * The list currently shown; each filter result replaces it, while allBrands stays as passed
     * in.
     */
    public ArrayList<BrandsList.Brand> brands;
    private ArrayList<BrandsList.Brand> allBrands;

    public BrandsAdapter(ArrayList<BrandsList.Brand> brands1) {
        brands = brands1;
        allBrands = brands1;
    }
    @Override
    public long getHeaderId(int i) {
        // Rows with no entry or no name fall into the same group as names that start with a
        // non-letter.
        if(brands == null || i >= brands.size() || brands.get(i) == null || brands.get(i).Name == null)
            return 0;

        // Names starting with a digit or symbol all share id 0, which matches the "#" text
        // getHeaderView gives them.
        if(!Character.isLetter(brands.get(i).Name.subSequence(0, 1).charAt(0)))
            return 0;

        String firstLetter = brands.get(i).Name.substring(0,1);

        // Dotless and dotted I get separate headers ('I' and '\u0130')
        if(firstLetter.equals("I") || firstLetter.equals("ı"))
            return 73;
        if(firstLetter.equals("İ") || firstLetter.equals("i"))
            return 304;

        // Otherwise the id is the char code of the uppercased first character, e.g. "adidas" gives
        // 'A', which is 65, so names starting with a or A land under one header.
        return brands.get(i).Name.toUpperCase().subSequence(0, 1).charAt(0);
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = MainActivity.inflater.inflate(R.layout.fragment_brands_header, viewGroup, false);
            holder.titleView = (TextView) view.findViewById(R.id.brands_header);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        if (i < brands.size()) {
            String headerText;
            // The letter is uppercased before display, so both "adidas" and "Asics" show the
            // header "A".
            String firstLetter = AppUtils.newBuilderWith("").append(brands.get(i).Name.toUpperCase().substring(0,1)).toString();

            if(!Character.isLetter(brands.get(i).Name.subSequence(0, 1).charAt(0)))
                headerText = "#";
            else
                headerText = firstLetter;

            holder.titleView.setText(headerText);
        }
        return view;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int i) {
        return brands.get(i);
    }

    public BrandsList.Brand getBrand(int i){
        return brands.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BrandViewHolder viewHolder;
        // The holder stored in the view's tag lets a recycled row skip inflation and findViewById.
        if (view == null) {
            viewHolder = new BrandViewHolder();
            view = MainActivity.inflater.inflate(R.layout.row_brands, viewGroup, false);
            viewHolder.nameView = (TextView) view.findViewById(R.id.brandNameTV);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) view.getTag();
        }

        viewHolder.nameView.setText(brands.get(i).Name);

        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected void publishResults(CharSequence obj,Filter.FilterResults results) {
                // Swapping the reference leaves allBrands untouched, so a later, wider query can
                // find brands this one dropped.
                brands = (ArrayList<BrandsList.Brand>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected Filter.FilterResults performFiltering(CharSequence cmplet) {
                Filter.FilterResults ft = new Filter.FilterResults();
                ArrayList<BrandsList.Brand> FilteredArrList = new ArrayList<>();
                // Lowercasing both the query and each name makes the match ignore case, e.g. "PUM"
                // matches "Puma".
                cmplet = cmplet.toString().toLowerCase();

                for (int i = 0; i < allBrands.size(); i++) {
                    BrandsList.Brand dis = allBrands.get(i);
                    if (dis.Name.toLowerCase().contains(cmplet.toString())) {
                        FilteredArrList.add(dis);
                    }
                }
                ft.count = FilteredArrList.size();
                ft.values = FilteredArrList;

                return ft;
            }
        };
    }

    class BrandViewHolder {
        TextView nameView;
    }

    class HeaderViewHolder {
        TextView titleView;
    }
}
