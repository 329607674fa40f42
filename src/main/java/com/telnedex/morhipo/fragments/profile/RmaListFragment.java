/*
 * Shows the line items of one order as a list the user can pick items from for a return, and keeps
 * each row's return choices on its LineItem. onCreateView binds the views and fills the order code
 * and delivery text from rmaList. It wires three buttons to handler objects that are given this
 * fragment, and attaches an inner RmaListAdapter to the RecyclerView. The adapter reads rmaList
 * again on every bind. Each row's checkbox and two spinners get listeners holding that row's
 * LineItem, so the chosen check state, quantity and reason live on the item objects, not in the
 * reused views. openReturnConditionsFaq searches faqTitles for one FAQ title and navigates to it.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.data.models.FooterSelectedItem;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.others.FAQTitleFragment;
import com.telnedex.morhipo.models.EasyReturnResponse;
import com.telnedex.morhipo.models.RmaList;
import com.telnedex.morhipo.service.response.GetFAQResponse;
import com.telnedex.morhipo.service.response.GetOrderDetailResponse;
import com.telnedex.morhipo.service.response.LineItem;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RmaListFragment extends BaseFragment {

    /**
     * ButterKnife fills these six fields through RmaListFragment_ViewBinding during onCreateView,
     * and that class's unbind sets them back to null.
     */
    @BindView(R.id.returnsContainerRV)
    RecyclerView returnsContainerRV;

    @BindView(R.id.orderCodeTV)
    TextView orderCodeTV;

    @BindView(R.id.variableDeliveryDateTV)
    TextView variableDeliveryDateTV;

    @BindView(R.id.ll_returnto_orders)
    MaterialButton ll_returnto_orders;

    @BindView(R.id.ll_easy_return)
    MaterialButton ll_easy_return;

    @BindView(R.id.tv_return_conditions)
    TextView tv_return_conditions;

    /**
     * Created again on every onCreateView, so it always belongs to the RecyclerView of the current
     * view.
     */
    RmaListAdapter adapter;

    /**
     * Source of the header texts and of every row. When it is null, onCreateView leaves the two
     * header texts unset and getItemCount reports zero rows.
     */
    RmaList rmaList;
    EasyReturnResponse easyReturnResponse;
    /**
     * Starts null and is read only by openReturnConditionsFaq, so it must hold the titles before
     * that method runs.
     */
    ArrayList<GetFAQResponse.FAQTitle> faqTitles = null;

    @Override
    public FooterSelectedItem getSelectedFooterItem() {
        return FooterSelectedItem.PROFILE;
    }

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_profile_rma_list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts a HeaderEvent on the default EventBus asking for HEADER_DEFAULT mode, then records
        // the screen view.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT));
        AnalyticsTracker.trackScreen(MorhipoApp.requireInstance().getString(R.string.screen_rma_list));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the static inflater held by MainActivity, not the one passed in.
        // attachToRoot is false because the fragment's view is added to container for it.
        View view = MainActivity.inflater.inflate(R.layout.fragment_rma_list, container, false);
        // Binding must happen before any bound field is used below, since those fields are null
        // until this call.
        ButterKnife.bind(this, view);

        if (rmaList != null) {
            // A builder seeded with the literal "MH" and the OrderCode are passed to
            // AppUtils.appendAndSetText for orderCodeTV, so the code appears after that prefix.
            AppUtils.appendAndSetText(AppUtils.newBuilderWith("MH"), rmaList.OrderCode, orderCodeTV);
            variableDeliveryDateTV.setText(rmaList.estimatedDeliveryDateRangeText);
        }

        // Each of the three click handlers is constructed with this fragment instance.
        ll_returnto_orders.setOnClickListener(new RmaBackListener(RmaListFragment.this));

        ll_easy_return.setOnClickListener(new RmaSubmitListener(RmaListFragment.this));

        tv_return_conditions.setOnClickListener(new RmaFaqClickListener(RmaListFragment.this));

        // MainActivity's static activity is the context for both the adapter's inflater and the
        // layout manager.
        adapter = new RmaListAdapter(MainActivity.activity);
        returnsContainerRV.setLayoutManager(new LinearLayoutManager(MainActivity.activity));
        returnsContainerRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_rma_list;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    /**
     * Stops at the first title whose FAQTitleID is 5. It opens a FAQTitleFragment with that
     * title's FAQItems and typeId 3 through the navigator. If no title matches, nothing happens.
     */
    public void openReturnConditionsFaq() {
        for (int i = 0, len = faqTitles.size(); i < len; i++) {
            GetFAQResponse.FAQTitle faqTitle = faqTitles.get(i);
            if (faqTitle.FAQTitleID == 5) {
                FAQTitleFragment f = new FAQTitleFragment();
                f.items = faqTitle.FAQItems;
                f.typeId = 3;
                FragmentNavigator.instance.replaceFragmentWithAnimation(f, true, 1);
                break;
            }
        }
    }

    /**
     * Has a single row type and binds each row straight from rmaList.lineItems, so a change to
     * that list only shows after a notify call.
     */
    public class RmaListAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        public RmaListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Zero rows when rmaList or its lineItems is null, so the RecyclerView can be attached
            // before any data is present.
            return (rmaList != null && rmaList.lineItems != null) ? rmaList.lineItems.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns ReturnItemViewHolder.
            final ReturnItemViewHolder returnHolder = (ReturnItemViewHolder) holder;
            final LineItem orderHistoryLineItem = rmaList.lineItems.get(position);

            String productImageLink = orderHistoryLineItem.ProductImage;
            // A null or empty ProductImage skips Picasso entirely; otherwise the link is passed
            // through AppHelpers.toValidNetworkUrl first.
            if (productImageLink != null && productImageLink.length() > 0) {
                Picasso.get()
                        .load(AppHelpers.toValidNetworkUrl(orderHistoryLineItem.ProductImage))
                        .into(returnHolder.returnedOrderImage, null);
            }

            returnHolder.brandNameText.setText(orderHistoryLineItem.Brand);
            returnHolder.productNameText.setText(orderHistoryLineItem.Name);
            returnHolder.colorText.setText(orderHistoryLineItem.Color);
            returnHolder.sizeText.setText(orderHistoryLineItem.Size);

            // The old listener is removed first because a recycled holder still carries the
            // listener of its previous LineItem. setChecked fires the current listener, which
            // would write this row's state onto that other item.
            returnHolder.rmaCheckBox.setOnCheckedChangeListener(null);
            if (orderHistoryLineItem.isSelected) {
                returnHolder.rmaCheckBox.setChecked(true);
            } else {
                returnHolder.rmaCheckBox.setChecked(false);
            }

            // The new listeners hold this row's LineItem, so check changes and image taps act on
            // the item now shown.
            returnHolder.rmaCheckBox.setOnCheckedChangeListener(new RmaItemCheckListener(this, orderHistoryLineItem));
            returnHolder.returnedOrderImage.setOnClickListener(new ProductImageClickListener2(this, orderHistoryLineItem));

            ArrayList<String> initial = new ArrayList<String>();
            // Builds the choices "1" to Quantity. Because i is incremented inside add, a Quantity
            // of 3 gives ["1","2","3"] and a Quantity of 0 gives an empty list.
            for (int i = 0; i < orderHistoryLineItem.Quantity; ) {
                initial.add(String.valueOf(++i));
            }
            ArrayAdapter<String> spinnerArrayAdapter = new TypefaceSpinnerAdapter(
                    RmaListFragment.this.getActivity(),
                    android.R.layout.simple_spinner_item,
                    initial,
                    null
            );
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // With a single choice there is nothing to pick, so the spinner is disabled. Both
            // branches set the state explicitly because holders are reused across rows.
            if (initial.size() == 1) {
                returnHolder.quantitySpinner.setEnabled(false);
                returnHolder.quantitySpinner.setClickable(false);
            } else {
                returnHolder.quantitySpinner.setEnabled(true);
                returnHolder.quantitySpinner.setClickable(true);
            }
            returnHolder.quantitySpinner.setAdapter(spinnerArrayAdapter);
            returnHolder.quantitySpinner.setOnItemSelectedListener(new QuantitySelectListener(this, orderHistoryLineItem));
            // selectedQuantity counts from 1 while spinner positions start at 0, so a stored
            // quantity of 2 selects position 1.
            returnHolder.quantitySpinner.setSelection(orderHistoryLineItem.selectedQuantity - 1);

            ArrayList<String> reasons = new ArrayList<String>();
            // Position 0 is a placeholder string, which moves every entry of returnReasonList one
            // position down in the spinner.
            reasons.add(MorhipoApp.requireInstance().getString(R.string.please_choose));

            for (int i = 0; i < rmaList.returnReasonList.size(); i++) {
                reasons.add(rmaList.returnReasonList.get(i).Name);
            }
            ArrayAdapter<String> spinnerArrayAdapter2 = new TypefaceSpinnerAdapter(
                    RmaListFragment.this.getActivity(),
                    android.R.layout.simple_spinner_item,
                    reasons,
                    null
            );
            spinnerArrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            returnHolder.reasonSpinner.setAdapter(spinnerArrayAdapter2);

            returnHolder.reasonSpinner.setOnItemSelectedListener(new ReasonSelectListener(RmaListFragment.this, orderHistoryLineItem));
            GetOrderDetailResponse.ReturnReason reason = orderHistoryLineItem.selectedReason;
            if (reason != null) {
                // Spinner index 0 is the "please choose" entry, so reasons start at 1.
                int i = 0;
                int reasonId = reason.Id;
                // Linear search by Id. For example, with reasons of ids 7 and 9 and a selected id
                // of 9, the match is at j = 1, so position 2 is selected. An id not in the list
                // leaves position 0.
                for (int j = 0; j < rmaList.returnReasonList.size(); j++) {
                    if (rmaList.returnReasonList.get(j).Id == reasonId) {
                        i = j + 1;
                        break;
                    }
                }
                returnHolder.reasonSpinner.setSelection(i);
            }

            // Only the last row hides its separator. The else branch restores it on a holder that
            // was previously bound as the last row.
            if (position == rmaList.lineItems.size() - 1) {
                returnHolder.separatorLayout.setVisibility(View.GONE);
            } else {
                returnHolder.separatorLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds each row itself.
            View returnItemRow = inflater.inflate(R.layout.row_rma_list, parent, false);
            return new ReturnItemViewHolder(returnItemRow);
        }
    }

    /**
     * Looks up all row views once in the constructor, so binding a row does not repeat the
     * findViewById calls.
     */
    public class ReturnItemViewHolder extends RecyclerView.ViewHolder {

        public TextView brandNameText;

        public TextView productNameText;

        public TextView colorText;

        public TextView colorTitleText;

        public TextView sizeText;

        public TextView sizeTitleText;

        public CheckBox rmaCheckBox;

        public FrameLayout separatorLayout;

        public final ImageView returnedOrderImage;

        public final Spinner reasonSpinner;

        public final Spinner quantitySpinner;

        public ReturnItemViewHolder(View itemView) {
            super(itemView);
            returnedOrderImage = (ImageView) itemView.findViewById(R.id.returnedOrderIV);
            separatorLayout = (FrameLayout) itemView.findViewById(R.id.separatorFL);
            brandNameText = (TextView) itemView.findViewById(R.id.brandNameTV);
            productNameText = (TextView) itemView.findViewById(R.id.productNameTV);
            colorText = (TextView) itemView.findViewById(R.id.colorTV);
            colorTitleText = (TextView) itemView.findViewById(R.id.colorTitleTV);
            sizeText = (TextView) itemView.findViewById(R.id.sizeTV);
            sizeTitleText = (TextView) itemView.findViewById(R.id.sizeTitleTV);
            reasonSpinner = (Spinner) itemView.findViewById(R.id.reasonSelectSpinner);
            quantitySpinner = (Spinner) itemView.findViewById(R.id.quantitySelectSpinner);
            rmaCheckBox = (CheckBox) itemView.findViewById(R.id.cb_rma);

            // Fonts are set once per holder, not on each bind, since they do not depend on the
            // item.
            brandNameText.setTypeface(AppHelpers.typefaceMedium);
            productNameText.setTypeface(AppHelpers.typefaceItalic);
            colorTitleText.setTypeface(AppHelpers.typefaceItalic);
            colorText.setTypeface(AppHelpers.typefaceItalic);
            sizeTitleText.setTypeface(AppHelpers.typefaceItalic);
            sizeText.setTypeface(AppHelpers.typefaceItalic);
            separatorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives both the closed spinner and its drop-down entries the italic typeface at 14sp. The
     * casts rely on the item layouts having a TextView root, which the platform simple spinner
     * layouts passed in do.
     */
    private static class TypefaceSpinnerAdapter extends ArrayAdapter<String> {

        TypefaceSpinnerAdapter(Context context, int resource, List objects, RmaBackListener unused) {
            super(context, resource, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
            textView.setTypeface(AppHelpers.typefaceItalic);
            textView.setTextSize(14.0f);
            return textView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) super.getView(position, convertView, parent);
            textView.setTypeface(AppHelpers.typefaceItalic);
            textView.setTextSize(14.0f);
            return textView;
        }
    }
}
