/*
 * Keeps its own copy of the domain list and starts with an empty list of shown items. Each filter
 * pass builds fresh suggestions in performFiltering, which Android runs off the UI thread.
 * publishResults then swaps them in on the UI thread, replacing whatever was shown.
 */
package com.lantefen.bexandroidsdk.screens.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes e-mail addresses: once the typed text has an '@', it suggests the text before it
 * joined with each known domain that starts with what follows it, e.g. "ali@g" gives
 * "ali@gmail.com".
 */
public class DomainAdapter extends ArrayAdapter<String> {

    private final List<String> domains;

    public DomainAdapter(Context context, int resource, ArrayList<String> domains) {
        super(context, resource, new ArrayList<String>());
        // Copied, so later changes to the caller's list do not alter the suggestions.
        this.domains = new ArrayList<>(domains);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> suggestions = new ArrayList<>();
                if (constraint != null) {
                    String text = constraint.toString();
                    int at = text.indexOf('@');
                    if (at >= 0) {
                        // Keeps the '@' in the prefix, so joining it with a domain gives a whole
                        // address. For "ali@g", indexOf finds the first '@', the prefix is "ali@"
                        // and the typed domain is "g".
                        String name = text.substring(0, at + 1);
                        String typedDomain = text.substring(at + 1);
                        for (String domain : domains) {
                            // An exact match is left out because there is nothing left to
                            // complete. An empty typed domain, as in "ali@", matches every domain.
                            if (domain.startsWith(typedDomain) && !domain.equals(typedDomain)) {
                                suggestions.add(name + domain);
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
