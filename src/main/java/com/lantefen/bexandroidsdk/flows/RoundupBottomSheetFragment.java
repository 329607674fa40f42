/*
 * Bottom sheet that lists merchants from an STKMerchantsResponse in a two-column grid and reports
 * the one picked. The adapter calls onMerchantSelected on this fragment, which forwards the
 * merchant to the MerchantSelectionListener and then dismisses the sheet. newInstance stores both
 * collaborators in fields. onViewCreated closes a sheet that lacks either of them; otherwise it
 * forces the sheet fully open once laid out and wires the list and the cancel button. The theme
 * from getTheme is used both by the fragment and by the BottomSheetDialog built in onCreateDialog.
 */
package com.lantefen.bexandroidsdk.flows;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.app.adapters.MerchantSTKAdapter;
import com.lantefen.bexandroidsdk.n.bexdomain.MerchantSTKInfo;
import com.lantefen.bexandroidsdk.n.bexresponses.STKMerchantsResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RoundupBottomSheetFragment extends BottomSheetDialogFragment implements MerchantSTKAdapter.MerchantSTKListener {

    private MerchantSelectionListener listener;
    private MerchantSTKAdapter adapter;
    private STKMerchantsResponse merchantsResponse;

    /**
     * Callback for the caller. It is invoked at most once per pick, just before the sheet is
     * dismissed.
     */
    public interface MerchantSelectionListener {
        void onMerchantSelected(MerchantSTKInfo merchantInfo);
    }

    /**
     * Both values are kept in fields, not in the arguments bundle, so a sheet that the system
     * recreates closes at onViewCreated.
     */
    public static RoundupBottomSheetFragment newInstance(MerchantSelectionListener listener,
                                                         STKMerchantsResponse stkMerchantsResponse
    ) {
        RoundupBottomSheetFragment fragment = new RoundupBottomSheetFragment();
        fragment.listener = listener;
        fragment.merchantsResponse = stkMerchantsResponse;
        return fragment;
    }

    @Override
    public void onMerchantSelected(MerchantSTKInfo merchantInfo) {
        // The listener runs before dismiss, so it receives the merchant while the sheet is still
        // attached.
        listener.onMerchantSelected(merchantInfo);
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.bxsdk_BottomSheetDialogTheme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Passing getTheme explicitly keeps the dialog on bxsdk_BottomSheetDialogTheme instead of
        // a default bottom sheet style.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bxsdk_fragment_roundup_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet that the system recreates has neither the merchants nor the listener, so it
        // closes instead of reading them.
        if (merchantsResponse == null || listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // This listener is not removed here, so it runs on every global layout pass and each time
        // sets the sheet to expanded. skipCollapsed makes a downward drag hide the sheet instead
        // of stopping at a collapsed height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // design_bottom_sheet is the container that the Material BottomSheetDialog wraps
                // content in, so it is looked up in the dialog rather than in this view.
                BottomSheetBehavior bottomSheetBehaviour = BottomSheetBehavior.from((FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet));
                bottomSheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehaviour.setSkipCollapsed(true);
            }
        });
        adapter = new MerchantSTKAdapter(getContext(), merchantsResponse.getMerchantInfoList(), this);
        RecyclerView recyclerView = view.findViewById(R.id.stk_list);
        // A span count of 2 puts two merchants per row; for example, five merchants fill three
        // rows, with the last row half full.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Cancel dismisses without calling the listener, so no merchant is reported.
        view.findViewById(R.id.roundup_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
}
