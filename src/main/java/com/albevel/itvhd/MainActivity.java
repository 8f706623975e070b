/*
 * Hosts the app's single fragment container and switches it between a login screen, the home and
 * favourite screens, a content player and an RSS viewer, showing or hiding the toolbar, bottom
 * navigation and floating button to suit whichever fragment is shown. At creation it reads
 * ScreenPref once from Firebase Realtime Database to pick the first screen, and it keeps listening
 * to AddPref to store the enabled ad network. Adapters and fragments call back through the
 * listener interfaces it implements, and the click and change callbacks build an argument Bundle
 * and replace the container's fragment, adding the swap to the back stack. onAttachFragment and
 * onBackPressed both set the chrome by fragment type, so a new fragment type needs a branch in
 * each.
 */
package com.albevel.itvhd;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.albevel.itvhd.Adapter.FabBtnAdapter;
import com.albevel.itvhd.Adapter.NestedCatagoriesAdapter;
import com.albevel.itvhd.Model_Class.CatagoryCommonResponse;
import com.albevel.itvhd.Model_Class.QueryResponse;
import com.albevel.itvhd.Model_Class.ScreenPref;
import com.albevel.itvhd.Model_Class.Trending_List_Response;
import com.albevel.itvhd.UserPrefs.AddPref;
import com.albevel.itvhd.UserPrefs.CurrentSystemUser;
import com.albevel.itvhd.UserPrefs.UserAccessToken;
import com.albevel.itvhd.UserPrefs.UserLoginPref;
import com.albevel.itvhd.Utills.AdapterClickListener;
import com.albevel.itvhd.Utills.FragmentChangeListener;
import com.albevel.itvhd.Utills.GoogleSigninClass;
import com.albevel.itvhd.Utills.RSSFragmentChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class MainActivity extends AppCompatActivity implements AdapterClickListener, Content_View_Fragment.uiListener, FragmentChangeListener, NestedCatagoriesAdapter.InitializeFabListListener, RSSFragmentChangeListener {
    /**
     * These three are static, so they hold the views of the most recently created MainActivity;
     * onCreate reassigns them each time it runs.
     */
    public static Toolbar top_nav;
    public static BottomNavigationView bottom_nav;
    public static FloatingActionButton fab;
    private LinearLayout ani_layout;
    private ShimmerFrameLayout shimmerFrameLayout;
    private RecyclerView recyclerView;
    private View favMenuBtn;
    private View homeMenuBtn;
    private FabBtnAdapter fabBtn_adapter;
    private CurrentSystemUser user;
    private FragmentManager fragmentManager;
    private GoogleSigninClass signinClass;
    private GoogleSignInClient mGoogleSignInClient;
    private UserLoginPref userLoginPref;
    private UserAccessToken userAccessToken;
    private AddPref addPref;
    private ValueEventListener screenPrefListener;
    private ValueEventListener addPrefListener;
    /**
     * Toggled by each fab click; true means ani_layout is shown, so the first click shows it and
     * the second hides it.
     */
    boolean show = false;
    /**
     * Holds the simple class name for log lines; FragmentChange's parameter of the same name
     * shadows it, which is why that method writes this.TAG.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //window not sleep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        addPref = new AddPref(this);
        user = new CurrentSystemUser(this);
        top_nav = findViewById(R.id.toolbar);
        bottom_nav = findViewById(R.id.bottom_nav);
        favMenuBtn = findViewById(R.id.favorite);
        homeMenuBtn = findViewById(R.id.home);
        setSupportActionBar(top_nav);
        // setSupportActionBar on the line before installs the toolbar as the action bar, so
        // getSupportActionBar is not null here; the up arrow it enables reaches
        // onOptionsItemSelected as android.R.id.home, which opens the profile.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        top_nav.setNavigationIcon(R.drawable.icon_profile);
        fab = findViewById(R.id.fab);
        ani_layout = findViewById(R.id.ani_layout);
        shimmerFrameLayout = findViewById(R.id.shimerFab);
        recyclerView = findViewById(R.id.RecyclerView_main);
        // All chrome starts hidden and stays so until showUI, onAttachFragment or onBackPressed
        // reveals it for the fragment in the container.
        top_nav.setVisibility(GONE);
        bottom_nav.setVisibility(View.GONE);
        fab.setVisibility(GONE);
        // Dismissed when ScreenPref is read, or can't be.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Initializeing Screen");
        progressDialog.show();

        // Must run before GoogleSigninClass is built below, because it is what assigns
        // mGoogleSignInClient; in the other order the sign-in helper would get null.
        initGoogleSign();
        userLoginPref = new UserLoginPref(this);
        userAccessToken = new UserAccessToken(this);
        signinClass = new GoogleSigninClass(mGoogleSignInClient, this);
        fragmentManager = getSupportFragmentManager();

        // The screen is chosen once, from the first value of ScreenPref; a later change adds no
        // other root screen.
        screenPrefListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                ScreenPref screenPref = snapshot.getValue(ScreenPref.class);
                progressDialog.dismiss();
                // A stream flag picks a streaming screen, chosen by whether a token is stored;
                // without it the RSS feed home is shown with all chrome hidden.
                if (screenPref.isStream()) {
                    // Sign-out stores the literal string "null" as the token, so that string, not
                    // a null reference, is what marks a signed-out user here.
                    if (userAccessToken.getAccessToken().equals("null")) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // The login screen goes on the back stack under the name "log", which
                        // FragmentChange pops inclusively on the way home so Back can't return to
                        // it.
                        fragmentTransaction.add(R.id.fragmentContainer, new LoginFragment());
                        fragmentTransaction.addToBackStack("log");
                        // The database reply can arrive after the activity has saved its state,
                        // where a plain commit would throw IllegalStateException; this variant
                        // commits anyway.
                        fragmentTransaction.commitAllowingStateLoss();

                    } else {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragmentContainer, new HomeScreen_Fragment());
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                        // Marks the home entry of the bottom navigation as selected to match the
                        // screen just added.
                        homeMenuBtn.setSelected(true);
                    }
                } else {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    top_nav.setVisibility(GONE);
                    bottom_nav.setVisibility(GONE);
                    fab.setVisibility(GONE);
                    fragmentTransaction.add(R.id.fragmentContainer, new RssHomeFragment());
                    fragmentTransaction.addToBackStack("feed");
                    fragmentTransaction.commitAllowingStateLoss();


                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a failed read the dialog is still dismissed and the error shown, but no
                // screen is added, so the container stays empty.
                Log.d(TAG, "onCancelled: error:" + error.getMessage());
                progressDialog.dismiss();
                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // A single-value listener fires once with the current value and is then dropped by the
        // database client.
        FirebaseDatabase.getInstance().getReference().child("ScreenPref").addListenerForSingleValueEvent(screenPrefListener);

        // addValueEventListener returns the listener passed to it, which is kept so onDestroy can
        // remove it; it fires with the current value and again on each change.
        addPrefListener = FirebaseDatabase.getInstance().getReference().child("AddPref").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                Log.d(TAG, "onDataChange: " + snapshot.toString());
                // The exists check matters because getValue yields null for an absent child, and
                // unboxing that into a boolean would throw.
                if (snapshot.child("admob").exists()) {
                    boolean admob = snapshot.child("admob").getValue(boolean.class);
                    if (admob) {
                        // When both flags are true, setAddPref is called with "admob" and then
                        // "fan", so "fan" is the last one set; a false or absent flag calls
                        // nothing and leaves the earlier stored value.
                        addPref.setAddPref("admob");
                    }
                }
                if (snapshot.child("fan").exists()) {
                    boolean fan = snapshot.child("fan").getValue(boolean.class);
                    if (fan) {
                        addPref.setAddPref("fan");
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // The shimmer placeholder runs until InitializeFabList stops and hides it once the list
        // arrives.
        shimmerFrameLayout.startShimmer();
        ViewGroup transitionContainer = findViewById(R.id.transition_container);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show = !show;
                // A 600 ms slide from the bottom that targets only ani_layout;
                // beginDelayedTransition has to come before the visibility change, or the change
                // would not be animated.
                Transition transition = new Slide(Gravity.BOTTOM);
                transition.setDuration(600);
                transition.addTarget(R.id.ani_layout);
                TransitionManager.beginDelayedTransition(transitionContainer, transition);
                ani_layout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });


        bottom_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Home goes through FragmentChange's home branch, which clears the back stack;
                // returning true lets the tapped item show as selected.
                switch (item.getItemId()) {
                    case R.id.home:
                        FragmentChange(new HomeScreen_Fragment(), "HSF", "");
                        break;
                    case R.id.favorite:
                        FragmentChange(new Favorite_Fragment(), "FVF", "");
                        break;
                }
                return true;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners hold this activity; a value that comes later must not reach it.
        FirebaseDatabase.getInstance().getReference().child("ScreenPref").removeEventListener(screenPrefListener);
        FirebaseDatabase.getInstance().getReference().child("AddPref").removeEventListener(addPrefListener);
    }

    private void sha1TOBase64() {
        byte[] sha1 = {(byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00,
                (byte) 0x00, (byte) 0x00};
        System.out.println("keyhashGooglePlaySignIn:" + Base64.encodeToString(sha1, Base64.NO_WRAP));
        Log.d(TAG, "sha1TOBase64: " + Base64.encodeToString(sha1, Base64.NO_WRAP));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The profile menu item and the toolbar's up arrow, which shows the profile icon, lead to
        // the same profile screen.
        switch (item.getItemId()) {
            case R.id.action_profile:
            case android.R.id.home:
                FragmentChange(new UserProfileFragment(), "UPF", "");

                return true;
            case R.id.action_logout:
                // Each account kind signs out through its own provider, then stores "null" as the
                // token, shows LoginFragment and clears the stored user; an account value other
                // than these three does none of this and still returns true.
                switch (userLoginPref.getAccount()) {
                    case "google":
                        signinClass.SignOut();
                        userAccessToken.setAccessToken("null");
                        FragmentChange(new LoginFragment(), "LGF", "");
                        user.clearData();
                        break;
                    case "phone":
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        auth.signOut();
                        userAccessToken.setAccessToken("null");
                        FragmentChange(new LoginFragment(), "LGF", "");
                        user.clearData();
                        break;
                    case "facebook":
                        LoginManager.getInstance().logOut();
                        userAccessToken.setAccessToken("null");
                        FragmentChange(new LoginFragment(), "LGF", "");
                        user.clearData();
                        break;
                }
                return true;
            case R.id.search:
                FragmentChange(new QueryFragment(), "QUF", "");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initGoogleSign() {
        // Builds the client for the default Google sign-in with the email scope, used later for
        // sign-out through GoogleSigninClass.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(MainActivity.this, gso);
    }

    @Override
    public void showUI() {
        // showUI and hideUI switch the toolbar, bottom navigation and fab together;
        // Content_View_Fragment calls them through its uiListener, and onAttachFragment and
        // onBackPressed call them too.
        top_nav.setVisibility(VISIBLE);
        bottom_nav.setVisibility(View.VISIBLE);
        fab.setVisibility(VISIBLE);
    }

    @Override
    public void hideUI() {
        top_nav.setVisibility(GONE);
        bottom_nav.setVisibility(View.GONE);
        fab.setVisibility(GONE);
    }

    /**
     * The three minExo overloads differ only in parameter order and list type; each locks the
     * screen to portrait and packs "pos", "type" and the list under "query", "trend" or "common"
     * for Content_View_Fragment. The cast needs the caller's list to be an ArrayList, or it throws
     * ClassCastException.
     */
    @Override
    public void minExo(List<QueryResponse> responseList, String fragType, int poi) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", poi);
        bundle.putString("type", fragType);
        bundle.putParcelableArrayList("query", (ArrayList<? extends Parcelable>) responseList);
        LoadContentViewFragment(bundle);
    }

    @Override
    public void minExo(List<Trending_List_Response> trend_list, int poi, String fragType) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle bundle = new Bundle();
        bundle.putString("type", fragType);
        bundle.putInt("pos", poi);
        bundle.putParcelableArrayList("trend", (ArrayList<? extends Parcelable>) trend_list);
        LoadContentViewFragment(bundle);
    }

    @Override
    public void minExo(int recyclerPOI, List<CatagoryCommonResponse> common_list, String fragType) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", recyclerPOI);
        bundle.putString("type", fragType);
        bundle.putParcelableArrayList("common", (ArrayList<? extends Parcelable>) common_list);
        LoadContentViewFragment(bundle);

    }

    @Override
    public void FragmentChange(Fragment fragment, String TAG, String fragID) {
        // Both pops are queued before the replace below, so the whole back stack, login included,
        // is cleared and home becomes the only entry; Back from home then leaves the container
        // empty and onBackPressed finishes the activity.
        if (fragment instanceof HomeScreen_Fragment) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.popBackStack("log", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            homeMenuBtn.setSelected(true);
        }
        Log.d(this.TAG, "FragmentChange: " + fragID);
        Bundle bundle = new Bundle();
        // Every fragment shown this way gets fragID under "info", an empty string for the menu and
        // navigation callers in this class.
        bundle.putString("info", fragID);
        fragment.setArguments(bundle);
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContainer, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HomeScreen_Fragment) {
            showUI();
        } else if (fragment instanceof LoginFragment) {
            hideUI();

        } else if (fragment instanceof Initialize_Fragment) {
            hideUI();

        } else if (fragment instanceof Catagory_Item_View_Fragment) {
            top_nav.setVisibility(VISIBLE);
            bottom_nav.setVisibility(View.VISIBLE);
            fab.setVisibility(VISIBLE);
            homeMenuBtn.setEnabled(false);
            favMenuBtn.setEnabled(false);
        } else if (fragment instanceof QueryFragment) {
            hideUI();

        } else if (fragment instanceof Content_View_Fragment) {
            top_nav.setVisibility(GONE);
            bottom_nav.setVisibility(View.VISIBLE);
            fab.setVisibility(VISIBLE);
            try {
                homeMenuBtn.setEnabled(false);
                favMenuBtn.setEnabled(false);
            } catch (Exception e) {
                Log.d(TAG, "onAttachFragment: " + e);
            }
        } else if (fragment instanceof UserProfileFragment) {
            hideUI();

        } else if (fragment instanceof Favorite_Fragment) {


        }
    }

    @Override
    public AssetManager getAssets() {
        return super.getAssets();
    }


    @Override
    public void InitializeFabList(List<CatagoryCommonResponse> fabList) {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(GONE);
        fabBtn_adapter = new FabBtnAdapter(this, fabList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(fabBtn_adapter);

    }

    @Override
    public void AdapterClickTrend(List<Trending_List_Response> arrayList, int position, String fragType) {
        Bundle bundle = new Bundle();
        bundle.putString("type", fragType);
        bundle.putInt("pos", position);
        bundle.putParcelableArrayList("trend", (ArrayList<? extends Parcelable>) arrayList);
        LoadContentViewFragment(bundle);
    }

    @Override
    public void AdapterClickCommon(List<CatagoryCommonResponse> arrayList, int position, String fragBundle) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putString("type", fragBundle);
        bundle.putParcelableArrayList("common", (ArrayList<? extends Parcelable>) arrayList);
        LoadContentViewFragment(bundle);
    }

    @Override
    public void AdapterClickQuery(List<QueryResponse> arrayList, int position, String fragBundle) {
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putString("type", fragBundle);
        bundle.putParcelableArrayList("query", (ArrayList<? extends Parcelable>) arrayList);
        LoadContentViewFragment(bundle);
    }


    /**
     * Every content item opens through here: toolbar hidden, the bundle passed as arguments and
     * the content screen swapped in on the back stack.
     */
    public void LoadContentViewFragment(Bundle bundle) {
        top_nav.setVisibility(GONE);
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Content_View_Fragment contentView_fragment = new Content_View_Fragment();
        contentView_fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragmentContainer, contentView_fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void RSSFragmentChange(String url, int type) {
        top_nav.setVisibility(GONE);
        bottom_nav.setVisibility(View.GONE);
        // Unlike the setVisibility calls elsewhere, hide animates the fab out.
        fab.hide();

        Bundle bundle = new Bundle();
        // The RSS viewer gets the link under "url" and the int type under "type".
        bundle.putString("url", url);
        bundle.putInt("type", type);
        this.fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        RSSContentViewFragment rssContentViewFragment = new RSSContentViewFragment();
        rssContentViewFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragmentContainer, rssContentViewFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        // The super call pops the back stack first, so findFragmentById then returns the fragment
        // now showing, or null once the stack is empty, in which case the activity finishes.
        super.onBackPressed();
        Fragment fragment=getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment==null){
            finish();
        }
        // A fragment brought back by a pop stays attached, so onAttachFragment does not run for it
        // and the chrome is set here instead.
        if (fragment instanceof HomeScreen_Fragment) {
            showUI();
            homeMenuBtn.setEnabled(true);
            favMenuBtn.setEnabled(true);
            // Checks the first bottom navigation item so the selection matches the home screen.
            bottom_nav.getMenu().getItem(0).setChecked(true);
        } else if (fragment instanceof LoginFragment) {
            hideUI();

        } else if (fragment instanceof Initialize_Fragment) {
            hideUI();

        } else if (fragment instanceof Catagory_Item_View_Fragment) {
            top_nav.setVisibility(VISIBLE);
            bottom_nav.setVisibility(View.VISIBLE);
            fab.setVisibility(VISIBLE);
        } else if (fragment instanceof QueryFragment) {
            hideUI();

        } else if (fragment instanceof Content_View_Fragment) {
            top_nav.setVisibility(GONE);
            bottom_nav.setVisibility(View.VISIBLE);
            fab.setVisibility(VISIBLE);
        }
    }
}
