/*
 * Shows a review form for a single product and submits it. onCreateView inflates the layout, posts
 * a header event carrying the review title, and binds the views. If product was set beforehand, it
 * fills in the name, brand and first image, checks the show-name switch and attaches a rating
 * listener. sendClick shows an error dialog when the comment or the rating is missing. Otherwise
 * it builds a string map of rating, product id, comment and show-name flag and sends it through
 * the API client asynchronously.
 */
package com.telnedex.morhipo.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.service.ApiClient;
import com.squareup.picasso.Picasso;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class NewAddReviewFragment extends BaseFragment {

    @BindView(R.id.reviewProductNameTV) TextView reviewProductNameTV;
    @BindView(R.id.reviewBrandNameTV) TextView reviewBrandNameTV;
    @BindView(R.id.reviewProductIV) ImageView reviewProductIV;
    @BindView(R.id.reviewET) EditText reviewET;
    @BindView(R.id.commentRB) RatingBar commentRB;
    @BindView(R.id.switchBtn) SwitchMaterial switchBtn;
    @BindView(R.id.sendBtn) Button sendBtn;

    /**
     * Tracks the switch: it is set to true when the form is filled and read back from the switch
     * on each send.
     */
    private boolean showName = true;
    /**
     * Must be assigned before onCreateView runs. If it stays null, the form is left empty, no
     * rating listener is attached, and any request goes out without a ProductID.
     */
    public Product product;

    @Override public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_review);
    }

    @Override public boolean getShowFooter() {
        return false;
    }

    @Override public int getFragmentLayout() {
        return 0;
    }

    @Override public boolean isLegacyBaseFragment() {
        return true;
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_add_review, container, false);

        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_COMMENT, MorhipoApp.requireInstance().getString(R.string.title_review)));

        // Binding has to happen before any bound field is touched below; until then the view
        // fields are null.
        ButterKnife.bind(this, rootView);

        reviewET.setTypeface(AppHelpers.typefaceItalic);

        if (product != null) {
            reviewProductNameTV.setText(product.Name);
            reviewBrandNameTV.setText(product.Brand);

            // Only the first image is loaded; a null or empty list leaves the image view as the
            // layout defines it.
            if (product.Images != null && product.Images.size() > 0) {
                Picasso.get().load(AppHelpers.toValidNetworkUrl(product.Images.get(0).MediaPath)).into(reviewProductIV, null);
            }
            // The assignment inside the call resets showName and checks the switch in one step.
            switchBtn.setChecked(showName = true);

            commentRB.setOnRatingBarChangeListener(new MinimumRatingListener(this));
        }

        return rootView;
    }

    @OnClick public void sendClick() {
        // A rating of 0 means no star was chosen; either missing input shows the error dialog and
        // nothing is sent.
        if (reviewET.getText().toString().isEmpty() || commentRB.getRating() == 0) {
            AppUtils.showPositiveDialog(
                    R.string.ok,
                    AppUtils.setMessageFromResource(R.string.add_review, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))),
                    null);
        } else {
            HashMap<String,String> params = AppUtils.createEmptyMap();
            // getRating returns a float, so four stars are sent as "4.0".
            params.put("ProductRate", String.valueOf(commentRB.getRating()));
            if (product != null) {
                if (product.ModelID != null) {
                    params.put("ProductID", product.ModelID);
                }
            }
            params.put("Comment", reviewET.getText().toString());
            // The switch is read at send time, so the user's last choice is what gets sent.
            showName = switchBtn.isChecked();
            params.put("ShowName", String.valueOf(showName));
            // The request runs asynchronously and its outcome is handled by
            // AddReviewResponseHandler, which is given this fragment.
            ApiClient.getInstance().shortApi.addCommentToProduct(params).enqueue(new AddReviewResponseHandler(this));
        }

    }

}
