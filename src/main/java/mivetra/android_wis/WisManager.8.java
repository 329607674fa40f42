package mivetra.android_wis;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telnedex.morhipo.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.Timer;
import org.json.JSONObject;
import mivetra.android_wis.network.NetworkError;
import mivetra.android_wis.network.RequestQueue;
import mivetra.android_wis.network.Response;
import mivetra.android_wis.network.toolbox.ImageRequest;

@Instrumented
public class WisManager {

    public static final int VERSION_CODE;
    protected static SetupCallback listener;
    protected static Callback callback;
    protected static SharedPreferences preferences;
    protected static SharedPreferences.Editor prefsEditor;
    protected static String appKey;
    protected static String secondaryKey;
    protected static String bannerUrl;
    protected static Long currentTime;
    protected static String shakeThreshold;
    protected static String bannerSize;
    private static boolean debugEnabled;
    static int viewCount;
    private static Timer displayTimer;
    private static Timer popupTimer;
    protected static RequestQueue requestQueue;
    protected static int bannerSlot;

    protected interface Callback {
        void invoke();
    }

    protected static void showBanner(final Activity activity,
                                     final String payload,
                                     final JSONObject bannerConfig,
                                     Bitmap iconBitmap) {

        try {
            final Dialog bannerDialog = new Dialog(activity);
            bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WisCommands.logDebug(preferences, "create banner called.");
            int okbtnTxtSize = 0;

            final String bc = getJsonString("", "bc", "", bannerConfig);
            final String bl = getJsonString("0", "ccc", "0", bannerConfig);
            String _webUrl = getJsonString("", "c10", "", bannerConfig);
            String _bgColor = getJsonString("#6666FF", "bgc", "#6666FF", bannerConfig);
            String _caption = getJsonString("Caption Text", "cap", "", bannerConfig);
            String _subcap = getJsonString("Sub Text", "sub", "", bannerConfig);
            String _btnTxt = getJsonString("Button Text", "btx", "", bannerConfig);
            String _xBtnTxt = getJsonString("Cancel Button Text", "xtx", "", bannerConfig);
            String _btnWidth;
            String _btnHeight;
            if (iconBitmap != null) {
                _btnWidth = getJsonString("600px", "w", String.valueOf(iconBitmap.getWidth()), bannerConfig);
                _btnHeight = getJsonString("600px", "h", String.valueOf(iconBitmap.getHeight()), bannerConfig);
            } else {
                _btnWidth = getJsonString("600px", "w", "600px", bannerConfig);
                _btnHeight = getJsonString("600px", "h", "600px", bannerConfig);
            }

            String _capTxtColor = getJsonString("#FFFFFF", "cfc", "#FFFFFF", bannerConfig);
            String _subTxtColor = getJsonString("#FFFFFF", "sfc", "#FFFFFF", bannerConfig);
            String _okBtnTxtColor = getJsonString("#FFFFFF", "bfc", "#000000", bannerConfig);
            String _xBtnTxtColor = getJsonString("#b3a5a5", "xfc", "#b3a5a5", bannerConfig);
            String _subTxtSize = getJsonString("50px", "sfs", "21px", bannerConfig);
            String _capTxtSize = getJsonString("100px", "cfs", "35px", bannerConfig);
            String _btnTxtSize = getJsonString("40px", "bfs", "16px", bannerConfig);
            String _XTxtSize = getJsonString("40px", "xfs", "16px", bannerConfig);
            if (bc.equals("nt") || bc.equals("nts")) {
                _subTxtSize = getJsonString(_subTxtSize, "sfs", "12px", bannerConfig);
                _capTxtSize = getJsonString(_capTxtSize, "cfs", "15px", bannerConfig);
                _btnTxtSize = getJsonString(_btnTxtSize, "bfs", "12px", bannerConfig);
                _XTxtSize = getJsonString(_XTxtSize, "xfs", "12px", bannerConfig);
            }

            String _cBtn = getJsonString("1", "cBtn", "1", bannerConfig);
            String _coc = getJsonString("1", "coc", "1", bannerConfig);
            String _xBtnBgColor = getJsonString("#FFFFFF", "xbgc", "#FFFFFF", bannerConfig);
            String _okBtnBgColor = getJsonString("#00C42E", "bbgc", "#FFFFFF", bannerConfig);
            String _rtn = getJsonString("1", "rtn", "1", bannerConfig);

            String _mrgLeft = getJsonString("10", "mrgLeft", "10px", bannerConfig);
            String _mrgRight = getJsonString(_mrgLeft, "mrgRight", "10px", bannerConfig);
            String _mrgTop = getJsonString(_mrgLeft, "mrgTop", "10px", bannerConfig);
            String _mrgBottom = getJsonString(_mrgLeft, "mrgBottom", "10px", bannerConfig);

            String _close_bg_image = getJsonString("", "cBtnImg", "", bannerConfig);
            String _cBtnTop = getJsonString("", "cBtnTop", "0", bannerConfig);
            String _cBtnRight = getJsonString("", "cBtnRight", "0", bannerConfig);
            String _cBtnBottom = getJsonString("", "cBtnBottom", "0", bannerConfig);
            String _cBtnLeft = getJsonString("", "cBtnLeft", "0", bannerConfig);
            String _cBtnW = getJsonString("30px", "cBtnW", "0px", bannerConfig);
            String _cBtnH = getJsonString("30px", "cBtnH", "0px", bannerConfig);
            String _cBtnClr = getJsonString("#ffffff", "cBtnClr", "#ffffff", bannerConfig);
            String _php_layout_type = getJsonString("", "tpl", getJsonString("", "c8", "std", bannerConfig), bannerConfig);
            String _selector = getJsonString("", "slc", "", bannerConfig);

            String _img_border = getJsonString("1", "bbr", "0", bannerConfig);
            String _img_border_color = getJsonString("#ffffff", "bbrclr", "#ffffff", bannerConfig);
            String _img_border_size = getJsonString("0px", "bbrst", "0px", bannerConfig);
            String _img_corner = getJsonString("3px", "bbrrd", "3px", bannerConfig);

            getJsonString("1", "okBtnbr", "1", bannerConfig);
            String _okBtn_border_color = getJsonString("#ffffff", "okBtnbrclr", "#fefefe", bannerConfig);
            String _okBtn_border_size = getJsonString("0px", "okBtnbrst", "1px", bannerConfig);
            String _okBtn_border_corner = getJsonString("3px", "okBtnbrrd", "8px", bannerConfig);

            getJsonString("1", "xBtnbr", "1", bannerConfig);
            String _cancelBtn_border_color = getJsonString("#ffffff", "xBtnbrclr", "#fefefe", bannerConfig);
            String _cancelBtn_border_size = getJsonString("0px", "xBtnbrst", "1px", bannerConfig);
            String _cancelBtn_border_corner = getJsonString("3px", "xBtnbrrd", "8px", bannerConfig);

            getJsonString("1", "cBtnbr", "0", bannerConfig);
            String _cBtn_border_color = getJsonString("0", "cBtnbrclr", "#ffffff", bannerConfig);
            String _cBtn_border_size = getJsonString("0px", "cBtnbrst", "0px", bannerConfig);
            String _cBtn_border_corner = getJsonString("3px", "cBtnbrrd", "0px", bannerConfig);
            String _closeBtnText = getJsonString("\u00d7", "cBtntxt", "\u00d7", bannerConfig);
            String _closeBtnTextSize = getJsonString("25px", "cBtnfs", "25px", bannerConfig);

            String _alpha = getJsonString("1", "opc", "1", bannerConfig);
            String _fontOfCap = getJsonString("", "cff", "", bannerConfig);
            String _fontOfSubCap = getJsonString("", "sff", "", bannerConfig);
            String _fontOfButton = getJsonString("", "bff", "", bannerConfig);

            String _btype = getJsonString("", "btype", "", bannerConfig);

            String statusFlag = getJsonString("", "bstatus", "0", bannerConfig);
            String contentFlag = getJsonString("", "bcontent", "0", bannerConfig);

            //  status bar, view Content Height and Width, margin top height
            int statusBarHeight = getStatusBarHeight(activity);

            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int contentTop = activity.getWindow().getDecorView().findViewById(android.R.id.content).getTop();
            int contentHeight = activity.getWindow().getDecorView().findViewById(android.R.id.content).getHeight();

            Resources resources = activity.getResources();
            int contentSpace = contentHeight - contentTop;
            int resId = resources.getIdentifier(_php_layout_type, "layout", activity.getPackageName());
            DisplayMetrics metrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // btn width/height original ratio protect
            float proportion = aspectRatio(_btnWidth, _btnHeight, iconBitmap);

            String _img_border_size_px = WisManager.substringBefore(_img_border_size, "p");
            if (WisManager.isNumeric(_img_border_size_px)) {_img_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_img_border_size_px), activity));}

            String _img_corner_px = WisManager.substringBefore(_img_corner, "p");
            if (WisManager.isNumeric(_img_corner_px)) {_img_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_img_corner_px), activity));}

            String _okBtn_border_size_px = WisManager.substringBefore(_okBtn_border_size, "p");
            if (WisManager.isNumeric(_okBtn_border_size_px)) {_okBtn_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_okBtn_border_size_px), activity));}

            String _okBtn_border_corner_px = WisManager.substringBefore(_okBtn_border_corner, "p");
            if (WisManager.isNumeric(_okBtn_border_corner_px)) {_okBtn_border_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_okBtn_border_corner_px), activity));}

            String _cancelBtn_border_size_px = WisManager.substringBefore(_cancelBtn_border_size, "p");
            if (WisManager.isNumeric(_cancelBtn_border_size_px)) {_cancelBtn_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cancelBtn_border_size_px), activity));}

            String _cancelBtn_border_corner_px = WisManager.substringBefore(_cancelBtn_border_corner, "p");
            if (WisManager.isNumeric(_cancelBtn_border_corner_px)) {_cancelBtn_border_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cancelBtn_border_corner_px), activity));}

            String _cBtn_border_size_px = WisManager.substringBefore(_cBtn_border_size, "p");
            if (WisManager.isNumeric(_cBtn_border_size_px)) {_cBtn_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cBtn_border_size_px), activity));}

            String _cBtn_border_corner_px = WisManager.substringBefore(_cBtn_border_corner, "p");
            if (WisManager.isNumeric(_cBtn_border_corner_px)) {_cBtn_border_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cBtn_border_corner_px), activity));}

            String _closeBtnTextSize_px = WisManager.substringBefore(_closeBtnTextSize, "p");
            if (WisManager.isNumeric(_closeBtnTextSize_px)) {_closeBtnTextSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_closeBtnTextSize_px), activity));}

            String _btnTxtSize_px = WisManager.substringBefore(_btnTxtSize, "p");
            if (WisManager.isNumeric(_btnTxtSize_px)) {_btnTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnTxtSize_px), activity));}

            String _capTxtSize_px = WisManager.substringBefore(_capTxtSize, "p");
            if (WisManager.isNumeric(_capTxtSize_px)) {_capTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_capTxtSize_px), activity));}

            String _subTxtSize_px = WisManager.substringBefore(_subTxtSize, "p");
            if (WisManager.isNumeric(_subTxtSize_px)) {_subTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_subTxtSize_px), activity));}

            String _XTxtSize_px = WisManager.substringBefore(_XTxtSize, "p");
            if (WisManager.isNumeric(_XTxtSize_px)) {_XTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_XTxtSize_px), activity));}


            if (_btnWidth.contains("p")) {
                //convert px width
                _btnWidth = WisManager.substringBefore(_btnWidth, "p");
                if (WisManager.isNumeric(_btnWidth)) {
                    _btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnWidth), activity));

                    // protect original ratio after resize px by return info
                    if (WisManager.isNumeric(_rtn)) {_btnWidth = String.valueOf(Integer.parseInt(_btnWidth) / Integer.parseInt(_rtn));}
                }

            } else if (_btnWidth.contains("%")) {
                _btnWidth = WisManager.substringBefore(_btnWidth, "%");
                //only number
                if (WisManager.isNumeric(_btnWidth)) {_btnWidth = WisManager.percentOf(metrics.widthPixels, _btnWidth);}
            } else if (WisManager.isNumeric(_btnWidth)) {_btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnWidth), activity));}
            else _btnWidth = String.valueOf(WisManager.scaleForDisplay(600, activity));


            if (_btnHeight.contains("p")) {
                _btnHeight = WisManager.substringBefore(_btnHeight, "p");
                if (WisManager.isNumeric(_btnHeight)) {
                    //convert px
                    _btnHeight = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnHeight), activity));

                    // protect original ratio after resize px by return info
                    if (WisManager.isNumeric(_rtn)) {_btnHeight = String.valueOf(Integer.parseInt(_btnHeight) / Integer.parseInt(_rtn));}
                }

            } else if (_btnHeight.contains("%")) {
                _btnHeight = WisManager.substringBefore(_btnHeight, "%");
                if (WisManager.isNumeric(_btnHeight)) {_btnHeight = WisManager.percentOf(metrics.heightPixels, _btnHeight);}
            } else if (WisManager.isNumeric(_btnHeight)) {_btnHeight = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnHeight), activity));}
            else _btnHeight = String.valueOf(WisManager.scaleForDisplay(600, activity));

            final String mrgLeftPsc = WisManager.substringBefore(_mrgLeft, "p");
            final String mrgRightPsc = WisManager.substringBefore(_mrgRight, "p");
            final String mrgBottomPsc = WisManager.substringBefore(_mrgBottom, "p");
            final String mrgTopPsc = WisManager.substringBefore(_mrgTop, "p");

            int mrgLeft = 10, mrgRight = 10, mrgTop = 10, mrgBottom = 10;
            if (WisManager.isNumeric(mrgLeftPsc)) mrgLeft = Integer.parseInt(mrgLeftPsc);
            if (WisManager.isNumeric(mrgBottomPsc)) mrgBottom = Integer.parseInt(mrgBottomPsc);

            if (WisManager.isNumeric(mrgRightPsc)) mrgRight = Integer.parseInt(mrgRightPsc);
            if (WisManager.isNumeric(mrgTopPsc)) mrgTop = Integer.parseInt(mrgTopPsc);

            final String _cBtnBottom_PSC = WisManager.substringBefore(_cBtnBottom, "p");
            final String _cBtnLeft_PSC = WisManager.substringBefore(_cBtnLeft, "p");
            final String _cBtnRight_PSC = WisManager.substringBefore(_cBtnRight, "p");
            final String _cBtnTop_PSC = WisManager.substringBefore(_cBtnTop, "p");
            final String _cBtnW_PSC = WisManager.substringBefore(_cBtnW, "p");
            final String _cBtnH_PSC = WisManager.substringBefore(_cBtnH, "p");

            if (_close_bg_image.startsWith("//")) {_close_bg_image = "https:" + _close_bg_image;}

            Bitmap closeImgBitmap;
            try {
                closeImgBitmap = downloadBitmap(_close_bg_image);
            } catch (Exception e) {
                e.getMessage();
                closeImgBitmap = null;
            }
            Resources resources2 = activity.getResources();
            int resourceId = resources2.getIdentifier("status_bar_height", "dimen", "android");
            int result = 0;
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }


            Integer bannerHeight = ((metrics.heightPixels - result) - WisManager.scaleForDisplay(mrgTop, activity)) - WisManager.scaleForDisplay(mrgBottom, activity);
            Integer bannerWidth = (metrics.widthPixels - WisManager.scaleForDisplay(mrgLeft, activity)) - WisManager.scaleForDisplay(mrgRight, activity);


            Pair<String, String> widthHeight = WisManager.fitDimensions(bannerWidth, bannerHeight, (WisManager.isNumeric(_btnWidth) ? Integer.parseInt(_btnWidth) : 0), (WisManager.isNumeric(_btnHeight) ? Integer.parseInt(_btnHeight) : 0), proportion);
            _btnWidth = widthHeight.first;
            _btnHeight = widthHeight.second;

            LayoutInflater inflater = activity.getLayoutInflater();
            View customView;
            View bannerView;
            View webLayer;
            WebView web;
            ImageView img;
            TextView txtview;
            TextView subTxt;
            Button okbtn;
            Button x;
            Button close;
            // how far the close button reaches outside the banner
            int closeTopOffset = 0, closeBottomOffset = 0, closeRightOffset = 0;
            int cWidth = 0, cHeight = 0;

            if (!_php_layout_type.equals("std") && resId != 0) {
                customView = null;
                if (resId != 0) {
                    customView = inflater.inflate(resId, null);
                }

                //view info get if custom layout
                ArrayList<String> lst = new ArrayList<>();
                okbtn = null;
                x = null;
                close = null;
                img = null;
                txtview = null;
                subTxt = null;
                if (customView != null) {
                    collectViewTreeWithTags(customView, "", lst);

                    for (int i = 0; i < lst.size(); i++) {
                        //ok button id if not null
                        if (lst.get(i).contains("wis_okbutton")) {
                            okbtn = ((android.widget.Button) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //cancel button id if not null
                        if (lst.get(i).contains("wis_cancelbutton")) {
                            x = ((android.widget.Button) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }

                        //close button id if not null
                        if (lst.get(i).contains("wis_closebutton")) {
                            close = ((android.widget.Button) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //image view id if not null
                        if (lst.get(i).contains("wis_image")) {
                            img = ((ImageView) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //caption textview id if not null
                        if (lst.get(i).contains("wis_caption")) {
                            txtview = ((TextView) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //subcaption textview id if not null
                        if (lst.get(i).contains("wis_sub")) {
                            subTxt = ((TextView) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                    }
                }

                //set image if not null
                if (iconBitmap != null && img != null) {
                    img.setImageBitmap(iconBitmap);
                } else if (img != null) {

                    try {
                        if (bc.equals("nt") || bc.equals("nth") || bc.equals("nts") || bc.equals("nti")) {

                            Resources res = activity.getResources();

                            img.setBackground(res.getDrawable(R.drawable.wis_banner_bg, null));
                            GradientDrawable gradientDrawable;
                            try {
                                gradientDrawable = (GradientDrawable) img.getBackground();
                            } catch (Exception e) {
                                e.getMessage();
                                gradientDrawable = null;
                            }
                            if (gradientDrawable != null) {
                                gradientDrawable.setColor(Color.parseColor(_bgColor));
                            } else if (x != null) {
                                Drawable d = x.getBackground();

                                d.setColorFilter(Color.parseColor(_xBtnBgColor), PorterDuff.Mode.SRC_IN);
                                x.setBackground(d);
                            }
                        } else {
                            img.setBackgroundColor(Color.parseColor(_bgColor));
                        }
                        img.setScaleType(ImageView.ScaleType.FIT_XY);

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                bannerView = null;
                webLayer = null;
                web = null;

            } else {
                customView = inflater.inflate(R.layout.wis_banner_layer, null);
                webLayer = inflater.inflate(R.layout.wis_webview_layer, null);

                bannerView = customView.findViewById(R.id.wisHiddenImg);
                img = (ImageView) customView.findViewById(R.id.wisimageView2);
                subTxt = (TextView) customView.findViewById(R.id.wissubTxt);
                txtview = (TextView) customView.findViewById(R.id.wiscapTxt);

                okbtn = (Button) customView.findViewById(R.id.wisokBtn);
                x = (Button) customView.findViewById(R.id.wisxBtn);

                close = (Button) customView.findViewById(R.id.wiscloseBtn);

                float _img_corner_radius = 0, _okBtn_corner_radius = 0, _cancelBtn_corner_radius = 0, _cBtn_corner_radius = 0;
                int _img_border_size__size = 0, _okBtn_border_size__size = 0, _cancelBtn_border_size__size = 0, _cBtn_border_size__size = 0;

                if (isNumeric(_img_corner_px)) {
                    _img_corner_radius = Float.parseFloat(_img_corner_px);
                }
                if (isNumeric(_img_border_size_px)) {
                    _img_border_size__size = Integer.parseInt(_img_border_size_px);
                }

                if (isNumeric(_okBtn_border_corner_px)) {
                    _okBtn_corner_radius = Float.parseFloat(_okBtn_border_corner_px);
                }
                if (isNumeric(_okBtn_border_size_px)) {
                    _okBtn_border_size__size = Integer.parseInt(_okBtn_border_size_px);
                }

                if (isNumeric(_cancelBtn_border_corner_px)) {
                    _cancelBtn_corner_radius = Float.parseFloat(_cancelBtn_border_corner_px);
                }
                if (isNumeric(_cancelBtn_border_size_px)) {
                    _cancelBtn_border_size__size = Integer.parseInt(_cancelBtn_border_size_px);
                }

                if (isNumeric(_cBtn_border_corner_px)) {
                    _cBtn_corner_radius = Float.parseFloat(_cBtn_border_corner_px);
                }
                if (isNumeric(_cBtn_border_size_px)) {
                    _cBtn_border_size__size = Integer.parseInt(_cBtn_border_size_px);
                }

                if (payload.equals("svc") || payload.equals("lbcs") || bc.equals("nth") || payload.equals("fs")) {
                    close = (Button) webLayer.findViewById(R.id.wisweb_close);
                }

                if (payload.equals("svc") || payload.equals("lbcs") || payload.equals("aich") || bc.equals("nth") || payload.equals("fs")) {
                    web = (WebView) webLayer.findViewById(R.id.wiswebview);
                    final ProgressBar mProgressBar = (ProgressBar) webLayer.findViewById(R.id.wisprogressbar);

                    final int mProgressBarHeight = WisManager.scaleForDisplay(40, activity);
                    RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(mProgressBarHeight + 5, mProgressBarHeight + 5);

                    pbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    pbParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    mProgressBar.setLayoutParams(pbParams);
                    web.setWebViewClient(
                            new WebViewClient() {

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    Intent i = new Intent();
                                    if (url != null && !url.equals("") && url.startsWith("http")) {
                                        view.loadUrl(url);
                                    } else if (url != null && !url.equals("") && url.startsWith("app-settings://")) {

                                        i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        i.setData(Uri.parse("package:" + activity.getPackageName()));

                                    } else if (url != null && !url.equals("") && !url.startsWith("http") && !url.startsWith("app-settings://")) {
                                        try {
                                            i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            activity.startActivity(i);

                                        } catch (Exception ex) {
                                            ex.getMessage();
                                        }

                                    }

                                    if (!url.startsWith("http")) {

                                        if (bannerDialog != null && bannerDialog.isShowing()) {
                                            bannerDialog.dismiss();
                                        }
                                    }


                                    try {
                                        if (activity.findViewById(R.id.wispop) != null) {
                                            View v = activity.findViewById(R.id.wispop);
                                            ((ViewGroup) v.getParent()).removeView(v);
                                            WisCommands.logDebug(preferences, "popup banner removed from parent");
                                        }


                                    } catch (Exception e) {
                                        WisCommands.logDebug(preferences, "popup banner not found");

                                    }


                                    if (!url.startsWith("http")) {
                                        activity.startActivity(i);
                                    }

                                    return true;
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    //hide progress bar
                                    mProgressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                                    Intent i = new Intent();
                                    if (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://")) {
                                        view.loadUrl(request.getUrl().toString());
                                    } else if (request.getUrl().toString().startsWith("app-settings://")) {

                                        int sdkVersion = Build.VERSION.SDK_INT;
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (sdkVersion < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }

                                    } else {
                                        i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(request.getUrl());
                                    }

                                    if (!request.getUrl().toString().startsWith("http")) {

                                        if (bannerDialog != null && bannerDialog.isShowing()) {
                                            bannerDialog.dismiss();
                                        }
                                    }


                                    try {
                                        if (activity.findViewById(R.id.wispop) != null) {
                                            View v = activity.findViewById(R.id.wispop);
                                            ((ViewGroup) v.getParent()).removeView(v);
                                            WisCommands.logDebug(preferences, "popup banner removed from parent");
                                        }


                                    } catch (Exception e) {
                                        WisCommands.logDebug(preferences, "popup banner not found");

                                    }


                                    if (!request.getUrl().toString().startsWith("http")) {
                                        activity.startActivity(i);
                                    }

                                    return true;
                                }
                            });

                    web.getSettings().setDomStorageEnabled(true);
                    web.getSettings().setJavaScriptEnabled(true);
                } else {
                    web = null;
                }

                GradientDrawable buttonBackground;
                try {
                    buttonBackground = (GradientDrawable) okbtn.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    buttonBackground = null;
                }
                GradientDrawable shapexBtn;
                try {
                    shapexBtn = (GradientDrawable) x.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    shapexBtn = null;
                }
                GradientDrawable shape3;
                try {
                    shape3 = (GradientDrawable) close.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    shape3 = null;
                }

                img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                View image;
                if (payload.equals("svc") || payload.equals("lbcs") || payload.equals("aich") || bc.equals("nth") || bc.equals("fs")) {
                    image = web;
                } else if (bc.equals("nts")) {

                    img.setBackgroundColor(Color.TRANSPARENT);
                    image = bannerView;

                } else {
                    img.setCropToPadding(true);
                    image = img;

                }


                if ((image != null) & (_alpha != null)) {

                    image.setAlpha(Float.parseFloat(_alpha));
                }
                if (_img_border.equals("1")) {

                    if (iconBitmap != null) {

                        img.setImageBitmap(WisManager.roundCorners(iconBitmap, _img_corner_radius));
                    }

                    try {

                        Resources res = activity.getResources();

                        image.setBackground(res.getDrawable(R.drawable.wis_banner_bg, null));
                        try {
                            GradientDrawable drawable2 = (GradientDrawable) image.getBackground();
                            drawable2.setColor(Color.parseColor(_bgColor));
                            drawable2.setCornerRadius(_img_corner_radius);
                            drawable2.setStroke(Integer.parseInt(_img_border_size_px), Color.parseColor(_img_border_color));
                            image.setPadding(_img_border_size__size, _img_border_size__size, _img_border_size__size, _img_border_size__size);
                            image.setClipToOutline(true);
                        } catch (Exception e) {
                            e.getMessage();
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {

                    if (iconBitmap != null) {
                        img.setImageBitmap(iconBitmap);
                    }
                    img.setBackgroundColor(Color.parseColor(_bgColor));
                }

                img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (isNumeric(_btnTxtSize_px)) {
                    okbtnTxtSize = Integer.parseInt(_btnTxtSize_px);
                    okbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_btnTxtSize_px));
                }

                if (!_fontOfButton.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfButton, "font", activity.getPackageName());
                    if (fId != 0) {
                        applyButtonFont(okbtn, fId, activity);
                    }
                }
                okbtnTxtSize = okbtnTxtSize + WisManager.scaleForDisplay(20, activity);

                RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, okbtnTxtSize);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                buttonLayoutParams.setMargins(0, 0, WisManager.scaleForDisplay(20, activity), WisManager.scaleForDisplay(20, activity));
                okbtn.setPadding(WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity), WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity));
                okbtn.setLayoutParams(buttonLayoutParams);
                try {
                    okbtn.setTextColor(Color.parseColor(_okBtnTxtColor));
                    if (buttonBackground != null) {
                        buttonBackground.setColor(Color.parseColor(_okBtnBgColor));
                        buttonBackground.setCornerRadius(_okBtn_corner_radius);
                        buttonBackground.setStroke(_okBtn_border_size__size, Color.parseColor(_okBtn_border_color));

                    } else {
                        Drawable d = okbtn.getBackground();

                        d.setColorFilter(Color.parseColor(_okBtnBgColor), PorterDuff.Mode.SRC_IN);
                        okbtn.setBackground(d);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                int xbtnTxtSize = 0;
                if (isNumeric(_XTxtSize_px)) {
                    xbtnTxtSize = Integer.parseInt(_XTxtSize_px);
                    x.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_XTxtSize_px));
                }

                int dpHeight = xbtnTxtSize + WisManager.scaleForDisplay(20, activity);
                buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dpHeight);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                buttonLayoutParams.setMargins(WisManager.scaleForDisplay(20, activity), 0, 0, WisManager.scaleForDisplay(20, activity));

                x.setPadding(WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity), WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity));
                x.setLayoutParams(buttonLayoutParams);
                x.setVisibility(View.VISIBLE);

                if (!_fontOfButton.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfButton, "font", activity.getPackageName());
                    if (fId != 0) {
                        applyButtonFont(x, fId, activity);
                    }
                }

                try {
                    x.setTextColor(Color.parseColor(_xBtnTxtColor));
                    if (shapexBtn != null) {
                        shapexBtn.setColor(Color.parseColor(_xBtnBgColor));
                        shapexBtn.setCornerRadius(_cancelBtn_corner_radius);
                        shapexBtn.setStroke(_cancelBtn_border_size__size, Color.parseColor(_cancelBtn_border_color));
                    } else {
                        Drawable d = x.getBackground();
                        d.setColorFilter(Color.parseColor(_xBtnBgColor), PorterDuff.Mode.SRC_IN);
                        x.setBackground(d);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                try {
                    subTxt.setTextColor(Color.parseColor(_subTxtColor));
                } catch (Exception e) {
                    e.getMessage();
                }
                if (isNumeric(_subTxtSize_px)) {
                    subTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_subTxtSize_px));
                }
                if (!_fontOfSubCap.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfSubCap, "font", activity.getPackageName());
                    if (fId != 0 && Build.VERSION.SDK_INT >= 26) {
                        applyFont(subTxt, fId, activity);
                    }
                }

                try {
                    txtview.setTextColor(Color.parseColor(_capTxtColor));
                } catch (Exception e) {
                    e.getMessage();
                }
                if (isNumeric(_capTxtSize_px)) {
                    txtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_capTxtSize_px));
                }
                if (!_fontOfCap.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfCap, "font", activity.getPackageName());
                    if (fId != 0) {
                        applyFont(txtview, fId, activity);
                    }
                }


                Integer defaultCloseSize = WisManager.scaleForDisplay(40, activity);
                RelativeLayout.LayoutParams parmsCloseBtn;
                if (!_cBtnW_PSC.equals("0") && !_cBtnH_PSC.equals("0") && isNumeric(_cBtnH_PSC) && isNumeric(_cBtnW_PSC)) {
                    parmsCloseBtn = new RelativeLayout.LayoutParams(WisManager.scaleForDisplay(Integer.parseInt(_cBtnW_PSC), activity), WisManager.scaleForDisplay(Integer.parseInt(_cBtnH_PSC), activity));

                } else if (closeImgBitmap != null) {

                    //if cbtn_h x cbtn_w not user defined
                    int closeSize = WisManager.scaleForDisplay(40, activity);
                    parmsCloseBtn = new RelativeLayout.LayoutParams(closeSize, closeSize);

                } else {
                    parmsCloseBtn = new RelativeLayout.LayoutParams(defaultCloseSize.intValue(), defaultCloseSize.intValue());
                }
                cWidth = parmsCloseBtn.width;
                cHeight = parmsCloseBtn.height;

                int ctopmrg = 0;
                if (!_cBtnTop_PSC.equals("0") && isNumeric(_cBtnTop_PSC)) {
                    int topMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnTop_PSC), activity);
                    if (topMargin < 0) {
                        closeTopOffset = topMargin;
                        closeBottomOffset = topMargin;
                    } else {
                        ctopmrg = topMargin;
                        closeTopOffset = topMargin;
                    }
                } else if (!_cBtnBottom_PSC.equals("0") && isNumeric(_cBtnBottom_PSC)) {
                    int bottomMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnBottom_PSC), activity);
                    ctopmrg = (Integer.parseInt(_btnHeight) - bottomMargin) - cHeight;
                    closeBottomOffset = bottomMargin;
                }


                int cleftmrg;
                if (!_cBtnRight_PSC.equals("0") && isNumeric(_cBtnRight_PSC)) {
                    int cRightMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnRight_PSC), activity);
                    if (cRightMargin < 0) {
                        cleftmrg = Integer.parseInt(_btnWidth);
                        cleftmrg = ((cleftmrg - cRightMargin) - cWidth);
                    } else {
                        cleftmrg = Integer.parseInt(_btnWidth);
                        cleftmrg = ((cleftmrg - cRightMargin) - cWidth);
                    }
                    closeRightOffset = cRightMargin;

                } else if (!_cBtnLeft_PSC.equals("0") && isNumeric(_cBtnLeft_PSC)) {
                    int leftMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnLeft_PSC), activity);
                    if (leftMargin < 0) {
                        cleftmrg = 0;
                    } else {
                        cleftmrg = leftMargin;
                    }
                } else {
                    cleftmrg = Integer.parseInt(_btnWidth);
                    cleftmrg = (cleftmrg - cWidth);
                }

                if (_cBtnTop_PSC.equals("0") && _cBtnRight_PSC.equals("0") && _cBtnLeft_PSC.equals("0") && _cBtnBottom_PSC.equals("0")) {
                    if (_cBtnTop_PSC.equals("0") && _cBtnRight_PSC.equals("0") && _cBtnLeft_PSC.equals("0") && _cBtnBottom_PSC.equals("0")) {

                        parmsCloseBtn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        parmsCloseBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                        parmsCloseBtn.setMargins(0, 15, 15, 0);
                    }
                } else {

                    parmsCloseBtn.setMargins(cleftmrg, ctopmrg, 0, 0);
                }

                try {
                    close.setText(_closeBtnText);
                    if (isNumeric(_closeBtnTextSize_px)) {
                        Integer.parseInt(_closeBtnTextSize_px);
                        close.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_closeBtnTextSize_px));

                    }
                    close.setTextColor(Color.parseColor(_cBtnClr));
                    if (shape3 != null) {
                        shape3.setCornerRadius(_cBtn_corner_radius);
                        if (!_cBtn_border_color.equals("0")) {
                            shape3.setStroke(_cBtn_border_size__size, Color.parseColor(_cBtn_border_color));
                        } else {
                            shape3.setStroke(_cBtn_border_size__size, 0);
                        }

                    } else {
                        Drawable d = close.getBackground();
                        d.setColorFilter(Color.parseColor(_cBtnClr), PorterDuff.Mode.SRC_IN);
                        close.setBackground(d);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }

                final Button closeButton = close;
                ImageRequest ir = new ImageRequest(_close_bg_image,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                Bitmap closeBitmap = (Bitmap) response;
                                if (closeBitmap != null) {
                                    BitmapDrawable drawable2 = new BitmapDrawable(activity.getResources(), closeBitmap);
                                    closeButton.setBackground(drawable2);
                                    closeButton.setText("");
                                }

                            }
                        }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkError wError) {

                    }
                });
                WisManager.requestQueue.add(ir);

                close.setLayoutParams(parmsCloseBtn);
                RelativeLayout.LayoutParams parmsbg = new RelativeLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(_btnHeight));

                // a close button placed outside the banner enlarges it
                if (isNumeric(_cBtnTop_PSC) && Integer.parseInt(_cBtnTop_PSC) < 0 || isNumeric(_cBtnRight_PSC) && Integer.parseInt(_cBtnRight_PSC) < 0
                        || isNumeric(_cBtnLeft_PSC) && Integer.parseInt(_cBtnLeft_PSC) < 0 || isNumeric(_cBtnBottom_PSC) && Integer.parseInt(_cBtnBottom_PSC) < 0) {

                    if (closeRightOffset < 0) {
                        _btnWidth = String.valueOf(Integer.parseInt(_btnWidth) + Math.abs(closeRightOffset));
                        parmsbg.leftMargin = Math.abs(closeRightOffset) / 2;
                    }

                    if (closeTopOffset < 0) {
                        _btnHeight = String.valueOf(Integer.parseInt(_btnHeight) + Math.abs(closeTopOffset));
                        parmsbg.topMargin = Math.abs(closeTopOffset);
                    }
                    if (closeBottomOffset < 0) {
                        _btnHeight = String.valueOf(Integer.parseInt(_btnHeight) + Math.abs(closeBottomOffset));
                    }
                }

                if (!bc.equals("nt") && !bc.equals("nts") && !bc.equals("ntimg") && !bc.equals("nth")) {
                    img.setLayoutParams(parmsbg);
                }
                if (payload.equals("lbcs")) {
                    web.setLayoutParams(parmsbg);
                }
            }


            if (okbtn != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    okbtn.setText(Html.fromHtml(_btnTxt, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    okbtn.setText(Html.fromHtml(_btnTxt), TextView.BufferType.SPANNABLE);
                }
            }
            if (x != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    x.setText(Html.fromHtml(_xBtnTxt, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    x.setText(Html.fromHtml(_xBtnTxt), TextView.BufferType.SPANNABLE);
                }
            }
            if (txtview != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    txtview.setText(Html.fromHtml(_caption, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    txtview.setText(Html.fromHtml(_caption), TextView.BufferType.SPANNABLE);
                }
            }

            if (subTxt != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    subTxt.setText(Html.fromHtml(_subcap, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    subTxt.setText(Html.fromHtml(_subcap), TextView.BufferType.SPANNABLE);
                }
            }
            if (customView != null) {
                bannerDialog.setContentView(customView);
            }

            Window window = bannerDialog.getWindow();

            window.setLayout(Integer.parseInt(_btnWidth), Integer.parseInt(_btnHeight));

            if (isNumeric(_coc) && Integer.parseInt(_coc) == 1) {
                bannerDialog.setCancelable(true);
            } else if (isNumeric(_coc) && Integer.parseInt(_coc) == 0) {
                bannerDialog.setCancelable(false);
            }
            bannerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {

                    viewCount = viewCount + 1;

                }
            });
            bannerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            prepareWindow(activity);

            if (payload.equals("imgtxt")) {
                if ((_caption == null || _caption.equals("")) && txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if ((_subcap == null || _subcap.equals("")) && subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if ((_btnTxt == null || _btnTxt.equals("")) && okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if ((_xBtnTxt == null || _xBtnTxt.equals("")) && x != null) {
                    x.setVisibility(View.INVISIBLE);
                }
                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                }
                if (!activity.isFinishing() && customView != null) {
                    bannerDialog.show();
                }

            } else if (payload.equals("img")) {
                if (txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if (subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }
                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                }
                if (!activity.isFinishing() && customView != null) {
                    bannerDialog.show();
                }

            } else if (payload.equals("svc") || payload.equals("ajx")) {

                web.setOnTouchListener(new View.OnTouchListener() {

                    int touchCount = 0;

                    boolean isTouchable = true;

                    @Override
                    public boolean onTouch(View view, MotionEvent ev) {
                        touchCount++;

                        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                        if (isTouchable) {
                            //clicked on a link
                            if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                if (result.getExtra().startsWith("app-settings://")) {
                                    int sdkVersion = Build.VERSION.SDK_INT;
                                    i = new Intent();
                                    i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    if (sdkVersion < Build.VERSION_CODES.O) {
                                        i.putExtra("app_package", activity.getPackageName());
                                        i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                    } else {
                                        i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                    }
                                }

                                if (bannerDialog != null && bannerDialog.isShowing()) {
                                    bannerDialog.dismiss();
                                }
                                viewCount = viewCount + 1;

                                activity.startActivity(i);
                            }

                            WisManager.trackAndRun(activity, bannerConfig);
                            WisManager.trackBulkView(bannerConfig);

                            isTouchable = false;
                        }
                        return ev.getAction() == MotionEvent.ACTION_MOVE;
                    }
                });
                web.loadUrl(_webUrl);
                if (close != null) {
                    if (_cBtn.equals("1")) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                    }
                }

                JSONObject runConfig;
                if (!bannerConfig.isNull("run")) {
                    runConfig = bannerConfig.getJSONObject("run");
                } else {
                    runConfig = null;
                }
                String fsMargin;
                String fsManual = "0";
                if (runConfig != null) {
                    if (!runConfig.isNull("fsmargin")) {
                        fsMargin = runConfig.getString("fsmargin");
                    } else {
                        fsMargin = "0";
                    }
                    if (!runConfig.isNull("fsmanual")) {
                        fsManual = runConfig.getString("fsmanual");
                    }
                } else {
                    fsMargin = "0";
                }
                WisCommands.logInfo(activity, "fsmanual : " + fsManual + "\nfsmargin : " + fsMargin);
                if (_btype.equals("fs")) {
                    int topValue = contentTop;
                    int marginTop = statusBarHeight;
                    int fsHeight = contentSpace;
                    WisCommands.logInfo(activity, "before defaults set content top : " + topValue + "\nstatus bar : " + marginTop
                            + "\ncontent height: " + fsHeight);
                    if (marginTop == 0) {
                        marginTop = 73;
                    }
                    if (topValue == 0) {
                        topValue = 154;
                    }
                    WisCommands.logInfo(activity, "after control --> content top : " + topValue + "\nstatus bar : " + marginTop
                            + "\ncontent height: " + fsHeight);
                    if (statusFlag.equals("1")) {
                        marginTop += 0;
                    } else {
                        marginTop = 0;
                    }
                    if (contentFlag.equals("1")) {
                        marginTop += topValue;
                        fsHeight = contentHeight - topValue;
                    }
                    if (fsManual.equals("1") && isNumeric(fsMargin)) {
                        try {
                            marginTop = Integer.parseInt(fsMargin);
                            fsHeight = contentHeight - marginTop;
                        } catch (Exception e) {
                            WisCommands.logInfo(activity, "fs manual margin not integer");
                        }
                    }
                    WisCommands.logInfo(activity, "fullsize margin top : " + marginTop + "\ncontent height : " + fsHeight);
                    FrameLayout.LayoutParams fsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, fsHeight);
                    fsParams.setMargins(0, marginTop, 0, 0);
                    activity.addContentView(webLayer, fsParams);
                } else if (_btype.equals("fp")) {
                    activity.addContentView(webLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    bannerDialog.setContentView(webLayer);
                    if (!activity.isFinishing()) {
                        bannerDialog.show();
                    }
                }

            } else if (payload.equals("cs") || payload.equals("csjq")) {
                if (txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if (subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }
                if (close != null) {
                    close.setVisibility(View.INVISIBLE);
                }

            } else if (payload.equals("lbcs")) {
                String _content = WisManager.buildHtmlContent(bannerConfig);
                if (web != null) {
                    if (web.getSettings() != null) {
                        web.getSettings().setBuiltInZoomControls(true);
                        web.getSettings().setUseWideViewPort(true);
                        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        web.getSettings().setAllowFileAccessFromFileURLs(false);
                    }
                    web.setOnTouchListener(new View.OnTouchListener() {

                        int touchCount = 0;

                        boolean isTouchable = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent ev) {
                            touchCount++;

                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                            if (isTouchable) {
                                //clicked on a link
                                if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if (result.getExtra().startsWith("app-settings://")) {
                                        int sdkVersion = Build.VERSION.SDK_INT;
                                        i = new Intent();
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (sdkVersion < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    }

                                    if (bannerDialog != null && bannerDialog.isShowing()) {
                                        bannerDialog.dismiss();
                                    }
                                    viewCount = viewCount + 1;

                                    activity.startActivity(i);
                                }

                                WisManager.trackAndRun(activity, bannerConfig);
                                WisManager.trackBulkView(bannerConfig);

                                isTouchable = false;
                            }
                            return ev.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });
                    web.loadDataWithBaseURL("", _content, "text/html", "UTF-8", "");
                }
                bannerDialog.setContentView(webLayer);
                if (close != null) {
                    if (_cBtn.equals("1")) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                    }
                }
                if (!activity.isFinishing() && customView != null) {
                    bannerDialog.show();
                }

            } else if (payload.equals("bl") || payload.equals("br") || payload.equals("bc") || payload.equals("bs")
                    || payload.equals("tl") || payload.equals("tr") || payload.equals("tc") || payload.equals("ts")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, WisManager.scaleForDisplay(Integer.valueOf(20), activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(WisManager.scaleForDisplay(196, activity), View.MeasureSpec.AT_MOST);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                if (payload.equals("bs") || payload.equals("ts")) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
                }

                int okHeight = okbtnTxtSize - WisManager.scaleForDisplay(5, activity);
                RelativeLayout.LayoutParams okLayoutParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, okHeight);
                okLayoutParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                okLayoutParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                okLayoutParms.setMargins(WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity));

                if (okbtn != null) {
                    okbtn.setLayoutParams(okLayoutParms);
                    okbtn.measure(widthMeasureSpec, heightMeasureSpec);
                }

                RelativeLayout.LayoutParams captionParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                captionParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                captionParms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                captionParms.setMargins(WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(5, activity));

                if (txtview != null) {
                    txtview.setLayoutParams(captionParms);
                    txtview.setGravity(Gravity.LEFT);
                    txtview.measure(widthMeasureSpec, heightMeasureSpec);
                }

                RelativeLayout.LayoutParams subParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                subParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                subParms.addRule(RelativeLayout.ALIGN_LEFT);
                if (txtview != null) subParms.addRule(RelativeLayout.BELOW, txtview.getId());
                subParms.setMargins(WisManager.scaleForDisplay(10, activity), 0, WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity));

                if (subTxt != null) {
                    subTxt.setGravity(Gravity.LEFT);
                    subTxt.setPadding(0, 0, 0, WisManager.scaleForDisplay(7, activity));

                    subTxt.setLayoutParams(subParms);
                    subTxt.measure(widthMeasureSpec, heightMeasureSpec);
                }

                float y = getDensityScale(activity);

                double captionLineCount = txtview != null ? txtview.getLineCount() : 0.0;
                double subLineCount = subTxt != null ? subTxt.getLineCount() : 0.0;
                double bodyLineCount = okbtn != null ? okbtn.getLineCount() : 0.0;

                double textHeight = 0.0;
                if (_caption != null && !_caption.equals("") && txtview != null) {
                    textHeight = captionLineCount * Math.ceil((double) txtview.getLineHeight() / y) + 0.0;
                }

                if (_subcap != null && !_subcap.equals("") && subTxt != null) {
                    textHeight += subLineCount * Math.ceil((double) subTxt.getLineHeight() / y);
                }

                if (_btnTxt != null && !_btnTxt.equals("") && okbtn != null) {
                    textHeight += bodyLineCount * Math.ceil(okbtn.getLineHeight()) / y;
                }
                double bannerTextHeight = textHeight == 0.0 ? 30.0 : 50.0 + textHeight;

                String _btnWidth2 = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(216), activity));
                String _btnHeight2 = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf((int) bannerTextHeight), activity));

                if ((_caption == null || _caption.equals("")) && txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                    if (txtview.getParent() != null && txtview.getParent() instanceof ViewGroup) {
                        ((ViewGroup) txtview.getParent()).removeView(txtview);
                    }
                }
                if ((_subcap == null || _subcap.equals("")) && subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                    if (subTxt.getParent() != null && subTxt.getParent() instanceof ViewGroup) {
                        ((ViewGroup) subTxt.getParent()).removeView(subTxt);
                    }
                }
                if ((_btnTxt == null || _btnTxt.equals("")) && okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                    if (okbtn.getParent() != null && okbtn.getParent() instanceof ViewGroup) {
                        ((ViewGroup) okbtn.getParent()).removeView(okbtn);
                    }
                }
                if ((_xBtnTxt == null || _xBtnTxt.equals("")) && x != null) {
                    x.setVisibility(View.INVISIBLE);
                    if (x.getParent() != null && x.getParent() instanceof ViewGroup) {
                        ((ViewGroup) x.getParent()).removeView(x);
                    }
                }
                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                    if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                        ((ViewGroup) close.getParent()).removeView(close);
                    }
                }

                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_btnWidth2), Integer.parseInt(_btnHeight2));
                Animation slideUp;
                if (payload.equals("tl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("tc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("tr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("ts")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_btnHeight2));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("bl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("bc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("br")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("bs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_btnHeight2));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }

                if (slideUp != null) {
                    customView.startAnimation(slideUp);
                }

                if (!payload.equals("bc") && !payload.equals("tc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("bc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("tc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }

                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                activity.addContentView(customView, bannerLayoutParams);

            } else if (payload.equals("aich")) {
                // inline banner placed into a frame of the host layout
                String _content = WisManager.buildHtmlContent(bannerConfig);
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                ArrayList viewList = new ArrayList();
                collectViewTree(decorView, "", viewList);
                String target;
                boolean dynamic;
                if (_selector.startsWith("wisdyn@")) {
                    target = _selector.substring(_selector.indexOf("@") + 1);
                    dynamic = true;
                } else {
                    dynamic = false;
                    target = _selector;
                }
                ViewGroup group = null;
                for (int i = 0; i < viewList.size(); i++) {
                    if (!target.equals("") && viewList.get(i).toString().contains(target)
                            && viewList.get(i).toString().contains("FrameLayout")) {
                        group = findChildGroup(decorView, "", new ArrayList<>(), target, "FrameLayout");
                        break;
                    }
                }
                if (group != null) {
                    if (dynamic) {
                        WisCommands.logDebug(preferences, "inline banner dynamic");
                        new WisCommands(activity).execute("inline", bannerConfig);
                    } else {
                        WisCommands.logDebug(preferences, "inline banner static");
                        group.setVisibility(View.VISIBLE);
                    }
                    if (web != null && web.getSettings() != null) {
                        web.setVerticalScrollBarEnabled(false);
                        web.setHorizontalScrollBarEnabled(false);
                        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        web.getSettings().setAllowFileAccessFromFileURLs(false);
                    } else {
                        WisCommands.logDebug(preferences, "web or websettings null");
                    }
                    int leftMargin = isNumeric(mrgLeftPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgLeftPsc), activity).intValue() : 0;
                    int topMargin = isNumeric(mrgTopPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgTopPsc), activity).intValue() : 0;
                    int rightMargin = isNumeric(mrgRightPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgRightPsc), activity).intValue() : 0;
                    int bottomMargin = isNumeric(mrgBottomPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgBottomPsc), activity).intValue() : 0;
                    if (web != null) {
                        web.loadDataWithBaseURL("", _content, "text/html", "UTF-8", "");
                    } else {
                        WisCommands.logDebug(preferences, "web null");
                    }
                    if (group.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) group.getLayoutParams()).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                        group.requestLayout();
                    }
                    group.setVerticalScrollBarEnabled(false);
                    group.setHorizontalScrollBarEnabled(false);
                    if (web != null && web.getParent() != null) {
                        ((ViewGroup) web.getParent()).removeView(web);
                    } else {
                        WisCommands.logDebug(preferences, "web or web parent null");
                    }
                    if (web != null) {
                        group.addView(web);
                        WisCommands.logDebug(preferences, "frame added");
                        web.setOnTouchListener(new View.OnTouchListener() {

                            int touchCount = 0;

                            boolean isTouchable = true;

                            @Override
                            public boolean onTouch(View view, MotionEvent ev) {
                                touchCount++;

                                WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                                if (isTouchable) {
                                    //clicked on a link
                                    if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                        if (result.getExtra().startsWith("app-settings://")) {
                                            int sdkVersion = Build.VERSION.SDK_INT;
                                            i = new Intent();
                                            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            if (sdkVersion < Build.VERSION_CODES.O) {
                                                i.putExtra("app_package", activity.getPackageName());
                                                i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                            } else {
                                                i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                            }
                                        }

                                        if (bannerDialog != null && bannerDialog.isShowing()) {
                                            bannerDialog.dismiss();
                                        }
                                        viewCount = viewCount + 1;

                                        activity.startActivity(i);
                                    }

                                    WisManager.trackAndRun(activity, bannerConfig);
                                    WisManager.trackBulkView(bannerConfig);

                                    isTouchable = false;
                                }
                                return ev.getAction() == MotionEvent.ACTION_MOVE;
                            }
                        });
                    } else {
                        WisCommands.logDebug(preferences, "web null.view did not append frame");
                    }
                } else {
                    WisCommands.logDebug(preferences, "create banner called. inline frame did not found");
                }

            } else if (payload.equals("nibl")
                    || payload.equals("nibr")
                    || payload.equals("nibc")
                    || payload.equals("nibs")
                    || payload.equals("nitl")
                    || payload.equals("nitr")
                    || payload.equals("nitc")
                    || payload.equals("nits")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, WisManager.scaleForDisplay(Integer.valueOf(20), activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                int ww = 216;
                int hh = iconBitmap != null ? iconBitmap.getHeight() : 0;

                View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.AT_MOST);
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                if (payload.equals("nibs") || payload.equals("nits")) {
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
                    ww = bannerWidth;
                    hh = bannerHeight;
                }
                String imageBannerHeight;
                if (iconBitmap != null && img != null) {

                    float imageProportion = aspectRatio("", "", iconBitmap);
                    Pair<String, String> widthHeightap = WisManager.fitDimensions(ww, hh, iconBitmap.getWidth(), iconBitmap.getHeight(), imageProportion);
                    _btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(widthHeightap.first), activity));
                    imageBannerHeight = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(widthHeightap.second), activity));

                    if (payload.equals("nibs") || payload.equals("nits")) {

                        widthHeightap = WisManager.fitDimensions(ww, hh, ww + 1, iconBitmap.getHeight(), imageProportion);
                        _btnWidth = widthHeightap.first;
                        imageBannerHeight = widthHeightap.second;

                    }

                } else {
                    imageBannerHeight = _btnHeight;
                }


                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);

                    if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                        ((ViewGroup) close.getParent()).removeView(close);
                    }
                }
                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(imageBannerHeight));
                Animation slideUp;

                if (payload.equals("nitl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nitc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nitr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nits")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(imageBannerHeight));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nibl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nibc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nibr")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nibs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(imageBannerHeight));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }

                if (slideUp != null) {
                    customView.startAnimation(slideUp);
                }

                if (!payload.equals("nibc") && !payload.equals("nitc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nibc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nitc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }

                if (txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if (subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }

                activity.addContentView(customView, bannerLayoutParams);

            }

            //native small banner
            else if (payload.equals("nsbl")
                    || payload.equals("nsbr")
                    || payload.equals("nsbc")
                    || payload.equals("nsbs")
                    || payload.equals("nstl")
                    || payload.equals("nstr")
                    || payload.equals("nstc")
                    || payload.equals("nsts")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) WisManager.scaleForDisplay(20, activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                int ww = Integer.parseInt(_btnWidth);
                if (bannerConfig.isNull("w")) {
                    ww = 280;
                }

                if (_img_border.equals("0")) {
                    customView.setBackgroundColor(Color.parseColor(_bgColor));
                }

                String img_margin = "20";
                String item_margin = "20";
                String dwidth1;
                String dheight1;
                if (!bannerConfig.isNull("c1")) {
                    String value = bannerConfig.getString("c1");
                    if (value.contains("p")) {value = WisManager.substringBefore(value, "p");}
                    dwidth1 = WisManager.isNumeric(value) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(value), activity)) : "80";
                } else {
                    dwidth1 = "80";
                }
                if (!bannerConfig.isNull("c2")) {
                    String value = bannerConfig.getString("c2");
                    if (value.contains("p")) {value = WisManager.substringBefore(value, "p");}
                    dheight1 = WisManager.isNumeric(value) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(value), activity)) : "80";
                } else {
                    dheight1 = "80";
                }
                if (!bannerConfig.isNull("c3")) {
                    String value = bannerConfig.getString("c3");
                    if (value.contains("p")) {value = WisManager.substringBefore(value, "p");}
                    if (WisManager.isNumeric(value)) {
                        String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(value), activity));
                    }
                }
                if (!bannerConfig.isNull("c4")) {
                    bannerConfig.getString("c4");
                }
                if (!bannerConfig.isNull("c5")) {
                    img_margin = bannerConfig.getString("c5");
                    if (img_margin.contains("p")) {img_margin = WisManager.substringBefore(img_margin, "p");}
                    img_margin = WisManager.isNumeric(img_margin) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(img_margin), activity)) : "20";
                }
                if (!bannerConfig.isNull("c6")) {
                    item_margin = bannerConfig.getString("c6");
                    if (item_margin.contains("p")) {item_margin = WisManager.substringBefore(item_margin, "p");}
                    item_margin = WisManager.isNumeric(item_margin) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(item_margin), activity)) : "20";
                }

                int width = View.MeasureSpec.makeMeasureSpec(ww, View.MeasureSpec.AT_MOST);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int imageWidth;
                if (iconBitmap != null && img != null) {
                    float imageProportion = aspectRatio(dwidth1, dheight1, iconBitmap);
                    imageWidth = (int) (Integer.parseInt(dheight1) * imageProportion);

                    RelativeLayout.LayoutParams bannerLayoutParams2 = new RelativeLayout.LayoutParams(imageWidth, Integer.parseInt(dheight1));
                    bannerLayoutParams2.setMargins(Integer.parseInt(img_margin), Integer.parseInt(img_margin), Integer.parseInt(img_margin), Integer.parseInt(img_margin));
                    img.setLayoutParams(bannerLayoutParams2);
                } else {
                    imageWidth = 0;
                }

                int marginLeft = imageWidth + Integer.parseInt(img_margin) + Integer.parseInt(item_margin);

                RelativeLayout.LayoutParams bannerLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                bannerLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                bannerLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                bannerLayoutParams3.setMargins(marginLeft, WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(5, activity));

                if (txtview != null) {
                    txtview.setLayoutParams(bannerLayoutParams3);
                    txtview.setGravity(Gravity.LEFT);
                    txtview.measure(width, height);
                }

                RelativeLayout.LayoutParams subLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                subLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                subLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
                if (txtview != null)
                    subLayoutParams.addRule(RelativeLayout.BELOW, txtview.getId());

                subLayoutParams.setMargins(marginLeft, Integer.parseInt(img_margin) + WisManager.scaleForDisplay(3, activity).intValue(), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity));

                if (subTxt != null) {
                    subTxt.setGravity(Gravity.LEFT);
                    subTxt.setPadding(0, 0, 0, WisManager.scaleForDisplay(7, activity));

                    subTxt.setLayoutParams(subLayoutParams);
                    subTxt.measure(width, height);
                }

                String _ok_h;
                if (bannerConfig.isNull("h")) {
                    _ok_h = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(120), activity));
                } else {
                    _ok_h = _btnHeight;
                }

                if (bannerConfig.isNull("w")) {
                    _btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(280), activity));
                }

                //hide no caption text
                if ((_caption == null || _caption.equals("")) && txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                    if (txtview.getParent() != null && txtview.getParent() instanceof ViewGroup) {
                        ((ViewGroup) txtview.getParent()).removeView(txtview);
                    }
                }

                if ((_subcap == null || _subcap.equals("")) && subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                    if (subTxt.getParent() != null && subTxt.getParent() instanceof ViewGroup) {
                        ((ViewGroup) subTxt.getParent()).removeView(subTxt);
                    }
                }

                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                    if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                        ((ViewGroup) close.getParent()).removeView(close);
                    }
                }

                WisManager.layoutCloseButton(close, _cBtnTop_PSC, _cBtnBottom_PSC, _cBtnRight_PSC, _cBtnLeft_PSC, cWidth, cHeight, _btnWidth, _ok_h);

                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(_ok_h));
                if (isNumeric(_cBtnTop_PSC) && Integer.parseInt(_cBtnTop_PSC) < 0 || isNumeric(_cBtnRight_PSC) && Integer.parseInt(_cBtnRight_PSC) < 0
                        || isNumeric(_cBtnLeft_PSC) && Integer.parseInt(_cBtnLeft_PSC) < 0 || isNumeric(_cBtnBottom_PSC) && Integer.parseInt(_cBtnBottom_PSC) < 0) {

                    RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
                    RelativeLayout.LayoutParams captionParams = (RelativeLayout.LayoutParams) txtview.getLayoutParams();
                    RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams) subTxt.getLayoutParams();

                    if (closeRightOffset < 0) {
                        _btnWidth = String.valueOf(Integer.parseInt(_btnWidth) + Math.abs(closeRightOffset));
                        bannerParams.leftMargin = Math.abs(closeRightOffset) / 2;
                        imgParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        captionParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        subParams.leftMargin += Math.abs(closeRightOffset) / 2;
                    }

                    if (Integer.parseInt(_cBtnTop_PSC) < 0) {
                        _ok_h = String.valueOf(Integer.parseInt(_ok_h) + Math.abs(closeTopOffset));
                        bannerParams.topMargin = Math.abs(closeTopOffset);
                        imgParams.topMargin += Math.abs(closeTopOffset);
                        captionParams.topMargin += Math.abs(closeTopOffset);
                        subParams.topMargin += Math.abs(closeTopOffset);
                    }

                    if (closeBottomOffset < 0) {
                        _ok_h = String.valueOf(Integer.parseInt(_ok_h) + closeBottomOffset);
                        bannerParams.bottomMargin = Math.abs(closeBottomOffset);
                    }

                    txtview.setLayoutParams(captionParams);
                    subTxt.setLayoutParams(subParams);
                    if (iconBitmap != null) {
                        img.setLayoutParams(imgParams);
                    }
                }

                bannerView.setLayoutParams(bannerParams);
                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(_ok_h));
                Animation slideUp;
                if (payload.equals("nstl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nstc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nstr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nsts")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_ok_h));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nsbl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nsbc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nsbr")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nsbs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_ok_h));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }
                if (slideUp != null) {
                    customView.startAnimation(slideUp);
                }

                if (!payload.equals("nsbc") && !payload.equals("nstc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nsbc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nstc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }

                activity.addContentView(customView, bannerLayoutParams);

            } else if (payload.equals("nhbl")
                    || payload.equals("nhbr")
                    || payload.equals("nhbc")
                    || payload.equals("nhbs")
                    || payload.equals("nhtl")
                    || payload.equals("nhtr")
                    || payload.equals("nhtc")
                    || payload.equals("nhts")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, WisManager.scaleForDisplay(Integer.valueOf(20), activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                String _content = WisManager.buildHtmlContent(bannerConfig);

                String _htmlWidth = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(216), activity));
                String _htmlHeight = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(Integer.parseInt(_btnHeight)), activity));

                if (web != null && web.getSettings() != null) {
                    web.getSettings().setDomStorageEnabled(true);
                    web.getSettings().setJavaScriptEnabled(true);

                    web.getSettings().setBuiltInZoomControls(true);
                    web.getSettings().setUseWideViewPort(true);
                    web.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    web.getSettings().setAllowFileAccessFromFileURLs(false);
                }

                if (web != null) {

                    web.setOnTouchListener(new View.OnTouchListener() {

                        int touchCount = 0;

                        boolean isTouchable = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent ev) {
                            touchCount++;

                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                            if (isTouchable) {
                                //clicked on a link
                                if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if (result.getExtra().startsWith("app-settings://")) {
                                        int sdkVersion = Build.VERSION.SDK_INT;
                                        i = new Intent();
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (sdkVersion < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    }

                                    if (bannerDialog != null && bannerDialog.isShowing()) {
                                        bannerDialog.dismiss();
                                    }
                                    viewCount = viewCount + 1;

                                    activity.startActivity(i);
                                }

                                WisManager.trackAndRun(activity, bannerConfig);
                                WisManager.trackBulkView(bannerConfig);

                                isTouchable = false;
                            }
                            return ev.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });

                    web.loadDataWithBaseURL("", _content, "text/html", "UTF-8", "");
                }

                if (close != null) {
                    if (_cBtn.equals("1")) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                        if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                            ((ViewGroup) close.getParent()).removeView(close);
                        }
                    }
                }

                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_htmlWidth), Integer.parseInt(_htmlHeight));
                Animation slideUp;
                if (payload.equals("nhtl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhtc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhtr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhts")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_htmlHeight));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhbl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nhbc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nhbr")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nhbs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_htmlHeight));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }

                if (slideUp != null) {
                    webLayer.startAnimation(slideUp);
                }

                if (!payload.equals("nhbc") && !payload.equals("nhtc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nhbc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nhtc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }

                activity.addContentView(webLayer, bannerLayoutParams);
            }

            final View bannerRoot = customView;
            final View webRoot = webLayer;

            if (!payload.equals("img") && !bc.equals("ntimg") && !bc.equals("nts")) {
                if (bannerRoot != null) {
                    bannerRoot.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (bl.equals("1") && bannerRoot.isShown()) {
                                bannerDialog.dismiss();
                                viewCount = viewCount + 1;
                            }
                            return false;
                        }
                    });
                }
            } else {
                //img: a touch closes the banner
                bannerRoot.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            if (bc.equals("ntimg") || bc.equals("nts")) {
                                ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                            }

                            viewCount = viewCount + 1;
                        }
                        if (viewCount < 2) {
                            viewCount = viewCount + 1;
                            showWebBanner(activity, bannerConfig, prefsEditor, bannerRoot);
                        }
                        return true;
                    }
                });
            }

            if (okbtn != null) {
                okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            viewCount = viewCount + 1;
                        }

                        showWebBanner(activity, bannerConfig, prefsEditor, bannerRoot);
                    }
                });
            }

            if (x != null) {
                x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            viewCount = viewCount + 1;
                        }
                    }
                });
            }

            if (close != null) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            if (bc.equals("nt") || bc.equals("ntimg") || bc.equals("nts") || bc.equals("nth")) {
                                ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                            }

                            viewCount = viewCount + 1;
                        } else if (viewCount >= 1) {
                            if (bannerRoot != null && bannerRoot.getParent() != null) {
                                ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                                bannerDialog.dismiss();
                            }
                        }

                        if (webRoot.isShown()) {
                            if (bannerDialog != null && bannerDialog.isShowing()) {
                                bannerDialog.dismiss();
                            }
                            if (webRoot != null && webRoot.isShown()) {
                                ((ViewGroup) webRoot.getParent()).removeView(webRoot);
                            }

                            viewCount = viewCount + 1;
                        }
                    }
                });
            }


            if (activity.isFinishing()) {

                if (customView.isShown()) {
                    bannerDialog.dismiss();
                    if (bc.equals("nt") || bc.equals("ntimg") || bc.equals("nts") || bc.equals("nth")) {
                        ((ViewGroup) customView.getParent()).removeView(customView);
                    }
                    viewCount = viewCount + 1;
                }

                if (webLayer != null && webLayer.isShown()) {
                    ((ViewGroup) webLayer.getParent()).removeView(webLayer);
                }
            }

        } catch (Exception e) {
            WisCommands.logDebug(preferences, "create banner failed. error : " + e.getMessage());
            e.getMessage();
        }
    }
}
