/*
 * Shows the account screen, with a profile area (avatar, name and a points timestamp) when a user
 * is stored and a login button with a hint when not. onCreateView inflates the layout once and
 * caches its views, then builds a sign-in ApiClient whose callbacks keep googleConnected current,
 * and a LoadingDialog. onResume reads the stored user from UserRepository and sets the views to
 * match. Confirming the login dialog starts the sign-in intent, and onActivityResult passes the
 * result to onGoogleSignInSuccess, which saves a User and loads points, or to showLoggedOut, which
 * clears the stored user and signs out while connected. Each handler catches and logs its own
 * exceptions, so a failure stops that handler without propagating.
 */
package app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.garvenex.radio.ui.control.CircularImageView;

import app.api.ApiClient;
import app.auth.AuthApis;
import app.auth.result.SignInResult;
import app.data.UserRepository;
import app.dialog.LoadingDialog;
import app.dialog.SimpleDialog;
import com.squareup.picasso.Picasso;
import logging.Logger;
import app.model.Section;
import app.model.User;
import app.res2.AnimRes;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ResIdTable;
import app.res2.StringRes;
import app.util.AppInfo;
import app.util.TimeFormatter;

public class LoginFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = LoginFragment.class.getSimpleName();

    private View rootView = null;
    private SimpleDialog loginDialog = null;
    private View loginButton = null;
    private View logoutLayout = null;
    private View loginHintView = null;
    private View logoutButton = null;
    private ImageView providerIcon = null;
    /**
     * Written only by the connection callbacks built in onCreateView; showLoggedOut reads it to
     * decide whether a sign-out call is made.
     */
    private boolean googleConnected = false;
    private ApiClient googleApiClient = null;
    /**
     * Sent with the sign-in intent; onActivityResult ignores results carrying any other request
     * code.
     */
    private int signInRequestCode = 1000;
    private CircularImageView avatarView = null;
    private TextView userNameView = null;
    private TextView pointsView = null;
    private TextView versionView = null;
    private View profileLayout = null;
    /**
     * Created in onCreateView and shown by PointsLoadTask and by the login confirm; it is
     * dismissed in PointsLoadTask.onPostExecute, onGoogleSignInSuccess and onActivityResult.
     */
    private LoadingDialog progressDialog = null;

    /**
     * Set only on the first inflation in onCreateView; it is the context passed to UserRepository
     * by the task and by the save and clear calls.
     */
    private AppCompatActivity activity = null;

    /**
     * Fetches the points section on a pool thread and shows its updatedAt time in pointsView, with
     * the loading dialog covering the fetch.
     */
    private class PointsLoadTask extends AsyncTask<Void, Void, Section> {
        /**
         * Passed through to fetchPoints; a profile click uses true and a fresh sign-in uses false.
         */
        private boolean force = false;

        public PointsLoadTask(boolean force) {
            this.force = force;
        }

        @Override
        protected Section doInBackground(Void... params) {
            // Stays null when no user is logged in or the fetch throws, and null is handed to
            // onPostExecute.
            Section section = null;
            try {
                if (UserRepository.getInstance(activity).isLoggedIn())
                    section = UserRepository.getInstance(activity).fetchPoints(force);
            } catch (Exception e) {
                Logger.error(TAG, "doInBackground", e);
            }
            return section;
        }

        @Override
        protected void onPreExecute() {
            try {
                progressDialog.show();
            } catch (Exception e) {
                Logger.error(TAG, "onPreExecute", e);
            }
        }

        @Override
        protected void onPostExecute(Section section) {
            try {
                progressDialog.dismiss();
                // An updatedAt of 0 hides the text with INVISIBLE, so it keeps its layout space;
                // any other value is formatted by TimeFormatter and shown.
                if (section.updatedAt == 0) {
                    pointsView.setVisibility(View.INVISIBLE);
                } else {
                    String date = TimeFormatter.format(section.updatedAt);
                    pointsView.setText(String.valueOf(date));
                    pointsView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.error(TAG, "onPostExecute", e);
            }
        }
    }

    /**
     * Sets the views from the stored user. With no user it calls showLoggedOut, which also clears
     * the repository and may sign out.
     */
    private void updateLoginState() {
        try {
            User user = UserRepository.getInstance(requireContext()).getUser();
            if (user == null) { // not logged in
                showLoggedOut();
                return;
            }

            // Picasso shows the default avatar as a placeholder until the stored avatar URL has
            // loaded.
            Picasso.with(requireContext()).load(user.avatar)
                    .placeholder(DrawableRes.defaultAvatar).into(avatarView);
            userNameView.setText(user.name);
            profileLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            loginHintView.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
            providerIcon.setVisibility(View.VISIBLE);
            // The provider icon follows user.social: "facebook" and "google" each pick an icon,
            // and any other value hides it.
            if (user.social.equals("facebook"))
                providerIcon.setImageResource(DrawableRes.facebookIcon);
            else if (user.social.equals("google"))
                providerIcon.setImageResource(DrawableRes.googleIcon);
            else
                providerIcon.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Logger.error(TAG, "checkLoginOrNot", e);
        }
    }

    private void openAppStore() {
        try {
            AppInfo.openAppStore(requireContext());
        } catch (Exception e) {
            Logger.error(TAG, "openAppStore", e);
        }
    }

    /**
     * Builds the profile from the signed-in account's image URI, display value and id, falling
     * back to a fixed avatar URL when the account has no URI.
     */
    private void onGoogleSignInSuccess(GoogleSignInAccount account) {
        try {
            // Signed in successfully, show authenticated UI.
            Uri url = account.U0();
            String avatar = url != null ? url.toString() : "https://static.example/avatar_256x256.png";
            String name = account.O0();
            String id = account.S0();

            // An empty or null id or name counts as a failed login and resets to the logged-out
            // state, which also clears any stored user.
            if (id == null || id.length() == 0 || name == null || name.length() == 0 || avatar == null || avatar.length() == 0) {
                showLoggedOut();
            } else {
                Picasso.with(requireContext()).load(avatar)
                        .placeholder(DrawableRes.defaultAvatar).into(avatarView);
                userNameView.setText(name);
                profileLayout.setVisibility(View.VISIBLE);

                providerIcon.setVisibility(View.VISIBLE);
                providerIcon.setImageResource(DrawableRes.googleIcon);

                User user = new User();
                // Stored ids get a "g-" prefix, so an account id "123" is saved as "g-123".
                user.id = "g-" + id;
                user.name = name;
                user.avatar = avatar;
                user.social = "google";

                // The user is saved before PointsLoadTask starts; the task's background step
                // fetches only when the repository reports a logged-in user.
                UserRepository.getInstance(activity).saveUser(user);

                new PointsLoadTask(false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                loginButton.setVisibility(View.GONE);
                loginHintView.setVisibility(View.GONE);
                logoutLayout.setVisibility(View.VISIBLE);
                logoutButton.setVisibility(View.VISIBLE);
            }
            // Runs on both branches, so the dialog closes whether or not the account data passed
            // the check.
            progressDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, "receiveGoogleLoginSuccess", e);
        }
    }

    /**
     * Resets the views to the logged-out layout, clears the stored user and signs out of the API
     * client when it is connected.
     */
    private void showLoggedOut() {
        try {
            loginButton.setVisibility(View.VISIBLE);
            loginHintView.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            providerIcon.setVisibility(View.INVISIBLE);

            avatarView.setImageResource(DrawableRes.defaultAvatar);
            userNameView.setText(StringRes.notLoggedIn);
            profileLayout.setVisibility(View.GONE);

            UserRepository.getInstance(activity).clearUser();

            // Kept in its own try so that a sign-out failure is logged separately, after the views
            // and the stored user have already been reset.
            try {
                if (googleConnected)
                    AuthApis.signInClient.signOut(googleApiClient);
            } catch (Exception e) {
                Logger.error(TAG, "receiveSocialLoginFailed", e);
            }
        } catch (Exception e) {
            Logger.error(TAG, "receiveSocialLoginFailed", e);
        }
    }

    /**
     * The view hierarchy and its listeners are built only while rootView is null, so a recreated
     * view reuses them. The ApiClient and the LoadingDialog are rebuilt on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (rootView == null) {
                rootView = inflater.inflate(LayoutRes.fragmentLogin, container, false);
                activity = (AppCompatActivity) requireActivity();

                loginButton = rootView.findViewById(ResIdTable.loginButton);
                loginButton.setOnClickListener(this);
                logoutLayout = rootView.findViewById(ResIdTable.logoutLayout);
                logoutLayout.setOnClickListener(this);
                loginHintView = rootView.findViewById(ResIdTable.loginHint);
                loginHintView.setOnClickListener(this);
                logoutButton = rootView.findViewById(ResIdTable.logoutButton);
                logoutButton.setOnClickListener(this);
                providerIcon = rootView.findViewById(ResIdTable.providerIcon);
                profileLayout = rootView.findViewById(ResIdTable.profileLayout);
                profileLayout.setOnClickListener(this);
                rootView.findViewById(ResIdTable.moreAppsButton).setOnClickListener(this);
                rootView.findViewById(ResIdTable.moreAppsText).setOnClickListener(this);
                rootView.findViewById(ResIdTable.policyButton).setOnClickListener(this);
                rootView.findViewById(ResIdTable.contactButton).setOnClickListener(this);

                avatarView = rootView.findViewById(ResIdTable.avatar);
                userNameView = rootView.findViewById(ResIdTable.userName);
                pointsView = rootView.findViewById(ResIdTable.pointsText);
                versionView = rootView.findViewById(ResIdTable.versionText);
            }

            // Sign-in options are built here and passed to the client below together with the
            // sign-in API.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                    .c()
                    .b()
                    .a();

            // The three callbacks only flip googleConnected; no other state changes on connect,
            // suspend or failure.
            googleApiClient = new ApiClient.Builder(requireContext()).addApi(AuthApis.signInApi, gso).addConnectionCallbacks(new ApiClient.ConnectionCallbacks() {
                @Override
                public void onConnectionSuspended(int cause) {
                    googleConnected = false;
                }

                @Override
                public void onConnected(final Bundle bundle) {
                    googleConnected = true;
                }
            }).addOnConnectionFailedListener(new ApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    googleConnected = false;
                }
            }).build();

            // Replaces any earlier dialog; only the newest one is reached through the field.
            progressDialog = new LoadingDialog(requireActivity());
        } catch (Exception e) {
            Logger.error(TAG, "onCreateView", e);
        }
        return rootView;
    }

    /**
     * Runs on each resume, so returning from the sign-in activity or another screen shows the
     * current stored user and version.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            //Show logged in status
            updateLoginState();

            //Show version code
            String version = AppInfo.getVersionName(requireContext());
            versionView.setText(version);
        } catch (Exception e) {
            Logger.error(TAG, "onResume", e);
        }
    }

    /**
     * Sends each click to an action by view id; ids with no branch are ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();

            // The login button and the hint both open a confirm dialog, and the sign-in intent
            // starts only after the user confirms.
            if (id == ResIdTable.loginButton || id == ResIdTable.loginHint) {
                loginDialog = new SimpleDialog(requireContext());
                loginDialog.setListener(new SimpleDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        try {
                            // Creates the dialog again if onCreateView failed before building it.
                            if (progressDialog == null)
                                progressDialog = new LoadingDialog(requireContext());
                            progressDialog.show();

                            Intent signInIntent = AuthApis.signInClient.getSignInIntent(googleApiClient);
                            // The result comes back to onActivityResult under signInRequestCode.
                            startActivityForResult(signInIntent, signInRequestCode);
                        } catch (Exception e) {
                            Logger.error(TAG, "onLoginGoogle", e);
                        }
                    }
                });
                loginDialog.show();
            } else if (id == ResIdTable.moreAppsButton || id == ResIdTable.moreAppsText) {
                openAppStore();
            } else if (id == ResIdTable.policyButton) { //Show use policy
                // The policy screen is added on top of the container rather than replacing this
                // fragment, and the "POLICY" back-stack entry lets Back remove it with the pop
                // animations.
                FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                PolicyFragment usePolicyFragment = new PolicyFragment();
                transaction.setCustomAnimations(AnimRes.enterAnim, AnimRes.exitAnim, AnimRes.popEnterAnim, AnimRes.popExitAnim);
                transaction.add(ResIdTable.fragmentContainer, usePolicyFragment, PolicyFragment.class.getSimpleName());
                transaction.addToBackStack("POLICY");
                transaction.commit();
            } else if (id == ResIdTable.logoutLayout || id == ResIdTable.logoutButton) {
                showLoggedOut();
            } else if (id == ResIdTable.profileLayout) {
                // A profile click forces a fresh points fetch.
                new PointsLoadTask(true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (id == ResIdTable.contactButton) {
                AppInfo.sendEmail(requireActivity(), "support@app.example");
            }
        } catch (Exception e) {
            Logger.error(TAG, "onClick", e);
        }
    }

    /**
     * The loading dialog is dismissed before the request code is checked, so any returning result
     * closes it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            if (requestCode == signInRequestCode) {
                // Any result that is not a success logs out, which also clears a previously stored
                // user.
                SignInResult result = AuthApis.signInClient.getSignInResult(data);
                if (result.isSuccess()) {
                    onGoogleSignInSuccess(result.getAccount());
                } else {
                    showLoggedOut();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "onActivityResult", e);
        }
    }
}
