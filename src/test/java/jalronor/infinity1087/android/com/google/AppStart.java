/*
 * Runs the app once under Robolectric with a signed-in user and prints what appears, without
 * asserting anything. It registers Picasso's content provider, signs in through signInForHost, and
 * builds MainActivity2 through its full start-up lifecycle. It then idles the main looper so
 * pending fragment transactions and listeners run. Finally it prints the fragment in frago, that
 * fragment's visible texts and the navigation titles.
 */
package jalronor.infinity1087.android.com.google;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalronor.infinity1087.android.com.google.Activity.MainActivity2;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -B test -Dtest=AppStart): does the host's part, as Android and the sign-in screen
 * would, launches MainActivity2 and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // Picasso.get relies on the context this provider stores, which Robolectric does not set
        // up by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Signs in before the activity is built, so the activity starts with a user present.
        FirebaseAuth.getInstance().signInForHost("demoUser", "Demo User", "demo@example.com", null);
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Tab in frago: " + activity.getSupportFragmentManager()
                .findFragmentById(R.id.frago).getClass().getSimpleName());
        printTexts(activity.findViewById(R.id.frago));
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Navigation: " + menu.getItem(i).getTitle());
        }
    }

    /**
     * Walks the view tree depth first and prints each visible TextView. Children of a hidden group
     * are still visited, because only each TextView's own visibility is checked.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
