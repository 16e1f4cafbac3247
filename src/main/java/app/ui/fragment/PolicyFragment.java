/*
 * Shows a policy page bundled with the app in a WebView, inside a WelvoVik layout that can be
 * swiped away. Swiping the layout away and tapping the toolbar's back icon both pop the activity's
 * back stack. The view is built once, but swipe support is set again on each onCreateView call
 * according to the platform version.
 */
package app.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.welvovik.WelvoVik;

import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.res2.StringRes;
import logging.Logger;

public class PolicyFragment extends Fragment
{
    private static final String TAG = PolicyFragment.class.getSimpleName();

    private View rootView = null;
    private WebView webView = null;
    private AppCompatActivity activity = null;
    private Toolbar toolbar = null;
    private WelvoVik swipeLayout = null;


    public PolicyFragment() { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        try {
            if (null == rootView) {
                rootView = inflater.inflate(LayoutRes.fragmentPolicy, null);

                swipeLayout = rootView.findViewById(ResIdTable.welvoVik);
                // The callback reads the activity field, which is assigned below before the view
                // is returned.
                swipeLayout.setSwipeCallBack(new WelvoVik.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        try {
                            // Pops the top entry of the activity's back stack, the same action the
                            // toolbar's back icon takes.
                            activity.getSupportFragmentManager().popBackStack();
                        } catch (Exception ex) {
                            Logger.error(TAG, "onSwiped", ex);
                        }
                    }
                });

                // Used by both dismiss handlers.
                activity = (AppCompatActivity)getActivity();
                toolbar = rootView.findViewById(ResIdTable.toolbar);
                toolbar.setNavigationIcon(DrawableRes.iconBack);
                toolbar.setTitle(StringRes.titlePolicy);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            activity.getSupportFragmentManager().popBackStack();
                        } catch (Exception ex) {
                            Logger.error(TAG, "onClick", ex);
                        }
                    }
                });

                webView = rootView.findViewById(ResIdTable.webView);
                webView.loadUrl("file:///android_asset/policy-en.html");
            }

            // Runs on every call, not only the first. Swiping is on only from KITKAT (API 19)
            // onward; on older versions only the toolbar's back icon leaves the screen. A null
            // swipeLayout after a failed inflation throws and is logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                swipeLayout.setEnableSwipe(true);
            else
                swipeLayout.setEnableSwipe(false);
        }
        catch (Exception ex) {
            Logger.error(TAG, "onCreateView", ex);
        }

        // Null if the first build threw before inflation finished.
        return rootView;
    }
}
