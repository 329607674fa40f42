/*
 * Empty-state panel inflated from XML. The constructor reads the title, subtitle, button label and
 * icon from the layout attributes. onFinishInflate then inflates empty_state_view, fills its views
 * with those values and adds it as a child. The main button forwards taps to an optional
 * ButtonClickListener, while the favorites and PS buttons open their fragments through
 * FragmentNavigator.instance. setTitle and setButtonText use child views that exist only after
 * inflation has finished.
 */
package com.telnedex.morhipo.extensions;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.like.util.AppHelpers;
import com.telnedex.morhipo.AttributeIds;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.main.PSFragment;
import com.telnedex.morhipo.fragments.product.FavoritesFragment;

public class EmptyStateView extends FrameLayout {
    ImageView iconView;
    TextView titleView;
    TextView subTitleView;
    MaterialButton buttonView;
    MaterialButton favoriteButtonView;
    MaterialButton psButtonView;

    Drawable icon;
    String title;
    String subTitle;
    String buttonName;
    private ButtonClickListener buttonClickListener;

    public interface ButtonClickListener {
        void onButtonClicked();
    }

    public EmptyStateView(Context context, AttributeSet attrs){
        super(context, attrs);
        int titleValue = attrs.getAttributeResourceValue(null, "title", 0);
        if (titleValue != 0) {
            title = MorhipoApp.requireInstance().getString(titleValue);
        } else {
            title = attrs.getAttributeValue(null, "title");
        }

        int subtitleValue = attrs.getAttributeResourceValue(null, "subTitle", 0);
        if (subtitleValue != 0) {
            subTitle = MorhipoApp.requireInstance().getString(subtitleValue);
        } else {
            subTitle = attrs.getAttributeValue(null, "subTitle");
        }

        int buttonNameValue = attrs.getAttributeResourceValue(null, "buttonName", 0);
        if (buttonNameValue != 0) {
            buttonName = MorhipoApp.requireInstance().getString(buttonNameValue);
        } else {
            buttonName = attrs.getAttributeValue(null, "buttonName");
        }

        // The icon is read at index 1 of AttributeIds.styleIds. The TypedArray is recycled in
        // finally even if reading the drawable throws.
        TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.styleIds, 0, 0);
        try {
            icon = a.getDrawable(1);
        }
        finally {
            a.recycle();
        }
    }

    public void setButtonText(String str) {
        buttonView.setText(str);
    }

    public void setOnButtonClickListener(ButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * The subtitle is hidden with GONE rather than INVISIBLE, so the layout also closes the space
     * it took.
     */
    public void setTitle(String str, boolean showSubtitle) {
        titleView.setText(str);
        subTitleView.setVisibility(showSubtitle ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the ids are looked up on the detached view, which is
        // added as a child only at the end.
        View view = inflater.inflate(R.layout.empty_state_view, this, false);

        iconView = view.findViewById(R.id.alertIconIV);
        titleView = view.findViewById(R.id.titleTV);
        subTitleView = view.findViewById(R.id.subTitleTV);
        buttonView = view.findViewById(R.id.txtButton);
        favoriteButtonView = view.findViewById(R.id.favoriteButton);
        psButtonView = view.findViewById(R.id.buttonPS);

        iconView.setImageDrawable(icon);
        titleView.setText(title);
        subTitleView.setText(subTitle);
        buttonView.setText(buttonName);

        titleView.setTypeface(AppHelpers.typefaceMedium);
        subTitleView.setTypeface(AppHelpers.typefaceItalic);
        buttonView.setTypeface(AppHelpers._typefaceMedium);

        // Taps made before a listener is set are ignored.
        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonClickListener != null)
                    buttonClickListener.onButtonClicked();
            }
        });

        // These two buttons navigate on their own and do not go through buttonClickListener.
        favoriteButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.instance.replaceFragmentWithAnimation(new FavoritesFragment(), false, 1);
            }
        });

        psButtonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.instance.replaceFragmentWithAnimation(new PSFragment(), false, 1);
            }
        });

        addView(view);
    }
}
