/*
 * Hosts the main screen: a bottom navigation bar swaps four fragments in the "frago" container,
 * tagged so they can be found again. An auth state listener, attached in onResume and removed in
 * onPause, copies the signed-in user into static fields and LiveData that other screens read. When
 * nobody is signed in it starts the FirebaseUI sign-in flow with request code 1. onActivityResult
 * handles that result and closes the app if sign-in is cancelled. onCreate also subscribes to
 * messaging topics, loads an interstitial ad shared through a static field, and sets up Instabug.
 */
package jalronor.infinity1087.android.com.google.Activity;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationEvent;

import java.util.Arrays;

import jalronor.infinity1087.android.com.google.BottomNavigationHelper.BottomNavigationViewHelper;
import jalronor.infinity1087.android.com.google.R;
import jalronor.infinity1087.android.com.google.analytics.AnalyticsEvents;
import jalronor.infinity1087.android.com.google.fragments.CompletedFragment;
import jalronor.infinity1087.android.com.google.fragments.DashboardFragment;
import jalronor.infinity1087.android.com.google.fragments.NotesFragment;
import jalronor.infinity1087.android.com.google.fragments.ProfileFragment;

public class MainActivity2 extends AppCompatActivity{

    /**
     * Tag of the last tab picked; passed to replace so findFragmentByTag can find that fragment
     * after recreation.
     */
    private String currentFragmentTag;
    private NotesFragment noteFragment;
    private CompletedFragment completedFragment;
    private DashboardFragment dashboardFragment;
    private ProfileFragment profileFragment;
    /**
     * These static user fields are written only by the auth listener and stay null until the first
     * signed-in callback.
     */
    public static String uid;
    public static String userName;
    public static String userEmail;
    public static String userInfo;
    public static String userPhoto;
    private FirebaseAuth firebaseAuth;
    /**
     * Recreated in every onCreate, so an observer attached to an earlier instance gets no further
     * values.
     */
    public static MutableLiveData<FirebaseUser> userLiveData;
    public static MutableLiveData<String> publicCount;
    public static MutableLiveData<String> completedCount;
    public static MutableLiveData<String> goalsCount;
    private FirebaseAuth.AuthStateListener authListener;
    public static FirebaseUser currentUser;
    /**
     * Static so other classes can reach the loaded ad.
     */
    public static InterstitialAd interstitialAd;


    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                // Each selection creates a new fragment instance, so a tab's fragment state is not
                // kept when switching back to it.
                Fragment fragment=null;
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            fragment=new NotesFragment();
                            currentFragmentTag="noteFragment";

                            break;
                        case R.id.navigation_dashboard:
                            fragment=new DashboardFragment();
                            currentFragmentTag="dashboardFragment";
                            break;
                        case R.id.navigation_completed:
                            fragment=new CompletedFragment();
                            currentFragmentTag="completedFragment";

                            break;
                        case R.id.navigation_notifications:
                            fragment=new ProfileFragment();
                            currentFragmentTag="profileFragment";

                            break;
                    }

                    // Returning true marks the tapped item as selected; false leaves the selection
                    // unchanged.
                    return showFragment(fragment, currentFragmentTag);
                }
            };
    /**
     * replace removes whatever fragment is in frago before adding the new one under the given tag.
     */
    private boolean showFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frago, fragment,tag)
                    .commit();
            return true;
        }
        else {
            return false;
        }
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A builder with no detect calls installs a VM policy that checks nothing, replacing any
        // earlier policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // These are non-null only when the fragment manager restored them after recreation; on a
        // first start all four are null.
        noteFragment=(NotesFragment) getSupportFragmentManager().findFragmentByTag("noteFragment");
        completedFragment=(CompletedFragment) getSupportFragmentManager().findFragmentByTag("completedFragment");
        dashboardFragment=(DashboardFragment) getSupportFragmentManager().findFragmentByTag("dashboardFragment");
        profileFragment=(ProfileFragment) getSupportFragmentManager().findFragmentByTag("profileFragment");

        firebaseAuth = FirebaseAuth.getInstance();

        userLiveData=new MutableLiveData<>();
        publicCount=new MutableLiveData<>();
        completedCount=new MutableLiveData<>();
        goalsCount=new MutableLiveData<>();
        // Runs when it is added in onResume and again whenever the user signs in or out.
        authListener=new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                currentUser=firebaseAuth.getCurrentUser();
                if (currentUser != null) {
                    userLiveData.setValue(currentUser);
                    // Subscribing to a topic named by the uid lets messages sent to that topic
                    // reach this user's device.
                    FirebaseMessaging.getInstance().subscribeToTopic(currentUser.getUid());
                    uid=currentUser.getUid();
                    userEmail=currentUser.getEmail();
                    // String.valueOf turns a null photo Uri into the string "null" rather than a
                    // null reference.
                    userPhoto= String.valueOf(currentUser.getPhotoUrl());
                    userName=currentUser.getDisplayName();
                    Log.d("www",userName);
                    // Three lines: name, email, uid.
                    userInfo=userName+"\n"+userEmail+"\n"+uid;
                    // The listener fires again on each onResume, so the first NotesFragment is
                    // added only when no tagged fragment exists and there is no saved state;
                    // otherwise a second one would stack up.
                    if (getSupportFragmentManager().findFragmentByTag("noteFragment") == null
                            && getSupportFragmentManager().findFragmentByTag("completedFragment") == null
                            && getSupportFragmentManager().findFragmentByTag("dashboardFragment") == null
                            && getSupportFragmentManager().findFragmentByTag("profileFragment") == null) {
                        if (savedInstanceState==null){
                            NotesFragment newNoteFragment =new NotesFragment();
                            getSupportFragmentManager().beginTransaction().add(R.id.frago, newNoteFragment, "noteFragment").commit();
                        }
                    }

                    // Restored after recreation: put back whichever fragment was shown
                    if(savedInstanceState!=null){
                        if (noteFragment != null && noteFragment.isAdded())
                            getSupportFragmentManager().beginTransaction().replace(R.id.frago, noteFragment).commit();
                        if (completedFragment != null && completedFragment.isAdded())
                            getSupportFragmentManager().beginTransaction().replace(R.id.frago, completedFragment).commit();
                        if (dashboardFragment != null && dashboardFragment.isAdded())
                            getSupportFragmentManager().beginTransaction().replace(R.id.frago, dashboardFragment).commit();
                        if (profileFragment != null && profileFragment.isAdded())
                            getSupportFragmentManager().beginTransaction().replace(R.id.frago, profileFragment).commit();
                    }


                } else{

                    // Sign-in offers email and Google accounts with Smart Lock off; request code 1
                    // is matched in onActivityResult.
                    startActivityForResult(
                            AuthUI.getInstance().createSignInIntentBuilder()
                                    .setTheme(R.style.LoginTheme).setIsSmartLockEnabled(false)
                                    .setAvailableProviders(Arrays.asList(new AuthUI.IdpConfig.EmailBuilder().build()

                                            , new AuthUI.IdpConfig.GoogleBuilder().build()))
                                    .build(),
                            1);
                }
            }
        };

        BottomNavigationView view = findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(view);
        view.setOnNavigationItemSelectedListener(navigationListener);
        // Every install is subscribed to the shared "news" topic as well as its own uid topic.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // The first ad is requested right away so it can be ready to show later.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // This listener's onAdClosed() loads a new ad, so interstitialAd has one loaded again, and logs the
        // close event. onAdClicked() and onAdOpened() only log.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
                AnalyticsEvents.logAdsClosed(getApplicationContext());
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AnalyticsEvents.logAdsClicked(getApplicationContext());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AnalyticsEvents.logAdsOpened(getApplicationContext());
            }
        });


        new Instabug.Builder(MainActivity2.this.getApplication(), "YOUR_INSTABUG_TOKEN")
                .setInvocationEvents(InstabugInvocationEvent.NONE)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached only while resumed, so sign-in changes are handled only when this screen is in
        // the foreground.
        firebaseAuth.addAuthStateListener(authListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        firebaseAuth.removeAuthStateListener(authListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the sign-in flow started by the auth listener; other result codes
        // leave the screen as it is.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                Toast.makeText(MainActivity2.this, "Signed in !!", Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(MainActivity2.this, "Sign out !!", Toast.LENGTH_SHORT).show();
                // Cancelling sign-in, for example by pressing back, closes this activity because
                // nothing here works without a user.
                finish();
            }
        }
    }

}
