/*
 * Shows every review of the product held in the public product field. The header has the average
 * rating and, for each star value from one to five, a count and a percentage bar, followed by one
 * inflated card per comment. All of it is built once in onCreateView from data already on the
 * product, with no network call, so product must be assigned before the view is created. reviewBtn
 * sends a guest through sign-in and back, then asks the server whether the user has already
 * commented and either shows a message dialog or opens NewAddReviewFragment with the same product.
 */
package com.telnedex.morhipo.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.fragments.profile.SigninFragment;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.ProductComment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.ProductCommentPopupViewModelResponse;
import com.telnedex.morhipo.fragments.base.BaseFragment;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public class AllReviewsFragment extends BaseFragment {
    @BindView(R.id.commentsContainerLL)
    LinearLayout commentsContainerLL;
    @BindView(R.id.review_detail_ratio)
    RatingBar review_detail_ratio;
    @BindView(R.id.rating_count_fiveTV)
    TextView rating_count_fiveTV;
    @BindView(R.id.rating_count_fourTV)
    TextView rating_count_fourTV;
    @BindView(R.id.rating_count_threeTV)
    TextView rating_count_threeTV;
    @BindView(R.id.rating_count_twoTV)
    TextView rating_count_twoTV;
    @BindView(R.id.rating_count_oneTV)
    TextView rating_count_oneTV;
    @BindView(R.id.header_rating_containerLL)
    LinearLayout header_rating_containerLL;
    @BindView(R.id.total_rateTV)
    TextView total_rateTV;
    @BindView(R.id.new_reviewBtn)
    MaterialButton new_reviewBtn;
    @BindView(R.id.progressBarOne)
    ProgressBar progressBarOne;
    @BindView(R.id.progressBarTwo)
    ProgressBar progressBarTwo;
    @BindView(R.id.progressBarThree)
    ProgressBar progressBarThree;
    @BindView(R.id.progressBarFour)
    ProgressBar progressBarFour;
    @BindView(R.id.progressBarFive)
    ProgressBar progressBarFive;

    /**
     * Set by the caller before the view is created; null or an empty comment list leaves the
     * counts, bars and card list empty and the rating at 0.
     */
    public Product product = null;

    /**
     * Kept so onDestroyView can release the bound views; null when no view is bound.
     */
    private Unbinder unbinder;

    @Override
    public String getTitle() {
        return MorhipoApp.requireInstance().getString(R.string.title_allreview);
    }

    /**
     * onCreateView inflates fragment_all_reviews itself rather than using this value.
     */
    @Override
    public int getFragmentLayout() {
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_all_reviews, container, false);
        // Posted on each view creation, so whatever listens for HeaderEvent updates the header
        // every time this screen is shown.
        EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT_DETAILED, MorhipoApp.requireInstance().getString(R.string.title_allreview)));
        unbinder = ButterKnife.bind(this, v);
        header_rating_containerLL.setVisibility(View.VISIBLE);

        // The non-zero size check also guards the divisions by product.comments.size() below
        // against zero.
        if (product != null && product.comments != null && product.comments.size() != 0) {
            int commentCountFive = 0;
            int commentCountFour = 0;
            int commentCountThree = 0;
            int commentCountTwo = 0;
            int commentCountOne = 0;
            // A rating outside 1 to 5 falls into no bucket but still counts in the list size used
            // as the divisor, so the five percentages can sum to less than 100. A star label whose
            // count stays 0 is never written and keeps whatever text it had.
            for (ProductComment comment : product.comments) {
                if (comment.ProductRate == 5) {
                    commentCountFive++;
                    rating_count_fiveTV.setText(String.valueOf(commentCountFive));
                } else if (comment.ProductRate == 4) {
                    commentCountFour++;
                    rating_count_fourTV.setText(String.valueOf(commentCountFour));
                } else if (comment.ProductRate == 3) {
                    commentCountThree++;
                    rating_count_threeTV.setText(String.valueOf(commentCountThree));
                } else if (comment.ProductRate == 2) {
                    commentCountTwo++;
                    rating_count_twoTV.setText(String.valueOf(commentCountTwo));
                } else if (comment.ProductRate == 1) {
                    commentCountOne++;
                    rating_count_oneTV.setText(String.valueOf(commentCountOne));
                }

            }
            // The pattern "#.0" always prints exactly one decimal and drops a leading zero: 4.25
            // shows as "4.2" under the default half-even rounding, and 0 shows as ".0".
            final DecimalFormat format = new DecimalFormat("#.0");
            total_rateTV.setText(String.valueOf(format.format((product.productRating != null ? product.productRating : 0))));

            // Integer division truncates each share: with 3 comments of which 2 are five-star,
            // 2*100/3 gives 66, not 67.
            int total = commentCountFive * 100 / product.comments.size();
            int total2 = commentCountFour * 100 / product.comments.size();
            int total3 = commentCountThree * 100 / product.comments.size();
            int total4 = commentCountTwo * 100 / product.comments.size();
            int total5 = commentCountOne * 100 / product.comments.size();
            // The variable numbering runs opposite to the star value: total is the five-star share
            // and total5 is the one-star share.
            progressBarFive.setProgress(total);
            progressBarFour.setProgress(total2);
            progressBarThree.setProgress(total3);
            progressBarTwo.setProgress(total4);
            progressBarOne.setProgress(total5);
        }

        // Set outside the block above, so a product that has a rating but no comments still shows
        // its stars.
        review_detail_ratio.setRating(product != null && product.productRating != null ? product.productRating : 0);
        // Empties the container so it holds only the cards added below.
        commentsContainerLL.removeAllViews();
        if (product != null && product.comments != null && product.comments.size() != 0) {
            // index2 counts from 1, so it equals the list size only on the last card, whose
            // divider line is hidden.
            int index2 = 0;
            for (ProductComment comment : product.comments) {
                index2++;
                // Uses MainActivity.inflater rather than the inflater passed in; attachToRoot is
                // false because addView below attaches each card once.
                View commentView = MainActivity.inflater.inflate(R.layout.new_card_comment, commentsContainerLL, false);
                TextView txtNameGenderLocation = commentView.findViewById(R.id.txtNameGenderLocation);
                RatingBar commentRB1 = commentView.findViewById(R.id.commentRB);
                TextView txtDate = commentView.findViewById(R.id.txtDate);
                TextView txtComment = commentView.findViewById(R.id.txtComment);
                View viewline = commentView.findViewById(R.id.viewline);
                LinearLayout boughtTheProduct = commentView.findViewById(R.id.bought_the_product);
                // When ShowName is false, a fixed display name replaces the user's name.
                if (comment.ShowName) {
                    txtNameGenderLocation.setText(comment.UserName);
                } else {
                    txtNameGenderLocation.setText("Shopverse Kullanıcısı");
                }
                // Purchased is a nullable Boolean, and null counts as not purchased.
                boolean isPurchased = comment.Purchased != null && comment.Purchased;
                boughtTheProduct.setVisibility(isPurchased ? View.VISIBLE : View.GONE);
                // A new formatter is built for each card in the device locale, and a null
                // CreateDate makes format throw.
                txtDate.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(comment.CreateDate));
                txtComment.setText(comment.Comment);
                commentRB1.setRating((float) comment.ProductRate);
                viewline.setVisibility(index2 == product.comments.size() ? View.GONE : View.VISIBLE);
                commentsContainerLL.addView(commentView);
            }
        }


        return v;
    }


    @OnClick
    public void reviewBtn() {

        // A guest is sent to SigninFragment with a listener that calls reviewBtn again, so after
        // sign-in the same flow repeats and this time takes the logged-in branch.
        if (!User.current().isLoggedIn) {
            SigninFragment signinFragment = new SigninFragment();
            signinFragment.signinCompletedListener = new SigninFragment.SigninCompletedListener() {
                @Override
                public void onSigninCompleted() {
                    reviewBtn();
                }
            };
            FragmentNavigator.instance.replaceFragmentWithAnimation(signinFragment, true, 1);
        } else {
            // Without a product there is no model to review, so the tap does nothing.
            if (product == null) {
                return;
            }
            HashMap params = AppUtils.createEmptyMap();
            params.put("modelID", product.ModelID);
            // The request runs asynchronously, and only onSuccess is overridden here.
            ApiClient.getInstance().shortApi.getProductCommentPopupViewModel(params).enqueue(new BaseCallback<ProductCommentPopupViewModelResponse>() {
                @Override
                public void onSuccess(ProductCommentPopupViewModelResponse response) {
                    ProgressDialogs.dismissProgress();
                    // Any exception while reading the nested response, such as a missing result,
                    // is caught and nothing is shown.
                    try {
                        // If isCommented is true, a dialog is shown with the returned user name
                        // between two string resources; if false, the review-writing screen opens
                        // with the same product.
                        if (response.result.productCommentViewModel.isCommented) {
                            MaterialAlertDialogBuilder bannedDialog = new MaterialAlertDialogBuilder(MainActivity.activity);
                            String fullMessage = MorhipoApp.requireInstance().getString(R.string.mr)
                                    + response.result.productCommentViewModel.userName
                                    + MorhipoApp.requireInstance().getString(R.string.mr2);
                            bannedDialog.setMessage(fullMessage);
                            bannedDialog.setPositiveButton(MorhipoApp.requireInstance().getString(R.string.close), null);
                            bannedDialog.show();
                        } else {
                            NewAddReviewFragment fragment = new NewAddReviewFragment();
                            fragment.product = product;
                            FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, 1);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use keeps a second onDestroyView from unbinding twice, which
        // the binding rejects with IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean getShowFooter() {
        return false;
    }

    @Override
    public boolean isLegacyBaseFragment() {
        return true;
    }
}
