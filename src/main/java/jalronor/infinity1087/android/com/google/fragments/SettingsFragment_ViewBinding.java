/*
 * Binds SettingsFragment's eight annotated views and its click handler to an inflated view tree.
 * The constructor looks up each id in source, casts the view to its field's type, stores it in the
 * fragment and attaches a debouncing click listener that forwards to onViewClicked. It also keeps
 * its own reference to each clickable view, so unbind can remove the listeners after the
 * fragment's fields are nulled. The constructor runs once per inflated layout, and unbind may run
 * only once after it.
 */
package jalronor.infinity1087.android.com.google.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jalronor.infinity1087.android.com.google.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SettingsFragment target;

  /**
   * Held apart from the fragment's fields so listeners can still be removed after those fields are
   * nulled.
   */
  private View viewImgProfileRating;

  private View viewTxtProfileRating;

  private View viewImgProfileShare;

  private View viewTxtProfileShare;

  private View viewImgProfileFeedback;

  private View viewTxtProfileFeedback;

  private View viewImgProfileLogout;

  private View viewTxtProfileLogout;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description names the field
    // and method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_profile_rating, "field 'mImgProfileRating' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming the field in the message.
    target.mImgProfileRating = butterknife.internal.Utils.castView(view, R.id.img_profile_rating, "field 'mImgProfileRating'", ImageView.class);
    viewImgProfileRating = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Rating text view: same lookup, cast and listener pattern, cast to TextView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_profile_rating, "field 'mTxtProfileRating' and method 'onViewClicked'");
    target.mTxtProfileRating = butterknife.internal.Utils.castView(view, R.id.txt_profile_rating, "field 'mTxtProfileRating'", TextView.class);
    viewTxtProfileRating = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Share and feedback pairs repeat the pattern, each forwarding the clicked view so
    // onViewClicked can switch on its id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_profile_share, "field 'mImgProfileShare' and method 'onViewClicked'");
    target.mImgProfileShare = butterknife.internal.Utils.castView(view, R.id.img_profile_share, "field 'mImgProfileShare'", ImageView.class);
    viewImgProfileShare = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_profile_share, "field 'mTxtProfileShare' and method 'onViewClicked'");
    target.mTxtProfileShare = butterknife.internal.Utils.castView(view, R.id.txt_profile_share, "field 'mTxtProfileShare'", TextView.class);
    viewTxtProfileShare = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_profile_feedback, "field 'mImgProfileFeedback' and method 'onViewClicked'");
    target.mImgProfileFeedback = butterknife.internal.Utils.castView(view, R.id.img_profile_feedback, "field 'mImgProfileFeedback'", ImageView.class);
    viewImgProfileFeedback = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_profile_feedback, "field 'mTxtProfileFeedback' and method 'onViewClicked'");
    target.mTxtProfileFeedback = butterknife.internal.Utils.castView(view, R.id.txt_profile_feedback, "field 'mTxtProfileFeedback'", TextView.class);
    viewTxtProfileFeedback = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // For the logout pair, debouncing keeps a double tap from signing out and finishing the
    // activity twice.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.img_profile_logout, "field 'mImgProfileLogout' and method 'onViewClicked'");
    target.mImgProfileLogout = butterknife.internal.Utils.castView(view, R.id.img_profile_logout, "field 'mImgProfileLogout'", ImageView.class);
    viewImgProfileLogout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.txt_profile_logout, "field 'mTxtProfileLogout' and method 'onViewClicked'");
    target.mTxtProfileLogout = butterknife.internal.Utils.castView(view, R.id.txt_profile_logout, "field 'mTxtProfileLogout'", TextView.class);
    viewTxtProfileLogout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a second call: the first call nulls target, so a repeat throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.mImgProfileRating = null;
    target.mTxtProfileRating = null;
    target.mImgProfileShare = null;
    target.mTxtProfileShare = null;
    target.mImgProfileFeedback = null;
    target.mTxtProfileFeedback = null;
    target.mImgProfileLogout = null;
    target.mTxtProfileLogout = null;

    // Removing the listeners breaks the link from each view back to this binding and its target.
    viewImgProfileRating.setOnClickListener(null);
    viewImgProfileRating = null;
    viewTxtProfileRating.setOnClickListener(null);
    viewTxtProfileRating = null;
    viewImgProfileShare.setOnClickListener(null);
    viewImgProfileShare = null;
    viewTxtProfileShare.setOnClickListener(null);
    viewTxtProfileShare = null;
    viewImgProfileFeedback.setOnClickListener(null);
    viewImgProfileFeedback = null;
    viewTxtProfileFeedback.setOnClickListener(null);
    viewTxtProfileFeedback = null;
    viewImgProfileLogout.setOnClickListener(null);
    viewImgProfileLogout = null;
    viewTxtProfileLogout.setOnClickListener(null);
    viewTxtProfileLogout = null;
  }
}
