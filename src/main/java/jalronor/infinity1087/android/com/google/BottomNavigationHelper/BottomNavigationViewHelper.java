/*
 * Holds one static call to make once on a BottomNavigationView before it is shown. The call sets
 * the labelled visibility mode and turns off horizontal item translation.
 */
package jalronor.infinity1087.android.com.google.BottomNavigationHelper;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Keeps the bottom navigation from shifting: every item shows its label and none moves sideways
 * when selected.
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
